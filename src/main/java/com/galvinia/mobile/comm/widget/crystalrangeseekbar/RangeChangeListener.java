/*
 * Callback that receives a range view with its new minimum and maximum values.
 */
package com.galvinia.mobile.comm.widget.crystalrangeseekbar;

import android.view.View;

public interface RangeChangeListener {
    void onRangeChanged(View rangeSeekBar, double minValue, double maxValue);
}
