package com.galvinia.mobile.comm.http.request;

import com.galvinia.mobile.entity.recruitment.RecruitmentComposition;

import java.util.List;

/**
 * Body saving one resume achievement: the composition and the URLs of all its images.
 * composition is created here, so callers fill its fields directly.
 */
public class RecruitmentAchievementParams {
    public RecruitmentComposition composition = new RecruitmentComposition();
    public List<String> imgs;
}
