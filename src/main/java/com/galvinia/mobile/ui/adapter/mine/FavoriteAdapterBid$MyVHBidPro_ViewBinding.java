/*
 * Binds the check button of a pro bid favorite row onto its holder, after the parent pro bid
 * binding's constructor has run. unbind clears it before calling the parent's unbind.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.adapter.bid.VHBidPro_ViewBinding;

public class FavoriteAdapterBid$MyVHBidPro_ViewBinding extends VHBidPro_ViewBinding {
  private FavoriteAdapterBid.MyVHBidPro target;

  public FavoriteAdapterBid$MyVHBidPro_ViewBinding(FavoriteAdapterBid.MyVHBidPro target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws, naming btnCheck, if the row view lacks btn_check or it is not an ImageButton.
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapterBid.MyVHBidPro target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;

    super.unbind();
  }
}
