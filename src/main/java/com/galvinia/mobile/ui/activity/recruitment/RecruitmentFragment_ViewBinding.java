/*
 * Binds a RecruitmentFragment's views from a source view and wires four debounced click listeners
 * to the fragment's handler methods; unbind() reverses this. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also keeps every clickable view
 * in a field of its own, so unbind() can detach its listener later. unbind() may run only once: a
 * second call throws, because target is already null.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class RecruitmentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(). A null value marks the bindings as
   * cleared.
   */
  private RecruitmentFragment target;

  private View mineView;

  private View searchView;

  private View jobsView;

  private View companyView;

  public RecruitmentFragment_ViewBinding(final RecruitmentFragment target, View source) {
    this.target = target;

    View view;
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeaderView'", RelativeLayout.class);
    // A single lookup serves both the rlSearch field and the click listener. The description
    // string is what the failure message names if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClickSearch'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.vCompany = Utils.findRequiredView(source, R.id.v_company, "field 'vCompany'");
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJob'", TextView.class);
    target.vJob = Utils.findRequiredView(source, R.id.v_jobs, "field 'vJob'");
    // ib_mine has no field in the fragment, so only its click listener is bound. mineView keeps
    // the view so unbind() can clear that listener.
    view = Utils.findRequiredView(source, R.id.ib_mine, "method 'onClickMine'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClickCompany'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompany(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jobs, "method 'onClickJobs'");
    jobsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJobs(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check above
    // and does not touch the fragment again.
    this.target = null;

    target.rlHeaderView = null;
    target.rlSearch = null;
    target.ivTitle = null;
    target.llTitleBar = null;
    target.pullRefreshView = null;
    target.tvCompany = null;
    target.vCompany = null;
    target.tvJob = null;
    target.vJob = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    jobsView.setOnClickListener(null);
    jobsView = null;
  }
}
