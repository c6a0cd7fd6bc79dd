/*
 * Full-screen variant of the player that reuses the embedded view's controls but sits on top of
 * the Activity's decor view. enterFullScreen attaches the shared controller's surface to this
 * view's container, restores the control state from the controller, sets the window full-screen
 * flag and may request landscape. exitFullScreen undoes these steps, requests portrait and then
 * notifies the FullScreenDelegate, which lets the embedded player take the controller back. The
 * fullscreen and back buttons both exit, and finish-share exits before it reports.
 */
package com.galvinia.mobile.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.dalvoro.util.UtilDateTime;

public class ViewVideoPlayerFullScreen extends ViewVideoPlayer {

    AnimatorSet enterAnimatorSet;
    AnimatorSet exitAnimatorSet;

    Activity activity;

    int requestedVideoType;
    int orientation;

    FullScreenDelegate delegate;

    ImageView flyingImage;

    public ViewVideoPlayerFullScreen(Context context, int videoType, int videoOrientation) {
        super(context);
        this.requestedVideoType = videoType;
        this.orientation = videoOrientation;

        enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.setDuration(500);
        enterAnimatorSet.setInterpolator(new LinearInterpolator());
        enterAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((FrameLayout) flyingImage.getParent()).removeView(flyingImage);
            }
        });
        exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.setDuration(300);
        exitAnimatorSet.setInterpolator(new LinearInterpolator());
    }

    /**
     * Does nothing unless context is an Activity. The view is added over the whole decor view, and
     * then resumePlayback sets the overlays and controls from the controller's current state.
     */
    public void enterFullScreen(ViewVideoPlayer player) {
        setTypeVideo(requestedVideoType);

        Context context = this.context;
        if (context instanceof Activity) {
            activity = ((Activity) context);
            FrameLayout.LayoutParams paramsCover = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout parent = (FrameLayout) activity.getWindow().getDecorView();
            parent.addView(this, paramsCover);

            playerController.attachTo(videoView);
            resumePlayback();

            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Requires a prior enterFullScreen, which set activity and added this view to a FrameLayout
     * parent. Later snapshots go to this view's ivBg. The delegate is called last, after this view
     * is removed, so the embedded player reattaches the surface to its own container.
     */
    public void exitFullScreen() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout parent = (FrameLayout) getParent();
        parent.removeView(this);

        playerController.setSnapshotListener(new MediaPlayerManager.SnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                ivBg.setImageBitmap(bitmap);
            }
        });
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (delegate != null) {
            delegate.onFullScreenExited();
        }
    }

    @Override
    int getLayoutResource() {
        // Orientation 0 selects the horizontal layout, and any other value selects the vertical
        // one.
        return orientation == 0 ? R.layout.view_video_player_larger_h : R.layout.view_video_player_larger_v;
    }

    @Override
    @OnClick({R.id.iv_fullscreen, R.id.iv_back})
    public void onClickFullScreen(View v) {
        if (UtilDateTime.isClickFast()) return;

        // This view stops driving the UI, so its refresh loop and auto-hide are cancelled before
        // exit.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
        exitFullScreen();
    }

    @Override
    @OnClick(R.id.tv_finish_share)
    public void onClickFinishShare(View v) {
        if (UtilDateTime.isClickFast()) return;

        // Does nothing without a delegate. With one, it exits first, then reports the finish so
        // the embedded player can forward the share.
        if (delegate != null) {
            exitFullScreen();
            delegate.onFullScreenFinished(this);
        }
    }

    public void setDelegate(FullScreenDelegate del) {
        this.delegate = del;
    }

    interface FullScreenDelegate {

        void onFullScreenExited();

        void onFullScreenFinished(ViewVideoPlayerFullScreen player);
    }
}
