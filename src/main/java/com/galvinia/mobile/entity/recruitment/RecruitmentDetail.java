package com.galvinia.mobile.entity.recruitment;

/**
 * Base data of the user's resume. Names ending in Name are display texts of codes; open tells
 * whether the resume is public.
 */
public class RecruitmentDetail {
    public String id;
    public String name;
    public String headimg;
    public String sex;
    public String sexName;
    public String birthday;
    public String age;
    public String height;
    public String marriageName;
    public String degree;
    public String degreeName;
    public String workDate;
    public String workYear;
    public String nowCity;
    public String nowCityName;
    public String birthCity;
    public String birthCityName;
    public String mobile;
    public String email;
    public String qq;
    public String selfInfo;
    public String selfDescribe;
    public boolean open;
}
