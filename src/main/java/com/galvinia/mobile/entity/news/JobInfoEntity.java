package com.galvinia.mobile.entity.news;

import com.galvinia.mobile.entity.recruitment.RecruitmentInterview;
import com.galvinia.mobile.entity.recruitment.RecruitmentWeedout;

import java.util.List;

/**
 * A job posting. The same entity is a row of the favourite jobs, where status 1 means applied
 * and 2 means the user may still apply, and a row of the application records, where status 4
 * carries an interview notice and 5 a rejection. isExpanded, seeMore and isChecked are list state
 * kept by the app.
 */
public class JobInfoEntity {
    public String id;
    public String jobId;
    public String title;
    public String jobTitle;
    public String jobName;
    public String departmentName;
    public String salary;
    public String salaryRange;
    public String salaryMin;
    public String salaryMax;
    public String minSalary;
    public String maxSalary;
    public String degreeStr;
    public String workYearStr;
    public String typeName;
    public String ageRange;
    public String cityName;
    public String jobCityName;
    public String address;
    public String longitude;
    public String dimension;
    public String companyName;
    public String logo;
    public String intro;
    public List<String> tags;
    public List<String> highlights;
    public String publishTimes;
    public String createTime;
    public String source;
    public int status;
    public boolean apply;
    public String linkman;
    public String mobile;
    public String tel;
    public String email;
    public RecruitmentInterview interview;
    public RecruitmentWeedout weedout;
    public boolean isExpanded;
    public boolean seeMore;
    public boolean isChecked;

    /**
     * Status text of a favourite job: 1 applied, 2 apply now. Other codes show no text.
     */
    public String getStatusName() {
        switch (status) {
            case 1:
                return "已投递";
            case 2:
                return "投递简历";
            default:
                return "";
        }
    }

    /**
     * Status text of an application record; 3, 4 and 5 match the record tabs "待沟通", "面试" and
     * "不合适". Other codes show no text.
     */
    public String getStatusNameRecord() {
        switch (status) {
            case 1:
                return "已投递";
            case 2:
                return "被查看";
            case 3:
                return "待沟通";
            case 4:
                return "面试";
            case 5:
                return "不合适";
            default:
                return "";
        }
    }
}
