/*
 * Connects NewsDetailsActivity to its layout. The constructor looks up each required view by id,
 * stores most of them in the activity's fields, and attaches debounced click listeners that
 * forward to onViewClicked, popBack or onClickPlayAudio. Views that only carry a listener are kept
 * in this object's own fields, so unbind can detach them later. unbind may run only once; it
 * clears the activity's fields and every listener this binding set.
 */
package com.galvinia.mobile.ui.activity.news;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    /**
     * Each clickable view is remembered here so unbind can remove its listener, including
     * tv_comment and rl_comment, which have no field on the activity.
     */
    private View viewBtnFavorite;
    private View viewBtnShare;
    private View viewBtnNav;
    private View viewBtnAudio;
    private View viewTvComment;
    private View viewRlComment;

    /**
     * Each lookup throws if the id is absent from source, and the quoted description, which names
     * the field or method, appears in that error.
     */
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AppWebView.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayoutCompat.class);
        // The view is fetched once, cast for the field, kept for unbind and given a listener; the
        // same four steps repeat for each clickable view below.
        view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClicked'");
        target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
        viewBtnFavorite = view;
        // The debouncing listener filters rapid repeated taps before doClick forwards the tapped
        // view to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'popBack'");
        target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
        viewBtnNav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.popBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_audio, "field 'btnAudio' and method 'onClickPlayAudio'");
        target.btnAudio = Utils.castView(view, R.id.btn_audio, "field 'btnAudio'", ImageButton.class);
        viewBtnAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPlayAudio(clickedView);
            }
        });
        // This view and rl_comment get only a listener, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
        viewTvComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
        viewRlComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the other comment entry, this calls the no-argument onViewClicked, so the
                // handler receives no view.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // Because target is nulled before anything else, a second unbind hits this exception
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor filled on the activity.
        target.webView = null;
        target.llBottomBar = null;
        target.btnFavorite = null;
        target.btnShare = null;
        target.tvCommentNum = null;
        target.rlHeaderView = null;
        target.btnNav = null;
        target.btnAudio = null;

        // Each anonymous listener captures the activity, so every listener is detached before its
        // view reference is dropped.
        viewBtnFavorite.setOnClickListener(null);
        viewBtnFavorite = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
        viewBtnNav.setOnClickListener(null);
        viewBtnNav = null;
        viewBtnAudio.setOnClickListener(null);
        viewBtnAudio = null;
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewRlComment.setOnClickListener(null);
        viewRlComment = null;
    }
}
