/*
 * Looks up the search EditText and pull-refresh list by id in the source view and assigns them to
 * the activity's fields. Clicks on tv_cancel go to onClickCancel through a debouncing listener.
 * unbind undoes all of this once: it nulls the target's view fields and removes the cancel
 * listener.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityResumeMinePrivateCompany_ViewBinding implements Unbinder {
  private ActivityResumeMinePrivateCompany target;

  /**
   * Held only so unbind can detach the listener set on it; this view has no field on the activity.
   */
  private View cancelView;

  public ActivityResumeMinePrivateCompany_ViewBinding(ActivityResumeMinePrivateCompany target,
      View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickCancel(v);
        }
      });
  }

  @Override
  public void unbind() {
    ActivityResumeMinePrivateCompany target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.pullRefreshView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
