/*
 * Looks up each view a note item layout needs by ID and stores it in the matching VHExhibitionNote
 * field. It also sends clicks on the share icon to the holder's onClickShare. The constructor does
 * all of the binding at once. unbind clears every field and the click listener, and it may be
 * called only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VHExhibitionNote_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VHExhibitionNote target;

  /**
   * Kept apart from target.ivShare so that unbind can still detach the listener after clearing the
   * fields.
   */
  private View ivShareView;

  public VHExhibitionNote_ViewBinding(final VHExhibitionNote target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is missing or the view has another type, so the layout must
    // contain all of these views.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvStyle is bound to tv_company_type. Other fields also take IDs that differ from their
    // names, such as flowLayout from tfl and iv0 to iv3 from siv_0 to siv_3.
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvStyle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivStar0 = Utils.findRequiredViewAsType(source, R.id.iv_star0, "field 'ivStar0'", ImageView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'flowLayout'", TagFlowLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_siv, "field 'llImage'", LinearLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.siv_0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.siv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.siv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.siv_3, "field 'iv3'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Lookup and cast are split so the uncast view can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHExhibitionNote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvName = null;
    target.tvStyle = null;
    target.tvAddress = null;
    target.ivStar0 = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.flowLayout = null;
    target.tvNote = null;
    target.llImage = null;
    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvDate = null;
    target.ivShare = null;

    // Removing the listener drops the view's reference to the holder held through the anonymous
    // class.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
