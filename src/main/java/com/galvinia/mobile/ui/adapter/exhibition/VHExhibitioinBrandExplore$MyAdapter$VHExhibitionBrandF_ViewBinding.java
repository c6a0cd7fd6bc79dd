/*
 * Looks up the row's clickable layout, image view and text view in the inflated row and stores
 * them on a VHExhibitionBrandF, so the adapter can bind rows through those fields; unbind later
 * clears them.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitioinBrandExplore$MyAdapter$VHExhibitionBrandF_ViewBinding implements Unbinder {
  private VHExhibitioinBrandExplore.MyAdapter.VHExhibitionBrandF target;

  public VHExhibitioinBrandExplore$MyAdapter$VHExhibitionBrandF_ViewBinding(
      VHExhibitioinBrandExplore.MyAdapter.VHExhibitionBrandF target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row's view tree or the view found is not of
    // the named type.
    target.exploreDetailLayout = Utils.findRequiredViewAsType(source, R.id.explore_detail_ll, "field 'exploreDetailLayout'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VHExhibitioinBrandExplore.MyAdapter.VHExhibitionBrandF target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exploreDetailLayout = null;
    target.iv = null;
    target.tv = null;
  }
}
