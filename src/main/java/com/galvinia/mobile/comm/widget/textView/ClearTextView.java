package com.galvinia.mobile.comm.widget.textView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text of one search-history row. Its callers only set its text.
 */
public class ClearTextView extends AppCompatTextView {

    public ClearTextView(Context context) {
        super(context);
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
