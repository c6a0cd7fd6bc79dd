/*
 * Fills a read-only work-experience row of the resume preview from the bound item's work entry.
 * Unlike the editor's VHResumeCompany, it registers no click listener, so taps on it do nothing.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentWork;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One work experience of the resume preview (type 4, item.work): company, dates, the job with the
 * company's industry and size, and the description.
 */
public class VHResumePreviewCompany extends BaseViewHolder<ResumeItem> {
    TextView tvCompany;
    TextView tvDate;
    TextView tvJob;
    TextView tvDesc;

    public VHResumePreviewCompany(View itemView, Activity activity) {
        super(itemView, activity);
        tvCompany = itemView.findViewById(R.id.tv_company);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvJob = itemView.findViewById(R.id.tv_job);
        tvDesc = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData() {
        // Falling back to a new RecruitmentWork when item.work is null keeps the field reads below
        // from throwing.
        RecruitmentWork work = item.work == null ? new RecruitmentWork() : item.work;
        tvCompany.setText(work.companyName);
        tvDate.setText(StringUtils.join(" - ", work.startDate, work.endDate));
        // Job title, industry names and size name are joined in that order with " | ", so the job
        // line also describes the company, which the editor's row leaves out.
        tvJob.setText(StringUtils.join(" | ", work.jobTitle, work.companyIndustryNames, work.companySizeName));
        tvDesc.setText(work.jobDescribe);
    }
}
