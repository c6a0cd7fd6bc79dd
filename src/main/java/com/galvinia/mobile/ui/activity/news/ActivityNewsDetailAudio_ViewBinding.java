/*
 * Binds the audio news detail screen: the rlHeaderView, btnNav, btnShare and pullRefreshView
 * fields, plus four clickable views. btn_nav and btn_back both call onClickFinish, while
 * btn_nav_close and btn_close both call onClickCloseFinish. A view that is both a field and a
 * click target is found once and then cast with castView, which fails if it is not an ImageButton.
 * unbind clears the fields, detaches the four listeners and can run only once.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityNewsDetailAudio_ViewBinding implements Unbinder {
  private ActivityNewsDetailAudio target;

  private View backView;

  private View closeView;

  private View navView;

  private View navCloseView;

  /**
   * target is captured by the anonymous click listeners created below.
   */
  public ActivityNewsDetailAudio_ViewBinding(final ActivityNewsDetailAudio target, View source) {
    this.target = target;

    View view;
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickFinish'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish(p0);
      }
    });
    // The view bound as btnShare is btn_nav_close, and its click runs onClickCloseFinish.
    view = Utils.findRequiredView(source, R.id.btn_nav_close, "field 'btnShare' and method 'onClickCloseFinish'");
    target.btnShare = Utils.castView(view, R.id.btn_nav_close, "field 'btnShare'", ImageButton.class);
    navCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseFinish(p0);
      }
    });
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickFinish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickCloseFinish'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseFinish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewsDetailAudio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.rlHeaderView = null;
    target.btnNav = null;
    target.btnShare = null;
    target.pullRefreshView = null;

    navView.setOnClickListener(null);
    navView = null;
    navCloseView.setOnClickListener(null);
    navCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
