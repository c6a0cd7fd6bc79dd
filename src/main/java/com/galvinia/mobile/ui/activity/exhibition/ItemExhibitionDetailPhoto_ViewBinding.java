/*
 * Binds the photo grid's RecyclerView of an ItemExhibitionDetailPhoto and sends taps on the title
 * to onClickTitle. unbind() clears the field and the listener, and throws if it is called twice.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailPhoto_ViewBinding implements Unbinder {
  private ItemExhibitionDetailPhoto target;

  private View tvTitleView;

  public ItemExhibitionDetailPhoto_ViewBinding(ItemExhibitionDetailPhoto target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyclerView'", RecyclerView.class);
    // The title has no field of its own, so its view is kept only so that unbind() can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClickTitle'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailPhoto target = this.target;
    // target is nulled before anything is cleared, so a second unbind call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
