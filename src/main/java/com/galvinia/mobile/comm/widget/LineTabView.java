/*
 * Horizontal tab strip that creates one TextView per title and marks the tab at selectedIndex as
 * selected, which turns its text from gray to black. It also draws a colored bar under that tab. A
 * tab click updates the index, redraws the bar, reselects the children and reports the new index
 * to the listener, but only when the index changes.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;

public class LineTabView extends LinearLayout implements View.OnClickListener {

    private int       selectedIndex = 0;
    private Paint     paint;
    private int       lineHeight    = 0;
    private TabChangeListener tabChangeListener;

    public interface TabChangeListener {
        void onTabChanged(int index);
    }

    public LineTabView(Context context) {
        super(context);
        initPaint();
    }

    public LineTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        lineHeight = DensityUtils.dp2px(context, 5);
        initPaint();
    }

    private TextView createTab(String title, int index) {
        TextView tab = new TextView(getContext());
        tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.setText(title);
        tab.setTextSize(15);
        tab.setClickable(true);
        // The tag carries the tab's position; onClick reads it back as the index.
        tab.setTag(index);

        // The selected state is listed first because a ColorStateList uses the first matching
        // entry, and the empty set matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };
        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.blackColor),
                ContextCompat.getColor(getContext(), R.color.grayColor)
        };
        ColorStateList tabColor = new ColorStateList(states, colors);
        tab.setTextColor(tabColor);
        int padding = DensityUtils.dp2px(getContext(), 10);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(this);
        tab.setSelected(selectedIndex == index);
        return tab;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        paint.setStyle(Paint.Style.FILL);
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView, as setTabs supplies, or this cast fails.
            TextView child = (TextView) getChildAt(i);
            child.setSelected(selectedIndex == i);
        }
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag();
        if (selectedIndex != index) {
            selectedIndex = index;
            invalidate();
            updateSelection();
            if (tabChangeListener != null) {
                tabChangeListener.onTabChanged(index);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(selectedIndex);
        // The bar treats the width as equal slots: each is getWidth() divided by the tab count.
        int offset = getWidth() / getChildCount();
        Rect rect = new Rect();
        // Example: width 300 px, three tabs, tab 1 selected and 10 px padding give offset 100,
        // left 110 and right 110 + 100 - 10 - 10 = 190.
        rect.left = selectedIndex * offset + child.getPaddingLeft();
        rect.right = rect.left + offset - child.getPaddingRight() - child.getPaddingLeft();
        // With lineHeight at 5 dp the bar runs from 4 dp to 1 dp above the bottom edge, 3 dp tall.
        // At density 2 and height 50 px, top is 42 and bottom is 48.
        rect.top = getHeight() - lineHeight + DensityUtils.dp2px(getContext(), 1);
        rect.bottom = getHeight() - DensityUtils.dp2px(getContext(), 1);
        canvas.drawRect(rect, paint);
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void setTabs(String[] titles) {
        int index = 0;
        for (String title : titles) {
            addView(createTab(title, index));
            index++;
        }
        // LinearLayout skips onDraw by default when it has no background; clearing this flag lets
        // the bar be drawn.
        setWillNotDraw(false);
        invalidate();
    }
}
