/*
 * Binds the single pull-to-refresh list view into ActivityResumeMine's pullRefreshView field,
 * throwing IllegalStateException if the id is missing or the view has another type. unbind()
 * clears that field and throws if called a second time.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityResumeMine_ViewBinding implements Unbinder {
  private ActivityResumeMine target;

  public ActivityResumeMine_ViewBinding(ActivityResumeMine target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityResumeMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
  }
}
