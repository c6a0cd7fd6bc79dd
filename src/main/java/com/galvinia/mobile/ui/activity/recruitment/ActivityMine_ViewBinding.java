/*
 * Connects ActivityMine's views to its fields and click handlers. It looks up ten fields from the
 * source view and sets listeners on twelve views that call the matching onClick method. The
 * recruitment and employment rows are both a field and a click target. Each clickable view is kept
 * in a private field so unbind can remove its listener. unbind clears the target's fields and all
 * listeners, and may succeed only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityMine_ViewBinding implements Unbinder {

  private ActivityMine target;

  private View viewRecruitment;

  private View viewEmployment;

  private View viewBack;

  private View viewHeader;

  private View viewFeedback;

  private View viewShare;

  private View viewFavorite;

  private View viewBooking;

  private View viewComment;

  private View viewContribute;

  private View viewAbout;

  private View viewAccountSet;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, so a missing id or wrong view
   * type fails here. The quoted description names the field or method in that error.
   */
  public ActivityMine_ViewBinding(final ActivityMine target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", ViewGroup.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", ViewGroup.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The same view object serves as the llRecruitment field and the onClickRecruitment target, so
    // it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.ll_recruitment, "field 'llRecruitment' and method 'onClickRecruitment'");
    target.llRecruitment = Utils.castView(view, R.id.ll_recruitment, "field 'llRecruitment'", LinearLayout.class);
    viewRecruitment = view;
    // The debouncing listener drops a click arriving before the previous one is handled. Handlers
    // such as onClickRecruitment also apply their own isClickFast guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecruitment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_employment, "field 'llEmployment' and method 'onClickEmployment'");
    target.llEmployment = Utils.castView(view, R.id.ll_employment, "field 'llEmployment'", LinearLayout.class);
    viewEmployment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmployment(v);
      }
    });
    // These three views only fill fields and get no click listener here.
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    // rl_header, which gets the click, is a different id from rl_header_view, which is bound as a
    // field above.
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClickSetter'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClickFeedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onClickFavorite'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_booking, "method 'onClickBooking'");
    viewBooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBooking(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClickComment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contribute, "method 'onClickContribute'");
    viewContribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContribute(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClickAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAbout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_set, "method 'onClickAccountSet'");
    viewAccountSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickAccountSet takes no argument, so the clicked view is not passed on.
        target.onClickAccountSet();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the null check and throws.
    this.target = null;

    // Fields are cleared before listeners, so any click still queued would reach a target whose
    // view fields are null.
    target.llRoot = null;
    target.rlHeaderView = null;
    target.llHeader = null;
    target.civHeader = null;
    target.tvName = null;
    target.llRecruitment = null;
    target.llEmployment = null;
    target.tvComplete = null;
    target.llLive = null;
    target.tvVersion = null;

    // Removing each listener drops its reference to the activity, so the views no longer hold it
    // after unbinding.
    viewRecruitment.setOnClickListener(null);
    viewRecruitment = null;
    viewEmployment.setOnClickListener(null);
    viewEmployment = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewBooking.setOnClickListener(null);
    viewBooking = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewContribute.setOnClickListener(null);
    viewContribute = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewAccountSet.setOnClickListener(null);
    viewAccountSet = null;
  }
}
