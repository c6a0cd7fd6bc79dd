/*
 * Binds an ExhibitionCarHeaderVM to its layout. The constructor looks up five views by id, checks
 * the type of each and stores it in the matching field, and it fails if any is missing or of the
 * wrong type. No click handlers are bound here, so unbind only nulls those fields. A second call
 * throws.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;

public class ExhibitionCarHeaderVM_ViewBinding implements Unbinder {
    private ExhibitionCarHeaderVM target;

    public ExhibitionCarHeaderVM_ViewBinding(ExhibitionCarHeaderVM target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerCirclePageIndicator.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", ScaleLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExhibitionCarHeaderVM target = this.target;
        // This rejects a second unbind, because target is set to null right after the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.bannerIndicator = null;
        target.tvTitle = null;
        target.flBanner = null;
        target.rv = null;
    }
}
