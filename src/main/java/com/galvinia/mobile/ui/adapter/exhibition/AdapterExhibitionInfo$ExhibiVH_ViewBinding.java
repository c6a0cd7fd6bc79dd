/*
 * Butter Knife binding that finds the booth number view by id for the row holder of
 * AdapterExhibitionInfo. unbind clears that field and throws if it is called again.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class AdapterExhibitionInfo$ExhibiVH_ViewBinding implements Unbinder {
  private AdapterExhibitionInfo.ExhibiVH holder;

  public AdapterExhibitionInfo$ExhibiVH_ViewBinding(AdapterExhibitionInfo.ExhibiVH holder,
      View source) {
    this.holder = holder;

    holder.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterExhibitionInfo.ExhibiVH holder = this.holder;
    // The cleared holder reference is what makes a repeated unbind throw.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvNumber = null;
  }
}
