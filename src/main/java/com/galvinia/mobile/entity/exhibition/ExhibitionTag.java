package com.galvinia.mobile.entity.exhibition;

/**
 * 展会分类，key 与 value 为筛选条件
 */
public class ExhibitionTag {
    public String name;
    public String total;//展会数
    public String key;
    public String value;
}
