/*
 * Looks up the ten views of the home header layout by id and stores each in the matching
 * HomeHeaderVM field, cast to that field's type. unbind nulls every one of those fields and
 * forgets the target, so the header must not touch its views afterwards; calling unbind a second
 * time throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.home;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;

public class HomeHeaderVM_ViewBinding implements Unbinder {
    private HomeHeaderVM target;

    public HomeHeaderVM_ViewBinding(HomeHeaderVM target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerCirclePageIndicator.class);
        target.llTopNewsContent = Utils.findRequiredViewAsType(source, R.id.ll_top_news_content, "field 'llTopNewsContent'", LinearLayoutCompat.class);
        target.flTopNews = Utils.findRequiredViewAsType(source, R.id.fl_top_news, "field 'flTopNews'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", ScaleLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeHeaderVM target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind fail at the check
        // above.
        this.target = null;

        target.viewPager = null;
        target.bannerIndicator = null;
        target.llTopNewsContent = null;
        target.flTopNews = null;
        target.tvTitle = null;
        target.flBanner = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.tvWeekday = null;
        target.ivType = null;

    }
}
