package com.galvinia.mobile.entity.recruitment;

/**
 * An interview notice sent for an application.
 */
public class RecruitmentInterview {
    public String linkman;
    public String tel;
    public String interviewTime;
    public String address;
    public String intro;
}
