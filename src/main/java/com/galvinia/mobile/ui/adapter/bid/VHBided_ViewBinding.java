/*
 * Fills each view field of a VHBided holder by looking up its id in the given root view and
 * casting it to the field's type. Butter Knife's findRequiredViewAsType throws when a view is
 * missing or has the wrong type, so binding fails at construction. unbind nulls every bound field
 * and drops the holder reference, which makes a second unbind call throw.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHBided_ViewBinding implements Unbinder {
  /**
   * The holder reference is kept only until unbind. A null value marks the bindings as already
   * cleared.
   */
  private VHBided target;

  public VHBided_ViewBinding(VHBided target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll, "field 'cardView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_name_bid, "field 'tvCompany'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_name_bid_money, "field 'tvMoney'", TextView.class);
    target.rlNameBid = Utils.findRequiredViewAsType(source, R.id.rl_name_bid, "field 'rlNameBid'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VHBided target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above stops any repeated call.
    this.target = null;

    target.cardView = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvTip = null;
    target.tvDate = null;
    target.tvCompany = null;
    target.tvMoney = null;
    target.rlNameBid = null;
  }
}
