package com.galvinia.mobile.comm.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image button whose art is a plain placeholder: it draws its word (its contentDescription) over
 * the image, so it shows, hides, moves and takes clicks as the one view it is.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWord(this, canvas, paint);
    }

    /** White text on a dark band in the middle of the view, shrunk to fit its width. */
    static void drawWord(ImageView view, Canvas canvas, Paint paint) {
        CharSequence word = view.getContentDescription();
        if (word == null || word.length() == 0) return;
        String text = word.toString();
        float size = 12 * view.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        float room = view.getWidth() - size / 2;
        float width = paint.measureText(text);
        if (width > room && room > 0) {
            paint.setTextSize(size * room / width);
            width = room;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (view.getWidth() - width) / 2;
        float y = (view.getHeight() - metrics.descent - metrics.ascent) / 2;
        paint.setColor(0x99000000);
        canvas.drawRect(x - size / 4, y + metrics.ascent, x + width + size / 4, y + metrics.descent, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
    }
}
