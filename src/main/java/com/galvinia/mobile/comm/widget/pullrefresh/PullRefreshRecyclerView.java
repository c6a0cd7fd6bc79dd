package com.galvinia.mobile.comm.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;

/**
 * Pull-to-refresh around an AppRecyclerView. The AppRecyclerView is built from this view's layout
 * attributes, so its layout type, orientation and span count are set on this tag.
 */
public class PullRefreshRecyclerView extends PullToRefreshBase<AppRecyclerView> {

    public PullRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AppRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new AppRecyclerView(context, attrs);
    }

    /**
     * AppRecyclerView is a FrameLayout, so the inner RecyclerView decides whether it is at the top.
     */
    @Override
    protected boolean isReadyForPull() {
        return !refreshableView.getRecyclerView().canScrollVertically(-1);
    }
}
