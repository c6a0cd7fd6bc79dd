/*
 * Holds the live photos matched by face recognition, with the share data for sharing that result.
 */
package com.galvinia.mobile.entity.live;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.List;

/**
 * 人脸识别找到的直播图片
 */
public class LiveImageFaceResponse {
    public List<ImageEntity> photos;
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;
}
