/*
 * Public-field holder for one bid listing, with no behaviour of its own: ids, titles, times, buyer
 * and winner name lists, tags, boolean flags and amounts. The amounts are kept as strings.
 */
package com.galvinia.mobile.entity.bid;

import java.util.List;

public class BidEntity {
    public String id;
    public String title;
    public String type;
    public String publishTime;
    public String category;//招标、中标、澄清/更正
    public String times;
    public boolean hasContent;
    public boolean bigFlag;//大标
    public boolean isChecked;
    public String area;
    public String industry;
    public List<String> tags;
    public String bidAmount;
    public String budgetAmount;
    public List<String> buyers;
    public List<String> winners;
    public String countryLogo;
    public String sourceUrl;
    public String openTimes;
    public String searchKey;
}
