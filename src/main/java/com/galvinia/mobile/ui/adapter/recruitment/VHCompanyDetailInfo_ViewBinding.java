/*
 * Assigns the info holder's description, website, tag and expandable-text views from its item
 * view, and sends taps on the website-more view to onClickWebSite. unbind reverses each assignment
 * and removes the listener. The view lookups need the matching ids in the inflated layout, with
 * the stated types; otherwise construction fails.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VHCompanyDetailInfo_ViewBinding implements Unbinder {
  private VHCompanyDetailInfo target;

  private View websiteMoreView;

  public VHCompanyDetailInfo_ViewBinding(final VHCompanyDetailInfo target, View source) {
    this.target = target;

    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_job_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
    // The view must be an ExpandableTextView, or the typed lookup throws.
    target.etv = Utils.findRequiredViewAsType(source, R.id.tv_expandable, "field 'etv'", ExpandableTextView.class);
    // Kept in a field so unbind can remove its listener later.
    websiteMoreView = Utils.findRequiredView(source, R.id.tv_website_more, "method 'onClickWebSite'");
    websiteMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWebSite(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHCompanyDetailInfo target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDesc = null;
    target.tvDesc = null;
    target.llWeb = null;
    target.tvWeb = null;
    target.tagFlowLayout = null;
    target.etv = null;

    // Removing the listener drops the reference to target held by the anonymous class.
    websiteMoreView.setOnClickListener(null);
    websiteMoreView = null;
  }
}
