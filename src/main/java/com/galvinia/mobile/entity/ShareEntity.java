package com.galvinia.mobile.entity;

/**
 * Content handed to the share dialog. It is also parsed from the JSON that web pages pass to
 * JSHandler, so the field names are wire names too.
 */
public class ShareEntity {
    public String title;
    public String shareDescription;
    public String linkUrl;
    public String previewImgUrl;
    public int shareType;//0-好友/QQ，1-朋友圈/QQ空间
}
