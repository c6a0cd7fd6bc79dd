/*
 * Renders the header row above a company's job list. It holds a pair of toggles that choose
 * between normal jobs and the other job type, plus a flow of department tags sized three per row
 * when normal jobs are shown. Both the toggles and the tags write the choice into the shared
 * item.companyInfo, then announce it through DalvoRoBroadcastManager with the job type or
 * department id in a Bundle. The toggle handlers do not restyle the views themselves: the toggle
 * colors follow jobType the next time bindData runs.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.recruitment.CompanyDepartment;
import com.galvinia.mobile.entity.recruitment.RecruitmentCompanyDetailResponseEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VHCompanyDetailJobHeader extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {
    @BindView(R.id.tfl_tag)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_crawler)
    TextView tvCrawler;

    /**
     * Screen width in pixels, read once in the constructor and used only to size department tags.
     */
    int screenWidth;
    LayoutInflater inflater;

    public VHCompanyDetailJobHeader(View itemView, Context context) {
        super(itemView, context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        inflater = LayoutInflater.from(context);
        // The listener is installed once per holder. Position indexes
        // item.companyInfo.departments, the same list handed to the TagAdapter, so a tap on the
        // third tag selects departments.get(2).
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            CompanyDepartment department = item.companyInfo.departments.get(position);
            // Storing the id on the shared model lets getView highlight it on every later redraw,
            // including after the holder is rebound.
            item.companyInfo.selectedDepartmentId = department.id;
            Bundle bundle = new Bundle();
            bundle.putString("id", department.id);
            DalvoRoBroadcastManager.getInstance(context).sendBroadcast(
                    "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_DEPARTMENT_CHANGE",
                    bundle);
            // Redraws every tag so the orange highlight moves from the old department to the new
            // one. tagAdapter is set before any tag exists, and returning true marks the tap as
            // handled.
            tagAdapter.notifyDataChanged();
            return true;
        });
    }

    @Override
    public void bindData() {
        super.bindData();
        // Only a count equal to the string "0" hides the whole toggle row. Any other value,
        // including null, shows it.
        if ("0".equals(item.companyInfo.baopoJobCount)) {
            llType.setVisibility(View.GONE);
        } else {
            llType.setVisibility(View.VISIBLE);
            // The selected toggle gets white text on black, and the other gets dark grey text on
            // the stroked background.
            if (item.companyInfo.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                tvNormal.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                tvNormal.setBackgroundColor(ContextCompat.getColor(context, R.color.blackColor));
                tvCrawler.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                tvCrawler.setBackgroundResource(R.drawable.bg_stroke_job);
            } else {
                tvNormal.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                tvNormal.setBackgroundResource(R.drawable.bg_stroke_job);
                tvCrawler.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                tvCrawler.setBackgroundColor(ContextCompat.getColor(context, R.color.blackColor));
            }
        }
        // Department tags are built only in the normal job mode and hidden in the other.
        if (item.companyInfo.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            bindDepartments();
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set by bindDepartments and read by the tag click listener to refresh the highlight.
     */
    TagAdapter tagAdapter;

    void bindDepartments() {
        // A new adapter is created on each bind, so the tags reflect the current departments list
        // and selection. Width takes 62dp off the screen width and splits the rest in three. For
        // example, if dp2px returns 186 on a 1080 px screen, each tag is (int) ((1080 - 186) /
        // 3.0) = 298 px wide.
        tagAdapter = new TagAdapter<CompanyDepartment>(item.companyInfo.departments) {
            // three tags per row
            int width = (int) ((screenWidth - DensityUtils.dp2px(context, 62)) / 3.0);
            int height = DensityUtils.dp2px(context, 30);

            @Override
            public View getView(FlowLayout parent, int position, CompanyDepartment t) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_job_label_type, parent, false);
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.width = width;
                lp.height = height;
                tv.setLayoutParams(lp);
                tv.setText(t.name);
                // The null check leaves every tag grey until a department has been picked. t.id is
                // dereferenced, so each department must carry an id.
                if (item.companyInfo.selectedDepartmentId != null && t.id.equals(item.companyInfo.selectedDepartmentId)) {
                    tv.setBackgroundResource(R.drawable.bg_label_bid_orange);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                } else {
                    tv.setBackgroundResource(R.drawable.bg_label_bid_gray);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                }

                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    @OnClick(R.id.tv_normal)
    public void onClickNormal(View view) {
        // Returns early when normal is already selected, so repeated taps send no duplicate
        // broadcast.
        if (item.companyInfo.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) return;
        item.companyInfo.jobType = RecruitmentCompanyDetailResponseEntity.JOB_NORMAL;
        Bundle bundle = new Bundle();
        // Receivers of the job-change action read the new type under the key jobType.
        bundle.putInt("jobType", RecruitmentCompanyDetailResponseEntity.JOB_NORMAL);
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast(
                "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_JOB_CHANGE", bundle);
    }

    @OnClick(R.id.tv_crawler)
    public void onClickCarwler(View view) {
        // Same guard for the other job type: a tap on the already selected toggle does nothing.
        if (item.companyInfo.jobType == RecruitmentCompanyDetailResponseEntity.JOB_BAOPO) return;
        item.companyInfo.jobType = RecruitmentCompanyDetailResponseEntity.JOB_BAOPO;
        Bundle bundle = new Bundle();
        bundle.putInt("jobType", RecruitmentCompanyDetailResponseEntity.JOB_BAOPO);
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast(
                "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_JOB_CHANGE", bundle);
    }
}
