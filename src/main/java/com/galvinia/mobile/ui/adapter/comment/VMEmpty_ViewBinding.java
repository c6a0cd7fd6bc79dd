/*
 * Butter Knife binding for VMEmpty that finds the icon and text views by id and stores them in the
 * item's fields. unbind clears both fields and may be called only once.
 */
package com.galvinia.mobile.ui.adapter.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VMEmpty_ViewBinding implements Unbinder {
  private VMEmpty target;

  public VMEmpty_ViewBinding(VMEmpty target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VMEmpty target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
