/*
 * Connects each view field of VHExhibitionBooking to its view in the row layout by resource id and
 * sets those fields back to null on unbind. The constructor does all sixteen lookups up front, so
 * a layout missing one of the ids, or holding a view of another type, fails when the binding is
 * built rather than later during bindData. unbind can clear the fields only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

public class VHExhibitionBooking_ViewBinding implements Unbinder {
  private VHExhibitionBooking target;

  /**
   * Each lookup names its field in the message, so a failed required-view lookup reports which
   * field could not be bound.
   */
  public VHExhibitionBooking_ViewBinding(VHExhibitionBooking target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ScaleImageView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvTitle'", TextView.class);
    target.tvTitleEng = Utils.findRequiredViewAsType(source, R.id.tv_news_title_eng, "field 'tvTitleEng'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_new_exhibition, "field 'tvCity'", TextView.class);
    target.tvCityEng = Utils.findRequiredViewAsType(source, R.id.tv_new_exhibition_eng, "field 'tvCityEng'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_status_day, "field 'llDate'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_status_count, "field 'llCount'", LinearLayout.class);
    target.tvCountDay = Utils.findRequiredViewAsType(source, R.id.tv_count_day, "field 'tvCountDay'", TextView.class);
    target.tvCountH = Utils.findRequiredViewAsType(source, R.id.tv_count_h, "field 'tvCountH'", TextView.class);
    target.tvCountM = Utils.findRequiredViewAsType(source, R.id.tv_count_m, "field 'tvCountM'", TextView.class);
    target.tvCountS = Utils.findRequiredViewAsType(source, R.id.tv_count_s, "field 'tvCountS'", TextView.class);
    target.tvDateOut = Utils.findRequiredViewAsType(source, R.id.tv_date_out, "field 'tvDateOut'", TextView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException instead of clearing a
   * holder this binding no longer tracks.
   */
  @Override
  public void unbind() {
    VHExhibitionBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, which is what the null check
    // above tests.
    this.target = null;

    target.imageView = null;
    target.ivHot = null;
    target.tvTitle = null;
    target.tvTitleEng = null;
    target.ivFlag = null;
    target.tvCity = null;
    target.tvCityEng = null;
    target.tvDate = null;
    target.llDate = null;
    target.tvDay = null;
    target.llCount = null;
    target.tvCountDay = null;
    target.tvCountH = null;
    target.tvCountM = null;
    target.tvCountS = null;
    target.tvDateOut = null;
  }
}
