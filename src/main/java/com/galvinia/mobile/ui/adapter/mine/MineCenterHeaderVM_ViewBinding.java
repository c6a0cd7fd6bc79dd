/*
 * Connects the three clickable views of MineCenterHeaderVM's layout to its onViewClicked, and
 * later disconnects them. The constructor looks up each view in source and keeps it in a field, so
 * unbind can detach the listener without searching again. unbind can succeed only once per
 * binding.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineCenterHeaderVM_ViewBinding implements Unbinder {
  private MineCenterHeaderVM target;

  private View viewToSetting;

  private View viewModeChange;

  private View viewRmd;

  public MineCenterHeaderVM_ViewBinding(final MineCenterHeaderVM target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the given description in the message,
    // when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_to_setting, "method 'onViewClicked'");
    viewToSetting = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself, so
    // a quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_change, "method 'onViewClicked'");
    viewModeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rmd, "method 'onViewClicked'");
    viewRmd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so any second unbind call throws instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewToSetting.setOnClickListener(null);
    viewToSetting = null;
    viewModeChange.setOnClickListener(null);
    viewModeChange = null;
    viewRmd.setOnClickListener(null);
    viewRmd = null;
  }
}
