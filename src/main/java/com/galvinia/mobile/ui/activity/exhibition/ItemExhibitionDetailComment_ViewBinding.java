/*
 * Looks up the comment item's list view and empty-state view into its fields, and sends taps on
 * the empty-state image to onClickComment through a debouncing listener. The tapped view is kept
 * only so that unbind can remove that listener. unbind clears both fields and rejects a second
 * call.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ExpandedListView;

public class ItemExhibitionDetailComment_ViewBinding implements Unbinder {
  private ItemExhibitionDetailComment target;

  private View viewIvEmpty;

  public ItemExhibitionDetailComment_ViewBinding(final ItemExhibitionDetailComment target,
      View source) {
    this.target = target;

    View view;
    // The lookup expects an ExhibitionListView. A view with this id of any other type makes it
    // throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.elv_comment, "field 'listView'", ExpandedListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_empty, "method 'onClickComment'");
    viewIvEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llEmpty = null;

    viewIvEmpty.setOnClickListener(null);
    viewIvEmpty = null;
  }
}
