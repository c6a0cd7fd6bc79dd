package com.dalvoro.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class UtilTextSpan {

    /**
     * The text of item with every occurrence of keyword drawn in color. A null or empty keyword
     * leaves the text plain; a null item gives "".
     */
    public static <T> CharSequence genForegroundColorSpan(T item, String keyword, int color) {
        String text = item == null ? "" : item.toString();
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) {
            return span;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
