/*
 * Connects VHCompanyDetailJobHeader to its layout. The constructor looks up each required view by
 * id and stores it in the holder's fields. It routes taps on the two toggles to onClickNormal and
 * onClickCarwler through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may be called
 * only once.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VHCompanyDetailJobHeader_ViewBinding implements Unbinder {
  private VHCompanyDetailJobHeader target;

  public VHCompanyDetailJobHeader_ViewBinding(VHCompanyDetailJobHeader target, View source) {
    this.target = target;

    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClickNormal'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    // The toggle view is also kept in a private field, because unbind needs it to remove the
    // listener after the holder's own fields are nulled.
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormal(p0);
      }
    });
    View view1;
    view1 = Utils.findRequiredView(source, R.id.tv_crawler, "field 'tvCrawler' and method 'onClickCarwler'");
    target.tvCrawler = Utils.castView(view1, R.id.tv_crawler, "field 'tvCrawler'", TextView.class);
    tvCrawlerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarwler(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    VHCompanyDetailJobHeader target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType = null;
    target.tvNormal = null;
    target.tvCrawler = null;
    target.tagFlowLayout = null;

    // Detaching the listeners drops the anonymous classes' reference to the holder.
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvCrawlerView.setOnClickListener(null);
    tvCrawlerView = null;
  }

  private View tvNormalView;
  private View tvCrawlerView;
}
