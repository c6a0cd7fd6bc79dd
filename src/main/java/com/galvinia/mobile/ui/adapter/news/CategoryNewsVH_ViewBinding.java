/*
 * Connects CategoryNewsVH to its row layout: the icon and name views are stored in the holder's
 * fields and also route clicks to onClickTitle, the list view is only looked up, and the detail
 * container only routes clicks. Every click goes through a debouncing listener. unbind clears the
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class CategoryNewsVH_ViewBinding implements Unbinder {
  private CategoryNewsVH target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivTipView;
  private View tvTipView;
  private View llDetailView;

  public CategoryNewsVH_ViewBinding(final CategoryNewsVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onClickTitle'");
    target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClickTitle'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onClickTitle'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryNewsVH target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTip = null;
    target.tvTip = null;
    target.rv = null;

    ivTipView.setOnClickListener(null);
    ivTipView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
