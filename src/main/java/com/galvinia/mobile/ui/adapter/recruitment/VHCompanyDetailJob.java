/*
 * Shows one job posting: title, salary, a joined city, experience and degree line, and publish
 * time. Tapping anywhere on the item opens the job detail screen with the job's id and source.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

public class VHCompanyDetailJob extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> implements View.OnClickListener{
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public VHCompanyDetailJob(View view, Context context) {
        super(view, context);
        // The whole item view is the click target, so no separate clickable child is bound.
        view.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        tvName.setText(item.jobInfo.title);
        tvSalary.setText(item.jobInfo.salaryRange);
        // StringUtils.join receives the separator first, then the parts in city, experience and
        // degree order.
        tvInfo.setText(StringUtils.join(" | ", new String[]{
                item.jobInfo.cityName,
                item.jobInfo.workYearStr,
                item.jobInfo.degreeStr}));
        tvDate.setText(item.jobInfo.publishTimes);
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is ignored, so the detail screen is not opened twice.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // The cast requires the context to be an Activity, and the job's source is passed along
        // with its id.
        ActivityJobDetail.start((Activity) context, item.jobInfo.id, item.jobInfo.source);
    }
}
