package com.galvinia.mobile.entity.recruitment;

/**
 * The job the user is looking for. industry, city, position and nowStatus are codes that go with
 * the display texts ending in Names or Str.
 */
public class RecruitmentIntension {
    public String id;
    public String industry;
    public String industryNames;
    public String city;
    public String cityNames;
    public String position;
    public String positionNames;
    public String positionTitle;
    public String salaryMin;
    public String salaryMax;
    public String salary;
    public boolean salaryNegotiable;
    public String nowStatus;
    public String nowStatusStr;
}
