/*
 * Connects FragmentExhibitionJourney to its inflated layout. The constructor finds each required
 * view in the source view, writes the fragment's four view fields, and attaches click listeners
 * that forward to the fragment's handlers. iv_add and tv_discover both forward to onClickAdd and
 * get no field on the fragment. unbind clears the fields and listeners and can only run once per
 * binding.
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

public class FragmentExhibitionJourney_ViewBinding implements Unbinder {
  private FragmentExhibitionJourney target;

  /**
   * Clickable views are held here as well as on the fragment, because iv_add and tv_discover have
   * no fragment field and unbind still has to detach their listeners.
   */
  private View tvRecommendView;

  private View tvMineView;

  private View ivAddView;

  private View tvDiscoverView;

  public FragmentExhibitionJourney_ViewBinding(final FragmentExhibitionJourney target,
      View source) {
    this.target = target;

    View view;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv_exhibition_global, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method, so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClickRecommend'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a fast double tap reaches onClickRecommend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRecommend(clicked);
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
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Only a listener is attached here: onClickAdd takes the clicked view as a parameter, so no
    // field is needed.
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
    FragmentExhibitionJourney target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.tvRecommend = null;
    target.tvMine = null;
    target.llEmpty = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvDiscoverView.setOnClickListener(null);
    tvDiscoverView = null;
  }
}
