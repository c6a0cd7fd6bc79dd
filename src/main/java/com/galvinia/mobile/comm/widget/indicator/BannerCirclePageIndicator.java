/*
 * Draws one dot per page, sized in dp, and makes the current page's dot opaque. It learns the
 * current page from onPageSelected (BannerPagerAdapter.setIndicator registers it for this) or from
 * setCurrentPosition. Auto scroll turns on only after both setAutoScroll(true) and
 * startAutoScroll(); from then on, a main-thread Handler reposts scrollTask every interval. A
 * listener on the pager given to setViewPager cancels the pending turn while the user drags and
 * schedules a fresh one when the drag ends. Detaching from the window cancels the task but keeps
 * the scrolling flag set.
 */
package com.galvinia.mobile.comm.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.galvinia.mobile.comm.widget.viewPager.listener.OnPageSelectedListener;

/**
 * A row of dots, one per banner image, the current one opaque. It can also turn its ViewPager
 * to the next page every few seconds; auto scroll waits while the user drags the pager.
 */
public class BannerCirclePageIndicator extends View implements OnPageSelectedListener {

    /**
     * Delay between turns. Starting, ending a drag and reattaching each wait this full delay
     * before the first turn.
     */
    private static final long SCROLL_INTERVAL_MS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float radius;
    private final float gap;
    private int count;
    private int currentPosition;
    private ViewPager viewPager;
    private boolean autoScroll;
    private boolean scrolling;
    private boolean dragging;

    /**
     * Turns one page and posts itself again. With no pager, or during a drag, it returns without
     * posting; the chain then restarts only through startAutoScroll, dragListener or
     * onAttachedToWindow.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || dragging) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            // With zero or one page nothing turns, but the task still posts itself again, so it
            // picks up pages added later.
            if (adapter != null && adapter.getCount() > 1) {
                // Example: with 5 pages and page 4 showing, next is 5, which is not below 5, so
                // page 0 is shown.
                int next = viewPager.getCurrentItem() + 1;
                // A pager that does not loop goes back to its first page after the last.
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            handler.postDelayed(this, SCROLL_INTERVAL_MS);
        }
    };

    private final ViewPager.SimpleOnPageChangeListener dragListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle and settling both count as not dragging.
            dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            // This runs only while auto scroll is on. Each state change cancels the pending turn
            // and, unless a drag is starting, restarts the full interval, so a page never turns
            // right after release.
            if (scrolling) {
                handler.removeCallbacks(scrollTask);
                if (!dragging) {
                    handler.postDelayed(scrollTask, SCROLL_INTERVAL_MS);
                }
            }
        }
    };

    public BannerCirclePageIndicator(Context context) {
        this(context, null);
    }

    public BannerCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    /**
     * Moves the drag listener from the old pager to the new one, so only the current pager updates
     * the dragging flag.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(dragListener);
        }
        this.viewPager = viewPager;
        // The flag is cleared because a true value left over from the old pager would block every
        // turn.
        dragging = false;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(dragListener);
        }
    }

    public void setCount(int count) {
        this.count = count;
        // A position that no longer exists falls back to the first dot; for example, position 4
        // with a new count of 3 becomes 0.
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Off also stops a running auto scroll.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (!autoScroll) {
            stopAutoScroll();
        }
    }

    /**
     * Starts turning the pages, if auto scroll is on.
     */
    public void startAutoScroll() {
        // Does nothing unless setAutoScroll(true) came first.
        if (!autoScroll) {
            return;
        }
        scrolling = true;
        // Removing the earlier post first means repeated calls leave exactly one turn pending.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, SCROLL_INTERVAL_MS);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if auto scroll was running when the view was detached.
        if (scrolling) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, SCROLL_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paused while off screen; scrolling stays set so attaching again resumes it.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 dots of radius 3dp with 6dp gaps need 5 * 6 + 4 * 6 = 54dp across.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // One dot tall: a 3dp radius gives 6dp, plus the vertical padding.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The row is centred in the padded width. The first centre sits one radius in from the
        // row's left edge, and each later centre lies one diameter plus one gap further right.
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // A currentPosition outside 0..count-1 leaves every dot half-transparent.
            paint.setColor(i == currentPosition ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
