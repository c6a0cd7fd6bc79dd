/*
 * ButterKnife binding for the hot search row holder: the constructor finds the required tv_hot_key
 * view in the row and stores it in the holder's TextView field. unbind clears that field and
 * throws if called a second time.
 */
package com.galvinia.mobile.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HotSearchAdapter$VH_ViewBinding implements Unbinder {
  private HotSearchAdapter.VH target;

  public HotSearchAdapter$VH_ViewBinding(HotSearchAdapter.VH target, View source) {
    this.target = target;

    target.tvHotKey = Utils.findRequiredViewAsType(source, R.id.tv_hot_key, "field 'tvHotKey'", TextView.class);
  }

  @Override
  public void unbind() {
    HotSearchAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotKey = null;
  }
}
