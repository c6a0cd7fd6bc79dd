package com.galvinia.mobile.entity.recruitment;

import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;

import java.util.List;

/**
 * Details of one job with its company, its publisher and similar jobs. collected and applyed are
 * the user's favourite and application state.
 */
public class RecruitmentJobDetailResponseEntity {
    public JobInfoEntity job;
    public CompanyInfoEntity company;
    public JobManagerEntity publisher;
    public List<JobInfoEntity> similarJobs;
    public boolean collected;
    public boolean applyed;
    public boolean login;
    public ShareInfo share;

    public static class ShareInfo {
        public String shareTitle;
        public String shareLink;
        public String shareImage;
        public String shareSummary;
    }
}
