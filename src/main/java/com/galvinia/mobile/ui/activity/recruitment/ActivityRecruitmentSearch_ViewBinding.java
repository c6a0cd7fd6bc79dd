/*
 * Assigns ActivityRecruitmentSearch's list and search box fields from views looked up by id under
 * the given root, failing when either is missing or mistyped; unbind nulls both.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityRecruitmentSearch_ViewBinding implements Unbinder {
  private ActivityRecruitmentSearch target;

  public ActivityRecruitmentSearch_ViewBinding(ActivityRecruitmentSearch target, View source) {
    this.target = target;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityRecruitmentSearch target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.etKey = null;
  }
}
