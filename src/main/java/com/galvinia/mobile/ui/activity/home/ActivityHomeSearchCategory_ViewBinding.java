/*
 * Copies the prrv view from the inflated layout into the activity's pullRefreshView field, and
 * sets that field back to null on unbind.
 */
package com.galvinia.mobile.ui.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityHomeSearchCategory_ViewBinding implements Unbinder {
  private ActivityHomeSearchCategory target;

  public ActivityHomeSearchCategory_ViewBinding(ActivityHomeSearchCategory target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityHomeSearchCategory target = this.target;
    // Unbinding works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
  }
}
