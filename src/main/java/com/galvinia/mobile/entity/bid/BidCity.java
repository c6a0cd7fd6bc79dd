/*
 * Recursive region tree, in which each node's childs holds nodes of the same type.
 */
package com.galvinia.mobile.entity.bid;

import java.util.List;

/**
 * 招投标地区，省份下挂城市
 */
public class BidCity {
    public String sn;
    public String name;
    public List<BidCity> childs;
}
