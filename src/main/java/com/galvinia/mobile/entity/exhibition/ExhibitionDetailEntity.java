/*
 * Holds the exhibition detail page and derives two day counts from startTime through
 * ExhibitionEntity.daysBetween, which compares calendar days in the device time zone.
 */
package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.NavigationEntity;
import com.galvinia.mobile.entity.news.ADEntity;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.news.NewsEntity;

import java.util.List;

/**
 * 展会详情
 */
public class ExhibitionDetailEntity {
    public String id;
    public String title;
    public String subTitle;
    public String status;//40-未开展，50-已开展，60-已结束
    public long startTime;//开展时间(毫秒)
    public long finishTime;//闭展时间(毫秒)
    public String holdDate;
    public String holdTime;
    public ImageEntity mainImage;
    public String visitor;//观众数
    public String company;//展商数
    public String area;//展出面积
    public String country;
    public String city;
    public String buildingName;
    public String subBuildingName;
    public String buildingAddress;
    public String subBuildingAddress;
    public List<NavigationEntity> maps;//展馆导航
    public ImageEntity layoutImage;//展馆平面图
    public ImageEntity layoutImageLarge;
    public List<ExhibitionZone> zones;
    public String intro;//展会介绍(html)
    public String statement;//声明(html)
    public String website;
    public boolean websiteDisplay;
    public String subscribeUrl;//预约地址
    public List<ADEntity> exhibitionAdverts;
    public List<NewsEntity> news;
    public List<ExhibitionActivity> activitys;
    public List<ExhibitionImage> images;
    public List<RelationsEntity> relations;//关联展会
    public List<CommentEntity> comments;
    public boolean join;//已收藏
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;

    /**
     * Days since the start, counting the opening day as day 1.
     */
    public String getStartDay() {
        // Past the start, the result grows by one each calendar day; for example, opening
        // yesterday gives 1 + 1 = "2". Before the start nothing clamps it, so a start tomorrow
        // gives "0" and a start two days ahead gives "-1".
        return String.valueOf(ExhibitionEntity.daysBetween(startTime, System.currentTimeMillis()) + 1);
    }

    /**
     * Calendar days left until the start day, "0" on the day itself or later.
     */
    public String getDayToStart() {
        // daysBetween(now, start) counts forward, so a start three calendar days ahead gives "3".
        // Once the start has passed the count turns negative, and max turns that into "0".
        return String.valueOf(Math.max(0L, ExhibitionEntity.daysBetween(System.currentTimeMillis(), startTime)));
    }
}
