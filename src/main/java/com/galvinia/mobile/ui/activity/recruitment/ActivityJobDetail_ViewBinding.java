/*
 * Binds an ActivityJobDetail's pull-to-refresh list and its favorite and submit image views from a
 * source view. It also routes clicks on those two images to onClickFavorite and onClickSubmit. The
 * constructor fills the target's fields, and unbind clears them and detaches the listeners; unbind
 * may succeed only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityJobDetail_ViewBinding implements Unbinder {

  private ActivityJobDetail target;

  private View viewFavorite;

  private View viewSubmit;

  public ActivityJobDetail_ViewBinding(final ActivityJobDetail target, View source) {
    this.target = target;

    View view;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onClickFavorite'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    // Kept so unbind can detach this view's listener after the target's own field has been
    // cleared.
    viewFavorite = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap calls onClickFavorite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSend' and method 'onClickSubmit'");
    target.ivSend = Utils.castView(view, R.id.iv_submit, "field 'ivSend'", ImageView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityJobDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any later call fail the check above and throw.
    this.target = null;

    target.pullRefreshView = null;
    target.ivFavorite = null;
    target.ivSend = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
