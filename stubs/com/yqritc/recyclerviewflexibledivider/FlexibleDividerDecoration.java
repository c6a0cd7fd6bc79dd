// Stand-in for FlexibleDividerDecoration from the RecyclerView-FlexibleDivider library
// (com.yqritc.recyclerviewflexibledivider), which no registry serves. Base of the horizontal and
// vertical divider decorations: one solid-colour divider after each item except the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider follows the item at an adapter position unless that item is the last one or the
 * VisibilityProvider hides it. Subclasses say where the divider goes and how much room it takes.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint;
    protected final int size;
    private final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.color);
        size = builder.size;
        visibilityProvider = builder.visibilityProvider;
    }

    /**
     * Decides per item whether the divider after it is hidden.
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, itemCount, parent)) {
                continue;
            }
            getDividerBounds(parent, child, bounds);
            c.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, state.getItemCount(), parent)) {
            setDividerOffset(outRect);
        } else {
            outRect.setEmpty();
        }
    }

    private boolean hasDivider(int position, int itemCount, RecyclerView parent) {
        return position != RecyclerView.NO_POSITION
                && position < itemCount - 1
                && !visibilityProvider.shouldHideDivider(position, parent);
    }

    /**
     * Fills bounds with the rectangle of the divider that follows child.
     */
    protected abstract void getDividerBounds(RecyclerView parent, View child, Rect bounds);

    /**
     * Sets the room reserved after an item for its divider.
     */
    protected abstract void setDividerOffset(Rect outRect);

    /**
     * Shared builder settings. T is the concrete builder, so the chained calls keep its type.
     * Without color/colorResId the divider is light grey; without size it is 2 px.
     */
    public static class Builder<T extends Builder<T>> {

        protected final Context context;
        private int color = Color.LTGRAY;
        private int size = 2;
        private VisibilityProvider visibilityProvider = new VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };

        protected Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        /**
         * An ARGB colour value (not a resource id; see colorResId).
         */
        public T color(int color) {
            this.color = color;
            return self();
        }

        public T colorResId(int colorResId) {
            return color(ContextCompat.getColor(context, colorResId));
        }

        /**
         * Thickness in pixels.
         */
        public T size(int size) {
            this.size = size;
            return self();
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return self();
        }
    }
}
