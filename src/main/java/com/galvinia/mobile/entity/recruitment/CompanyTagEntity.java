package com.galvinia.mobile.entity.recruitment;

/**
 * One tag describing a company.
 */
public class CompanyTagEntity {
    public String tag;
}
