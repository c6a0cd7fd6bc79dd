/*
 * Paints the content description as a label over the button, after the button's own image has been
 * drawn.
 */
package com.galvinia.mobile.comm.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/** ImageButton that draws its word over its placeholder art, as WordImageView does. */
public class WordImageButton extends AppCompatImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The one paint is reused for every frame, and drawWord sets its text size and colour
        // again on each call.
        WordImageView.drawWord(this, canvas, paint);
    }
}
