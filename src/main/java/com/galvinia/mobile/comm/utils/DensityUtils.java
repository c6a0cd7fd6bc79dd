package com.galvinia.mobile.comm.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Unit conversions against the display metrics of the given context.
 */
public class DensityUtils {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * sp to pixels, so the user's font scale is applied too.
     */
    public static int sp2px(Context context, int sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * A font size scaled by the user's font scale setting, e.g. for a WebView's default font size.
     */
    public static int scaleFontSize(Activity activity, int size) {
        return Math.round(size * activity.getResources().getConfiguration().fontScale);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
