/*
 * Shows one company course entry: the date string is split on hyphens into a year line and a month
 * line, placed next to the course title and description.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.recruitment.CompanyCoursesEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHCompanyCourses extends BaseViewHolder<CompanyCoursesEntity> {
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.tv_year) TextView tvYear;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.v_line) View vLine;
    public VHCompanyCourses(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindData() {
        // courseDate must contain at least one hyphen, or date[1] is out of range. For a value of
        // the form Y-M-D, date[0] is Y and becomes the year text, and date[1] is M, which the
        // format places before its fixed suffix character.
        String[] date = item.courseDate.split("-");
        tvMonth.setText(String.format("%1$s月",date[1]));
        tvYear.setText(date[0]);
        tvName.setText(item.courseTitle);
        tvDesc.setText(item.courseDesc);
    }
}
