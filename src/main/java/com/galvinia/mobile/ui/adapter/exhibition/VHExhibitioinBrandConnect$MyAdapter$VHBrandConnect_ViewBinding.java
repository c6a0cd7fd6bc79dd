/*
 * ButterKnife view binding for one contact person card in the brand contact strip. The constructor
 * looks up three required text views in the inflated card and stores them on the holder, and
 * unbind clears them again. Each lookup throws if the id is missing, so the card layout must
 * contain connect_name, connect_address and connect_phone.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitioinBrandConnect$MyAdapter$VHBrandConnect_ViewBinding implements Unbinder {
  private VHExhibitioinBrandConnect.MyAdapter.VHBrandConnect target;

  public VHExhibitioinBrandConnect$MyAdapter$VHBrandConnect_ViewBinding(VHExhibitioinBrandConnect.MyAdapter.VHBrandConnect target,
      View source) {
    this.target = target;

    target.connectName = Utils.findRequiredViewAsType(source, R.id.connect_name, "field 'connectName'", TextView.class);
    target.connectAddress = Utils.findRequiredViewAsType(source, R.id.connect_address, "field 'connectAddress'", TextView.class);
    target.connectPhone = Utils.findRequiredViewAsType(source, R.id.connect_phone, "field 'connectPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    VHExhibitioinBrandConnect.MyAdapter.VHBrandConnect target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectName = null;
    target.connectAddress = null;
    target.connectPhone = null;
  }
}
