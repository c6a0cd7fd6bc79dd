/*
 * ButterKnife binding for the selector screen. The constructor finds the two list views and
 * attaches debouncing click listeners that forward the cancel and positive buttons to
 * onClickCancel and onClickPositive. unbind clears the same fields and listeners and works only
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineSelector_ViewBinding implements Unbinder {
  private ActivityResumeMineSelector target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View cancelView;

  private View positiveView;

  public ActivityResumeMineSelector_ViewBinding(final ActivityResumeMineSelector target,
      View source) {
    this.target = target;

    View view;
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClickPositive'");
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPositive(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
