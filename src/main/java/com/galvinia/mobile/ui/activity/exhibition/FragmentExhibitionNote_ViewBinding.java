/*
 * Binds FragmentExhibitionNote to its inflated layout. The constructor finds each required view,
 * assigns the fragment's four view fields, and sets click listeners on tv_public, tv_mine, iv_add
 * and tv_discover that forward to the matching handler. Both iv_add and tv_discover call
 * onClickAdd. unbind clears the fields and listeners and may only be called once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentExhibitionNote_ViewBinding implements Unbinder {
  private FragmentExhibitionNote target;

  /**
   * Clickable views are kept here so unbind can clear their listeners, including iv_add and
   * tv_discover, which have no field on the fragment.
   */
  private View tvPublicView;

  private View tvMineView;

  private View ivAddView;

  private View tvDiscoverView;

  public FragmentExhibitionNote_ViewBinding(final FragmentExhibitionNote target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the description names the field and the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onClickPublic'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    tvPublicView = view;
    // Clicks that arrive before the previous one has been handled are dropped by the debouncing
    // listener, so a double tap calls onClickPublic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPublic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClickMine'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMine(clicked);
      }
    });
    // These two views are looked up and cast in one step, since no click handler is attached to
    // them.
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv_exhibition_global, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClickAdd'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAdd(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover, "method 'onClickAdd'");
    tvDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAdd(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentExhibitionNote target = this.target;
    // After the first unbind target is null, so a repeated call throws rather than running on
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublic = null;
    target.tvMine = null;
    target.pullRefreshView = null;
    target.llEmpty = null;

    // Detaching the listeners removes the anonymous classes' hold on the fragment.
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvDiscoverView.setOnClickListener(null);
    tvDiscoverView = null;
  }
}
