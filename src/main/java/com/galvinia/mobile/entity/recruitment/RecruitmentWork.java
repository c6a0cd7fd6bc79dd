package com.galvinia.mobile.entity.recruitment;

/**
 * One work experience of the user's resume. Codes (companySize, companyIndustry, jobTitleId) go
 * with their display texts.
 */
public class RecruitmentWork {
    public String id;
    public String companyName;
    public String companyIndustry;
    public String companyIndustryNames;
    public String companySize;
    public String companySizeName;
    public String jobTitle;
    public String jobTitleId;
    public String jobDescribe;
    public String startDate;
    public String endDate;
}
