package com.galvinia.mobile.entity.recruitment;

import com.galvinia.mobile.entity.common.AddressEntity;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;

import java.util.List;

/**
 * Details of one company. dataType is the tab shown (DATA_DETAIL or DATA_JOBS) and jobType the
 * kind of jobs listed (JOB_NORMAL or JOB_BAOPO); these, login, bgRandom and selectedDepartmentId
 * are page state set by the app.
 */
public class RecruitmentCompanyDetailResponseEntity {
    public static final int DATA_DETAIL = 0;
    public static final int DATA_JOBS = 1;
    public static final int JOB_NORMAL = 0;
    public static final int JOB_BAOPO = 1;

    public CompanyInfoEntity company;
    public List<CompanyTagEntity> companyTags;
    public List<CompanyImageEntity> companyImages;
    public List<CompanyCoursesEntity> companyCourses;
    public List<JobManagerEntity> companyManagers;
    public JobManagerEntity companyLinkman;
    public List<AddressEntity> companyAddresses;
    public String processRate;
    public String processTime;
    public String loginTimeStr;
    public String baopoJobCount;
    public ShareInfo share;
    public List<CompanyDepartment> departments;

    public int dataType;
    public int jobType;
    public boolean login;
    public int bgRandom;
    public String selectedDepartmentId;

    public static class ShareInfo {
        public String shareTitle;
        public String shareLink;
        public String shareImage;
        public String shareSummary;
    }
}
