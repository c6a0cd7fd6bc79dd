package com.galvinia.mobile.entity.recruitment;

/**
 * One milestone of a company's history.
 */
public class CompanyCoursesEntity {
    public String courseDate;
    public String courseTitle;
    public String courseDesc;
}
