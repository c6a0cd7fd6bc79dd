package com.galvinia.mobile.entity.exhibition;

/**
 * 展位
 */
public class BoothsBean {
    public String booth;//展位号
    public String color;//背景色，如 "#3F51B5"
}
