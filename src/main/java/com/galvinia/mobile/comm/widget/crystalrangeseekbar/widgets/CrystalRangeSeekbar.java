/*
 * Draws a horizontal bar with two thumbs and lets the user drag them to select a sub-range of
 * [minValue, maxValue]. Values are held as floats: toX and toValue map between values and pixels
 * across the width inside the padding and thumb radius. snap rounds values to steps counted from
 * minValue. apply places the thumbs from the start values; a touch picks the nearer thumb, and
 * moveThumb keeps it inside the range and at least gap from the other. Each change redraws and
 * reports the range to the listener, converted to the chosen data type.
 */
package com.galvinia.mobile.comm.widget.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jjrw.mobile.R;

/**
 * Seek bar with two thumbs that pick a range between a minimum and a maximum value. Values move
 * in steps, and the thumbs stay at least gap apart. Setters take effect on apply().
 */
public class CrystalRangeSeekbar extends View {

    /** Data types of the reported values. */
    public static final int LONG = 0;
    /**
     * A dataType outside these codes falls to the default branch of toNumber and is reported as
     * Float.
     */
    public static final int DOUBLE = 1;
    public static final int INTEGER = 2;
    public static final int FLOAT = 3;

    public interface OnRangeSeekbarChangeListener {
        void valueChanged(Number minValue, Number maxValue);
    }

    /**
     * One Paint is reused for every shape, so onDraw sets the style and colour before each
     * drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12dp and 4dp converted to pixels. The thumb radius also sets the horizontal inset and the
     * measured height.
     */
    private final float thumbRadius;
    private final float barHeight;
    private int dataType = INTEGER;
    private float minValue = 0;
    private float maxValue = 100;
    private float minStartValue = 0;
    private float maxStartValue = 100;
    /**
     * A value of 0 or less turns snapping off.
     */
    private float steps = 1;
    private float gap = 0;
    /**
     * Current thumb values, in the same units as minValue and maxValue; only apply and moveThumb
     * change them.
     */
    private float selectedMin = 0;
    private float selectedMax = 100;
    /**
     * Which thumb the current gesture moves; chosen on ACTION_DOWN.
     */
    private boolean draggingMin;
    /**
     * False outside a gesture, so MOVE events after UP or CANCEL change nothing.
     */
    private boolean dragging;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        barHeight = 4 * density;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
    }

    public void setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
    }

    public void setSteps(float steps) {
        this.steps = steps;
    }

    /**
     * The smallest distance, in values, between the two thumbs.
     */
    public void setGap(float gap) {
        this.gap = gap;
    }

    /**
     * Places the thumbs on the start values, kept inside the range and gap apart, and redraws.
     */
    public void apply() {
        // Min is placed first so that max can then be kept gap above it. With range 0 to 100, gap
        // 10, steps 5 and start values 95 and 100: min becomes max(0, min(95, 90)) = 90, and max
        // becomes min(100, max(100, 100)) = 100.
        selectedMin = snap(Math.max(minValue, Math.min(minStartValue, maxValue - gap)));
        selectedMax = snap(Math.min(maxValue, Math.max(maxStartValue, selectedMin + gap)));
        invalidate();
        notifyListener();
    }

    /**
     * The listener is told the current range at once, and again whenever a thumb moves.
     */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        // Fires at once with the current values, even before apply has run.
        notifyListener();
    }

    public Number getSelectedMinValue() {
        return toNumber(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return toNumber(selectedMax);
    }

    private Number toNumber(float value) {
        switch (dataType) {
            case LONG:
                // The casts drop the fraction: 12.7 is reported as 12 for LONG and INTEGER.
                return (long) value;
            case DOUBLE:
                return (double) value;
            case INTEGER:
                return (int) value;
            default:
                return value;
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /**
     * Rounds to the nearest step from minValue: with steps 5 from 0, 12 becomes 10 and 13 becomes 15.
     */
    private float snap(float value) {
        // Skips the division by a zero or negative step.
        if (steps <= 0) {
            return value;
        }
        return minValue + Math.round((value - minValue) / steps) * steps;
    }

    private float left() {
        // Thumb centres stay one radius inside the padding, so the circles are not cut off at the
        // ends.
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        // An empty or inverted range puts the thumb at the left end and avoids dividing by zero.
        if (maxValue <= minValue) {
            return left();
        }
        // With left 20, right 320 and range 0 to 100, the value 25 maps to 20 + 0.25 * 300 = 95.
        return left() + (value - minValue) / (maxValue - minValue) * (right() - left());
    }

    private float toValue(float x) {
        // Math.max(1, ...) avoids dividing by zero or a negative span when the view is narrower
        // than two thumbs. The clamp maps touches past either end to minValue or maxValue.
        float ratio = (x - left()) / Math.max(1, right() - left());
        ratio = Math.max(0, Math.min(1, ratio));
        return minValue + ratio * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus the vertical padding; the width comes from the
        // parent's spec.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the area inside the padding, shared by the track and the thumbs.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = toX(selectedMin);
        float maxX = toX(selectedMax);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.lightGreyColor));
        canvas.drawRect(left(), cy - barHeight / 2, right(), cy + barHeight / 2, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.orangeColor));
        // The orange part spans only the selected range, drawn over the grey track.
        canvas.drawRect(minX, cy - barHeight / 2, maxX, cy + barHeight / 2, paint);
        for (float x : new float[]{minX, maxX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // White fill, then an orange outline of the same radius. The radius is one pixel less
            // than thumbRadius, so the 2px stroke stays about within the thumb radius.
            canvas.drawCircle(x, cy, thumbRadius - 1, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.orangeColor));
            canvas.drawCircle(x, cy, thumbRadius - 1, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; on a tie, the one the touch lies outward of.
                float toMin = Math.abs(x - toX(selectedMin));
                float toMax = Math.abs(x - toX(selectedMax));
                // With both thumbs at x 200 (gap 0), a touch at 150 ties and lies left of them, so
                // the min thumb moves; a touch at 250 moves the max thumb.
                draggingMin = toMin < toMax || (toMin == toMax && x < toX(selectedMin));
                dragging = true;
                // Keeps a scrolling parent from taking the drag away from the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The chosen thumb jumps to the touch point straight away.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = snap(toValue(x));
        float oldMin = selectedMin;
        float oldMax = selectedMax;
        if (draggingMin) {
            // Min stays within [minValue, selectedMax - gap]: with max 60 and gap 10, a drag to 80
            // gives 50.
            selectedMin = Math.max(minValue, Math.min(value, selectedMax - gap));
        } else {
            selectedMax = Math.min(maxValue, Math.max(value, selectedMin + gap));
        }
        // Only a real change redraws and notifies, so moves within one step send no repeated
        // callbacks.
        if (oldMin != selectedMin || oldMax != selectedMax) {
            invalidate();
            notifyListener();
        }
    }
}
