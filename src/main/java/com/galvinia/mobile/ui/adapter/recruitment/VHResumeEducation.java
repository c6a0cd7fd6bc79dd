package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentEducation;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One education entry in the resume editor (type 5, item.education). A tap goes to the item's
 * listener, which opens the education editor with this entry.
 */
public class VHResumeEducation extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    TextView tvSchool;
    TextView tvDate;
    TextView tvSpecialty;

    public VHResumeEducation(View itemView, Context context) {
        super(itemView, context);
        tvSchool = itemView.findViewById(R.id.tv_school);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvSpecialty = itemView.findViewById(R.id.tv_specialty);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        RecruitmentEducation education = item.education == null ? new RecruitmentEducation() : item.education;
        tvSchool.setText(education.schoolName);
        tvDate.setText(StringUtils.join(" - ", education.startDate, education.endDate));
        // For example "设计 | 本科"; an empty part is left out with its separator.
        tvSpecialty.setText(StringUtils.join(" | ", education.specialty, education.degreeName));
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}
