package com.galvinia.mobile.entity.recruitment;

/**
 * The user's job subscription: the filters, each code with its display text, and how often
 * matching jobs are pushed to email.
 */
public class RecruitmentJobSubscriberSetting {
    public String id;
    public String status;
    public String keyWord;
    public String positionType;
    public String positionTypeName;
    public String industry;
    public String industryName;
    public String city;
    public String cityName;
    public String salary;
    public String salaryName;
    public String salaryStr;
    public String workYear;
    public String workYearName;
    public String degree;
    public String degreeName;
    public String companySize;
    public String companySizeName;
    public String publishTime;
    public String publishTimeName;
    public String email;
    public String pushCycle;
}
