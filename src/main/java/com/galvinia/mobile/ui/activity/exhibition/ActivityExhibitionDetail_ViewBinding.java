/*
 * Wires an ActivityExhibitionDetail to the views under a source view, then undoes that in unbind.
 * The constructor looks up each required id, casts it when the target has a typed field for it,
 * and attaches a debouncing click listener that forwards to the matching handler on the target.
 * Some ids share a handler: btn_nav and btn_back both call onClickBack, and btn_share and
 * iv_me_share both call onClickShare. unbind may run only once: it clears the target's fields and
 * removes every listener, and a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityExhibitionDetail_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and set to null there; unbind checks for that null to detect that bindings
   * were already cleared.
   */
  private ActivityExhibitionDetail target;

  /**
   * This field and the seven below it hold each clickable view so unbind can remove its listener.
   * btn_back, iv_back_top, iv_me_more, iv_me_share and tv_comment have no field on the target, so
   * these are the only references to them.
   */
  private View viewBtnFavorite;

  private View viewBtnShare;

  private View viewBtnNav;

  private View viewBtnBack;

  private View viewIvBackTop;

  private View viewIvMeMore;

  private View viewIvMeShare;

  private View viewTvComment;

  public ActivityExhibitionDetail_ViewBinding(final ActivityExhibitionDetail target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linearLayoutCompat = Utils.findRequiredViewAsType(source, R.id.llc_container, "field 'linearLayoutCompat'", LinearLayout.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    // The description string is quoted in the error raised when the id is missing from the layout,
    // so it names both the field and the handler bound here.
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onClickFavorite'");
    // Checks that the view already found is a TextView before assigning it. A view of another type
    // fails here rather than later in the activity.
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", TextView.class);
    viewBtnFavorite = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been released, so a fast double tap calls onClickFavorite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // btn_nav is both a typed field and a click source, and it shares onClickBack with btn_back
    // below.
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickBack'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    viewBtnNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    // Bound only for its click; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "method 'onClickBackTop'");
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackTop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_more, "method 'onClickMore'");
    viewIvMeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_share, "method 'onClickShare'");
    viewIvMeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickAllComment'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllComment(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityExhibitionDetail target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.linearLayoutCompat = null;
    target.rlHeaderView = null;
    target.btnFavorite = null;
    target.btnShare = null;
    target.tvCommentNum = null;
    target.btnNav = null;

    // The anonymous listeners capture the final target. Removing them lets the views stop
    // referencing the activity after unbind.
    viewBtnFavorite.setOnClickListener(null);
    viewBtnFavorite = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnNav.setOnClickListener(null);
    viewBtnNav = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewIvMeMore.setOnClickListener(null);
    viewIvMeMore = null;
    viewIvMeShare.setOnClickListener(null);
    viewIvMeShare = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
