package com.galvinia.mobile;

import com.jjrw.mobile.R;

/**
 * Attribute arrays of the custom views, passed to obtainStyledAttributes. The views read the
 * TypedArray by index, so each array keeps its attributes in the order of res/values/attrs.xml.
 */
public final class StyleableIds {

    /**
     * 0 expandOnTextClick, 1 animDuration, 2 downIcon, 3 labelGravity, 4 labelColor, 5 labelSize,
     * 6 contentTextColor, 7 contentTextSize, 8 indicatorPosition, 9 upIcon, 10 showIndicator,
     * 11 collapsedLines, 12 collapseLabel, 13 expandLabel.
     */
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;

    /**
     * 0 layoutType, 1 (not read), 2 listOrientation, 3 listSpanCount.
     */
    public static final int[] AppRecyclerView = R.styleable.AppRecyclerView;

    /**
     * 0 columnCount, 1 maxCount.
     */
    public static final int[] UploadImage = R.styleable.UploadImage;

    /**
     * 0 scaleRatio.
     */
    public static final int[] ScaleLayout = R.styleable.ScaleLayout;

    private StyleableIds() {
    }
}
