/*
 * Connects ActivityCompanyManager's viewPager and bannerIndicator fields to the views with those
 * ids in the source view. findRequiredViewAsType throws when a view is missing or has the wrong
 * type. unbind clears the reference and both fields, and throws if it is called a second time.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;

public class ActivityCompanyManager_ViewBinding implements Unbinder {
  private ActivityCompanyManager target;

  public ActivityCompanyManager_ViewBinding(ActivityCompanyManager target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerCirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    ActivityCompanyManager target = this.target;
    // The target reference is cleared before the fields are nulled, so any later unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bannerIndicator = null;
  }
}
