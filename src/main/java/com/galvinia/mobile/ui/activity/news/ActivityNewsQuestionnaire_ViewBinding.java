/*
 * Connects ActivityNewsQuestionnaire to its layout. The constructor looks up each required view by
 * id, casts it into the activity's fields and attaches debounced click listeners that call the
 * activity's handlers, and unbind undoes all of this. The view references kept in fields are there
 * so unbind can detach their listeners. unbind may run once; a second call throws because target
 * is already null.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityNewsQuestionnaire_ViewBinding implements Unbinder {
  private ActivityNewsQuestionnaire target;

  private View viewBtnNav;

  private View viewBtnBack;

  private View viewRlComment;

  private View viewRlShare;

  public ActivityNewsQuestionnaire_ViewBinding(final ActivityNewsQuestionnaire target, View source) {
    this.target = target;

    View view;
    // The required lookups fail, naming the quoted field or method, when the id is missing or the
    // view has another type.
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    // btn_nav both fills the btnNav field and calls onClickBack, so its description names both.
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickBack'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    viewBtnNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // btn_back binds no field, only a click routed to the same onClickBack as btn_nav.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClickComment'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickShare'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first so that a repeated call fails at once, then the bound fields are
    // nulled and each listener is removed.
    ActivityNewsQuestionnaire target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.rlHeaderView = null;
    target.btnNav = null;

    viewBtnNav.setOnClickListener(null);
    viewBtnNav = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
  }
}
