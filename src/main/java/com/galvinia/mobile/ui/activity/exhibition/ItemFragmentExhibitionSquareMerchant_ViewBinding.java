/*
 * Connects a merchant card holder to its layout: it fills every view field by id and routes taps
 * on the brand shortcut, journey button and note button to the holder's handler methods. It keeps
 * references to those three clickable views in private fields so unbind can detach their listeners
 * after nulling the holder's fields.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemFragmentExhibitionSquareMerchant_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the double-unbind check tests exactly this.
   */
  private ItemFragmentExhibitionSquareMerchant target;

  /**
   * Holds the brand shortcut view only so unbind can clear its listener.
   */
  private View brandWebsiteTopView;

  private View journeyView;

  private View noteView;

  public ItemFragmentExhibitionSquareMerchant_ViewBinding(
      final ItemFragmentExhibitionSquareMerchant target, View source) {
    this.target = target;

    // view is reused as a scratch variable for each clickable lookup.
    View view;
    // Each lookup throws if the id is absent or the view is not of the requested type, so a layout
    // change that drops any of these ids fails at binding time rather than later.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cd, "field 'cardView'", CardView.class);
    target.tflRoom = Utils.findRequiredViewAsType(source, R.id.tfl_room, "field 'tflRoom'", TagFlowLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.llStyle = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
    // The brand shortcut is both a field and a click target, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.brand_mobile_websit_top, "field 'brandMobileWebsitTop' and method 'onClickWebsize'");
    target.brandMobileWebsitTop = Utils.castView(view, R.id.brand_mobile_websit_top, "field 'brandMobileWebsitTop'", TextView.class);
    brandWebsiteTopView = view;
    // The debouncing listener ignores further taps on debounced views until a runnable posted to
    // the main thread re-enables them, so a quick double tap opens the brand screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWebsize(v);
      }
    });
    // tv_journey has no field in the holder; only its click method is bound, and the view is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_journey, "method 'onClickJourney'");
    journeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJourney(v);
      }
    });
    // The note button follows the same pattern and leads to the login check in onClickNote.
    view = Utils.findRequiredView(source, R.id.tv_note, "method 'onClickNote'");
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNote(v);
      }
    });
  }

  @Override
  public void unbind() {
    ItemFragmentExhibitionSquareMerchant target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing on the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tflRoom = null;
    target.tvName = null;
    target.llBrand = null;
    target.tvBrand = null;
    target.llCountry = null;
    target.tvCountry = null;
    target.llStyle = null;
    target.tvStyle = null;
    target.llProduct = null;
    target.tvProduct = null;
    target.llWeb = null;
    target.tvWeb = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.rlHeader = null;
    target.rlFooter = null;
    target.brandMobileWebsitTop = null;

    // Detaching each listener drops the anonymous listener that holds target, so the views stop
    // referencing the holder after unbind.
    brandWebsiteTopView.setOnClickListener(null);
    brandWebsiteTopView = null;
    journeyView.setOnClickListener(null);
    journeyView = null;
    noteView.setOnClickListener(null);
    noteView = null;
  }
}
