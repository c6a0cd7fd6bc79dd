/*
 * Binds the container's pager and tab strip from the inflated view and routes clicks on the two
 * header buttons to onClickMine and onClickSearch. The button views are kept so unbind can detach
 * their listeners and null each bound field; a second unbind throws.
 */
package com.galvinia.mobile.ui.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class HomeFragmentContainer_ViewBinding implements Unbinder {
    private HomeFragmentContainer target;

    private View viewMine;
    private View viewSearch;

    public HomeFragmentContainer_ViewBinding(final HomeFragmentContainer target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition, "field 'viewPager'", HackyViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_mine, "method 'onClickMine'");
        viewMine = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling into the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMine(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClickSearch'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragmentContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        viewMine.setOnClickListener(null);
        viewMine = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

    }
}
