package com.dalvoro.util;

import android.graphics.Color;

public class UtilColor {

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (and the names Color.parseColor knows); throws
     * IllegalArgumentException for anything else.
     */
    public static int parse(String color) {
        return Color.parseColor(color.trim());
    }
}
