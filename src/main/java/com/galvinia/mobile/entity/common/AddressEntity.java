/*
 * Plain holder of a company address and its map coordinates, kept as strings.
 */
package com.galvinia.mobile.entity.common;

/**
 * 公司地址
 */
public class AddressEntity {
    public String companyAddress;
    public String longitude;
    public String dimension;//纬度
}
