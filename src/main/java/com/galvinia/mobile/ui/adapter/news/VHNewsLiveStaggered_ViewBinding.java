/*
 * Assigns the nested RecyclerView from rv_photo to the holder's field. Unbinding clears that field
 * and can only happen once.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsLiveStaggered_ViewBinding implements Unbinder {
  private VHNewsLiveStaggered target;

  public VHNewsLiveStaggered_ViewBinding(VHNewsLiveStaggered target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VHNewsLiveStaggered target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
