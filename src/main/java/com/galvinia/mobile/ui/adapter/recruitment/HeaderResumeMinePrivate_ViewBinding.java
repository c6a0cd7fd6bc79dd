/*
 * Binds the one switch view of HeaderResumeMinePrivate by id and clears it on unbind; the view
 * must exist as a SwitchButton, or the lookup throws.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.SwitchButton;

public class HeaderResumeMinePrivate_ViewBinding implements Unbinder {
  private HeaderResumeMinePrivate target;

  public HeaderResumeMinePrivate_ViewBinding(HeaderResumeMinePrivate target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    HeaderResumeMinePrivate target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
  }
}
