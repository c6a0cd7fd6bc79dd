/*
 * A FrameLayout whose height is derived from the width it is given, multiplied by a
 * height-to-width ratio. The ratio defaults to 1, which gives a square, and can be read from XML
 * attributes.
 */
package com.galvinia.mobile.comm.widget.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvinia.mobile.StyleableIds;

/**
 * 宽度固定，高度根据比例自适应的布局
 */
public class ScaleLayout extends FrameLayout {
    private float scaleRatio;//高度/宽度

    public ScaleLayout(Context context) {
        super(context);
        scaleRatio = 1;
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ScaleLayout);
        // Reads the first attribute of the StyleableIds.ScaleLayout array as the ratio; when the
        // attribute is absent it stays 1.
        scaleRatio = typedArray.getFloat(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height=(int) (MeasureSpec.getSize(widthMeasureSpec) * scaleRatio);
        // For example, a width of 300 px and a ratio of 0.5 give a height of 150. The height spec
        // reuses the width's mode, so children get the same kind of constraint on both axes.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
