package com.cn.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel over a dimmed background whose content (its first child) slides in from the top edge
 * (DOWN) or the bottom edge (UP). It starts hidden; a tap on the dimmed area hides it again.
 */
public class PopMenu extends FrameLayout {

    private static final long DURATION = 200;

    public boolean isShowing;
    private PullStyle pullStyle = PullStyle.UP;

    public PopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> hide());
    }

    public void setPullStyle(PullStyle pullStyle) {
        this.pullStyle = pullStyle;
    }

    public void show() {
        if (isShowing) {
            return;
        }
        isShowing = true;
        setVisibility(VISIBLE);
        View content = getChildAt(0);
        if (content != null) {
            content.animate().cancel();
            content.setTranslationY(hiddenOffset(content));
            content.animate().translationY(0).setDuration(DURATION).start();
        }
    }

    public void hide() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        View content = getChildAt(0);
        if (content == null) {
            setVisibility(GONE);
            return;
        }
        content.animate().cancel();
        content.animate().translationY(hiddenOffset(content)).setDuration(DURATION)
                .withEndAction(() -> {
                    // A show() during the animation keeps the panel visible.
                    if (!isShowing) {
                        setVisibility(GONE);
                    }
                }).start();
    }

    /**
     * Moves the content just past its edge. Before the first layout it has no height yet, so the
     * screen height is used.
     */
    private float hiddenOffset(View content) {
        int height = content.getHeight() > 0 ? content.getHeight() : getResources().getDisplayMetrics().heightPixels;
        return pullStyle == PullStyle.DOWN ? -height : height;
    }

    /**
     * The direction the content comes from: DOWN drops it from the top, UP raises it from the
     * bottom.
     */
    public enum PullStyle {
        DOWN,
        UP
    }
}
