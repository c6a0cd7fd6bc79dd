/*
 * Connects a HeaderBid to its inflated header layout. The constructor stores nine views in the
 * target's fields and attaches click listeners that forward to onClickToday, onClick30day,
 * onClick2020 and onClickSearch. The four clicked views are kept here so that unbind() can detach
 * them. unbind() clears the fields first, then removes the listeners, and may run only once.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;

public class HeaderBid_ViewBinding implements Unbinder {
  private HeaderBid target;

  /**
   * The four listener holders are kept only so that unbind() can remove their listeners.
   */
  private View todayView;

  private View day30View;

  private View year2020View;

  private View searchView;

  public HeaderBid_ViewBinding(HeaderBid target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The view is looked up once, cast for the field and reused to attach the listener, so the tab
    // text is both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClickToday'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    todayView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick; each anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToday(p0);
      }
    });
    target.vToday = Utils.findRequiredView(source, R.id.v_today, "field 'vToday'");
    view = Utils.findRequiredView(source, R.id.tv_30_day, "field 'tv30day' and method 'onClick30day'");
    target.tv30day = Utils.castView(view, R.id.tv_30_day, "field 'tv30day'", TextView.class);
    day30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick30day(p0);
      }
    });
    target.v30Today = Utils.findRequiredView(source, R.id.v_30_day, "field 'v30Today'");
    view = Utils.findRequiredView(source, R.id.tv_2020, "field 'tv2020' and method 'onClick2020'");
    target.tv2020 = Utils.castView(view, R.id.tv_2020, "field 'tv2020'", TextView.class);
    year2020View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2020(p0);
      }
    });
    target.v2020 = Utils.findRequiredView(source, R.id.v_2020, "field 'v2020'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // cd_search has no field in HeaderBid, only a click method, so it is found untyped and kept
    // only in searchView.
    view = Utils.findRequiredView(source, R.id.cd_search, "method 'onClickSearch'");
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
    HeaderBid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlSearch = null;
    target.tvToday = null;
    target.vToday = null;
    target.tv30day = null;
    target.v30Today = null;
    target.tv2020 = null;
    target.v2020 = null;
    target.recyclerView = null;

    // Removing the listeners breaks the path from each view through its captured listener back to
    // the target, so after unbind the view no longer holds the target.
    todayView.setOnClickListener(null);
    todayView = null;
    day30View.setOnClickListener(null);
    day30View = null;
    year2020View.setOnClickListener(null);
    year2020View = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
