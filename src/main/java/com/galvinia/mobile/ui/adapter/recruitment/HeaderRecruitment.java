/*
 * Builds the header of a recruitment list from a RecruitmentResponseEntity: a banner pager, two
 * tab labels with underline views, and a list of job rows. bindData is the entry point and expects
 * data to be set first; it builds the banner adapter, then calls updateTabColors and renderJobs.
 * Clicks either start activities, which needs context to be an Activity because every handler
 * casts it, or send local broadcasts with a Bundle through DalvoRoBroadcastManager. The height
 * getters fall back to 44dp when a view field is not bound.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentResponseEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityRecruitmentSearch;
import com.galvinia.mobile.ui.activity.recruitment.ActivityRecruitmentSearchResult;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself so that every job row inflated in renderJobs can share
 * this object as its listener.
 */
public class HeaderRecruitment extends BaseItemView<RecruitmentResponseEntity> implements View.OnClickListener {

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.cd_search)
    CardView cdSearch;
    @BindView(R.id.llc_container)
    LinearLayoutCompat llcJob;

    /**
     * Replaced with a new adapter on every bindData call; the old one is dropped when the pager
     * gets the new one.
     */
    BannerPagerAdapter bannerAdapter;
    @BindView(R.id.iv_ad)
    ImageView ivAD;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.v_company)
    View vCompany;
    @BindView(R.id.tv_jobs)
    TextView tvJob;
    @BindView(R.id.v_jobs)
    View vJob;
    /**
     * Created once from the constructor's context and reused for each job row.
     */
    LayoutInflater inflater;

    DalvoRoBroadcastManager broadcastManager;

    public HeaderRecruitment(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_recruitment_fragment;
    }

    @Override
    public void bindData() {
        // imgs and shownBanners are filled in step so a pager position also indexes shownBanners;
        // with banners [A with no covers, B, C], imgs holds the covers of B and C and position 0
        // opens B.
        List<String> imgs = new ArrayList<>();
        List<BannerEntity> shownBanners = new ArrayList<>();
        // A null banners list skips the loop, giving the pager an empty image list.
        for (int i = 0; data.banners != null && i < data.banners.size(); i++) {
            if (ListUtils.isNotEmpty(data.banners.get(i).covers)) {
                // Only the first cover of each banner is shown.
                imgs.add(StringUtils.toPrimaryStaticUrl(data.banners.get(i).covers.get(0).fileUrl));
                shownBanners.add(data.banners.get(i));
            }
        }
        bannerAdapter = new BannerPagerAdapter(context, viewPager, imgs);
        // The lambda captures this bind's shownBanners, so clicks open banners from the data that
        // built this adapter.
        bannerAdapter.setOnBannerClickListener(position -> NavigationHelper.openBanner((Activity) context, shownBanners.get(position)));
        viewPager.setAdapter(bannerAdapter);
        updateTabColors();
        renderJobs();
    }

    public int getHeaderHeight() {
        return getView().getHeight();
    }

    public int getPagerHeight() {
        // Returns 44dp in pixels when viewPager is null, for example once the binding has been
        // cleared.
        return viewPager == null ? DensityUtils.dp2px(context, 44) : viewPager.getHeight();
    }

    public int getSearchHeight() {
        return cdSearch == null ? DensityUtils.dp2px(context, 44) : cdSearch.getHeight();
    }

    void renderJobs() {
        // Clears rows from any earlier bind so that rebinding does not append duplicates.
        llcJob.removeAllViews();
        if (ListUtils.isNotEmpty(data.hunterJobs)) {
            rlContainer.setVisibility(View.VISIBLE);
            for (JobInfoEntity job : data.hunterJobs) {
                // Inflated with no parent, so addView gives the row default layout params from
                // llcJob.
                View v = inflater.inflate(R.layout.item_header_recruitment_job, null, false);
                v.setOnClickListener(this);
                // The job is stored under R.id.value; onClick reads it back from the clicked row.
                v.setTag(R.id.value, job);
                TextView tvName = v.findViewById(R.id.tv_name);
                TextView tvSalary = v.findViewById(R.id.tv_salary);
                TextView tvInfo = v.findViewById(R.id.tv_info);
                tvName.setText(job.title);
                // The salary range is shown inside the fullwidth brackets.
                tvSalary.setText(String.format("【%1$s】", job.salaryRange));
                tvInfo.setText(StringUtils.join("/", job.cityName, job.workYearStr, job.degreeStr, job.ageRange));
                llcJob.addView(v);
            }
        } else {
            rlContainer.setVisibility(View.GONE);
        }
    }

    public void updateTabColors() {
        // Only the exact string "1" selects the company tab; null or any other value selects the
        // jobs tab, and the constant-first equals avoids a null dereference.
        boolean isCompany = "1".equals(data.dataType);
        tvCompany.setTextColor(isCompany ? Color.BLACK : Color.DKGRAY);
        vCompany.setVisibility(isCompany ? View.VISIBLE : View.INVISIBLE);
        tvJob.setTextColor(isCompany ? Color.DKGRAY : Color.BLACK);
        vJob.setVisibility(isCompany ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.cd_design, R.id.cd_sale, R.id.cd_production})
    public void onClickHot(View view) {
        // Returns without navigating when isClickFast reports the click as too soon after the last
        // one.
        if (UtilDateTime.isClickFast()) return;
        // The three hot cards share this handler; each card's view tag, cast to String, becomes
        // the search text.
        ActivityRecruitmentSearchResult.startWithText((Activity) context, (String) view.getTag());
    }

    @OnClick(R.id.v_header)
    public void onClickMore(View view) {
        if (UtilDateTime.isClickFast()) return;
        // Opens results by source code "3" rather than by text.
        ActivityRecruitmentSearchResult.startWithSource((Activity) context, "3");
    }

    @Override
    public void onClick(View view) {
        if (UtilDateTime.isClickFast()) return;
        // Only rows built in renderJobs carry this tag, which holds the JobInfoEntity whose id and
        // source open the detail page.
        JobInfoEntity job = (JobInfoEntity) view.getTag(R.id.value);
        ActivityJobDetail.start((Activity) context, job.id, job.source);
    }

    @OnClick(R.id.rl_center_person)
    public void onClickCenterPerson(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // Both center handlers send the same action and differ only in the integer "type" extra, 1
        // here and 2 for the company one.
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.recruitment.ACTION_OPEN_CENTER", bundle);
    }

    @OnClick(R.id.rl_center_company)
    public void onClickCenterCompany(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.recruitment.ACTION_OPEN_CENTER", bundle);
    }

    @OnClick(R.id.rl_company)
    public void onClickCompany(View view){
        Bundle bundle = new Bundle();
        // Forwards the tapped view's String tag as "index"; onClickJobs sends the same action the
        // same way.
        bundle.putString("index", (String)view.getTag());
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.recruitment.ACTION_BID_TYPE_SELECTED", bundle);
    }

    @OnClick(R.id.rl_jobs)
    public void onClickJobs(View view){
        Bundle bundle = new Bundle();
        bundle.putString("index", (String)view.getTag());
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.recruitment.ACTION_BID_TYPE_SELECTED", bundle);
    }

    @OnClick(R.id.cd_search)
    public void onClickSearch(View view) {
        if (UtilDateTime.isClickFast()) return;
        Bundle bundle = new Bundle();
        // Starts the search screen with an empty Bundle.
        ActivityNavigator.startActivity((Activity) context, ActivityRecruitmentSearch.class, bundle);
    }
}
