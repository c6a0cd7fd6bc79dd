/*
 * Connects a VHNewsLiveVideo holder to the views of its inflated row. The constructor looks up
 * each required view by id, casts it and stores it in the holder's fields, and wires both card
 * views to the holder's onClickItem. unbind reverses this by clearing every field and removing the
 * two click listeners, and may run only once.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

import pl.droidsonroids.gif.GifImageView;

public class VHNewsLiveVideo_ViewBinding implements Unbinder {
  private VHNewsLiveVideo target;

  /**
   * The two card views are kept here only so unbind can remove their click listeners after the
   * holder's fields are cleared.
   */
  private View viewCardLeft;

  private View viewCardRight;

  public VHNewsLiveVideo_ViewBinding(final VHNewsLiveVideo target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw if the id is missing from source, so the row layout
    // must contain every id used here; the description string names the field for that error
    // message.
    view = Utils.findRequiredView(source, R.id.card_view_left, "field 'cvLeft' and method 'onClickItem'");
    target.cvLeft = Utils.castView(view, R.id.card_view_left, "field 'cvLeft'", CardView.class);
    viewCardLeft = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling onClickItem; both
    // cards share the same handler, which receives the tapped card as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.rlLiveLeft = Utils.findRequiredViewAsType(source, R.id.rl_giv_left, "field 'rlLiveLeft'", RelativeLayout.class);
    target.givLeft = Utils.findRequiredViewAsType(source, R.id.giv_left, "field 'givLeft'", GifImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvDateLeft = Utils.findRequiredViewAsType(source, R.id.tv_date_left, "field 'tvDateLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view_right, "field 'cvRight' and method 'onClickItem'");
    target.cvRight = Utils.castView(view, R.id.card_view_right, "field 'cvRight'", CardView.class);
    viewCardRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlLiveRight = Utils.findRequiredViewAsType(source, R.id.rl_giv_right, "field 'rlLiveRight'", RelativeLayout.class);
    target.givRight = Utils.findRequiredViewAsType(source, R.id.giv_right, "field 'givRight'", GifImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvDateRight = Utils.findRequiredViewAsType(source, R.id.tv_date_right, "field 'tvDateRight'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    VHNewsLiveVideo target = this.target;
    // A second unbind, or one after the bindings were cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvLeft = null;
    target.ivLeft = null;
    target.rlLiveLeft = null;
    target.givLeft = null;
    target.tvTitleLeft = null;
    target.tvDateLeft = null;
    target.cvRight = null;
    target.ivRight = null;
    target.rlLiveRight = null;
    target.givRight = null;
    target.tvTitleRight = null;
    target.tvDateRight = null;
    target.viewBottom = null;

    // Detaching the listeners drops their captured references to the holder.
    viewCardLeft.setOnClickListener(null);
    viewCardLeft = null;
    viewCardRight.setOnClickListener(null);
    viewCardRight = null;
  }
}
