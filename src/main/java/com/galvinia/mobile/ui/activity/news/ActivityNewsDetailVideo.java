/*
 * Shows a video news item. It reuses NewsDetailsActivity for the article and adds a
 * ViewVideoPlayer. Each time the base class refreshes the views, the player gets the media play id
 * and size, and any current playback is stopped. On Wi-Fi, playback then starts by itself. A cover
 * image is fetched from NewsApiService.getMediaAuth on an IO thread and applied on the main
 * thread. The player asks for sharing through FinishShareListener, and finish stops playback.
 */
package com.galvinia.mobile.ui.activity.news;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.NetworkUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.entity.news.MediaAuthEntity;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;

public class ActivityNewsDetailVideo extends NewsDetailsActivity implements ViewVideoPlayer.FinishShareListener {

    @BindView(R.id.videoPlayer)
    ViewVideoPlayer videoPlayer;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_details_video;
    }

    @Override
    protected void setUpHeader() {
        // From Lollipop on, the window draws the system bar background itself instead of a
        // translucent status bar. The swipe-back mask is pushed down by the status bar height so
        // it starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setMaskColor(0xFF000000);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) swipeBackHelper.maskView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
            swipeBackHelper.maskView.setLayoutParams(layoutParams);
        }

        // Only on API 21 and 22, M excluded: adds a black strip of status bar height to
        // fl_header_view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusHeight = StatusBarUtils.getStatusBarHeight(this);
            View v = new View(this);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusHeight));
            v.setBackgroundColor(Color.BLACK);
            ((FrameLayout) this.findViewById(R.id.fl_header_view)).addView(v);
        }

    }

    @Override
    protected void refreshNewsViews() {
        super.refreshNewsViews();

        // Without a media entry the player is left untouched and no cover is requested.
        if (newsDetails != null && newsDetails.media != null) {
            videoPlayer.setDelegate(this);
            videoPlayer.setVideoId(newsDetails.media.playId);
            videoPlayer.setVideoSize(newsDetails.media.size);

            if (videoPlayer.isPlayerPlaying()) {
                videoPlayer.stopPlayback();
            }
            // Auto-play happens only on Wi-Fi. post runs onClickPlay after the current UI message
            // finishes, as if the user had tapped play.
            if (!videoPlayer.isPlayerPlaying() && JJRWAApplication.getInstance().getNetworkType() == NetworkUtils.NetworkType.WIFI) {
                videoPlayer.post(() -> {
                    videoPlayer.onClickPlay(videoPlayer);
                });
            }

            // 获取媒体信息
            LoadingTransformer.create(this)
                    .applyLoading(LoadingTransformer.LoadingType.NORMAL, RetrofitManager.getInstance()
                            .create(NewsApiService.class)
                            .getMediaAuth(newsDetails.media.playId))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<MediaAuthEntity>() {
                        @Override
                        protected void onData(MediaAuthEntity value) {
                            super.onData(value);
                            // observeOn puts this callback on the main thread, so the cover is set
                            // on the view from the UI thread.
                            videoPlayer.setVideoCover(value.videoMeta.coverURL);
                        }
                    });

        }
    }

    @Override
    public void onFinishShare(ViewVideoPlayer viewVideoPlayer) {
        // Opens the base class share dialog when the player requests it.
        super.showShareDialog();
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the player after the base finish so playback does not continue once the screen
        // closes.
        videoPlayer.stopPlayback();
    }

}
