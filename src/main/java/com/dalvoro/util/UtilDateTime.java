package com.dalvoro.util;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers, and the app-wide guard against repeated taps.
 */
public class UtilDateTime {

    /** Taps closer together than this count as one. */
    private static final long CLICK_INTERVAL = 500;
    /** Time of the last accepted tap on the elapsed-realtime clock; -1 before the first. */
    private static long lastClickTime = -1;

    /**
     * True when this tap follows the last accepted one by less than 500 ms, and should be dropped.
     * A tap that is not fast becomes the new last accepted one. Shared by every caller.
     */
    public static synchronized boolean isClickFast() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Forgets the last tap, so the next isClickFast() returns false.
     */
    public static synchronized void resetClickFast() {
        lastClickTime = -1;
    }

    /**
     * Parses text with a SimpleDateFormat pattern such as "yyyy-MM"; null when it does not match.
     */
    public Date parseDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
