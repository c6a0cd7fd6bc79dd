/*
 * Fills the map tile holder's rl, tvTitle and tvTitleSub fields from its layout, throwing if any
 * id is absent or of the wrong type, and clears them again in unbind.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemFragmentExhibitionSquareMapRoom_ViewBinding implements Unbinder {
  private ItemFragmentExhibitionSquareMapRoom target;

  public ItemFragmentExhibitionSquareMapRoom_ViewBinding(
      ItemFragmentExhibitionSquareMapRoom target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemFragmentExhibitionSquareMapRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.rl = null;
    target.tvTitle = null;
    target.tvTitleSub = null;
  }
}
