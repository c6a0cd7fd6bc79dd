/*
 * Wires the full-screen player's three buttons on top of the parent ViewVideoPlayer_ViewBinding
 * bindings. iv_fullscreen and iv_back both call onClickFullScreen, and tv_finish_share calls
 * onClickFinishShare, each through a DebouncingOnClickListener. unbind clears these listeners and
 * references before the parent unbinds its own.
 */
package com.galvinia.mobile.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ViewVideoPlayerFullScreen_ViewBinding extends ViewVideoPlayer_ViewBinding {
    private ViewVideoPlayerFullScreen target;

    private View viewFullScreen;
    private View viewBack;
    private View viewFinishShare;

    public ViewVideoPlayerFullScreen_ViewBinding(ViewVideoPlayerFullScreen target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if an id is missing from the inflated layout, so both full-screen
        // layouts must contain all three views.
        view = Utils.findRequiredView(source, R.id.iv_fullscreen, "method 'onClickFullScreen'");
        viewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFullScreen(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickFullScreen'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFullScreen(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish_share, "method 'onClickFinishShare'");
        viewFinishShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinishShare(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second unbind call throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFinishShare.setOnClickListener(null);
        viewFinishShare = null;

        super.unbind();
    }
}
