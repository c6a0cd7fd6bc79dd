package com.galvinia.mobile.entity.recruitment;

/**
 * One skill of the user's resume. level is the code and levelName its display text.
 */
public class RecruitmentSkill {
    public String id;
    public String skillName;
    public String level;
    public String levelName;
}
