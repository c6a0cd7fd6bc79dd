/*
 * Binds the holder's tag flow layout field to the view with the matching id, failing if that view
 * is absent, and clears the field again on unbind.
 */
package com.galvinia.mobile.ui.adapter.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VHHomeSearchCategory_ViewBinding implements Unbinder {
  private VHHomeSearchCategory target;

  public VHHomeSearchCategory_ViewBinding(VHHomeSearchCategory target,
      View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    VHHomeSearchCategory target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
  }
}
