/*
 * Connects the activity's view fields to the views in its layout and routes clicks: each of the
 * four title tabs calls onClickTitle and the back icon calls onClickBtn, all through
 * DebouncingOnClickListener. The tab views and the back view are also kept in fields of this class
 * so that unbind can detach their listeners. unbind nulls every bound field on the activity,
 * removes the five click listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityExhibitionBrandExploreDetail_ViewBinding implements Unbinder {
  private ActivityExhibitionBrandExploreDetail target;

  private View tv0View;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View backView;

  public ActivityExhibitionBrandExploreDetail_ViewBinding(
      final ActivityExhibitionBrandExploreDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // checks that the view is a TextView before it is assigned to tv0.
    view = Utils.findRequiredView(source, R.id.tv_title_0, "field 'tv0' and method 'onClickTitle'");
    target.tv0 = Utils.castView(view, R.id.tv_title_0, "field 'tv0'", TextView.class);
    tv0View = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid repeated
    // tab taps do not each reach onClickTitle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v0 = Utils.findRequiredView(source, R.id.v_title_0, "field 'v0'");
    view = Utils.findRequiredView(source, R.id.tv_title_1, "field 'tv1' and method 'onClickTitle'");
    target.tv1 = Utils.castView(view, R.id.tv_title_1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v_title_1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.tv_title_2, "field 'tv2' and method 'onClickTitle'");
    target.tv2 = Utils.castView(view, R.id.tv_title_2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v_title_2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.tv_title_3, "field 'tv3' and method 'onClickTitle'");
    target.tv3 = Utils.castView(view, R.id.tv_title_3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.v3 = Utils.findRequiredView(source, R.id.v_title_3, "field 'v3'");
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_rlayout, "field 'rlLayout'", RelativeLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.svText = Utils.findRequiredViewAsType(source, R.id.sv_text, "field 'svText'", ScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvContent'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recyLayout = Utils.findRequiredViewAsType(source, R.id.recy_ll, "field 'recyLayout'", LinearLayout.class);
    // The back icon is bound only for its click: no field of the activity receives it, and only
    // backView keeps a reference for unbind.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClickBtn'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityExhibitionBrandExploreDetail target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv0 = null;
    target.v0 = null;
    target.tv1 = null;
    target.v1 = null;
    target.tv2 = null;
    target.v2 = null;
    target.tv3 = null;
    target.v3 = null;
    target.rlLayout = null;
    target.rvMenu = null;
    target.rvImage = null;
    target.svText = null;
    target.tvContent = null;
    target.rlEmpty = null;
    target.recyLayout = null;

    // The listener classes hold target, so detaching them stops a click that arrives after unbind
    // from calling into an activity whose view fields are now null.
    tv0View.setOnClickListener(null);
    tv0View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
