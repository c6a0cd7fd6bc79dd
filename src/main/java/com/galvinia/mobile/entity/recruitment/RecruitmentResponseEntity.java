package com.galvinia.mobile.entity.recruitment;

import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;

import java.util.List;

/**
 * Data of the recruitment home page. dataType is the tab shown: "1" hot jobs, "2" high-salary
 * jobs.
 */
public class RecruitmentResponseEntity {
    public String dataType;
    public List<BannerEntity> banners;
    public List<JobInfoEntity> hotJobs;
    public List<JobInfoEntity> highSalaryJobs;
    public List<JobInfoEntity> hunterJobs;
    public String hunterJobUrl;
}
