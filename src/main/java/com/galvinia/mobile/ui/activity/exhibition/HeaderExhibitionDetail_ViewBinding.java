/*
 * Connects a HeaderExhibitionDetail to its inflated layout. The constructor looks up each
 * @BindView field by id in the source view and attaches the two @OnClick handlers, and unbind
 * undoes all of it. The two clickable views are kept in fields so unbind can remove their
 * listeners. A binding can be unbound only once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;

public class HeaderExhibitionDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private HeaderExhibitionDetail target;

  /**
   * Kept only so unbind can detach the listener from R.id.rl_path; viewNavigation does the same
   * for R.id.rl_navigation.
   */
  private View viewPath;

  private View viewNavigation;

  public HeaderExhibitionDetail_ViewBinding(final HeaderExhibitionDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name appears in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv'", ImageView.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_header_day, "field 'tvDay'", TextView.class);
    target.tvDayLb = Utils.findRequiredViewAsType(source, R.id.tv_header_day_lb, "field 'tvDayLb'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llContainerVisitorBusinessSquare = Utils.findRequiredViewAsType(source, R.id.ll_visitor_business_are, "field 'llContainerVisitorBusinessSquare'", LinearLayout.class);
    target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tv_header_visitor, "field 'tvVisitor'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_header_business, "field 'tvBusiness'", TextView.class);
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_header_square, "field 'tvSquare'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_header_city, "field 'tvCity'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'indicator'", BannerCirclePageIndicator.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_header_area, "field 'tvAddress'", TextView.class);
    target.tvAddressEng = Utils.findRequiredViewAsType(source, R.id.tv_header_address, "field 'tvAddressEng'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    // R.id.viewPager here is the advert banner, not R.id.view_pager, which is bound to viewPager
    // above.
    target.viewPagerAD = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPagerAD'", NestedViewPager.class);
    target.adIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'adIndicator'", BannerCirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.rl_path, "method 'onClickCard'");
    viewPath = view;
    // DebouncingOnClickListener ignores a tap that follows an accepted one too closely, so rapid
    // taps on the card button do not each run onClickCard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_navigation, "method 'onClickBuildingRoom'");
    viewNavigation = view;
    // The venue button gets the same debouncing and leads to onClickBuildingRoom.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuildingRoom(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderExhibitionDetail target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the header's references to the views of the bound layout.
    target.iv = null;
    target.tvTimeout = null;
    target.llCount = null;
    target.tvDay = null;
    target.tvDayLb = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.llContainerVisitorBusinessSquare = null;
    target.tvVisitor = null;
    target.tvBusiness = null;
    target.tvSquare = null;
    target.tvCity = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvAddress = null;
    target.tvAddressEng = null;
    target.flAd = null;
    target.viewPagerAD = null;
    target.adIndicator = null;

    // The listeners are removed so the clickable views no longer reach the target through the
    // anonymous handlers.
    viewPath.setOnClickListener(null);
    viewPath = null;
    viewNavigation.setOnClickListener(null);
    viewNavigation = null;
  }
}
