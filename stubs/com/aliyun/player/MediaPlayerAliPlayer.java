// Part of the stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves:
// the AliPlayer that AliPlayerFactory creates. It hands everything on to android.media.MediaPlayer.
package com.aliyun.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.IOException;
import java.util.HashMap;

/**
 * Plays a UrlSource with MediaPlayer and mirrors its states as IPlayer states. While playing, the
 * position is reported every half second as an InfoCode.CurrentPosition info event. A VidAuth
 * source cannot be played and ends in an error.
 */
final class MediaPlayerAliPlayer implements AliPlayer {

    private static final String TAG = "AliPlayer";
    private static final long POSITION_INTERVAL_MS = 500;

    private final Context context;
    private final Handler handler;
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnStateChangedListener stateChangedListener;
    private OnInfoListener infoListener;
    private OnSnapShotListener snapShotListener;

    private UrlSource urlSource;
    private VidAuth vidAuth;
    private SurfaceHolder displayHolder;
    private boolean displayApplied;
    private boolean sourceLoaded;
    private boolean preparing;
    private boolean startWhenPrepared;
    private int state = idle;
    private long duration;
    private int videoWidth;
    private int videoHeight;

    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            reportPosition();
            if (state == started) {
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    MediaPlayerAliPlayer(Context context) {
        this.context = context.getApplicationContext();
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                preparing = false;
                duration = Math.max(0, mp.getDuration());
                setState(prepared);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    start();
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                reportPosition();
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(positionTicker);
                reportPosition();
                setState(completion);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail("playback failed (what " + what + ", extra " + extra + ")");
                // Handled here, so MediaPlayer does not also report a completion.
                return true;
            }
        });
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    /**
     * Kept for the interface: this player plays one stream and never changes tracks.
     */
    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener listener) {
        snapShotListener = listener;
    }

    @Override
    public void setDataSource(UrlSource source) {
        urlSource = source;
        vidAuth = null;
        startWhenPrepared = false;
        if (loadSource()) {
            setState(initialized);
        }
    }

    @Override
    public void setDataSource(VidAuth source) {
        vidAuth = source;
        urlSource = null;
        startWhenPrepared = false;
        resetPlayer();
        setState(initialized);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        displayHolder = holder;
        applyDisplay(true);
    }

    @Override
    public void surfaceChanged() {
        applyDisplay(false);
    }

    /**
     * Does nothing after an error; a new setDataSource or reload is needed then.
     */
    @Override
    public void prepare() {
        if (state == error || preparing) {
            return;
        }
        if (vidAuth != null) {
            failVid();
            return;
        }
        if (urlSource == null) {
            Log.w(TAG, "prepare without a data source");
            return;
        }
        if (state != initialized && !loadSource()) {
            return;
        }
        prepareLoaded();
    }

    @Override
    public void start() {
        if (state == started) {
            return;
        }
        if (state != prepared && state != paused && state != completion) {
            Log.w(TAG, "start ignored in state " + state);
            return;
        }
        applyDisplay(false);
        mediaPlayer.start();
        setState(started);
        handler.removeCallbacks(positionTicker);
        handler.post(positionTicker);
    }

    @Override
    public void pause() {
        if (state != started) {
            return;
        }
        mediaPlayer.pause();
        handler.removeCallbacks(positionTicker);
        reportPosition();
        setState(paused);
    }

    @Override
    public void stop() {
        startWhenPrepared = false;
        handler.removeCallbacks(positionTicker);
        if (preparing) {
            // MediaPlayer cannot stop while preparing; a reset drops the pending prepare.
            resetPlayer();
            setState(stopped);
            return;
        }
        if (state == prepared || state == started || state == paused || state == completion) {
            mediaPlayer.stop();
            setState(stopped);
        }
    }

    @Override
    public void release() {
        startWhenPrepared = false;
        handler.removeCallbacks(positionTicker);
        mediaPlayer.release();
    }

    @Override
    public void reload() {
        if (vidAuth != null) {
            failVid();
            return;
        }
        if (urlSource == null) {
            Log.w(TAG, "reload without a data source");
            return;
        }
        if (!loadSource()) {
            return;
        }
        setState(initialized);
        startWhenPrepared = true;
        prepareLoaded();
    }

    @Override
    public void seekTo(long positionMs) {
        if (state == prepared || state == started || state == paused || state == completion) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /**
     * Copies the frame on screen (Android 7+), otherwise decodes the frame at the current position
     * from the source. Nothing is delivered when neither works.
     */
    @Override
    public void snapshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && displayApplied && videoWidth > 0 && videoHeight > 0) {
            Surface surface = displayHolder.getSurface();
            if (surface != null && surface.isValid()) {
                final int width = videoWidth;
                final int height = videoHeight;
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                PixelCopy.request(surface, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                        if (copyResult == PixelCopy.SUCCESS) {
                            deliverSnapshot(bitmap);
                        } else {
                            bitmap.recycle();
                            snapshotFromSource();
                        }
                    }
                }, handler);
                return;
            }
        }
        snapshotFromSource();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    private void snapshotFromSource() {
        if (urlSource == null || urlSource.getUri() == null) {
            Log.w(TAG, "snapshot: no playable source");
            return;
        }
        final String uri = urlSource.getUri();
        final long positionUs = currentPosition() * 1000L;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap frame = null;
                try {
                    Uri parsed = Uri.parse(uri);
                    String scheme = parsed.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        retriever.setDataSource(uri, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(context, parsed);
                    }
                    frame = retriever.getFrameAtTime(positionUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (RuntimeException e) {
                    Log.w(TAG, "snapshot: cannot read a frame from " + uri, e);
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException | RuntimeException e) {
                        Log.w(TAG, "snapshot: release failed", e);
                    }
                }
                if (frame == null) {
                    Log.w(TAG, "snapshot: no frame at " + positionUs + " us");
                    return;
                }
                final Bitmap result = frame;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverSnapshot(result);
                    }
                });
            }
        }, "AliPlayer-snapshot").start();
    }

    private void deliverSnapshot(Bitmap bitmap) {
        if (snapShotListener != null) {
            snapShotListener.onSnapShot(bitmap, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /**
     * Resets MediaPlayer and gives it the current UrlSource; false (with an error reported) when
     * the source cannot be opened.
     */
    private boolean loadSource() {
        resetPlayer();
        String uri = urlSource.getUri();
        if (uri == null || uri.length() == 0) {
            fail("no media address");
            return false;
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(uri));
        } catch (IOException | RuntimeException e) {
            fail("cannot open " + uri + ": " + e.getMessage());
            return false;
        }
        sourceLoaded = true;
        applyDisplay(true);
        return true;
    }

    private void prepareLoaded() {
        try {
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            fail("cannot prepare: " + e.getMessage());
        }
    }

    private void resetPlayer() {
        handler.removeCallbacks(positionTicker);
        mediaPlayer.reset();
        preparing = false;
        sourceLoaded = false;
        displayApplied = false;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    /**
     * Gives MediaPlayer the display once both a source and a valid surface exist; force sets it
     * again even if it was set before (a new surface behind the same holder).
     */
    private void applyDisplay(boolean force) {
        if (displayHolder == null || !sourceLoaded || (displayApplied && !force)) {
            return;
        }
        Surface surface = displayHolder.getSurface();
        if (surface == null || !surface.isValid()) {
            displayApplied = false;
            return;
        }
        try {
            mediaPlayer.setDisplay(displayHolder);
            displayApplied = true;
        } catch (RuntimeException e) {
            displayApplied = false;
            Log.w(TAG, "cannot use the display surface", e);
        }
    }

    private long currentPosition() {
        if (state == error || !sourceLoaded) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    private void reportPosition() {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, currentPosition()));
        }
    }

    private void failVid() {
        // In this stub a VidAuth source always ends here in an error. The Aliyun SDK instead
        // resolves the video id and play-auth token through its video-on-demand service and plays
        // the resulting stream.
        fail("playing by video id (" + vidAuth.getVid() + ") needs the vendor's play service, which this build does not include");
    }

    /**
     * Moves to the error state and tells the error listener on the next loop turn, so the caller
     * that triggered it has returned first.
     */
    private void fail(final String message) {
        Log.e(TAG, message);
        handler.removeCallbacks(positionTicker);
        preparing = false;
        startWhenPrepared = false;
        setState(error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(new ErrorInfo(message));
                }
            }
        });
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }
}
