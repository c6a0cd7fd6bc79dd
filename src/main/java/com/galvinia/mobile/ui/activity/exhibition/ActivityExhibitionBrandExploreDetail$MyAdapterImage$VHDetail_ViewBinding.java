/*
 * Connects a VHDetail holder's detailIv field to the ImageView with id iv inside its item view,
 * and clears that field again in unbind, after which a second unbind throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityExhibitionBrandExploreDetail$MyAdapterImage$VHDetail_ViewBinding implements Unbinder {
  private ActivityExhibitionBrandExploreDetail.MyAdapterImage.VHDetail target;

  public ActivityExhibitionBrandExploreDetail$MyAdapterImage$VHDetail_ViewBinding(ActivityExhibitionBrandExploreDetail.MyAdapterImage.VHDetail target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the item layout has no
    // view with id iv or that view is not an ImageView.
    target.detailIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'detailIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityExhibitionBrandExploreDetail.MyAdapterImage.VHDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailIv = null;
  }
}
