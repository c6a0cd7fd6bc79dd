/*
 * Draws a tag string into a bitmap badge: the text at 11sp in the primary colour, padded 4dp
 * across and 1dp down, inside a 1dp rounded outline.
 */
package com.galvinia.mobile.comm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import com.jjrw.mobile.R;

/**
 * Images drawn by the app itself.
 */
public class ImageUtils {

    /**
     * The tag text drawn as a small outlined badge, for an ImageSpan after a list item's title.
     */
    public static Bitmap getTagDrawable(Context context, String tag) {
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        float strokeWidth = DensityUtils.dp2px(context, 1);
        int paddingH = DensityUtils.dp2px(context, 4);
        int paddingV = DensityUtils.dp2px(context, 1);
        float radius = DensityUtils.dp2px(context, 2);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(DensityUtils.sp2px(context, 11));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Both sizes are rounded up so the bitmap never cuts off part of a glyph; ascent is
        // negative, so descent minus ascent is the full line height.
        int textWidth = (int) Math.ceil(textPaint.measureText(tag));
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);

        // With density 2 and a 40px text, the padding is 8px per side, giving a width of 56.
        int width = textWidth + paddingH * 2;
        int height = textHeight + paddingV * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        // A stroke is centred on its path, so insetting by half its width keeps the whole border
        // inside the bitmap.
        float inset = strokeWidth / 2;
        canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), radius, radius, borderPaint);

        // The baseline sits at paddingV minus the negative ascent, which puts the top of the text
        // at paddingV.
        canvas.drawText(tag, paddingH, paddingV - metrics.ascent, textPaint);
        return bitmap;
    }
}
