package com.galvinia.mobile.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Expanded recycler view.
 */
public class ExpandedRecyclerView extends RecyclerView {
  /**
   * Instantiates a new Expanded recycler view.
   *
   * @param context the context
   */
  public ExpandedRecyclerView(Context context) {
    super(context);
  }

  /**
   * Instantiates a new Expanded recycler view.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public ExpandedRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Instantiates a new Expanded recycler view.
   *
   * @param context  the context
   * @param attrs    the attrs
   * @param defStyle the def style
   */
  public ExpandedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec. With AT_MOST the list is
    // measured at the full height of its content instead of being clipped when it sits inside a
    // scrolling parent.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
