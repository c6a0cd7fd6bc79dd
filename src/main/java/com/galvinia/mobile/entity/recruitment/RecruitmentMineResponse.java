/*
 * Bundles every section of the user's resume in one response, with each list holding the entries
 * of one section.
 */
package com.galvinia.mobile.entity.recruitment;

import java.util.List;

/**
 * The user's whole resume with all its sections.
 */
public class RecruitmentMineResponse {
    /**
     * Base resume data; the lists below hold the sections that repeat.
     */
    public RecruitmentDetail resume;
    //完成度(百分比)
    public String ratio;
    public RecruitmentIntension resumeIntension;
    public List<RecruitmentWork> resumeWorks;
    public List<RecruitmentEducation> resumeEducations;
    public List<RecruitmentProject> resumeProjects;
    public List<RecruitmentSkill> resumeSkills;
    public List<RecruitmentComposition> resumeCompositions;
    public List<RecruitmentTag> resumeTags;
}
