package com.galvinia.mobile.comm.utils;

import android.util.Log;

/**
 * Debug log of the app: a message alone goes under the app's tag, or under the tag given first.
 */
public class LogUtils {

    private static final String TAG = "JJRW";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
