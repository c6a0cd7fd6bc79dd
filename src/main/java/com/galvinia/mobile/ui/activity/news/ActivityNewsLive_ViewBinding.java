/*
 * Binds the live page's nine view fields and routes eleven clickable views to its handler methods,
 * the same way the preview binding does. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which swallows rapid repeat clicks. The constructor must run against
 * a layout that holds every id, because the required lookups fail when a view is missing. unbind
 * reverses all of it and may be called only once.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityNewsLive_ViewBinding implements Unbinder {
  private ActivityNewsLive target;

  /**
   * Kept only so that unbind can remove their listeners, since most of these views are not fields
   * on the activity.
   */
  private View btnNavClick;
  private View btnFavoriteClick;
  private View btnShareClick;
  private View btnBackClick;
  private View tvCommentClick;
  private View rlCommentClick;
  private View ivPhotoSortClick;
  private View ivPhotoFaceClick;
  private View ivPhotoDownloadClick;
  private View tvDownloadCancelClick;
  private View tvDownloadPositiveClick;

  /**
   * Each required lookup fails at bind time if the id is missing from source, so a layout change
   * that drops one of these views breaks here rather than later.
   */
  public ActivityNewsLive_ViewBinding(final ActivityNewsLive target, View source) {
    this.target = target;

    View view;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    // btn_nav is both a field and a click target, so it is looked up once, cast for the field,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickBack'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    btnNavClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onClickFavorite'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
    btnFavoriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    btnShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llPhotoBtn = Utils.findRequiredViewAsType(source, R.id.ll_photo_btn, "field 'llPhotoBtn'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // btn_back calls the same onClickBack as btn_nav, so both buttons behave alike.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickComment'");
    tvCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClickAllComment'");
    rlCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllComment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_sort, "method 'onClickPhotoSort'");
    ivPhotoSortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhotoSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_face, "method 'onClickPhotoFace'");
    ivPhotoFaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhotoFace(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_download, "method 'onClickPhotoDownload'");
    ivPhotoDownloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhotoDownload(v);
      }
    });
    // onClickDownloadCancel and onClickDownloadPositive take no View, so the clicked view is
    // dropped here; adding a parameter to either method means changing these calls too.
    view = Utils.findRequiredView(source, R.id.tv_download_cancel, "method 'onClickDownloadCancel'");
    tvDownloadCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownloadCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_positive, "method 'onClickDownloadPositive'");
    tvDownloadPositiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownloadPositive();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewsLive target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views once it is unbound.
    target.pullRefreshView = null;
    target.btnNav = null;
    target.rlHeaderView = null;
    target.btnFavorite = null;
    target.btnShare = null;
    target.tvCommentNum = null;
    target.llPhotoBtn = null;
    target.llDownload = null;
    target.llComment = null;

    // Every listener is removed before its view reference is dropped, so no view keeps a reference
    // to the activity.
    btnNavClick.setOnClickListener(null);
    btnNavClick = null;
    btnFavoriteClick.setOnClickListener(null);
    btnFavoriteClick = null;
    btnShareClick.setOnClickListener(null);
    btnShareClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    tvCommentClick.setOnClickListener(null);
    tvCommentClick = null;
    rlCommentClick.setOnClickListener(null);
    rlCommentClick = null;
    ivPhotoSortClick.setOnClickListener(null);
    ivPhotoSortClick = null;
    ivPhotoFaceClick.setOnClickListener(null);
    ivPhotoFaceClick = null;
    ivPhotoDownloadClick.setOnClickListener(null);
    ivPhotoDownloadClick = null;
    tvDownloadCancelClick.setOnClickListener(null);
    tvDownloadCancelClick = null;
    tvDownloadPositiveClick.setOnClickListener(null);
    tvDownloadPositiveClick = null;
  }
}
