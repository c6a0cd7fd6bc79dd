/*
 * Wires the related-exhibitions item. Its RecyclerView field is looked up by id, and taps on the
 * more view go to onClick through a debouncing listener. unbind nulls the field, detaches that
 * listener, and throws if it is called a second time.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailAssEx_ViewBinding implements Unbinder {
  private ItemExhibitionDetailAssEx target;

  private View viewGoodViewMore;

  public ItemExhibitionDetailAssEx_ViewBinding(final ItemExhibitionDetailAssEx target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws, quoting the field name, if the layout lacks this id or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.good_view_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.good_view_more, "method 'onClick'");
    viewGoodViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailAssEx target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewGoodViewMore.setOnClickListener(null);
    viewGoodViewMore = null;
  }
}
