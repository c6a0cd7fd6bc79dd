/*
 * Binds the news list, the expand cover image and the expand row of an ItemExhibitionDetailNews,
 * and sends taps on the row to onClickExpand. The item's constructor configures recyclerView right
 * after super(context), so these lookups must have run by then. unbind() clears the fields and the
 * listener once, and throws on a repeat call.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ExpandedRecyclerView;

public class ItemExhibitionDetailNews_ViewBinding implements Unbinder {
  private ItemExhibitionDetailNews target;

  private View llExpandView;

  public ItemExhibitionDetailNews_ViewBinding(ItemExhibitionDetailNews target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.erv_news, "field 'recyclerView'", ExpandedRecyclerView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_tran_cover, "field 'ivExpand'", ImageView.class);
    // The expand row is both a field and a click target, so a single lookup feeds both the typed
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onClickExpand'");
    target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    llExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpand(v);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivExpand = null;
    target.llExpand = null;

    // Clearing the listener and the stored view releases the captured target, so the row no longer
    // refers to the item after unbind.
    llExpandView.setOnClickListener(null);
    llExpandView = null;
  }
}
