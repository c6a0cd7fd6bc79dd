/*
 * Embedded video player that inflates its layout, binds its child views and drives a shared
 * MediaPlayerManager for live or replay streams, chosen by videoType. Player events arrive through
 * the PlayerStateListener callbacks and feed setPlaying, which swaps the play icon and starts or
 * stops a once-per-second refresh message (what 1) that updates the time text and seek bars. A
 * second message (what 2) hides the controls after 5 s without interaction. The controls are shown
 * and hidden by AnimatorSets that are rebuilt on each call, and whose end listeners keep
 * controlsVisible in step. Off WiFi, a data-usage overlay blocks playback until the user confirms.
 * When a replay ends, the view either moves on through mediaList or fades in a finish overlay.
 * Full screen hands the same controller to a ViewVideoPlayerFullScreen and takes it back when that
 * view reports its exit.
 */
package com.galvinia.mobile.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.NetworkUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.news.MediaEntity;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;

public class ViewVideoPlayer extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, MediaPlayerManager.PlayerStateListener {

    /**
     * Values for videoType. TYPE_LIVE hides the duration and all three seek bars in setTypeVideo,
     * and sends fresh play requests to playLive instead of playReplay.
     */
    static final int TYPE_REPLAY = 0;
    static final int TYPE_LIVE = 1;

    @BindView(R.id.iv_play) ImageView ivPlay;

    /**
     * The only bar the user can drag, and it is enabled only while playing. Its value is read as a
     * percent in onStopTrackingTouch. The cache and bottom bars are disabled in init and only
     * display progress; the bottom bar fades in as a mini progress bar while the controls are
     * hidden.
     */
    @BindView(R.id.sb_progress) SeekBar seekBarProgress;
    @BindView(R.id.sb_cache) SeekBar seekBarCache;
    @BindView(R.id.sb_bottom) SeekBar seekBarBottom;

