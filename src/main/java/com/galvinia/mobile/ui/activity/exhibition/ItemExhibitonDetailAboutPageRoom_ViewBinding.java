/*
 * Fills the room row's four view fields by looking each id up in the row's layout and casting it
 * to the field's type, then nulls those fields again in unbind. findRequiredView throws if an id
 * is missing, so the layout must contain v, tv_title, tv_sub and gl.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitonDetailAboutPageRoom_ViewBinding implements Unbinder {
  private ItemExhibitonDetailAboutPageRoom target;

  public ItemExhibitonDetailAboutPageRoom_ViewBinding(ItemExhibitonDetailAboutPageRoom target,
      View source) {
    this.target = target;

    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvTitleSub'", TextView.class);
    target.gl = Utils.findRequiredViewAsType(source, R.id.gl, "field 'gl'", GridLayout.class);
  }

  @Override
  public void unbind() {
    ItemExhibitonDetailAboutPageRoom target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.tvTitle = null;
    target.tvTitleSub = null;
    target.gl = null;
  }
}
