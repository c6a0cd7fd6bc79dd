/*
 * Connects the six buttons of the share dialog in ActivityResumeMinePreview to its one
 * onViewClicked handler, and later disconnects them. The constructor finds each view by id in
 * source and keeps it in a field. It then gives the view a listener that passes the clicked view
 * on, so the handler can tell the buttons apart by id. unbind clears the target first, then
 * removes every listener and drops each stored view.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMinePreview$DialogShare_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the clicks. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private ActivityResumeMinePreview.DialogShare target;

  /**
   * Each view is kept only so that unbind can remove its listener later.
   */
  private View viewShareToWx;
  private View viewShareToWxMoments;
  private View viewShareToWb;
  private View viewShareToQq;
  private View viewShareToQzone;
  private View viewSave;

  public ActivityResumeMinePreview$DialogShare_ViewBinding(final ActivityResumeMinePreview.DialogShare target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if source has no view with this id. The quoted text
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_share_to_wx, "method 'onViewClicked'");
    viewShareToWx = view;
    // The debouncing listener ignores clicks that come too soon after one it has passed on, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_to_wx_moments, "method 'onViewClicked'");
    viewShareToWxMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_to_wb, "method 'onViewClicked'");
    viewShareToWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_to_qq, "method 'onViewClicked'");
    viewShareToQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_to_qzone, "method 'onViewClicked'");
    viewShareToQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save row uses the same handler as the share buttons, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewShareToWx.setOnClickListener(null);
    viewShareToWx = null;
		viewShareToWxMoments.setOnClickListener(null);
		viewShareToWxMoments = null;
		viewShareToWb.setOnClickListener(null);
		viewShareToWb = null;
		viewShareToQq.setOnClickListener(null);
		viewShareToQq = null;
		viewShareToQzone.setOnClickListener(null);
		viewShareToQzone = null;
		viewSave.setOnClickListener(null);
		viewSave = null;
  }
}
