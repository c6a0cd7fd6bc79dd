/*
 * Connects the footer's ll_add view to onClickAdd through a DebouncingOnClickListener, and keeps
 * that view so that unbind can detach the listener. findRequiredView throws if the layout lacks
 * ll_add.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class FooterResumeMinePreview_ViewBinding implements Unbinder {
  private FooterResumeMinePreview target;

  private View viewAdd;

  public FooterResumeMinePreview_ViewBinding(final FooterResumeMinePreview target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClickAdd'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
  }

  /**
   * Throws on a second call, since the first call sets target to null. The listener is removed
   * before the view reference is dropped.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
