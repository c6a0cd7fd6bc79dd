/*
 * Finds the required RecyclerView with id rv for a VHCompanyDetailPhoto and stores it in the
 * holder. unbind clears that field and the stored target, so calling it twice throws
 * IllegalStateException.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyDetailPhoto_ViewBinding implements Unbinder {
  private VHCompanyDetailPhoto target;

  public VHCompanyDetailPhoto_ViewBinding(VHCompanyDetailPhoto target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VHCompanyDetailPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
