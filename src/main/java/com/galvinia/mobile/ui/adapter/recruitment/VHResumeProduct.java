/*
 * Fills one project row of the resume editor from item.project and hands taps to the listener
 * carried by the item. The row view itself is the click target and is set once in the constructor,
 * while bindData only rewrites the texts.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentProject;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One project in the resume editor (type 6, item.project). A tap goes to the item's listener,
 * which opens the project editor with this project.
 */
public class VHResumeProduct extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    TextView tvName;
    TextView tvDate;
    TextView tvDuty;
    TextView tvDesc;

    public VHResumeProduct(View itemView, Context context) {
        super(itemView, context);
        tvName = itemView.findViewById(R.id.tv_name);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvDuty = itemView.findViewById(R.id.tv_duty);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        // The listener is registered once here, and the handler reads item at tap time, so after
        // recycling it acts on whichever project is bound then.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        RecruitmentProject project = item.project == null ? new RecruitmentProject() : item.project;
        tvName.setText(project.projectName);
        tvDate.setText(StringUtils.join(" - ", project.startDate, project.endDate));
        tvDuty.setText(project.projectDuty);
        tvDesc.setText(project.projectDescribe);
    }

    @Override
    public void onClick(View v) {
        // Skips taps that come before any item is bound, and taps on items built without a
        // listener.
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}
