package com.galvinia.mobile.entity.comment;

/**
 * An advert of the launch response: the splash advert, the popup advert or the advert opened
 * after launch.
 */
public class FlashADEntity {
    public String fileType;//1-图片
    public String fileUrl;
    public int style;//1-全屏，3-底部留白
    public int displaySeconds;//展示秒数
    public String targetType;//为空或 "0" 时不可点击
    public String targetContent;
    public boolean displayOnResume;
}
