/*
 * Plain id-and-name option for a bid filter list.
 */
package com.galvinia.mobile.entity.bid;

/**
 * 招投标分组、类型或金额筛选项。id 为空的项是提示行
 */
public class BidType {
    public String id;
    public String name;
}
