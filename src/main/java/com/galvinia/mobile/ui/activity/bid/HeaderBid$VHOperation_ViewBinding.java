/*
 * Wires the twelve views of one three-cell operation row into a HeaderBid.VHOperation and releases
 * them again. The constructor looks up a container, name text, value text and icon for each of
 * cells 0, 1 and 2 under the given source view and stores them in the holder's fields. unbind()
 * sets the same twelve fields back to null. The binding keeps its target until unbind(), which may
 * run only once.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HeaderBid$VHOperation_ViewBinding implements Unbinder {
  private HeaderBid.VHOperation target;

  public HeaderBid$VHOperation_ViewBinding(HeaderBid.VHOperation target, View source) {
    this.target = target;

    // Each lookup throws as soon as an id is absent from the source or its view has another type,
    // so the row layout must define all twelve ids.
    target.rl0 = Utils.findRequiredViewAsType(source, R.id.rl_0, "field 'rl0'", RelativeLayout.class);
    target.tvName0 = Utils.findRequiredViewAsType(source, R.id.tv_name0, "field 'tvName0'", TextView.class);
    target.tvValue0 = Utils.findRequiredViewAsType(source, R.id.tv_value0, "field 'tvValue0'", TextView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv0'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderBid.VHOperation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail on the check above.
    this.target = null;

    target.rl0 = null;
    target.tvName0 = null;
    target.tvValue0 = null;
    target.iv0 = null;
    target.rl1 = null;
    target.tvName1 = null;
    target.tvValue1 = null;
    target.iv1 = null;
    target.rl2 = null;
    target.tvName2 = null;
    target.tvValue2 = null;
    target.iv2 = null;
  }
}
