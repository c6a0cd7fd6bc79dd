/*
 * Wires the activity-list item view. It looks up the RecyclerView into the target's field and
 * sends taps on the more button to onClickMore through a debouncing listener. The button view is
 * kept so that unbind can detach its listener as well as null the field. unbind may run only once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailActivity_ViewBinding implements Unbinder {
  private ItemExhibitionDetailActivity target;

  private View viewSameTimeMore;

  public ItemExhibitionDetailActivity_ViewBinding(final ItemExhibitionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.elv_activity, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.same_time_more, "method 'onClickMore'");
    viewSameTimeMore = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewSameTimeMore.setOnClickListener(null);
    viewSameTimeMore = null;
  }
}
