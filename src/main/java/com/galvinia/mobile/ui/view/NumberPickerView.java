package com.galvinia.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * Vertical wheel of text options, built on the platform NumberPicker. Values are indexes into
 * the displayed options. The listener hears only the user's changes, not the setters'.
 */
public class NumberPickerView extends FrameLayout {

    public interface OnValueChangedListener {
        void onValueChanged(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;
    private String[] displayedValues = new String[0];
    private boolean wrapSelectorWheel = true;
    private OnValueChangedListener onValueChangedListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        // Options are picked by scrolling only; no keyboard opens on the centre item.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (onValueChangedListener != null) {
                onValueChangedListener.onValueChanged(this, oldVal, newVal);
            }
        });
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the options and picks the first. needRefresh is accepted for callers; the wheel is
     * always redrawn.
     */
    public void setDisplayedValues(String[] values, boolean needRefresh) {
        setDisplayedValuesAndIndex(values, 0, needRefresh);
    }

    /**
     * Shows the options and picks index, kept inside the options: -1 picks the first.
     */
    public void setDisplayedValuesAndIndex(String[] values, int index, boolean needRefresh) {
        displayedValues = values;
        // The old options must be cleared first: the platform picker rejects a range longer than
        // the options it holds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // setMaxValue resets wrapping, so the caller's choice is applied again.
        picker.setWrapSelectorWheel(wrapSelectorWheel);
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * The option at the picked index.
     */
    public String getContentByCurrValue() {
        return displayedValues[picker.getValue()];
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        picker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }
}
