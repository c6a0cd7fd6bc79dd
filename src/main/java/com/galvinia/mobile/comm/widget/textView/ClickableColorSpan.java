/*
 * A text span that paints its text in a fixed colour with no underline and passes taps to a
 * no-argument listener.
 */
package com.galvinia.mobile.comm.widget.textView;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn in its own colour, without an underline.
 */
public class ClickableColorSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener listener;
    private final int color;

    public ClickableColorSpan(OnClickListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span is still coloured but does nothing when tapped.
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
