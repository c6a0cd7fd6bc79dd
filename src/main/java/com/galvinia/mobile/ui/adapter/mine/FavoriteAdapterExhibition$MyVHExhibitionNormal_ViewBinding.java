/*
 * Binds the check button of the normal-style favorite exhibition holder, after its parent binding
 * has bound the inherited views, and releases that button in unbind before handing off to the
 * parent.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.adapter.exhibition.VHExhibitionNormal_ViewBinding;

public class FavoriteAdapterExhibition$MyVHExhibitionNormal_ViewBinding extends VHExhibitionNormal_ViewBinding {
  private FavoriteAdapterExhibition.MyVHExhibitionNormal target;

  public FavoriteAdapterExhibition$MyVHExhibitionNormal_ViewBinding(FavoriteAdapterExhibition.MyVHExhibitionNormal target,
      View source) {
    // The parent binding must run first because the holder's inherited views come from it.
    super(target, source);

    this.target = target;

    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapterExhibition.MyVHExhibitionNormal target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;

    super.unbind();
  }
}
