package com.dalvoro.prefs;

import android.content.SharedPreferences;

/**
 * One typed value in SharedPreferences: its key and the default used while the key is absent.
 * Writes go through apply(), so they are visible at once and reach the disk later.
 */
public abstract class Preference<T> {

    protected final String key;
    protected final T defaultValue;

    protected Preference(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Reads the stored value from prefs, which holds the key.
     */
    protected abstract T read(SharedPreferences prefs);

    /**
     * Stages value, never null, on editor.
     */
    protected abstract void write(SharedPreferences.Editor editor, T value);

    public boolean isSet(SharedPreferences prefs) {
        return prefs.contains(key);
    }

    /**
     * The stored value, or the default while none is stored. A stored value of another type, or
     * text the mapper rejects, throws.
     */
    public T getPreference(SharedPreferences prefs) {
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        return read(prefs);
    }

    /**
     * Like getPreference, but gives the default instead of throwing or returning null.
     */
    public T getPreferenceNoError(SharedPreferences prefs) {
        try {
            T value = getPreference(prefs);
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Stores value; null removes the key, so reads give the default again.
     */
    public void putPreference(SharedPreferences prefs, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            write(editor, value);
        }
        editor.apply();
    }

    public void putDefault(SharedPreferences prefs) {
        putPreference(prefs, defaultValue);
    }

    /**
     * Stages the default on editor when prefs has no value yet; the caller applies the editor.
     */
    public void tryPutDefault(SharedPreferences prefs, SharedPreferences.Editor editor) {
        if (!isSet(prefs) && defaultValue != null) {
            write(editor, defaultValue);
        }
    }
}
