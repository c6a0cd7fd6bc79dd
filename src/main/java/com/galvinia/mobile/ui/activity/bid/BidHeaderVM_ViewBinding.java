/*
 * Binds the header's views to its fields and clears them again: the constructor looks up each id
 * in the given root view and casts it to the field's type, and unbind sets every field to null.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;

public class BidHeaderVM_ViewBinding implements Unbinder {
  private BidHeaderVM target;

  public BidHeaderVM_ViewBinding(BidHeaderVM target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or has another type, and the error
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerCirclePageIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", ScaleLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    BidHeaderVM target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bannerIndicator = null;
    target.tvTitle = null;
    target.flBanner = null;
    target.tvTip = null;
  }
}
