/*
 * Fills the expected-work block of the resume preview from item.intension, turning each null text
 * into an empty string. Each line is set on every bind, so a reused row never keeps the earlier
 * item's values. It has no click handling.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentIntension;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * The expected work of the resume preview (type 10, item.intension): position, city, industry,
 * salary and current status. A missing intension shows every line blank.
 */
public class VHResumePreviewEvaluation extends BaseViewHolder<ResumeItem> {
    TextView tvPosition;
    TextView tvCity;
    TextView tvIndustry;
    TextView tvSalary;
    TextView tvStatus;

    public VHResumePreviewEvaluation(View itemView, Activity activity) {
        super(itemView, activity);
        tvPosition = itemView.findViewById(R.id.tv_position);
        tvCity = itemView.findViewById(R.id.tv_city);
        tvIndustry = itemView.findViewById(R.id.tv_industry);
        tvSalary = itemView.findViewById(R.id.tv_salary);
        tvStatus = itemView.findViewById(R.id.tv_status);
    }

    @Override
    public void bindData() {
        // A new RecruitmentIntension replaces a null entry, so the field reads below are made on a
        // real object.
        RecruitmentIntension intension = item.intension == null ? new RecruitmentIntension() : item.intension;
        // The typed title wins over the picked position names.
        tvPosition.setText(ListUtils.isNotEmpty(intension.positionTitle) ? intension.positionTitle
                : (intension.positionNames == null ? "" : intension.positionNames));
        // City and industry arrive as single name strings and are shown as given.
        tvCity.setText(intension.cityNames == null ? "" : intension.cityNames);
        tvIndustry.setText(intension.industryNames == null ? "" : intension.industryNames);
        // A negotiable salary wins over any salary value: with salaryNegotiable true and salary
        // set, the line still reads 面议.
        if (intension.salaryNegotiable) {
            tvSalary.setText("面议");
        } else {
            tvSalary.setText(intension.salary == null ? "" : intension.salary);
        }
        // The status text comes ready-made in nowStatusStr, and nothing here maps a code to text.
        tvStatus.setText(intension.nowStatusStr == null ? "" : intension.nowStatusStr);
    }
}
