package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentWork;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One work experience in the resume editor (type 4, item.work). A tap goes to the item's listener,
 * which opens the work editor with this experience.
 */
public class VHResumeCompany extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    TextView tvCompany;
    TextView tvDate;
    TextView tvJob;
    TextView tvDesc;

    public VHResumeCompany(View itemView, Context context) {
        super(itemView, context);
        tvCompany = itemView.findViewById(R.id.tv_company);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvJob = itemView.findViewById(R.id.tv_job);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        RecruitmentWork work = item.work == null ? new RecruitmentWork() : item.work;
        tvCompany.setText(work.companyName);
        // For example "2015-03 - 2018-06"; a missing end leaves only the start.
        tvDate.setText(StringUtils.join(" - ", work.startDate, work.endDate));
        tvJob.setText(work.jobTitle);
        tvDesc.setText(work.jobDescribe);
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}
