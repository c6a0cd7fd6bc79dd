/*
 * Assigns the search EditText (et_key) and the pull-refresh list (prrv) from the source view to
 * the activity's fields, with no click bindings. unbind nulls both fields and the stored target,
 * so calling it twice throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityResumeMineSelectCompany_ViewBinding implements Unbinder {
  private ActivityResumeMineSelectCompany target;

  public ActivityResumeMineSelectCompany_ViewBinding(ActivityResumeMineSelectCompany target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, makes either lookup throw.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityResumeMineSelectCompany target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.pullRefreshView = null;
  }
}
