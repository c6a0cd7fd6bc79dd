package com.galvinia.mobile.comm.widget.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out in rows of columnCount cells, one cell per adapter item. Cells are
 * itemWidth wide when set, otherwise the width is shared equally; a row is as tall as its
 * tallest cell. The column count comes from android:columnCount (default 1) or setColumnCount.
 */
public class GridLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Builds one cell view per item.
     */
    public static abstract class GridAdapter<T> {
        protected List<T> items;
        protected Context context;

        public GridAdapter(List<T> items, Context context) {
            this.items = items;
            this.context = context;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public abstract View createView(int position);
    }

    private GridAdapter<?> adapter;
    private OnItemClickListener itemClickListener;
    private int columnCount = 1;
    private int itemWidth;
    private boolean placeholderBuilt;

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnCount});
        columnCount = Math.max(1, typedArray.getInt(0, 1));
        typedArray.recycle();
    }

    /**
     * Replaces every child with one cell per adapter item.
     */
    public void setAdapter(GridAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addItemView(adapter.createView(i), i);
        }
    }

    private void addItemView(View view, int index) {
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(indexOfChild(v));
            }
        });
        addView(view, index);
    }

    /**
     * Removes the cell at position. The caller has already removed the item from the adapter's
     * list, so the cells after it are built again to match their new positions.
     */
    public void removeItemView(int position) {
        removeViewAt(position);
        if (adapter == null) {
            return;
        }
        for (int i = position; i < adapter.getCount() && i < getChildCount(); i++) {
            removeViewAt(i);
            addItemView(adapter.createView(i), i);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        requestLayout();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        requestLayout();
    }

    /**
     * Called once, after the grid first gets its width. Subclasses add cells that need it here.
     */
    protected void buildPlaceholder() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placeholderBuilt && w > 0) {
            placeholderBuilt = true;
            // Posted, because adding views during a layout pass is not allowed.
            post(this::buildPlaceholder);
        }
    }

    private int getCellWidth(int width) {
        if (itemWidth > 0) {
            return itemWidth;
        }
        return (width - getPaddingLeft() - getPaddingRight()) / columnCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = getCellWidth(width);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++column == columnCount) {
                height += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        height += rowHeight;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = cellWidth * columnCount + getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = getCellWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + column * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++column == columnCount) {
                top += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
    }
}
