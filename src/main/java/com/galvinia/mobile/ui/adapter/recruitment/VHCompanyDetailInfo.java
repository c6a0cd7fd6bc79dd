/*
 * Fills the company info section: culture text, website, expandable intro and tag chips, all taken
 * from item.companyInfo. Each text part is hidden when its value fails the ListUtils.isNotEmpty
 * check. Tags are copied into a string list and shown through a new TagAdapter on each bind.
 * Tapping the website-more view opens the company website in H5Activity.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.recruitment.CompanyTagEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.ExpandableTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情页企业信息
 */
class VHCompanyDetailInfo extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {

  @BindView(R.id.ll_desc)
  LinearLayout llDesc;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.ll_web)
  LinearLayout llWeb;
  @BindView(R.id.tv_web)
  TextView tvWeb;

  @BindView(R.id.tfl_job_tag)
  TagFlowLayout tagFlowLayout;
  @BindView(R.id.tv_expandable)
  ExpandableTextView etv;

  /**
   * Created once in the constructor and reused to inflate every tag view.
   */
  LayoutInflater inflater;

  public VHCompanyDetailInfo(View view, Context context) {
    super(view, context);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public void bindData() {
    // item.companyInfo must be non-null. A null company returns early, which leaves the views as
    // they were last bound.
    CompanyInfoEntity info = item.companyInfo.company;
    if (info == null) {
      return;
    }
    if (ListUtils.isNotEmpty(info.cultures)) {
      llDesc.setVisibility(View.VISIBLE);
      tvDesc.setText(info.cultures);
    } else {
      llDesc.setVisibility(View.GONE);
    }
    if (ListUtils.isNotEmpty(info.website)) {
      llWeb.setVisibility(View.VISIBLE);
      tvWeb.setText(info.website);
    } else {
      llWeb.setVisibility(View.GONE);
    }
    if (ListUtils.isNotEmpty(info.intro)) {
      etv.setVisibility(View.VISIBLE);
      etv.setText(info.intro);
    } else {
      etv.setVisibility(View.GONE);
    }

    if (ListUtils.isNotEmpty(item.companyInfo.companyTags)) {
      tagFlowLayout.setVisibility(View.VISIBLE);
      // Each bind builds a fresh list and adapter, so tags from a recycled item are replaced
      // rather than added to.
      List<String> tags = new ArrayList<>();
      for (CompanyTagEntity entity : item.companyInfo.companyTags) {
        tags.add(entity.tag);
      }
      tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
        @Override
        public View getView(FlowLayout parent, int position, String option) {
          TextView tagTv;
          // The inflated layout's root must be a TextView, or the cast throws. A null parent with
          // false attaches nothing; the flow layout adds the view itself.
          tagTv = (TextView) inflater.inflate(R.layout.item_job_label_temptation, null, false);
          tagTv.setText(option);
          return tagTv;
        }
      });
    } else {
      tagFlowLayout.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tv_website_more)
  public void onClickWebSite(View v) {
    // Relies on company being non-null; only the website value is checked before opening it.
    if (ListUtils.isNotEmpty(item.companyInfo.company.website)) {
      H5Activity.startWithUrl((Activity) context, item.companyInfo.company.website);
    }
  }
}
