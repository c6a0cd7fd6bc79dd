/*
 * List adapter for job postings, each JobInfoEntity shown through one VHRecruitment row.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

/**
 * 招聘数据适配
 */
public class RecruitmentJobAdapter extends BaseListAdapter<JobInfoEntity> {


    public RecruitmentJobAdapter(List<JobInfoEntity> data, Context context) {
        super(data, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {

        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        return new VHRecruitment(inflater.inflate(R.layout.item_recruitment_job, null), context);
    }
}
