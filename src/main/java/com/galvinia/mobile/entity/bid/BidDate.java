/*
 * Plain pair of a filter id and its display name.
 */
package com.galvinia.mobile.entity.bid;

/**
 * 招投标时间筛选项
 */
public class BidDate {
    public String id;
    public String name;
}
