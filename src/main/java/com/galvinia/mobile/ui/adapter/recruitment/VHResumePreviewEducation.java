/*
 * Fills a read-only education row of the resume preview from the bound item's education entry.
 * Unlike VHResumeEducation in the editor, it sets no click listener.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentEducation;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One education entry of the resume preview (type 5, item.education).
 */
public class VHResumePreviewEducation extends BaseViewHolder<ResumeItem> {
    TextView tvSchool;
    TextView tvDate;
    TextView tvSpecialty;

    public VHResumePreviewEducation(View itemView, Activity activity) {
        super(itemView, activity);
        tvSchool = itemView.findViewById(R.id.tv_school);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvSpecialty = itemView.findViewById(R.id.tv_specialty);
    }

    @Override
    public void bindData() {
        // A null item.education falls back to a new RecruitmentEducation, so the reads below
        // cannot throw.
        RecruitmentEducation education = item.education == null ? new RecruitmentEducation() : item.education;
        tvSchool.setText(education.schoolName);
        // Start and end dates are joined with " - ", as in the editor's education row.
        tvDate.setText(StringUtils.join(" - ", education.startDate, education.endDate));
        tvSpecialty.setText(StringUtils.join(" | ", education.specialty, education.degreeName));
    }
}
