/*
 * Assigns ActivityRecruitmentSearchResult's eight view fields from views looked up by id under the
 * given root; a required view that is missing or of the wrong type fails with a message naming the
 * field. unbind nulls the same fields and can run only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityRecruitmentSearchResult_ViewBinding implements Unbinder {
  private ActivityRecruitmentSearchResult target;

  public ActivityRecruitmentSearchResult_ViewBinding(ActivityRecruitmentSearchResult target,
      View source) {
    this.target = target;

    // Each lookup must succeed, because the activity uses these fields without null checks.
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.llLocationDate = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llLocationDate'", LinearLayout.class);
    target.vHalf = Utils.findRequiredView(source, R.id.v_half, "field 'vHalf'");
    target.tvLocaltion = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocaltion'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityRecruitmentSearchResult target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.etKey = null;
    target.llLocationDate = null;
    target.vHalf = null;
    target.tvLocaltion = null;
    target.tvIndustry = null;
    target.tvSalary = null;
    target.tvMore = null;
  }
}
