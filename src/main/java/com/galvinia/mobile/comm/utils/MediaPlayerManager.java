/*
 * Plays news audio, video, replays and live streams through one shared AliPlayer, built with its
 * listeners and a SurfaceView the first time getInstance runs. The playNews, playNewsInto,
 * playReplay and playLive methods record the ids and media type, move the surface into the given
 * container or out of any parent, then call loadMediaAuth. That request returns playback
 * authorization asynchronously, prepareSource hands a source to the player, and the prepared
 * listener starts playback only while pendingStart is set. Player callbacks keep playerState and
 * currentPosition current and pass events to one PlayerStateListener and to app broadcasts.
 * stopPlayback is the common exit, used by errors, completion, the sleep timer and release.
 */
package com.galvinia.mobile.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.Observable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.news.LiveApiService;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.entity.news.MediaAuthEntity;
import com.galvinia.mobile.entity.news.NewsMediaEntity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailAudio;
import com.galvinia.mobile.ui.view.ViewAudioProgress;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MediaPlayerManager implements ViewAudioProgress.OnDetailClickListener , DalvoRoBroadcastManager.Receiver<Object> {

    /**
     * Monitor for getInstance, so two threads cannot each build a player.
     */
    private static final Object lock = new Object();
    static MediaPlayerManager instance;
    /**
     * Sleep timer: message 1 is posted by startStopTimer with a delay and removed by release or by
     * a new timer. When it fires it clears the timer fields, so getStopMinutes returns 0 and
     * getStopTimeText returns "", and then stops playback.
     */
    Handler stopHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                stopFinished = false;
                stopMinutes = 0;
                stopTimeText = "";
                stopPlayback();
            }
            return true;
        }
    });
    private DalvoRoBroadcastManager broadcastManager;
    private FrameLayout container;
    private AliPlayer player;
    private SurfaceView surfaceView;
    private MediaAuthEntity mediaAuth;
    /**
     * 1 from playNews and playNewsInto, 2 from playReplay, 3 from playLive. Type 3 selects the
     * live API and a URL source, and types 2 and 3 suppress the audio progress bar.
     */
    private int mediaType;
    /**
     * Set when authorization arrives and cleared on start or in stopPlayback, so a stop that comes
     * between prepare and onPrepared keeps the player from starting.
     */
    private boolean pendingStart;
    private PlayerStateListener stateListener;
    /**
     * Last state reported by the player, reset to 0 before each load. isPlaying, seekTo and
     * getMediaId compare it with IPlayer.started.
     */
    private int playerState;
    private SnapshotListener snapshotListener;
    private int stopMinutes;
    private boolean progressEnabled;
    private String newsId;
    private String mediaId;
    /**
     * Starts true and becomes false when the sleep timer fires; setStopFinished sets it from
     * outside and broadcasts.
     */
    private boolean stopFinished;
    /**
     * True only after pause() succeeded while started; resume and stopPlayback clear it.
     */
    private boolean paused;
    private String stopTimeText;
    private IPlayer.OnPreparedListener preparedListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // Starts playback only for a prepare that was triggered by fresh authorization, then
            // shows the progress bar if the media type allows it.
            if (pendingStart) {
                startPlayer();
                showAudioProgress();
                pendingStart = false;
            }
        }
    };
    private IPlayer.OnStateChangedListener stateChangedListener = new IPlayer.OnStateChangedListener() {
        @Override
        public void onStateChanged(int state) {
            // Recorded before anything is dispatched, so listeners that query isPlaying see the
            // new state. This stop broadcast carries no extras, unlike the one from stopPlayback.
            playerState = state;
            if (state == IPlayer.stopped) {
                if (stateListener != null) {
                    stateListener.onPlayerStopped(MediaPlayerManager.this);
                }
                broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP");
            }
        }
    };
    /**
     * Last error text, written by the error paths and read once through takeErrorMessage.
     */
    public String errorMessage;
    private IPlayer.OnErrorListener errorListener = new IPlayer.OnErrorListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            // The message is stored before the listener runs, so onPlayerError can fetch it with
            // takeErrorMessage.
            errorMessage = errorInfo.getMsg();
            if (MediaPlayerManager.this.stateListener != null) {
                MediaPlayerManager.this.stateListener.onPlayerError(MediaPlayerManager.this);
            }
            broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_ERROR");
            stopPlayback();
        }
    };
    private IPlayer.OnCompletionListener completionListener = new IPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            if (MediaPlayerManager.this.stateListener != null) {
                MediaPlayerManager.this.stateListener.onPlayerCompleted(MediaPlayerManager.this);
            }
            broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_FINISH");
            stopPlayback();
        }
    };
    private IPlayer.OnSeekCompleteListener seekCompleteListener = new IPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
        }
    };

    private IPlayer.OnInfoListener infoListener = new IPlayer.OnInfoListener() {
        @Override
        public void onInfo(InfoBean infoBean) {
            // A loop restart is reported to the listener as a start.
            if (infoBean.getCode() == InfoCode.LoopingStart) {
                if (MediaPlayerManager.this.stateListener != null) {
                    MediaPlayerManager.this.stateListener.onPlayerStarted(MediaPlayerManager.this);
                }
            }
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                // Position in milliseconds, pushed by the player; formatPosition and
                // getProgressPercent read it without asking the player.
                currentPosition = infoBean.getExtraValue();
            }
        }
    };
    private long currentPosition;
    private IPlayer.OnTrackChangedListener trackChangedListener = new IPlayer.OnTrackChangedListener() {
        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

        }
    };
    private IPlayer.OnRenderingStartListener renderingStartListener = new IPlayer.OnRenderingStartListener() {
        @Override
        public void onRenderingStart() {

        }
    };
    private IPlayer.OnSnapShotListener snapShotListener = new IPlayer.OnSnapShotListener() {
        @Override
        public void onSnapShot(Bitmap bitmap, int width, int height) {
            if (snapshotListener != null) {
                snapshotListener.onSnapshot(bitmap);
            }
        }
    };

    /**
     * The activity is used for the broadcast manager and the LoadingDialog; the player and surface
     * get the application context. The receiver registered here is the no-op
     * onReceiveDalvoRoBroadcast.
     */
    private MediaPlayerManager(final Activity activity) {
        Context context = activity.getApplicationContext();
        broadcastManager = DalvoRoBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_ENTER_FOREGROUND");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_ENTER_BACKGROUND");
        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(preparedListener);
        player.setOnRenderingStartListener(renderingStartListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnStateChangedListener(stateChangedListener);
        player.setOnTrackChangedListener(trackChangedListener);
        player.setOnInfoListener(infoListener);
        player.setOnSnapShotListener(snapShotListener);
        progressEnabled = true;
        stopFinished = true;
        surfaceView = new SurfaceView(context);
        new LoadingDialog(activity);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The player draws into the surface once it exists and relayouts on every size change.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.log(" surfaceCreated = surfaceHolder = " + surfaceHolder);
                //serfaceview创建成功后，设置原生surface为播放器显示容器
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                LogUtils.log(" surfaceChanged surfaceHolder = " + surfaceHolder + " ,  width = " + width + " , height = " + height);
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtils.log(" surfaceDestroyed = surfaceHolder = " + surfaceHolder);
            }
        });
        // Set right away as well, before surfaceCreated runs.
        player.setDisplay(surfaceHolder);
    }

    /**
     * Only the first call's activity is used, and only for its application context, so the
     * instance keeps no screen; later arguments are ignored until release clears the instance.
     */
    public static MediaPlayerManager getInstance(Activity activity) {
        synchronized (lock) {
            if (instance == null) {
                instance = new MediaPlayerManager(activity);
            }
            return instance;
        }
    }

    /**
     * Returns false at once; the outcome arrives later through onData or showToast. Position and
     * state are reset before the request, and mediaType picks LiveApiService for 3 or
     * NewsApiService otherwise, both wrapped in a loading indicator tied to the given context.
     */
    private boolean loadMediaAuth(final Context activity) {
        currentPosition = 0L;
        playerState = 0;
        Observable<Response<MediaAuthEntity>> observable = null;
        if (mediaType == 3) {
            observable = LoadingTransformer.create(activity).applyLoading(LoadingTransformer.LoadingType.NORMAL,
                    RetrofitManager.getInstance().create(LiveApiService.class).getMediaAuth(this.mediaId));
        } else {
            observable = LoadingTransformer.create(activity).applyLoading(LoadingTransformer.LoadingType.NORMAL,
                    RetrofitManager.getInstance().create(NewsApiService.class).getMediaAuth(this.mediaId));
        }
        observable.subscribe(new ResponseObserver<MediaAuthEntity>() {
            @Override
            protected void onData(MediaAuthEntity mediaEntity) {
                super.onData(mediaEntity);
                // A null body reports an error to the listener only; no error broadcast is sent on
                // this path.
                if (mediaEntity == null) {
                    errorMessage = "播放地址无效 请重试";
                    if (MediaPlayerManager.this.stateListener != null) {
                        MediaPlayerManager.this.stateListener.onPlayerError(MediaPlayerManager.this);
                    }
                    return;
                }
                mediaAuth = mediaEntity;
                // Must be set before prepareSource so the prepared callback starts playback.
                pendingStart = true;
                prepareSource();
            }

            @Override
            protected void showToast(String message) {
                // Failures reach this override, which also sends the error broadcast so receivers
                // learn of it along with the toast.
                broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_ERROR");
                ToastUtils.showToast(activity, message);
            }
        });
        return false;
    }

    /**
     * Stops first when already started, then starts and announces newsId and mediaId (as videoId)
     * to the listener and the start broadcast.
     */
    private void startPlayer() {
        LogUtils.log("开启媒体播放");
        if (this.isPlaying()) {
            player.stop();
        }
        player.start();
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putString("videoId", mediaId);
        if (stateListener != null) {
            stateListener.onPlayerStarted(this);
        }
        broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_START",bundle);
    }

    /**
     * Live media plays from a URL taken from the auth entity; other types need videoMeta for a vid
     * source combined with playAuth, and without it an error is reported and nothing is prepared.
     */
    private void prepareSource() {
        if (mediaType == 3) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(mediaAuth.getLiveVideoUrl());
            player.setDataSource(urlSource);
            player.prepare();
        } else {
            if (mediaAuth.videoMeta == null) {
                LogUtils.log("点播信息为空: videoMeta=null ");
                errorMessage = "播放地址无效 请重试";
                if (this.stateListener != null) {
                    this.stateListener.onPlayerError(this);
                }
                return;
            }
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(mediaAuth.videoMeta.videoId);
            vidAuth.setPlayAuth(mediaAuth.playAuth);
            player.setDataSource(vidAuth);
            player.prepare();
            LogUtils.log("点播id:" + mediaAuth.videoMeta.videoId);
        }
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
    }

    /**
     * Order matters: the timer message is dropped and the receiver unregistered before stopping
     * and releasing the native player. Clearing instance lets the next getInstance build a fresh
     * player.
     */
    public void release() {
        stopHandler.removeMessages(1);
        broadcastManager.unregisterReceiver(this);
        instance.stopPlayback();
        player.release();
        instance = null;
    }

    /**
     * Seeks are ignored unless the player is started, including while paused.
     */
    public void seekTo(int msec) {
        if (playerState == IPlayer.started) {
            player.seekTo(msec);
        }
    }

    /**
     * Opens the audio detail screen for the current news, passing mediaId as audioId.
     */
    @Override
    public void onDetailClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putString("audioId", mediaId);
        ActivityNavigator.startActivity(v.getContext(), ActivityNewsDetailAudio.class, bundle);
    }

    /**
     * The old container loses all of its children, not only the surface. The surface must then
     * have no other parent, since addView rejects a child that already has one.
     */
    public void attachTo(FrameLayout container) {
        if (this.container != null) {
            //解除旧的容器
            this.container.removeAllViews();
            this.container.postInvalidate();
        }
        this.container = container;
        this.container.addView(getSurfaceView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //传递执行layoutChange通知
        getSurfaceView().requestLayout();
        getSurfaceView().postInvalidate();
        this.container.requestLayout();
        this.container.invalidate();
        // Makes the player resize its output to the new surface.
        player.surfaceChanged();
    }

    /**
     * Registering the listener requests a snapshot at once; the bitmap arrives in onSnapShot.
     */
    public void setSnapshotListener(SnapshotListener snapshotListener) {
        this.snapshotListener = snapshotListener;
        player.snapshot();
    }

    public void setStateListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void onMediaListUpdated(List<NewsMediaEntity> result) {

    }

    /**
     * Enabling shows the bar only during playback, and showAudioProgress still filters by media
     * type; disabling always sends the hide broadcast.
     */
    public void setProgressEnabled(boolean enabled) {
        this.progressEnabled = enabled;
        if (enabled) {
            if (this.isPlaying()) {
                this.showAudioProgress();
            }
        } else {
            this.hideAudioProgress();
        }
    }

    /**
     * Audio-style playback without a visible surface: it clears the container and detaches the
     * surface from whatever parent holds it.
     */
    public boolean playNews(final Context activity, String newsId, String mediaId) {
        if (this.isPlaying()) {
            player.stop();
        }
        this.newsId = newsId;
        this.mediaId = mediaId;
        container = null;
        this.mediaType = 1;
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        return loadMediaAuth(activity);
    }

    /**
     * Same as playNews but embeds the surface in the given container, which must not be null.
     */
    public boolean playNewsInto(final Context activity, String newsId, String mediaId, FrameLayout container) {
        if (this.isPlaying()) {
            player.stop();
        }
        this.newsId = newsId;
        this.mediaId = mediaId;
        this.mediaType = 1;
        this.container = container;
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        this.container.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return loadMediaAuth(activity);
    }

    /**
     * Removes every child of the current container, not just the surface.
     */
    public void stopAndDetach() {
        stopPlayback();
        if (this.container != null) {
            this.container.removeAllViews();
        }
    }

    public void setStopFinished(boolean stopFinished) {
        this.stopFinished = stopFinished;
        broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_END");
    }

    /**
     * Example: called at 14:50 with 30, the timer text becomes "15:20" in 24-hour time and
     * stopPlayback runs 1,800,000 ms later. A size of 0 or less only stores it, so getStopTimeText
     * returns "". The delay is computed in int, so sizes fit up to 35791 minutes.
     */
    public void startStopTimer(int size) {
        stopMinutes = size;
        if (size > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.MINUTE, size);
            stopTimeText = String.format(Locale.getDefault(), "%1$tH:%<tM", calendar);
            stopHandler.removeMessages(1);
            stopHandler.sendEmptyMessageDelayed(1, size * 60 * 1000);
        }
        // Sent once the stop time is set, so the receivers show it.
        broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_TIME");
    }

    /**
     * Hides the progress bar before stopping, because live media never shows it again.
     */
    public boolean playLive(final Context activity, String newsId, String audioId, FrameLayout container) {
        if (this.isPlaying()) {
            this.hideAudioProgress();
            player.stop();
        }
        this.newsId = newsId;
        this.mediaId = audioId;
        this.mediaType = 3;
        this.container = container;
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        this.container.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return loadMediaAuth(activity);
    }

    /**
     * Returns the id only while playerState is started; both branches test the same thing, and
     * null means not playing.
     */
    public String getMediaId() {
        if (this.isPlaying()) {
            return this.mediaId;
        }
        if (playerState == IPlayer.started) {
            return this.mediaId;
        }
        return null;
    }

    /**
     * Replay (type 2) uses the news API and a vid source, without the progress bar.
     */
    public boolean playReplay(final Context activity, String newsId, String audioId, FrameLayout container) {
        if (this.isPlaying()) {
            this.hideAudioProgress();
            player.stop();
        }
        this.newsId = newsId;
        this.mediaId = audioId;
        this.mediaType = 2;
        this.container = container;
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        this.container.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return loadMediaAuth(activity);
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so seconds 5, minutes 62 % 60 = 2 and hours 1, which
     * yields "1:02:05"; 65,000 ms gives "01:05". The hour count also wraps at 60.
     */
    public String formatPosition() {
        double totalSeconds = currentPosition / 1000.0;
        totalSeconds = Math.floor(totalSeconds);
        long seconds = (long) totalSeconds % 60;
        long minutes = (long) Math.floor(totalSeconds / 60) % 60;
        long hours = (long) Math.floor(totalSeconds / 3600) % 60;
        if (hours > 0) {
            return String.format("%1$d:%2$02d:%3$02d", hours, minutes, seconds);
        }
        return String.format("%1$02d:%2$02d", minutes, seconds);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public String getDurationText() {
        // Same formatting as formatPosition, applied to the player's duration.
        double totalSeconds = player.getDuration() / 1000.0;
        totalSeconds = Math.floor(totalSeconds);
        long seconds = (long) totalSeconds % 60;
        long minutes = (long) Math.floor(totalSeconds / 60) % 60;
        long hours = (long) Math.floor(totalSeconds / 3600) % 60;
        if (hours > 0) {
            return String.format("%1$d:%2$02d:%3$02d", hours, minutes, seconds);
        }
        return String.format("%1$02d:%2$02d", minutes, seconds);
    }

    /**
     * Returns the pending message once and clears it, so a second call returns null.
     */
    public String takeErrorMessage() {
        String message = errorMessage;
        errorMessage = null;
        return message;
    }

    public int getProgressPercent() {
        // Example: 30,000 of 120,000 ms gives 25. With duration 0, position 0 gives NaN, which
        // casts to 0, and any other position gives Integer.MAX_VALUE.
        return (int) (this.getCurrentPosition() / (float) this.getDuration() * 100);
    }

    public int getStopMinutes() {
        return this.stopMinutes;
    }

    /**
     * Empty whenever no positive timer is set, even if old text remains.
     */
    public String getStopTimeText() {
        if (this.stopMinutes <= 0) {
            return "";
        }
        return this.stopTimeText != null ? this.stopTimeText : "";
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * 0 when wider than tall, 1 otherwise, including square video and an unknown 0x0 size.
     */
    public int getVideoOrientation() {
        //横屏
        if (player.getVideoWidth() > player.getVideoHeight()) {
            return 0;
        } else {
            return 1;
        }
    }

    public synchronized void hideAudioProgress() {
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.ACTION_HIDE_AUDIO_PROGRESS");
    }

    /**
     * False during playback; otherwise the flag set by pause.
     */
    public boolean isPaused() {
        if (this.isPlaying()) {
            return false;
        }
        return paused;
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public boolean isStopFinished() {
        return this.stopFinished;
    }

    public void pause() {
        if (this.isPlaying()) {
            player.pause();
            broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_PAUSE");
            paused = true;
        }
    }

    /**
     * Stops started playback and then lets the player reload its current source.
     */
    public void reload() {
        if (this.isPlaying()) {
            player.stop();
        }
        player.reload();
    }

    /**
     * Runs only after a successful pause; it restarts the player without checking its state.
     */
    public void resume() {
        if (paused) {
            player.start();
            broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_START");
            paused = false;
        }
    }

    /**
     * Only type 1, or 0 before any play, shows the bar, and only while progress is enabled.
     */
    public synchronized void showAudioProgress() {
        if (mediaType == 2) return;
        if (mediaType == 3) return;
        if (!progressEnabled) return;
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.ACTION_SHOW_AUDIO_PROGRESS");
    }

    /**
     * The stop broadcast is sent every time, even when nothing was playing. player.stop runs only
     * from the started or paused state.
     */
    public synchronized void stopPlayback() {
        LogUtils.log("停止媒体播放");
        pendingStart = false;
        this.hideAudioProgress();
        // The native stop is skipped in other states, such as while preparing.
        if (playerState == IPlayer.started || playerState == IPlayer.paused) {
            player.stop();
        }
        paused = false;
        Bundle bundle = new Bundle();
        bundle.putString("videoId", mediaId);
        broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP",bundle);
    }

    /**
     * Each callback receives the manager, so a listener can read state or takeErrorMessage; only
     * one listener is held and setStateListener replaces it.
     */
    public interface PlayerStateListener {
        void onPlayerStopped(MediaPlayerManager manager);

        void onPlayerError(MediaPlayerManager manager);

        void onPlayerStarted(MediaPlayerManager manager);

        void onPlayerCompleted(MediaPlayerManager manager);
    }

    /**
     * Receives the bitmap requested by setSnapshotListener.
     */
    public interface SnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }
}
