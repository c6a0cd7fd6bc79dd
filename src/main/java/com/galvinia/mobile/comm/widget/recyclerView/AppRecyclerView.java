/*
 * A FrameLayout that creates one RecyclerView child and picks its layout manager from XML
 * attributes: linear, grid or staggered, with an orientation and a span count. An optional
 * EmptyView is added as a second child and drawn on top. A data observer registered in setAdapter
 * shows or hides the EmptyView as the adapter's item count changes. Header and footer views are
 * only stored until setAdapter hands them to the BaseListAdapter, so setHeaderView, setFooterView
 * and setEmptyView must be called before setAdapter.
 */
package com.galvinia.mobile.comm.widget.recyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galvinia.mobile.StyleableIds;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;

/**
 * 对RecyclerView进行扩展。
 * 增加了emptView和header、footer 支持，当Adapter 数据为空时显示emptyView
 */
public class AppRecyclerView extends FrameLayout {

    /**
     * Integer values from the layout attribute select the layout manager: COLUMN builds a
     * LinearLayoutManager, ROW a GridLayoutManager and FLOW a StaggeredGridLayoutManager.
     */
    public enum LayoutType {
        COLUMN(0),
        ROW(1),
        FLOW(2);
        int value;

        LayoutType(int value) {
            this.value = value;
        }

        /**
         * Any value outside 0 to 2 falls back to COLUMN, so an attribute value of 5 gives a linear
         * list.
         */
        static LayoutType fromValue(int layoutStyle) {
            switch (layoutStyle) {
                case 0:
                    return COLUMN;
                case 1:
                    return ROW;
                case 2:
                    return FLOW;
            }
            return COLUMN;
        }
    }

    public enum Orientation {
        VERTICAL(0), HORIZONTAL(1);
        private int value;

        Orientation(int v) {
            value = v;
        }

        /**
         * Only 0 maps to VERTICAL and every other value maps to HORIZONTAL, so a value of 7 gives
         * HORIZONTAL.
         */
        static Orientation fromValue(int v) {
            if (v == 0) {
                return VERTICAL;
            }
            return HORIZONTAL;
        }
    }


    /**
     * These defaults are what a view built from code gets, because the one-argument constructor
     * passes null attrs: a vertical linear list with span count 3.
     */
    private LayoutType layoutType = LayoutType.COLUMN;
    private RecyclerView recyclerView;
    private Orientation orientation = Orientation.VERTICAL;
    /**
     * Read only for ROW and FLOW, where it sets the number of columns (vertical) or rows
     * (horizontal).
     */
    private int spanCount = 3;
    private EmptyView emptyView;
    private View footerView;
    private View headerView;

    public AppRecyclerView(Context context) {
        super(context);
        initView(null);
    }

    public AppRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }


    /**
     * The attributes must be read before getLayoutManager runs, because that method builds the
     * manager from layoutType, orientation and spanCount.
     */
    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.AppRecyclerView);
            layoutType = LayoutType.fromValue(a.getInt(0, LayoutType.COLUMN.value));
            orientation = Orientation.fromValue(a.getInt(2, Orientation.VERTICAL.value));
            spanCount = a.getInt(3, 3);
            // The TypedArray goes back to the pool once the three values have been read.
            a.recycle();
        }
        recyclerView = new RecyclerView(getContext());
        // The list fills the frame. An EmptyView added later by setEmptyView becomes a later child
        // and is drawn over it.
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getContext() instanceof Activity) {
                    if (((Activity) getContext()).isFinishing()) {
                    }
                }
            }
        });
    }

    /**
     * The switch covers all three LayoutType values, so the manager is never null for a valid
     * layoutType.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager manager = null;
        switch (layoutType) {
            case COLUMN:
                manager = new LinearLayoutManager(getContext());
                ((LinearLayoutManager) manager).setOrientation(orientation == Orientation.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
            case ROW:
                // Grid items flow across spanCount columns when vertical, or down spanCount rows
                // when horizontal.
                manager = new GridLayoutManager(getContext(), spanCount);
                ((GridLayoutManager) manager).setOrientation(orientation == Orientation.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
            case FLOW:
                manager = new StaggeredGridLayoutManager(spanCount, orientation == Orientation.VERTICAL ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                break;
        }

        return manager;
    }

    /**
     * 必须在setAdapter 之前设置
     *
     * @param view
     */
    public void setFooterView(View view) {
        // Stored only. setAdapter reads it, so setting it after setAdapter does not reach the
        // adapter already attached.
        this.footerView = view;

    }

    /**
     * 必须在setAdapter 之前设置
     *
     * @param view
     */
    public void setHeaderView(View view) {
        // Stored only, like the footer. A null value is passed on to the adapter as is.
        this.headerView = view;
    }


    public EmptyView getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The views stored through setHeaderView and setFooterView are handed to the adapter
     * here, so those setters must be called before this one.
     */
    public void setAdapter(BaseListAdapter adapter) {
        // Header and footer are attached before the adapter is given to the RecyclerView, so its
        // first layout already includes them.
        adapter.setHeader(headerView);
        adapter.setFooter(footerView);
        // The empty view is hidden here only if it was set earlier. Otherwise its visibility stays
        // as it is until an observer callback runs updateEmptyState.
        if (adapter.getItemCount() > 0) {
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        }

        // Full changes, insertions and removals all re-check the empty state. Range-changed and
        // moved notifications are not overridden, and they do not change the item count.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyState();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyState();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyState();
            }
        });
        // The observer is registered first, so notifications sent after attachment already update
        // the empty view.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must call at first  before setadapters
     *
     * @param emptyView
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        // Adding the view as a child lets it overlay the RecyclerView inside the frame.
        addView(emptyView);
    }

    /**
     * Reads the count from the adapter attached to the RecyclerView. For example, a count of 0
     * makes the empty view VISIBLE and a count of 3 makes it GONE. Nothing happens when no empty
     * view has been set.
     */
    private void updateEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
    }
}
