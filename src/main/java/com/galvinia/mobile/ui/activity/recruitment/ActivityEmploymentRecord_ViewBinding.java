/*
 * Connects ActivityEmploymentRecord's viewPager field to the vp_exhibition view and its tabLayout
 * field to the tabLayout view, throwing when either view is missing or has the wrong type. unbind
 * clears the reference and both fields. A second unbind call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class ActivityEmploymentRecord_ViewBinding implements Unbinder{
    private ActivityEmploymentRecord target;

    public ActivityEmploymentRecord_ViewBinding(ActivityEmploymentRecord target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition, "field 'viewPager'", HackyViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ActivityEmploymentRecord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
