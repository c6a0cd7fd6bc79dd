/*
 * Connects HeaderRecruitment's annotated fields and click methods to views inside an inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * installs a DebouncingOnClickListener that forwards to the matching target method. Each view that
 * receives a listener is kept in a field so that unbind can detach it. unbind nulls the target's
 * view fields and these references and works only once; after that, target is null and a second
 * call throws.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;

public class HeaderRecruitment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared; unbind checks and sets this.
   */
  private HeaderRecruitment target;

  /**
   * These fields keep the views that received click listeners so that unbind can remove the
   * listeners later.
   */
  private View viewSearch;

  private View viewCenterCompany;

  private View viewCenterPerson;

  private View viewDesign;

  private View viewProduction;

  private View viewSale;

  private View viewMore;

  private View viewCompany;

  private View viewJobs;

  public HeaderRecruitment_ViewBinding(final HeaderRecruitment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    View view;
    // cd_search is both a bound field and a click source, so the view is found once, then cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.cd_search, "field 'cdSearch' and method 'onClickSearch'");
    target.cdSearch = Utils.castView(view, R.id.cd_search, "field 'cdSearch'", CardView.class);
    viewSearch = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick; onClickSearch adds
    // its own isClickFast check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    target.llcJob = Utils.findRequiredViewAsType(source, R.id.llc_container, "field 'llcJob'", LinearLayoutCompat.class);
    target.ivAD = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAD'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // vCompany and vJob are plain View fields, so they need no cast.
    target.vCompany = Utils.findRequiredView(source, R.id.v_company, "field 'vCompany'");
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJob'", TextView.class);
    target.vJob = Utils.findRequiredView(source, R.id.v_jobs, "field 'vJob'");
    // The center and hot-card views are click sources only; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_center_company, "method 'onClickCenterCompany'");
    viewCenterCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCenterCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_person, "method 'onClickCenterPerson'");
    viewCenterPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCenterPerson(p0);
      }
    });
    // Design, sale and production cards all route to onClickHot, which tells them apart by each
    // view's tag.
    view = Utils.findRequiredView(source, R.id.cd_design, "method 'onClickHot'");
    viewDesign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_sale, "method 'onClickHot'");
    viewSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_production, "method 'onClickHot'");
    viewProduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHot(p0);
      }
    });
    // v_header opens the results page through onClickMore.
    view = Utils.findRequiredView(source, R.id.v_header, "method 'onClickMore'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    // rl_company and rl_jobs both send the same broadcast through their handlers, each with its
    // own view tag as the index.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClickCompany'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jobs, "method 'onClickJobs'");
    viewJobs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJobs(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderRecruitment target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields so that the guard above catches any later call.
    this.target = null;

    target.viewPager = null;
    target.rlContainer = null;
    target.cdSearch = null;
    target.llcJob = null;
    target.ivAD = null;
    target.tvCompany = null;
    target.vCompany = null;
    target.tvJob = null;
    target.vJob = null;

    // Removing each listener breaks the link from the view to target through the anonymous
    // listener classes.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCenterCompany.setOnClickListener(null);
    viewCenterCompany = null;
    viewCenterPerson.setOnClickListener(null);
    viewCenterPerson = null;
    viewDesign.setOnClickListener(null);
    viewDesign = null;
    viewSale.setOnClickListener(null);
    viewSale = null;
    viewProduction.setOnClickListener(null);
    viewProduction = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewJobs.setOnClickListener(null);
    viewJobs = null;
  }
}
