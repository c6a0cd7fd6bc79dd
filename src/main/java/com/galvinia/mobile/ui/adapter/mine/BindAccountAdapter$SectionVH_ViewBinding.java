/*
 * Connects BindAccountAdapter.SectionVH to its layout: the constructor finds the tv_section
 * TextView inside the row view and stores it in the holder, and unbind clears that reference
 * again.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class BindAccountAdapter$SectionVH_ViewBinding implements Unbinder {
  private BindAccountAdapter.SectionVH target;

  public BindAccountAdapter$SectionVH_ViewBinding(BindAccountAdapter.SectionVH target, View source) {
    this.target = target;

    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAccountAdapter.SectionVH target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSection = null;
  }
}
