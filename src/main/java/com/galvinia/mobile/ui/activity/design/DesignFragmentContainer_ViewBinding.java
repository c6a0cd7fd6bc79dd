/*
 * Connects DesignFragmentContainer's pager and tab fields, and its two click handlers, to views
 * found in the inflated layout. unbind undoes all of it. Every lookup is required, so a view that
 * is missing or of the wrong type fails when binding starts.
 */
package com.galvinia.mobile.ui.activity.design;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class DesignFragmentContainer_ViewBinding implements Unbinder {
  private DesignFragmentContainer target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewIbMine;

  private View viewIbSearch;

  public DesignFragmentContainer_ViewBinding(final DesignFragmentContainer target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition, "field 'viewPager'", HackyViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_mine, "method 'onClickMine'");
    viewIbMine = view;
    // The debouncing listener ignores a click that arrives right after an earlier one, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMine(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClickSearch'");
    viewIbSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearch(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DesignFragmentContainer target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    viewIbMine.setOnClickListener(null);
    viewIbMine = null;
    viewIbSearch.setOnClickListener(null);
    viewIbSearch = null;
  }
}
