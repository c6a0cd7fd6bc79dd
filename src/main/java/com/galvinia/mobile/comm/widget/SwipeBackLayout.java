/*
 * Wraps a page so that a drag from the left edge moves its topmost child to the right, using a
 * ViewDragHelper that captures only on edge drags. On release the child settles either fully off
 * to the right or back to 0, and computeScroll animates the settling. When the child reaches the
 * full width, the enclosing Activity is found through the context chain and finished without a
 * transition. With dragging disabled, touches go to the plain FrameLayout handling.
 */
package com.galvinia.mobile.comm.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Page root that closes its Activity when the content is dragged to the right from the left
 * edge: released past a third of the width, or flung right, it slides out and the Activity
 * finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Created in the constructor with the callback below, which decides capture, clamping and
     * settling.
     */
    private final ViewDragHelper dragHelper;
    private boolean dragEnable = true;
    /**
     * The child being dragged, taken when an edge drag starts.
     */
    private View content;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Returning false means a touch inside the content never starts a drag; only
                // onEdgeDragStarted captures the child.
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                if (dragEnable && getChildCount() > 0) {
                    // The last child is drawn on top, so it is the one moved.
                    content = getChildAt(getChildCount() - 1);
                    dragHelper.captureChildView(content, pointerId);
                }
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left between 0 and the width: with width 1080, a drag to -50 gives 0 and
                // one to 1200 gives 1080.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A nonzero range lets the helper treat horizontal movement as a drag.
                return getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any rightward velocity closes. With width 900 and no velocity, a release at left
                // 301 closes (301 > 300), while one at 300 slides back.
                boolean close = xvel > 0 || releasedChild.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                // Starts the frames that computeScroll keeps going.
                invalidate();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Reached when the settle to getWidth() completes.
                if (left >= getWidth()) {
                    Activity activity = findActivity();
                    // The isFinishing check stops finish from running again as further position
                    // changes arrive.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        // No exit animation is played, because the page has already slid away.
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Turns the swipe-to-close gesture on or off; it is on by default.
     */
    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    private Activity findActivity() {
        Context context = getContext();
        // The view's context may be a wrapper around the Activity, so base contexts are unwrapped
        // until an Activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        // Intercepts once the helper sees an edge drag, taking the events away from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // True while the settle animation runs; each frame schedules the next one.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
