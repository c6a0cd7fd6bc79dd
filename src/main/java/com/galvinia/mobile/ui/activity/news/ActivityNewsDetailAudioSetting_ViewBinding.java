/*
 * Wires the audio timer settings screen to its layout. It binds sbSwitch and attaches a debounced
 * click listener to each of the six rows, rl_0 to rl_5, all calling onClickItem, which reads the
 * tapped row's tag. Each row view is kept in its own field so unbind can remove that listener.
 * Views are found with findRequiredView, so a layout missing any of these ids fails during binding
 * rather than at the first click.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.SwitchButton;

public class ActivityNewsDetailAudioSetting_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call and throws.
   */
  private ActivityNewsDetailAudioSetting target;

  private View itemView0;

  private View itemView1;

  private View itemView2;

  private View itemView3;

  private View itemView4;

  private View itemView5;

  public ActivityNewsDetailAudioSetting_ViewBinding(ActivityNewsDetailAudioSetting target,
      View source) {
    this.target = target;

    View view;
    // Assigned before any listener is attached, so sbSwitch is set by the time onViewBound uses
    // it.
    target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sbSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_0, "method 'onClickItem'");
    itemView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onClickItem'");
    itemView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onClickItem'");
    itemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onClickItem'");
    itemView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "method 'onClickItem'");
    itemView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onClickItem'");
    itemView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewsDetailAudioSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSwitch = null;

    // Clearing each listener releases the anonymous classes that reference target, and nulling the
    // fields stops the binding from holding the views.
    itemView0.setOnClickListener(null);
    itemView0 = null;
    itemView1.setOnClickListener(null);
    itemView1 = null;
    itemView2.setOnClickListener(null);
    itemView2 = null;
    itemView3.setOnClickListener(null);
    itemView3 = null;
    itemView4.setOnClickListener(null);
    itemView4 = null;
    itemView5.setOnClickListener(null);
    itemView5 = null;
  }
}
