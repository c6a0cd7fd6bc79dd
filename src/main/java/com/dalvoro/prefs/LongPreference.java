/*
 * Maps a long setting to SharedPreferences' long calls; Preference handles absent keys, null
 * removal and the default.
 */
package com.dalvoro.prefs;

import android.content.SharedPreferences;

public class LongPreference extends Preference<Long> {

    private LongPreference(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    public static LongPreference of(String key, long defaultValue) {
        return new LongPreference(key, defaultValue);
    }

    @Override
    protected Long read(SharedPreferences prefs) {
        // An int stored under key is not widened: getLong throws ClassCastException.
        return prefs.getLong(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Long value) {
        editor.putLong(key, value);
    }
}
