/*
 * Maps an int setting to SharedPreferences' int calls; Preference decides when read and write run
 * and handles null and absent keys.
 */
package com.dalvoro.prefs;

import android.content.SharedPreferences;

public class IntegerPreference extends Preference<Integer> {

    private IntegerPreference(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    public static IntegerPreference of(String key, int defaultValue) {
        return new IntegerPreference(key, defaultValue);
    }

    @Override
    protected Integer read(SharedPreferences prefs) {
        // Another type stored under key, even a long, makes getInt throw ClassCastException.
        return prefs.getInt(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
