/*
 * Connects an ItemExhibitionDetailAbout to its inflated views: it fills the divider and container
 * fields, attaches debounced click listeners to five views, and unbind clears the fields, removes
 * the listeners and drops the stored views. tv_title0 and ll_expand both call onClickSquare,
 * tv_title1 calls onClickBusiness, tv_title2 onClickMarchant and ll_search onClickMarchantSearch.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailAbout_ViewBinding implements Unbinder {
  private ItemExhibitionDetailAbout target;

  /**
   * Each clickable view is kept only so unbind can detach its listener; the target has no field
   * for them.
   */
  private View squareView;
  private View expandView;
  private View businessView;
  private View marchantView;
  private View searchView;

  public ItemExhibitionDetailAbout_ViewBinding(final ItemExhibitionDetailAbout target, View source) {
    this.target = target;

    View view;
    // vDivider is a plain View field, so it is looked up without a type check.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    // Each lookup throws, naming the handler in its message, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_title0, "method 'onClickSquare'");
    squareView = view;
    // The debounced listener forwards the tap to the target's handler, and every handler there
    // reads detail.id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSquare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expand, "method 'onClickSquare'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSquare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title1, "method 'onClickBusiness'");
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusiness(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "method 'onClickMarchant'");
    marchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarchant(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickMarchantSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarchantSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailAbout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before any view is touched.
    this.target = null;

    target.vDivider = null;
    target.container = null;

    squareView.setOnClickListener(null);
    squareView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    marchantView.setOnClickListener(null);
    marchantView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
