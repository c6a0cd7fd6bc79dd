/*
 * ButterKnife binding for the brand detail holder. The constructor looks up each required view and
 * stores it on the holder's fields. It also attaches debouncing click listeners to tv_nav and
 * tv_add_note; both call onClickBtn, which tells them apart by view id. unbind nulls every view
 * field, detaches both listeners and clears its own references. It may run only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

public class VHExhibitioinBrandDetail_ViewBinding implements Unbinder {
  private VHExhibitioinBrandDetail target;

  /**
   * viewNav and viewAddNote keep the clickable views because the holder has no fields for them,
   * and unbind needs them to detach the listeners.
   */
  private View viewNav;

  private View viewAddNote;

  public VHExhibitioinBrandDetail_ViewBinding(final VHExhibitioinBrandDetail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.tvScaleImage = Utils.findRequiredViewAsType(source, R.id.text_view_scale, "field 'tvScaleImage'", ScaleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameSub = Utils.findRequiredViewAsType(source, R.id.tv_name_sub, "field 'tvNameSub'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvCosting = Utils.findRequiredViewAsType(source, R.id.tv_costing, "field 'tvCosting'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMainName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'tvMainName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEnAddress = Utils.findRequiredViewAsType(source, R.id.tv_en_address, "field 'tvEnAddress'", TextView.class);
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.both_recycler_view, "field 'tvRecyclerView'", RecyclerView.class);
    target.linLabel = Utils.findRequiredViewAsType(source, R.id.tv_lin, "field 'linLabel'", LinearLayout.class);
    target.brandAddressLinlayout = Utils.findRequiredViewAsType(source, R.id.brand_address, "field 'brandAddressLinlayout'", LinearLayout.class);
    // These two views are looked up only as click targets, so the description names the method
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.tv_nav, "method 'onClickBtn'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_note, "method 'onClickBtn'");
    viewAddNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHExhibitioinBrandDetail target = this.target;
    // A repeated unbind stops here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScaleImage = null;
    target.tvName = null;
    target.tvNameSub = null;
    target.tvBrand = null;
    target.tvCosting = null;
    target.tvCount = null;
    target.tvMainName = null;
    target.tvAddress = null;
    target.tvEnAddress = null;
    target.tvRecyclerView = null;
    target.linLabel = null;
    target.brandAddressLinlayout = null;

    // Clearing the listeners means the views no longer reach the holder through the anonymous
    // listener classes.
    viewNav.setOnClickListener(null);
    viewNav = null;
    viewAddNote.setOnClickListener(null);
    viewAddNote = null;
  }
}
