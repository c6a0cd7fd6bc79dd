/*
 * Assigns the dynamic holder's three text views from its item view and sets them back to null in
 * unbind. No click listeners are bound for this holder.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyDetailDynamic_ViewBinding implements Unbinder {
  private VHCompanyDetailDynamic target;

  public VHCompanyDetailDynamic_ViewBinding(VHCompanyDetailDynamic target, View source) {
    this.target = target;

    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    VHCompanyDetailDynamic target = this.target;
    // unbind may run only once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPercentage = null;
    target.tvDay = null;
    target.tvLogin = null;
  }
}
