/*
 * Finds the RecyclerView with id rv in a VHExhibitioinBrand's view tree and stores it on the
 * holder. unbind clears it and throws if called a second time.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitioinBrand_ViewBinding implements Unbinder {
  private VHExhibitioinBrand target;

  public VHExhibitioinBrand_ViewBinding(VHExhibitioinBrand target, View source) {
    this.target = target;

    // Throws if rv is missing or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VHExhibitioinBrand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
