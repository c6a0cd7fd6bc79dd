/*
 * Binds SearchActivity's two lists, its search field and its cancel text view from a source view,
 * and routes debounced clicks on cancel to onViewClicked(). unbind() clears all of this once. The
 * cancel view is kept in a field of its own so its listener can be removed on unbind.
 */
package com.galvinia.mobile.ui.activity.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.textView.CleanableEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View cancelView;

  /**
   * Every lookup is required, so a layout without any one of these ids fails here instead of
   * leaving a null field.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.hotSearchList = Utils.findRequiredViewAsType(source, R.id.hotSearchList, "field 'hotSearchList'", AppRecyclerView.class);
    target.historySearchList = Utils.findRequiredViewAsType(source, R.id.historySearchList, "field 'historySearchList'", AppRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CleanableEditText.class);
    // One lookup feeds both the tvCancel field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotSearchList = null;
    target.historySearchList = null;
    target.etSearch = null;
    target.tvCancel = null;

    // Detaching the listener drops the captured reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
