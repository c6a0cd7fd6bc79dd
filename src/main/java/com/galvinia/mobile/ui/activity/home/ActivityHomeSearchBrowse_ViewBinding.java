/*
 * Binds ActivityHomeSearchBrowse.pullRefreshView to the R.id.prrv PullRefreshRecyclerView in the
 * source view, failing at once when that view is missing, and nulls the field on unbind.
 */
package com.galvinia.mobile.ui.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityHomeSearchBrowse_ViewBinding implements Unbinder {
  private ActivityHomeSearchBrowse target;

  public ActivityHomeSearchBrowse_ViewBinding(ActivityHomeSearchBrowse target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityHomeSearchBrowse target = this.target;
    // Unbind works once: target is cleared before the field, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
  }
}
