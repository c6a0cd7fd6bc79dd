/*
 * Connects a MyDialog to its inflated layout. The constructor looks up the hour and minute pickers
 * and three clickable views by id. Taps on tv_cancel and v_outer go to onClickCancel, and taps on
 * tv_positive go to onClickPositive. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind may run only once, after which target is null.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.NumberPickerView;

public class ActivityNewsDetailAudioSetting$MyDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private ActivityNewsDetailAudioSetting.MyDialog target;

  private View cancelView;

  private View outerView;

  private View positiveView;

  public ActivityNewsDetailAudioSetting$MyDialog_ViewBinding(
      ActivityNewsDetailAudioSetting.MyDialog target, View source) {
    this.target = target;

    View view;
    target.npHours = Utils.findRequiredViewAsType(source, R.id.np_hours, "field 'npHours'", NumberPickerView.class);
    target.npMinutes = Utils.findRequiredViewAsType(source, R.id.np_minutes, "field 'npMinutes'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    // The outer view shares the cancel handler, so tapping outside the dialog body dismisses it
    // the same way as the cancel button.
    view = Utils.findRequiredView(source, R.id.v_outer, "method 'onClickCancel'");
    outerView = view;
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
    ActivityNewsDetailAudioSetting.MyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npHours = null;
    target.npMinutes = null;

    // Removing each listener drops the anonymous classes that reference target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    outerView.setOnClickListener(null);
    outerView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
