package com.galvinia.mobile.entity.live;

import android.text.TextUtils;

import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.news.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情, also used for the related lives it lists. showType, photoType, selectedAble and
 * selectedImage are screen state kept on the device.
 */
public class LiveDetailEntity {
    public String id;
    public String type;//1-视频直播，2-图片直播，3-视频+图片直播
    public String status;//1-预告，2-直播中，其他-已结束
    public String title;
    public String titleStyle;//带样式(html)的标题
    public String summary;
    public String publishTime;
    public ImageEntity mainImage;
    public ImageEntity coverImage;
    public ArrayList<MediaEntity> vods;//回放视频
    public List<LivePhoto> photos;
    public String imageCount;
    public List<LiveDetailEntity> relations;//相关直播
    public List<CommentEntity> comments;
    public boolean join;//已收藏
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;

    public int showType;//1-视频，2-图片，3-详情
    public int photoType;//1-宫格，2-时光轴，3-流水
    public boolean selectedAble;//图片可多选(下载)
    public List<ImageEntity> selectedImage = new ArrayList<>();

    /**
     * A non-empty titleStyle takes priority over the plain title.
     */
    public String getStyleTitle() {
        return TextUtils.isEmpty(titleStyle) ? title : titleStyle;
    }
}
