/*
 * One response shape carries both the bid home page (banners, rotating tips and statistics) and a
 * feed page, which lastCursor pages.
 */
package com.galvinia.mobile.entity.bid;

import com.galvinia.mobile.entity.common.BannerEntity;

import java.util.List;

/**
 * 招投标首页与列表
 */
public class BidResponseEntity {
    public List<BidEntity> feeds;
    public String lastCursor;//下一页游标
    public int dataType;//1-今日，2-近30天，3-年度
    public List<BannerEntity> banners;
    public List<String> statistics;//轮播提示语
    public Stat stat;

    public static class Stat {
        public List<BidStatementBid> quickStat;
        public List<BidStatementType> industryStat;
    }
}
