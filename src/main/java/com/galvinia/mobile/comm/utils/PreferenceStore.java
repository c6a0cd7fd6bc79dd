/*
 * Opens the app-private SharedPreferences file "Preferences" and declares a boolean preference
 * "hasShowActivityMine" that defaults to false.
 */
package com.galvinia.mobile.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvoro.prefs.BooleanPreference;

public class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    public static BooleanPreference mineActivityShown = BooleanPreference.of("hasShowActivityMine", false);
}
