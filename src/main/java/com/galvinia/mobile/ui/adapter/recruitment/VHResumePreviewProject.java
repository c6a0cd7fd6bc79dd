/*
 * Fills a read-only project row of the resume preview from item.project. The editor shows the same
 * fields in VHResumeProduct, which adds a tap to edit.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentProject;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One project of the resume preview (type 6, item.project).
 */
public class VHResumePreviewProject extends BaseViewHolder<ResumeItem> {
    TextView tvName;
    TextView tvDate;
    TextView tvDuty;
    TextView tvDesc;

    public VHResumePreviewProject(View itemView, Activity activity) {
        super(itemView, activity);
        tvName = itemView.findViewById(R.id.tv_name);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvDuty = itemView.findViewById(R.id.tv_duty);
        tvDesc = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData() {
        // A null item.project falls back to a new RecruitmentProject, so the reads below never
        // dereference null.
        RecruitmentProject project = item.project == null ? new RecruitmentProject() : item.project;
        tvName.setText(project.projectName);
        // The project period is the start and end joined by " - ".
        tvDate.setText(StringUtils.join(" - ", project.startDate, project.endDate));
        // Duty and description each keep their own line.
        tvDuty.setText(project.projectDuty);
        tvDesc.setText(project.projectDescribe);
    }
}
