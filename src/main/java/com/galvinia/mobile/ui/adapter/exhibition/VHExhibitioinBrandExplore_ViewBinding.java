/*
 * Wires a VHExhibitioinBrandExplore to its view tree. Each view field is looked up by id and cast
 * to its declared type, and the four tab titles also get click handlers that call onClickTitle
 * with the tapped view. The title views are kept in their own fields so unbind can detach those
 * handlers after clearing the target's fields. After unbind the target's view fields are null
 * again.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitioinBrandExplore_ViewBinding implements Unbinder {
  private VHExhibitioinBrandExplore target;

  /**
   * Kept only so unbind can remove the title click handlers.
   */
  private View titleView0;

  private View titleView1;

  private View titleView2;

  private View titleView3;

  public VHExhibitioinBrandExplore_ViewBinding(final VHExhibitioinBrandExplore target,
      View source) {
    this.target = target;

    View view;
    target.productRl = Utils.findRequiredViewAsType(source, R.id.product_rl, "field 'productRl'", RelativeLayout.class);
    target.storeRl = Utils.findRequiredViewAsType(source, R.id.store_rl, "field 'storeRl'", RelativeLayout.class);
    target.factoryRl = Utils.findRequiredViewAsType(source, R.id.factory_rl, "field 'factoryRl'", RelativeLayout.class);
    target.supportRl = Utils.findRequiredViewAsType(source, R.id.support_rl, "field 'supportRl'", RelativeLayout.class);
    // Found as a plain View first, so the same reference serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_title_0, "field 'tv0' and method 'onClickTitle'");
    target.tv0 = Utils.castView(view, R.id.tv_title_0, "field 'tv0'", TextView.class);
    titleView0 = view;
    // ButterKnife's debouncing listener ignores repeated clicks fired in quick succession, so a
    // fast double tap runs onClickTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onClickTitle tell which title was tapped by comparing it with tv0
        // to tv3.
        target.onClickTitle(p0);
      }
    });
    target.v0 = Utils.findRequiredView(source, R.id.v_title_0, "field 'v0'");
    view = Utils.findRequiredView(source, R.id.tv_title_1, "field 'tv1' and method 'onClickTitle'");
    target.tv1 = Utils.castView(view, R.id.tv_title_1, "field 'tv1'", TextView.class);
    titleView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v_title_1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.tv_title_2, "field 'tv2' and method 'onClickTitle'");
    target.tv2 = Utils.castView(view, R.id.tv_title_2, "field 'tv2'", TextView.class);
    titleView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v_title_2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.tv_title_3, "field 'tv3' and method 'onClickTitle'");
    target.tv3 = Utils.castView(view, R.id.tv_title_3, "field 'tv3'", TextView.class);
    titleView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v3 = Utils.findRequiredView(source, R.id.v_title_3, "field 'v3'");
    // A missing id or a view of another type makes these lookups throw.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.llTextTv = Utils.findRequiredViewAsType(source, R.id.ll_text_tv, "field 'llTextTv'", TextView.class);
    target.llTextReadAll = Utils.findRequiredViewAsType(source, R.id.ll_text_read_all, "field 'llTextReadAll'", TextView.class);
    target.bgEmpty = Utils.findRequiredViewAsType(source, R.id.bg_empty_explore, "field 'bgEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    VHExhibitioinBrandExplore target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRl = null;
    target.storeRl = null;
    target.factoryRl = null;
    target.supportRl = null;
    target.tv0 = null;
    target.v0 = null;
    target.tv1 = null;
    target.v1 = null;
    target.tv2 = null;
    target.v2 = null;
    target.tv3 = null;
    target.v3 = null;
    target.rv = null;
    target.llText = null;
    target.llTextTv = null;
    target.llTextReadAll = null;
    target.bgEmpty = null;

    // Detaching the handlers stops later clicks on these views from reaching the unbound holder.
    titleView0.setOnClickListener(null);
    titleView0 = null;
    titleView1.setOnClickListener(null);
    titleView1 = null;
    titleView2.setOnClickListener(null);
    titleView2 = null;
    titleView3.setOnClickListener(null);
    titleView3 = null;
  }
}
