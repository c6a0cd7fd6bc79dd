/*
 * Binds ActivityBidDetail's fields and click handlers to views under a root view. The constructor
 * looks up each required view, assigns the matching field and attaches a DebouncingOnClickListener
 * that forwards to onViewClicked(View), onViewClicked() or popBack. Every view given a listener is
 * kept in a field so unbind can detach it. unbind nulls the target's fields, removes each listener
 * and may run only once per binding.
 */
package com.galvinia.mobile.ui.activity.bid;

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

public class ActivityBidDetail_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as cleared.
     */
    private ActivityBidDetail target;
    private View favoriteView;
    private View shareView;
    private View navView;
    private View commentView;
    private View commentLayoutView;
    private View backBarView;

    public ActivityBidDetail_ViewBinding(ActivityBidDetail target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is of another type; the
        // description string names the field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AppWebView.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayoutCompat.class);
        View view;
        // This view is both a field and a click source, so it is looked up once, cast, then given
        // a listener.
        view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClicked'");
        target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'popBack'");
        target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
        navView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.popBack();
            }
        });
        // The comment text view has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
        commentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The comment row calls the no-argument onViewClicked, which opens the comment
                // list.
                target.onViewClicked();
            }
        });
        // Both the nav button and the back-bar button route to popBack.
        view = Utils.findRequiredView(source, R.id.btn_back_bar, "method 'popBack'");
        backBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.popBack();
            }
        });

    }

    @Override
    public void unbind() {
        ActivityBidDetail target = this.target;
        // A second unbind throws instead of running again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling these fields releases the target's references to the views.
        target.webView = null;
        target.llBottomBar = null;
        target.btnFavorite = null;
        target.btnShare = null;
        target.tvCommentNum = null;
        target.rlHeaderView = null;
        target.btnNav = null;


    // Each listener is removed and its view reference dropped, so the views no longer point back
    // into the activity.
    favoriteView.setOnClickListener(null);
        favoriteView =null;
        shareView.setOnClickListener(null);
        shareView =null;
        navView.setOnClickListener(null);
        navView =null;
        commentView.setOnClickListener(null);
        commentView =null;
        commentLayoutView.setOnClickListener(null);
        commentLayoutView =null;
        backBarView.setOnClickListener(null);
        backBarView =null;
    }
}
