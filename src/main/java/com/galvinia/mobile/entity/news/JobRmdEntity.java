package com.galvinia.mobile.entity.news;

import java.util.List;

/**
 * A company with its recommended jobs, shown as one row of the news feed.
 */
public class JobRmdEntity {
    public String companyId;
    public String companyName;
    public ImageEntity logo;
    public String city;
    public String industry;
    public List<JobInfoEntity> jobs;
}
