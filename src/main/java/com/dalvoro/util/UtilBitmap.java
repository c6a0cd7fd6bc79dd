package com.dalvoro.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class UtilBitmap {

    /**
     * Draws view into a new ARGB_8888 bitmap. The view is scaled by scaleX and scaleY and shrunk
     * by downSampling, and the bitmap is width by height scaled the same way; e.g. a 1080x1920 view
     * with scales 1 and downSampling 2 gives a 540x960 image of the whole view.
     */
    public static Bitmap drawViewToBitmap(View view, int width, int height, float scaleX, float scaleY, float downSampling) {
        float sx = scaleX / downSampling;
        float sy = scaleY / downSampling;
        int bitmapWidth = Math.max(1, Math.round(width * sx));
        int bitmapHeight = Math.max(1, Math.round(height * sy));
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(sx, sy);
        view.draw(canvas);
        return bitmap;
    }
}
