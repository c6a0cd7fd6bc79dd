/*
 * Groups one time-axis node of a photo live with the images taken at it.
 */
package com.galvinia.mobile.entity.live;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.List;

/**
 * 图片直播的一个时间节点及其图片
 */
public class LivePhoto {
    public String timerShaftTimes;//时间轴时间，按字符串排序
    public List<ImageEntity> images;
}
