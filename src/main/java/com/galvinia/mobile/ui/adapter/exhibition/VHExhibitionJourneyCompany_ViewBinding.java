/*
 * Connects the six view fields of VHExhibitionJourneyCompany to their views by resource id and
 * sets them back to null on unbind. All lookups happen in the constructor, so a missing id or a
 * view of the wrong type fails there rather than when the row is filled.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitionJourneyCompany_ViewBinding implements Unbinder {
  private VHExhibitionJourneyCompany target;

  public VHExhibitionJourneyCompany_ViewBinding(VHExhibitionJourneyCompany target, View source) {
    this.target = target;

    // vLine is used as a plain View, so it is looked up without a type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
  }

  /**
   * target is cleared before the fields, so a second call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    VHExhibitionJourneyCompany target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.ivFlag = null;
    target.tvTitle = null;
    target.tvTitleSub = null;
    target.tvAddress = null;
    target.tvStyle = null;
  }
}
