package com.galvinia.mobile.comm.widget.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.galvinia.mobile.StyleableIds;

/**
 * ImageView whose height follows its width by a fixed ratio, so grid cells and covers keep
 * their shape on any screen width. It reads the same scaleRatio attribute as ScaleLayout.
 */
public class ScaleImageView extends AppCompatImageView {
    private float scaleRatio = 1;//高度/宽度

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ScaleLayout);
        // The ratio defaults to 1 (a square) when the attribute is absent.
        scaleRatio = typedArray.getFloat(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 360 with ratio 0.75 gives a height of 270.
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * scaleRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
