package com.galvinia.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One of the seven brand slots of an exhibition card. Its holder only binds it and sets nothing
 * on it, so it shows only what its layout gives it.
 */
public class ExhibitionBrandItemView extends FrameLayout {

    public ExhibitionBrandItemView(Context context) {
        super(context);
    }

    public ExhibitionBrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