    @BindView(R.id.video_container) FrameLayout videoView;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_end) TextView tvEnd;
    @BindView(R.id.rl_tip) RelativeLayout rlTip4g;
    @BindView(R.id.tv_tip) TextView tvTip4g;
    @BindView(R.id.iv_bg) ImageView ivBg;
    @BindView(R.id.v_bg) View viewBg;
    @BindView(R.id.rl_bottom) RelativeLayout rlBottom;
    @BindView(R.id.rl_finish) RelativeLayout rlFinish;
    @BindView(R.id.iv_loading) ImageView ivLoading;

    int videoType = TYPE_REPLAY;
    /**
     * Set by the end listeners of the show and hide sets, so it changes only after the 300 ms
     * animation. init and resumePlayback also force it directly. showControls and hideControls
     * return early based on it.
     */
    public boolean controlsVisible;
    public boolean playing;
    /**
     * While either overlay flag is true, taps on the media area do not toggle the controls.
     */
    public boolean tip4gShown;
    public boolean finishShown;

    /**
     * Built once in init with the placeholder and error resources from getEmptyIc and getErrorIc.
     * setVideoCover reuses it for every cover load.
     */
    public RequestBuilder<Bitmap> imageLoader;

    public String videoId;
    public String bizTag;
    public Context context;
    public MediaPlayerManager playerController;
    public ViewVideoPlayerFullScreen fullScreenPlayer;

    public ArrayList<MediaEntity> mediaList;

    public AnimatorSet showAnimatorSet;
    public AnimatorSet hideAnimatorSet;

    /**
     * Handles both self-posted messages. What 1 refreshes the position text, and for replays also
     * the duration and both bars, then posts itself again 1 s later. This loop runs until
     * something removes what 1: setPlaying, stopPlayback, seek tracking or full-screen entry. What
     * 2 is the auto-hide timeout.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 更新播放状态
                    if (videoType == TYPE_REPLAY) {
                        tvEnd.setText(playerController.getDurationText());
                        seekBarProgress.setProgress(playerController.getProgressPercent());
                        seekBarBottom.setProgress(playerController.getProgressPercent());
                    }

                    tvStart.setText(playerController.formatPosition());
                    // This re-post is what keeps the loop alive. setPlaying removes what 1 before
                    // sending it again, so only one loop is queued at a time.
                    messageHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    hideControls();
                    break;
            }
            return true;
        }
    });

    /**
     * Every constructor stores context before init, because init uses it for image loading and
     * inflation.
     */
    public ViewVideoPlayer(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ViewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ViewVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * Order matters here. The layout must be inflated and bound before any bound view is touched,
     * and the animators must exist before the network check calls hideControls. controlsVisible
     * starts true so that this first hideControls actually animates the controls out.
     */
    void init() {
        ImageLoader.LoadOptions optionBg = new ImageLoader.LoadOptions();
        optionBg.placeholderRes = getEmptyIc();
        optionBg.errorRes = getErrorIc();
        imageLoader = ImageLoader.buildBitmapRequest(context, optionBg);

        // A single controller shared by all player views. Any playback it is running is stopped
        // below, and its state listener is set to this view.
        playerController = MediaPlayerManager.getInstance((Activity) null);
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this);
        seekBarProgress.setOnSeekBarChangeListener(this);

        seekBarCache.setEnabled(false);
        seekBarBottom.setEnabled(false);

        controlsVisible = true;
        initAnimators();

        // 网络判断
        if (!isWifiNetwork()) {
            // The data-usage tip takes over the screen. controlsVisible is forced false right away
            // because the hide animation would only set it after 300 ms, and onClickPlay4g relies
            // on it being false so its showControls call animates.
            tip4gShown = true;
            hideControls();
            controlsVisible = false;
            rlTip4g.setVisibility(VISIBLE);
        }

        if (playerController.isPlaying()) {
            playerController.stopPlayback();
        }
        playerController.setStateListener(this);

        ((AnimationDrawable) ivLoading.getDrawable()).start();
    }

    /**
     * Overridden by the full-screen subclass. It is called from init, during construction.
     */
    int getLayoutResource() {
        return R.layout.view_video_player;
    }

    /**
     * The placeholder and error resource ids that init passes to ImageLoader. Subclasses can
     * override them.
     */
    public int getEmptyIc() {
        return -1;
    }

    public int getErrorIc() {
        return -1;
    }

    /**
     * setPlaying(true) restarts the refresh loop. The spinner is hidden and the 5 s auto-hide is
     * armed.
     */
    @Override
    public void onPlayerStarted(final MediaPlayerManager player) {
        setPlaying(true);
        ivLoading.setVisibility(GONE);
        messageHandler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public void onPlayerStopped(MediaPlayerManager player) {

    }

    /**
     * If videoId has a successor in mediaList, that entry's id, duration and size are loaded after
     * 500 ms and it is started with playReplay, which reads the videoId field that setVideoId has
     * just changed. Otherwise the finish overlay fades in, and finishShown becomes true only when
     * the 300 ms fade ends.
     */
    @Override
    public void onPlayerCompleted(final MediaPlayerManager player) {
        // 播放下一个
        final MediaEntity media = getNextMedia(videoId);
        if (media != null) {
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoId(media.playId);
                    setVideoTime(media.duration);
                    setVideoSize(media.size);
                    ivLoading.setVisibility(VISIBLE);
                    player.playReplay(context, bizTag, videoId, videoView);

                    LogUtils.log("播放下一个视频");
                }
            }, 500);
        }
        // 显示完结页
        else {
            rlFinish.setVisibility(VISIBLE);
            ObjectAnimator animatorFinish = ObjectAnimator.ofFloat(rlFinish, "alpha", 0, 1);
            animatorFinish.setDuration(300);
            animatorFinish.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishShown = true;
                }
            });
            animatorFinish.start();
        }
    }

    /**
     * Scans for an entry whose playId equals videoId and returns the entry after it. Example: for
     * ids [a, b, c], videoId b returns c, and videoId c returns null. With duplicate ids, the
     * first match that has a successor wins. Returns null for a null or empty list, or when no
     * entry matches. videoId must be non-null whenever the list has entries.
     */
    public MediaEntity getNextMedia(String videoId) {
        LogUtils.log(mediaList);
        if (ListUtils.isNotEmpty(mediaList)) {
            for (int index = 0; index<mediaList.size(); index++) {
                MediaEntity entity = mediaList.get(index);
                if (videoId.equals(entity.playId)) {
                    int nextIndex = index + 1;
                    if (nextIndex<mediaList.size()) {
                        return mediaList.get(nextIndex);
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onPlayerError(MediaPlayerManager player) {
        // takeErrorMessage is read once per error and shown as a toast. No state is reset.
        ToastUtils.showToast(context, player.takeErrorMessage());
    }

    /**
     * Both sets are built here and rebuilt with the same listeners on each show or hide. Their end
     * listeners set controlsVisible, and the show end also re-arms the 5 s auto-hide.
     */
    void initAnimators() {
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet.setInterpolator(new LinearInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                controlsVisible = true;
                messageHandler.sendEmptyMessageDelayed(2, 5000);
            }
        });

        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setDuration(300);
        hideAnimatorSet.setInterpolator(new LinearInterpolator());
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                controlsVisible = false;
            }
        });

        TranslateAnimation animSlideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        TranslateAnimation animSlideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F);
    }

    /**
     * Only the WIFI type counts. Any other network type makes init show the data-usage tip.
     */
    boolean isWifiNetwork() {
        return JJRWAApplication.getInstance().getNetworkType() == NetworkUtils.NetworkType.WIFI;
    }

    /**
     * Each show or hide builds new ObjectAnimators, and play() on a reused set would keep piling
     * up the nodes from earlier calls. So a fresh set is made, and the old set's listeners are
     * copied over so that the controlsVisible updates and the auto-hide re-arm carry across.
     * Duration and interpolator match initAnimators.
     */
    private AnimatorSet renewAnimatorSet(AnimatorSet old) {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        ArrayList<Animator.AnimatorListener> listeners = old.getListeners();
        if (listeners != null) {
            for (Animator.AnimatorListener listener : listeners) {
                set.addListener(listener);
            }
        }
        return set;
    }

    /**
     * Slides rlBottom from its measured height up to 0 and fades in the bottom bar, play button
     * and cover dim, while fading out the mini progress bar. It does nothing if controlsVisible is
     * already true.
     */
    void showControls() {
        if (controlsVisible) return;
        // Restarts the 5 s auto-hide from now, which drops any older pending hide. The show set's
        // end listener arms it again when the animation finishes.
        messageHandler.removeMessages(2);
        messageHandler.sendEmptyMessageDelayed(2, 5000);

        ObjectAnimator animatorBottomSlide = ObjectAnimator.ofFloat(rlBottom, "translationY", rlBottom.getMeasuredHeight(), 0);
        ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(rlBottom, "alpha", 1);
        ObjectAnimator animatorIvPlay = ObjectAnimator.ofFloat(ivPlay, "alpha", 1);
        ObjectAnimator animatorMiniProgress = ObjectAnimator.ofFloat(seekBarBottom, "alpha", 0);
        ObjectAnimator animatorCover = ObjectAnimator.ofFloat(viewBg, "alpha", 1);
        showAnimatorSet = renewAnimatorSet(showAnimatorSet);
        showAnimatorSet.play(animatorBottomSlide).with(animatorBottom).with(animatorIvPlay).with(animatorMiniProgress).with(animatorCover);
        showAnimatorSet.start();
    }

    void hideControls() {
        if (!controlsVisible) return;
        // Cancels any pending auto-hide so it cannot fire again after the controls are already
        // going away.
        messageHandler.removeMessages(2);

        // The exact reverse of showControls: the bar slides down by its measured height and the
        // mini progress bar fades in.
        ObjectAnimator animatorBottomSlide = ObjectAnimator.ofFloat(rlBottom, "translationY", 0, rlBottom.getMeasuredHeight());
        ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(rlBottom, "alpha", 0);
        ObjectAnimator animatorIvPlay = ObjectAnimator.ofFloat(ivPlay, "alpha", 0);
        ObjectAnimator animatorMiniProgress = ObjectAnimator.ofFloat(seekBarBottom, "alpha", 1);
        ObjectAnimator animatorCover = ObjectAnimator.ofFloat(viewBg, "alpha", 0);
        hideAnimatorSet = renewAnimatorSet(hideAnimatorSet);
        hideAnimatorSet.play(animatorBottomSlide).with(animatorBottom).with(animatorIvPlay).with(animatorMiniProgress).with(animatorCover);
        hideAnimatorSet.start();
    }

    /**
     * 恢复状态，显示播放页面
     */
    public void resumePlayback() {
        messageHandler.removeMessages(2);
        messageHandler.sendEmptyMessageDelayed(2, 5000);
        // When the shared controller is already playing, for example after full screen hands it
        // back, both overlays are cleared, the controls are shown and the refresh loop restarts.
        if (playerController.isPlaying()) {
            // 隐藏4G提醒
            if (tip4gShown) {
                rlTip4g.setVisibility(GONE);
                tip4gShown = false;
            }
            // 隐藏完结页
            if (finishShown) {
                rlFinish.setVisibility(GONE);
                finishShown = false;
            }
            showControls();
            setPlaying(true);
        }
        // 准备状态，停止，暂停等，只显示页面
        else {
            // Forcing the flag false without animating makes the showControls call inside
            // setPlaying(false) animate the controls in.
            controlsVisible = false;
            setPlaying(false);
        }
    }

    @OnClick(R.id.rl_media)
    public void onClickContent(View v) {
        if (UtilDateTime.isClickFast()) return;

        // Ignored while the finish or data-usage overlay is up.
        if (!finishShown && !tip4gShown) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    @OnClick(2131296511)
    public void onClickFullScreen(View v) {
        if (UtilDateTime.isClickFast()) return;

        // When the controls are hidden, the first tap only reveals them. Full screen opens only
        // from visible controls and an active playing state.
        if (!controlsVisible) {
            showControls();

        } else {
            // 进入全屏页
            if (playing) {
                if (fullScreenPlayer == null) {
                    // Created once per player and reused afterwards, so videoType and the
                    // controller's orientation are read only on the first entry.
                    fullScreenPlayer = new ViewVideoPlayerFullScreen(context, videoType, playerController.getVideoOrientation());
                    fullScreenPlayer.setDelegate(new ViewVideoPlayerFullScreen.FullScreenDelegate() {
                        @Override
                        public void onFullScreenExited() {
                            // Moves the video surface back into this view's container and
                            // registers this view as the listener again, before resumePlayback
                            // reads the controller's state.
                            playerController.attachTo(videoView);
                            playerController.setStateListener(ViewVideoPlayer.this);
                            resumePlayback();
                        }

                        @Override
                        public void onFullScreenFinished(ViewVideoPlayerFullScreen player) {
                            // The full-screen finish-share button first exits full screen, then
                            // reports here. The share is forwarded 500 ms later, and only if a
                            // listener is set.
                            if (finishShareListener != null) {
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishShareListener.onFinishShare(ViewVideoPlayer.this);
                                    }
                                }, 500);
                            }
                        }
                    });
                }

                playerController.setSnapshotListener(new MediaPlayerManager.SnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        // Any snapshot the controller delivers becomes this view's background
                        // image while full screen is showing.
                        ivBg.setImageBitmap(bitmap);
                    }
                });

                // Shows the paused state behind the full-screen view. That call also arms an
                // auto-hide, which the removals below cancel.
                setPlaying(false);
                fullScreenPlayer.videoId = videoId;
                fullScreenPlayer.mediaList = mediaList;
                fullScreenPlayer.enterFullScreen(this);

                // The full-screen view now drives playback, so this view's refresh loop and
                // auto-hide stop.
                messageHandler.removeMessages(1);
                messageHandler.removeMessages(2);
            }
        }
    }

    @OnClick(R.id.iv_play)
    public void onClickPlay(View v) {
        if (UtilDateTime.isClickFast()) return;
        // ListUtils.isNotEmpty is applied to the id string here. Playback needs a non-empty id.
        if (!ListUtils.isNotEmpty(videoId)) {
            ToastUtils.showToast(context, "该视频未准备好不能播放 请稍后重试");
            return;
        }

        if (!controlsVisible) {
            showControls();
        } else {
            // Three cases. While playing, the tap pauses. If the controller reports paused, it
            // resumes. Otherwise the tap is a fresh start: the controls hide, the spinner shows,
            // and playLive or playReplay runs by videoType, with onPlayerStarted later flipping
            // the state to playing.
            if (playing) {
                setPlaying(false);
                playerController.pause();
            } else if (playerController.isPaused()) {
                playerController.resume();
                setPlaying(true);
            } else {
                int videoType = this.videoType;

                hideControls();
                if (videoType == TYPE_LIVE) {
                    ivLoading.setVisibility(VISIBLE);
                    playerController.playLive(context, bizTag, videoId, videoView);
                } else {
                    ivLoading.setVisibility(VISIBLE);
                    playerController.playReplay(context, bizTag, videoId, videoView);
                }
            }
        }
    }

    /**
     * Set through setDelegate. It is called by the finish-share button and, 500 ms later, after a
     * finish-share from full screen.
     */
    public FinishShareListener finishShareListener;

    @OnClick(R.id.tv_finish_share)
    public void onClickFinishShare(View v) {
        if (UtilDateTime.isClickFast()) return;
        if (finishShareListener != null) finishShareListener.onFinishShare(this);
    }

    @OnClick(R.id.tv_finish_play)
    public void onClickFinishPlay(View v) {
        if (UtilDateTime.isClickFast()) return;

        // 隐藏完结页
        ObjectAnimator animatorFinish = ObjectAnimator.ofFloat(rlFinish, "alpha", 0);
        animatorFinish.setDuration(300);
        animatorFinish.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlFinish.setVisibility(GONE);
                finishShown = false;
            }
        });
        animatorFinish.start();

        // Reloads the current media and marks it playing right away, without waiting for
        // onPlayerStarted.
        showControls();
        playerController.reload();
        setPlaying(true);
    }

    @OnClick(R.id.tv_play)
    public void onClickPlay4g(View v) {
        if (UtilDateTime.isClickFast()) return;

        // 隐藏4G提醒
        ObjectAnimator animatorFinish = ObjectAnimator.ofFloat(rlTip4g, "alpha", 0);
        animatorFinish.setDuration(300);
        animatorFinish.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlTip4g.setVisibility(GONE);
                tip4gShown = false;
            }
        });
        animatorFinish.start();

        // init forced controlsVisible false, so this call animates the controls in. Playback then
        // starts with the same live or replay choice as onClickPlay.
        showControls();
        if (videoType == TYPE_LIVE) {
            playerController.playLive(context, bizTag, videoId, videoView);
        } else {
            playerController.playReplay(context, bizTag, videoId, videoView);
        }
    }

    public boolean isPlayerPlaying() {
        return playerController.isPlaying();
    }

    public void setTypeVideo(int videoType) {
        this.videoType = videoType;
        // For live streams the duration and bars are made INVISIBLE, which still keeps their
        // layout space.
        tvEnd.setVisibility(this.videoType == TYPE_LIVE ? INVISIBLE : VISIBLE);
        seekBarProgress.setVisibility(this.videoType == TYPE_LIVE ? INVISIBLE : VISIBLE);
        seekBarBottom.setVisibility(this.videoType == TYPE_LIVE ? INVISIBLE : VISIBLE);
        seekBarCache.setVisibility(this.videoType == TYPE_LIVE ? INVISIBLE : VISIBLE);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoCover(String videoCover) {
        LogUtils.log("setVideoCover:" + videoCover);
        // The cover load is skipped while the shared controller is playing, so ivBg keeps its
        // current image.
        if (playerController.isPlaying()) {
            return;
        }
        ImageLoader.loadBitmapUrl(imageLoader, ivBg, videoCover);
    }

    public void setVideoSize(String text) {
        // The size text is used only for replays. videoType is read at call time, so setTypeVideo
        // must run first for the live message to appear.
        tvTip4g.setText(videoType == TYPE_LIVE ? "建议使用WIFI网络观看直播" : String.format("播放将消耗%1$s流量，是否继续播放", text));
    }

    public void setVideoTime(String time) {
        tvEnd.setText(time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh loop from moving the thumb while it is being dragged, and holds off
        // the auto-hide.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playing) {
            // The progress value is treated as a percent of the duration. Example: duration 200000
            // and progress 25 gives seekTo(50000). The seek happens only while playing.
            playerController.seekTo((int) (playerController.getDuration() * (seekBar.getProgress() / 100.0)));
        }
        // The refresh loop resumes 2 s later rather than at once, and the 5 s auto-hide is armed
        // again.
        messageHandler.sendEmptyMessageDelayed(1, 2000);
        messageHandler.sendEmptyMessageDelayed(2, 5000);
    }

    public void setDelegate(FinishShareListener listener) {
        this.finishShareListener = listener;
    }

    /**
     * The one place where the playing flag, seek-bar enablement, play/pause icon and refresh loop
     * are brought into line. Removing what 1 first keeps a single loop. Pausing forces the
     * controls into view and restarts the 5 s auto-hide.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        messageHandler.removeMessages(1);
        if (this.playing) {
            seekBarProgress.setEnabled(true);
            ivPlay.setImageResource(R.mipmap.ic_video_pause);
            messageHandler.sendEmptyMessage(1);
        } else {
            seekBarProgress.setEnabled(false);
            ivPlay.setImageResource(R.mipmap.ic_video_play);
            showControls();
            messageHandler.removeMessages(2);
            messageHandler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    public interface FinishShareListener {

        void onFinishShare(ViewVideoPlayer player);
    }

    public void setVideoList(ArrayList<MediaEntity> mediaList) {
        this.mediaList = mediaList;
        // The first entry becomes the current video. A null or empty list is only stored.
        if (ListUtils.isNotEmpty(mediaList)) {
            MediaEntity entity = mediaList.get(0);
            setVideoId(entity.playId);
            setVideoTime(entity.duration);
            setVideoSize(entity.size);
        }
    }

    public void stopPlayback() {
        // Acts only when this view has no id or its id matches the media the shared controller
        // holds, so one view does not stop another view's video. While playing, stopAndDetach also
        // releases the surface. Otherwise the controller is only stopped.
        if (videoId == null || videoId.equals(playerController.getMediaId())) {
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
            if (playing) {
                setPlaying(false);
                playerController.stopAndDetach();
            } else {
                playerController.stopPlayback();
            }
        }
    }
}
