/*
 * Connects the eight view fields of VHExhibitionJourneyAre to their views by resource id and sets
 * them back to null on unbind; a layout missing any of the ids, or holding a view of another type,
 * fails when the binding is built.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitionJourneyAre_ViewBinding implements Unbinder {
  private VHExhibitionJourneyAre target;

  public VHExhibitionJourneyAre_ViewBinding(VHExhibitionJourneyAre target, View source) {
    this.target = target;

    // vLine is used as a plain View, so it is looked up without a type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared before the fields
   * are.
   */
  @Override
  public void unbind() {
    VHExhibitionJourneyAre target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.ivFlag = null;
    target.tvTitle = null;
    target.ivAddress = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
