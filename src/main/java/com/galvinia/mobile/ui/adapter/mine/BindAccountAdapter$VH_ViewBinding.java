/*
 * Fills the three TextView fields of BindAccountAdapter.VH from a row view by id, failing through
 * Utils when a required view is absent. Unbind drops those references so the holder no longer
 * points at the views.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class BindAccountAdapter$VH_ViewBinding implements Unbinder {
  private BindAccountAdapter.VH target;

  public BindAccountAdapter$VH_ViewBinding(BindAccountAdapter.VH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAccountAdapter.VH target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.tvStatus = null;
  }
}
