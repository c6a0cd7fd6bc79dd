package com.dalvoro;

import android.os.Looper;

import java.util.Collection;

/**
 * Checks of state and arguments.
 */
public class Check {

    /**
     * Throws IllegalStateException unless called on the main thread.
     */
    public static void isMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /**
     * True for a non-null, non-empty collection.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
