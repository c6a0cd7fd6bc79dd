/*
 * Looks up the name, icon, open-bid count, won-bid count and amount views of one statement row
 * inside its source view and stores them in a HeaderBid.VHStatement. unbind() nulls those five
 * fields once and throws if called again.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HeaderBid$VHStatement_ViewBinding implements Unbinder {
  private HeaderBid.VHStatement target;

  public HeaderBid$VHStatement_ViewBinding(HeaderBid.VHStatement target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvBid = Utils.findRequiredViewAsType(source, R.id.tv_bid, "field 'tvBid'", TextView.class);
    // Field tvBided reads from id tv_bid_success, so renaming either side must keep this pair in
    // step.
    target.tvBided = Utils.findRequiredViewAsType(source, R.id.tv_bid_success, "field 'tvBided'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderBid.VHStatement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivName = null;
    target.tvBid = null;
    target.tvBided = null;
    target.tvMoney = null;
  }
}
