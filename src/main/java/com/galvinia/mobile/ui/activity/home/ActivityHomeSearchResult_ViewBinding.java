/*
 * Copies the prrv and et_key views from the inflated layout into the activity's pullRefreshView
 * and etKey fields, and sets both back to null on unbind.
 */
package com.galvinia.mobile.ui.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityHomeSearchResult_ViewBinding implements Unbinder {
  private ActivityHomeSearchResult target;

  public ActivityHomeSearchResult_ViewBinding(ActivityHomeSearchResult target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    // findRequiredViewAsType throws if the view is missing or has another type; the message names
    // the etKey field.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityHomeSearchResult target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.etKey = null;
  }
}
