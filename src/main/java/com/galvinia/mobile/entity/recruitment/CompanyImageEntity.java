package com.galvinia.mobile.entity.recruitment;

/**
 * One photo of a company; image is its URL.
 */
public class CompanyImageEntity {
    public String image;
}
