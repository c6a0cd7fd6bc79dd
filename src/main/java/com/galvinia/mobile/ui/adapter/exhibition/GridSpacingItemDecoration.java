/*
 * Spreads gaps around items in a fixed-column grid by giving each item left and right offsets that
 * depend on its column, so the columns come out the same width. With includeEdge the outer edges
 * also get full spacing and every item gets bottom spacing; without it, gaps appear only between
 * items.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPos = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position alone, so items must fill the rows in order,
        // each taking one span.
        final int column = childPos % spanCount; // item column

        if (includeEdge) {
            // With 3 columns and spacing 20, the left/right offsets are 20/6, 14/13 and 7/20 under
            // integer division, and each neighbouring right and left pair adds up to 20 (6+14,
            // 13+7).
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (childPos < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (childPos >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }


}
