package com.galvinia.mobile.entity.recruitment;

/**
 * One tag of the user's resume.
 */
public class RecruitmentTag {
    public String tag;
}
