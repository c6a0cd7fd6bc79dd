// Stand-in for the OpenInstall SDK (com.fm.openinstall.OpenInstall), which is not served by any
// registry. The real SDK asks the vendor's service for the channel and parameters an install or a
// wake-up link carried; without that service there is no such data, so both queries answer with
// none, and effect points are only logged.
package com.fm.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/**
 * Answers arrive on the main thread after the call returns, as an SDK answer would.
 */
public class OpenInstall {

    private static final String TAG = "OpenInstall";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Calls onInstall with an AppData whose channel and data are null.
     */
    public static void getInstall(final AppInstallAdapter adapter) {
        Log.i(TAG, "getInstall: no install data (no OpenInstall service in this build)");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData());
            }
        });
    }

    /**
     * Calls onWakeUpFinish with no AppData and an Error saying why.
     */
    public static void getWakeUp(Intent intent, final AppWakeUpListener listener) {
        Log.i(TAG, "getWakeUp: no wake-up data for " + intent);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onWakeUpFinish(null, new Error("no wake-up data: no OpenInstall service in this build"));
            }
        });
    }

    public static void reportEffectPoint(String pointId, long pointValue) {
        Log.i(TAG, "effect point " + pointId + " = " + pointValue);
    }
}
