// Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer, which no registry serves. The
// playback controls, state values and listener interfaces that the app uses.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * States are reported through OnStateChangedListener. Listeners are called on the thread that
 * created the player (the main thread in the app).
 */
public interface IPlayer {

    int idle = 0;
    int initialized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);

    /**
     * The surface the video is drawn on. May be called before the surface exists; it is used once
     * it does (see surfaceChanged).
     */
    void setDisplay(SurfaceHolder holder);

    /**
     * Tells the player the display surface was created or resized.
     */
    void surfaceChanged();

    /**
     * Prepares the current source asynchronously; OnPreparedListener is called when done.
     */
    void prepare();

    void start();

    void pause();

    void stop();

    /**
     * Frees the player; it is not used again.
     */
    void release();

    /**
     * Prepares the current source again and starts it from the beginning.
     */
    void reload();

    void seekTo(long positionMs);

    /**
     * Captures the current video frame; the bitmap arrives through OnSnapShotListener.
     */
    void snapshot();

    /**
     * Milliseconds, or 0 while unknown (before prepare, or for a live stream).
     */
    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }
}
