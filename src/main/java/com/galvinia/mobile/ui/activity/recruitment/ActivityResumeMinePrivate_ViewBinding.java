/*
 * Assigns the pull-refresh list with id prrv from the source view to the activity's
 * pullRefreshView field, and binds no click listeners. unbind clears that field and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityResumeMinePrivate_ViewBinding implements Unbinder {
  private ActivityResumeMinePrivate target;

  public ActivityResumeMinePrivate_ViewBinding(ActivityResumeMinePrivate target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityResumeMinePrivate target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
  }
}
