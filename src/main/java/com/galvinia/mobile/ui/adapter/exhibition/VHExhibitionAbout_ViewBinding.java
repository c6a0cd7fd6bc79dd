/*
 * Finds the expandable about-text view in a VHExhibitionAbout's view tree, stores it on the holder
 * and clears it again on unbind.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ExpandableTextView;

public class VHExhibitionAbout_ViewBinding implements Unbinder {
  private VHExhibitionAbout target;

  public VHExhibitionAbout_ViewBinding(VHExhibitionAbout target, View source) {
    this.target = target;

    target.aboutBrandTv = Utils.findRequiredViewAsType(source, R.id.tv_expandable, "field 'aboutBrandTv'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    VHExhibitionAbout target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutBrandTv = null;
  }
}
