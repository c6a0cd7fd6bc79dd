/*
 * Binds the single image view of a VHMutiImage holder and clears it on unbind. The lookup fails if
 * the row has no iv_image ImageView, and a second unbind throws because the first one set target
 * to null.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class AdapterExhibitionMutilImage$VHMutiImage_ViewBinding implements Unbinder {
  private AdapterExhibitionMutilImage.VHMutiImage target;

  public AdapterExhibitionMutilImage$VHMutiImage_ViewBinding(AdapterExhibitionMutilImage.VHMutiImage target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterExhibitionMutilImage.VHMutiImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
