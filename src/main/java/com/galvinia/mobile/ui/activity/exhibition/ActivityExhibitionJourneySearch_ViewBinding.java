/*
 * Binds three fields of ActivityExhibitionJourneySearch by id and routes taps on tv_cancel and
 * tv_positive through debouncing listeners to onClickCancel and onClickPositive. unbind clears the
 * fields and both listeners, and throws if it is called a second time.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityExhibitionJourneySearch_ViewBinding implements Unbinder {
  private ActivityExhibitionJourneySearch target;

  /**
   * Kept only so unbind can remove their listeners; the activity has no fields for these two
   * views.
   */
  private View viewTvCancel;

  private View viewTvPositive;

  public ActivityExhibitionJourneySearch_ViewBinding(final ActivityExhibitionJourneySearch target,
      View source) {
    this.target = target;

    View view;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv_exhibition_global, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClickPositive'");
    viewTvPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPositive(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityExhibitionJourneySearch target = this.target;
    // A second unbind fails here instead of on the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.rlHeader = null;
    target.etKey = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPositive.setOnClickListener(null);
    viewTvPositive = null;
  }
}
