/*
 * An exhibitor brand, as search results and hall maps list it.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展商(品牌)
 */
public class ContentBean {
    public String id;
    public String brandId;
    public String companyName;
    public String brandName;
    public String style;//展示题材
    public String product;
    public String website;
    public String tel;
    public String address;
    public CityEntity countryInfo;
    public List<BuildingsBean> buildings;
    /**
     * Boxed Booleans, so a missing flag stays null rather than false, and unboxing a null throws.
     */
    public Boolean listTop;//列表置顶
    public Boolean hallTop;//展馆置顶
}
