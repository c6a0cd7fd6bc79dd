/*
 * Looks up and assigns the fourteen VHBid view fields from a source view when constructed, and
 * clears each of them in unbind. VHBid's constructor and bindData use these fields, so binding
 * must happen before either runs.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHBid_ViewBinding implements Unbinder {
  private VHBid target;

  public VHBid_ViewBinding(VHBid target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type, so the row layout
    // must provide all fourteen ids.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll, "field 'cardView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDateOpen = Utils.findRequiredViewAsType(source, R.id.tv_date_open, "field 'tvDateOpen'", TextView.class);
    target.tvDateSingup = Utils.findRequiredViewAsType(source, R.id.tv_date_signup, "field 'tvDateSingup'", TextView.class);
    target.tvDaySingup = Utils.findRequiredViewAsType(source, R.id.tv_day_signup, "field 'tvDaySingup'", TextView.class);
    target.tvDateBid = Utils.findRequiredViewAsType(source, R.id.tv_date_bid, "field 'tvDateBid'", TextView.class);
    target.tvDayBid = Utils.findRequiredViewAsType(source, R.id.tv_day_bid, "field 'tvDayBid'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivImportant = Utils.findRequiredViewAsType(source, R.id.iv_important, "field 'ivImportant'", ImageView.class);
    target.ivImportantHelp = Utils.findRequiredViewAsType(source, R.id.iv_important_help, "field 'ivImportantHelp'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source,R.id.tv_date,"field 'tvDate'",TextView.class);
    target.tvBidCompany = Utils.findRequiredViewAsType(source,R.id.tv_bid_company,"field 'tvBidCompany'",TextView.class);


  }

  @Override
  public void unbind() {
    VHBid target = this.target;
    // Clearing target first means a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the holder keeps no
    // views after unbind.
    target.cardView = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvDateOpen = null;
    target.tvDateSingup = null;
    target.tvDaySingup = null;
    target.tvDateBid = null;
    target.tvDayBid = null;
    target.tvAddress = null;
    target.ivImportant = null;
    target.ivImportantHelp = null;
    target.tvDate=null;
    target.tvBidCompany=null;

  }
}
