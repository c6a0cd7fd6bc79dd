package com.galvinia.mobile.ui.activity.bid;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class BidFragment_ViewBinding implements Unbinder {
    private BidFragment target;

    private View mineView;

    private View searchView;

    public BidFragment_ViewBinding(BidFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition, "field 'viewPager'", HackyViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.ib_mine, "method 'onClickMine'");
        mineView = view;
        // The handler calls the fragment captured at construction, so unbind has to detach it.
        // Debouncing turns a quick double tap into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMine(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BidFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        mineView.setOnClickListener(null);
        mineView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
