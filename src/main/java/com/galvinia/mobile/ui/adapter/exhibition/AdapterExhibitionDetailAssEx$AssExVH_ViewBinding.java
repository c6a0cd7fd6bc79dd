/*
 * Butter Knife binding for the row holder of AdapterExhibitionDetailAssEx. The constructor finds
 * the row layout, the title, the subtitle and the divider by id and stores them in the holder.
 * unbind nulls all four fields. A second call throws, because the holder reference is cleared on
 * the first call.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class AdapterExhibitionDetailAssEx$AssExVH_ViewBinding implements Unbinder {
  private AdapterExhibitionDetailAssEx.AssExVH holder;

  public AdapterExhibitionDetailAssEx$AssExVH_ViewBinding(AdapterExhibitionDetailAssEx.AssExVH holder,
      View source) {
    this.holder = holder;

    holder.assExLayout = Utils.findRequiredViewAsType(source, R.id.ass_ex_layout, "field 'assExLayout'", LinearLayout.class);
    holder.assExTitle = Utils.findRequiredViewAsType(source, R.id.ass_ex_title, "field 'assExTitle'", TextView.class);
    holder.assExTitleDetail = Utils.findRequiredViewAsType(source, R.id.ass_ex_title_detail, "field 'assExTitleDetail'", TextView.class);
    // The divider is looked up as a TextView, so the layout's ass_ex_line view must be a TextView
    // or this lookup throws.
    holder.assExLine = Utils.findRequiredViewAsType(source, R.id.ass_ex_line, "field 'assExLine'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterExhibitionDetailAssEx.AssExVH holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.assExLayout = null;
    holder.assExTitle = null;
    holder.assExTitleDetail = null;
    holder.assExLine = null;
  }
}
