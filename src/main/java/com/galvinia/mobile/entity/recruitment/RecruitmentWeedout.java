package com.galvinia.mobile.entity.recruitment;

/**
 * A rejection notice sent for an application.
 */
public class RecruitmentWeedout {
    public String companyName;
    public String intro;
}
