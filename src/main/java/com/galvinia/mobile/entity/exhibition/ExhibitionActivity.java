/*
 * Plain holder of one event held at an exhibition, with its covers, venue, time and organizer.
 */
package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.List;

/**
 * 展会活动
 */
public class ExhibitionActivity {
    public String id;
    public String title;
    public List<ImageEntity> covers;
    public int coverStyle;//11-竖版，其他-横版
    public String address;
    public String holdTime;
    public String organizer;//举办单位
}
