/*
 * Looks up ActivityBooking's pager and tab layout by id when constructed, requiring each view to
 * exist with that type. unbind nulls both fields.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class ActivityBooking_ViewBinding implements Unbinder {
  private ActivityBooking target;

  public ActivityBooking_ViewBinding(ActivityBooking target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition, "field 'viewPager'", HackyViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ActivityBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
