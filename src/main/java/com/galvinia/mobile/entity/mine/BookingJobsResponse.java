package com.galvinia.mobile.entity.mine;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.entity.news.JobInfoEntity;

/**
 * Jobs matching the user's job subscription. subscribeId is empty while the user has no
 * subscription.
 */
public class BookingJobsResponse {
    public String subscribeId;
    public PageResult<JobInfoEntity> pageResult;
}
