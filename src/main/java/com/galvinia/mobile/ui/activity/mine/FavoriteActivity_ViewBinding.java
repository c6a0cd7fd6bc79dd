/*
 * Looks up FavoriteActivity's view pager and tab layout in the inflated view, and nulls both again
 * on unbind.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity activity;

    public FavoriteActivity_ViewBinding(FavoriteActivity activity, View source) {
        this.activity = activity;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition, "field 'viewPager'", HackyViewPager.class);
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteActivity target = activity;
        // Unbinding twice throws, because the first call clears the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
