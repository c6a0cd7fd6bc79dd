/*
 * Binds a FragmentBid's header, search bar, title image and list views by id. It also sends clicks
 * on the search bar and on two image buttons to the fragment's handlers through debouncing
 * listeners. The clicked views are kept in fields so that unbind can detach their listeners after
 * clearing the fragment's fields, and unbind may run only once.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentBid_ViewBinding implements Unbinder {
  private FragmentBid target;

  private View viewRlSearch;

  /**
   * ib_mine and ib_search are bound only for clicks and have no fragment field, so these
   * references are how unbind reaches them.
   */
  private View viewIbMine;

  private View viewIbSearch;

  public FragmentBid_ViewBinding(final FragmentBid target, View source) {
    this.target = target;

    View view;
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeaderView'", RelativeLayout.class);
    // rl_search is both a field and a click target, so it is looked up once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClickSearch'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_mine, "method 'onClickMine'");
    viewIbMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClickIBSearch'");
    viewIbSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIBSearch(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBid target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeaderView = null;
    target.rlSearch = null;
    target.ivTitle = null;
    target.pullRefreshView = null;

    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewIbMine.setOnClickListener(null);
    viewIbMine = null;
    viewIbSearch.setOnClickListener(null);
    viewIbSearch = null;
  }
}
