/*
 * ButterKnife binding for the history row holder: the constructor finds the required tv_history
 * view in the row and stores it in the holder's field, failing if the view is missing or is not a
 * ClearTextView. unbind clears that field and throws if called a second time.
 */
package com.galvinia.mobile.ui.adapter.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.textView.ClearTextView;

public class HistorySearchAdapter$VH_ViewBinding implements Unbinder {
  private HistorySearchAdapter.VH target;

  public HistorySearchAdapter$VH_ViewBinding(HistorySearchAdapter.VH target, View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", ClearTextView.class);
  }

  @Override
  public void unbind() {
    HistorySearchAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
