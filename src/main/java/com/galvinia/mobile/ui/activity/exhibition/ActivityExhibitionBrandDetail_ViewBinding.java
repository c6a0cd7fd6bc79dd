/*
 * Connects the activity's three view fields and five click targets to the inflated layout, and
 * clears them again in unbind. Every click goes through a DebouncingOnClickListener to
 * onClickFinish, which branches on the view id. The btn_nav view is used both as a field and as a
 * click target. unbind can succeed only once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityExhibitionBrandDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ActivityExhibitionBrandDetail target;

  private View viewBtnBack;

  private View viewBtnNav;

  private View viewAddJourney;

  private View viewAddNote;

  private View viewShare;

  /**
   * Each lookup is required, so a layout missing any of these ids fails at bind time rather than
   * on first use.
   */
  public ActivityExhibitionBrandDetail_ViewBinding(ActivityExhibitionBrandDetail target, View source) {
    this.target = target;

    View view;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    // btn_nav is looked up once and then used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickFinish'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    viewBtnNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickFinish'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_detail_add_journey, "method 'onClickFinish'");
    viewAddJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_detail_add_note, "method 'onClickFinish'");
    viewAddNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_detail_share, "method 'onClickFinish'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityExhibitionBrandDetail target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.btnNav = null;
    target.rlHeaderView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewBtnNav.setOnClickListener(null);
    viewBtnNav = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewAddJourney.setOnClickListener(null);
    viewAddJourney = null;
    viewAddNote.setOnClickListener(null);
    viewAddNote = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
