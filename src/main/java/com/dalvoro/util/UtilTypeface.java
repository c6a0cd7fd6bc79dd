/*
 * Loads TTF fonts from the app assets at fonts/<name>.ttf and keeps each one in a process-wide
 * cache, so a name is read from assets only once.
 */
package com.dalvoro.util;

import android.support.v4.util.ArrayMap;

import android.content.Context;
import android.graphics.Typeface;

public class UtilTypeface {
    private static final ArrayMap<String, Typeface> cache = new ArrayMap<>();

    public static Typeface get(Context c, String name) {
        // The lock makes the check and the insert atomic; the name "Bold", for example, loads
        // fonts/Bold.ttf.
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                Typeface t = Typeface.createFromAsset(c.getAssets(), String.format("fonts/%s.ttf", name));
                cache.put(name, t);
                return t;
            } else {
                return cache.get(name);
            }
        }
    }
}
