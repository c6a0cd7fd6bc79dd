package com.galvinia.mobile.entity.bid;

/**
 * 招投标统计：一类的招标与中标数据
 */
public class BidStatementBid {
    public String name;
    public String icon;
    public String unbidSn;//招标列表的类型
    public String unbidNum;//招标数
    public String bidedSn;//中标列表的类型
    public String bidedNum;//中标数
    public String bidedAmount;//中标金额
}
