package com.galvinia.mobile.entity.recruitment;

/**
 * One project of the user's resume.
 */
public class RecruitmentProject {
    public String id;
    public String projectName;
    public String projectDuty;
    public String projectDescribe;
    public String startDate;
    public String endDate;
}
