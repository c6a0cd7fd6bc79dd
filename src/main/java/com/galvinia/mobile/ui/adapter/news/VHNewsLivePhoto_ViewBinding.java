/*
 * Looks up the six thumbnail and marker views and assigns them to the holder's fields. It routes
 * taps on the three thumbnails to onClickImage through debouncing listeners. References to the
 * three clickable views are kept apart from the holder, so unbind can still detach their listeners
 * after the holder's fields are cleared. Each lookup is required, so a layout missing any of these
 * ids fails at bind time, with the given description naming the field or method involved.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsLivePhoto_ViewBinding implements Unbinder {
  private VHNewsLivePhoto target;

  /**
   * Kept here because unbind nulls the holder's fields before it removes the listeners.
   */
  private View btnClickView;
  private View btnClickView2;
  private View btnClickView3;

  public VHNewsLivePhoto_ViewBinding(final VHNewsLivePhoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickImage'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    btnClickView = view;
    // The tapped view is passed on to onClickImage, which reads the image and position tags from
    // it. The debouncing listener filters rapid repeated taps before the call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImage(clicked);
      }
    });
    target.ivLeftSelected = Utils.findRequiredViewAsType(source, R.id.iv_left_selected, "field 'ivLeftSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_center, "field 'ivCenter' and method 'onClickImage'");
    target.ivCenter = Utils.castView(view, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    btnClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImage(clicked);
      }
    });
    target.ivCenterSelected = Utils.findRequiredViewAsType(source, R.id.iv_center_selected, "field 'ivCenterSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickImage'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    btnClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImage(clicked);
      }
    });
    target.ivRightSelected = Utils.findRequiredViewAsType(source, R.id.iv_right_selected, "field 'ivRightSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    VHNewsLivePhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of touching nulled views.
    this.target = null;

    target.ivLeft = null;
    target.ivLeftSelected = null;
    target.ivCenter = null;
    target.ivCenterSelected = null;
    target.ivRight = null;
    target.ivRightSelected = null;

    // Listeners are removed through the saved views, because target.ivLeft and the other fields
    // are already null at this point.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    btnClickView2.setOnClickListener(null);
    btnClickView2 = null;
    btnClickView3.setOnClickListener(null);
    btnClickView3 = null;
  }
}
