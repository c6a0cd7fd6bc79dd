package com.galvinia.mobile.ui.activity.bid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

/**
 * Binds only pullRefreshView. Binding fails at once if the id is missing or is not a
 * PullRefreshRecyclerView.
 */
public class ActivityBidVisitor_ViewBinding implements Unbinder {
    private ActivityBidVisitor target;

    public ActivityBidVisitor_ViewBinding(ActivityBidVisitor target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityBidVisitor target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
    }
}
