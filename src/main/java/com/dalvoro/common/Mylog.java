package com.dalvoro.common;

import android.util.Log;

/**
 * Log lines of the in-house code, under the tag "Mylog" unless a tag is given.
 */
public class Mylog {

    private static final String TAG = "Mylog";

    /**
     * Logs String.valueOf(message), so null logs "null".
     */
    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
