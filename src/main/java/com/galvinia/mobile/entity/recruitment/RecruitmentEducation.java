package com.galvinia.mobile.entity.recruitment;

/**
 * One education entry of the user's resume. degree is the code and degreeName its display text.
 */
public class RecruitmentEducation {
    public String id;
    public String schoolName;
    public String specialty;
    public String degree;
    public String degreeName;
    public String startDate;
    public String endDate;
}
