/*
 * Looks up the seven header views of a DesignHeaderVM inside a given root view and assigns them to
 * its fields. unbind clears the fields again. A binding object serves one target and one unbind
 * call.
 */
package com.galvinia.mobile.ui.activity.design;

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

public class DesignHeaderVM_ViewBinding implements Unbinder {
  private DesignHeaderVM target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is absent or the view has the
   * wrong type. A layout that lacks any of these seven ids therefore cannot be bound.
   */
  public DesignHeaderVM_ViewBinding(DesignHeaderVM target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestedViewPager.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", ScaleLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerCirclePageIndicator.class);
    target.flTopNews = Utils.findRequiredViewAsType(source, R.id.fl_top_news, "field 'flTopNews'", FrameLayout.class);
    target.ivNewsType = Utils.findRequiredViewAsType(source, R.id.iv_news_type, "field 'ivNewsType'", ImageView.class);
    target.llTopNewsContent = Utils.findRequiredViewAsType(source, R.id.ll_top_news_content, "field 'llTopNewsContent'", LinearLayoutCompat.class);
  }

  /**
   * Clearing target first means a second call throws IllegalStateException instead of quietly
   * clearing the fields again.
   */
  @Override
  public void unbind() {
    DesignHeaderVM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the header's references to the views, so they can be collected
    // along with their layout.
    target.viewPager = null;
    target.flBanner = null;
    target.tvTitle = null;
    target.bannerIndicator = null;
    target.flTopNews = null;
    target.ivNewsType = null;
    target.llTopNewsContent = null;
  }
}
