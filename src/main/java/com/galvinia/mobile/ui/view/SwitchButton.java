package com.galvinia.mobile.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jjrw.mobile.R;

/**
 * On/off switch: a rounded track, orange when checked and light grey when not, with a white
 * knob that slides to the right when checked. A tap toggles it and tells the listener;
 * setChecked only changes the look, without telling the listener.
 */
public class SwitchButton extends View {

    public interface OnSwitchCheckedListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    /** 0 is the knob at the left (off), 1 at the right (on). */
    private float knobPosition;
    private ValueAnimator animator;
    private OnSwitchCheckedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setChecked(!checked, true);
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnSwitchCheckedListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    private void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            knobPosition = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(knobPosition, target).setDuration(150);
        animator.addUpdateListener(a -> {
            knobPosition = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        int onColor = ContextCompat.getColor(getContext(), R.color.orangeColor);
        int offColor = ContextCompat.getColor(getContext(), R.color.lightGreyColor);
        paint.setColor(knobPosition >= 0.5f ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobRadius = radius - track.height() / 14;
        float cx = track.left + radius + knobPosition * (track.width() - 2 * radius);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
    }
}
