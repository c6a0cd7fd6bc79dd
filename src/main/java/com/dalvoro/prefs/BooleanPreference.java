/*
 * Maps a boolean setting to SharedPreferences' boolean calls; Preference supplies the key, the
 * default and the handling of null and absent keys around them.
 */
package com.dalvoro.prefs;

import android.content.SharedPreferences;

public class BooleanPreference extends Preference<Boolean> {

    private BooleanPreference(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    public static BooleanPreference of(String key, boolean defaultValue) {
        return new BooleanPreference(key, defaultValue);
    }

    @Override
    protected Boolean read(SharedPreferences prefs) {
        // A non-boolean stored under key makes getBoolean throw ClassCastException.
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(key, value);
    }
}
