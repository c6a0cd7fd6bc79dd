/*
 * Assigns and later clears VHBidSearchHot's single tagFlowLayout field.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VHBidSearchHot_ViewBinding implements Unbinder {
  private VHBidSearchHot target;

  public VHBidSearchHot_ViewBinding(VHBidSearchHot target, View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    VHBidSearchHot target = this.target;
    // Only one unbind is allowed. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
  }
}
