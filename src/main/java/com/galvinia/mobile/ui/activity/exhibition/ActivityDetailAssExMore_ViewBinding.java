/*
 * Binds ActivityDetailAssExMore's refreshRecyclerView field to the view with id
 * ex_more_recycler_view in source, and unbind clears that field. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityDetailAssExMore_ViewBinding implements Unbinder {
  private ActivityDetailAssExMore target;

  public ActivityDetailAssExMore_ViewBinding(ActivityDetailAssExMore target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if source has no view with this id.
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ex_more_recycler_view, "field 'refreshRecyclerView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityDetailAssExMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
  }
}
