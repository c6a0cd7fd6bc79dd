/*
 * Plain holder of one industry's statistic, with its code, label, icon and result.
 */
package com.galvinia.mobile.entity.bid;

/**
 * 招投标统计：一个行业的结果
 */
public class BidStatementType {
    public String sn;//行业编码
    public String name;
    public String icon;
    public String result;
}
