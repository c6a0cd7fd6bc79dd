/*
 * Binds FragmentFavoriteExhibition's views from the given layout root and routes taps on the
 * delete and clear buttons to the fragment's onViewClicked. Required lookups fail at bind time if
 * a view is missing. unbind undoes the binding exactly once, nulling the fragment's view fields
 * and detaching both click listeners.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentFavoriteExhibition_ViewBinding implements Unbinder {
    private FragmentFavoriteExhibition target;

    private View tvDeleteView;
    private View tvEmptyClearView;

    public FragmentFavoriteExhibition_ViewBinding(final FragmentFavoriteExhibition target, View source) {
        this.target = target;

        View view;
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.rlHandler = Utils.findRequiredViewAsType(source, R.id.rl_handler, "field 'rlHandler'", RelativeLayout.class);
        // The delete view serves both as a field and as a click source, so the found view is kept
        // in tvDeleteView for unbind and also cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        // Debounced clicks drop quick repeat taps that would otherwise reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_empty_clear, "method 'onViewClicked'");
        tvEmptyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFavoriteExhibition target = this.target;
        // Guards against a second unbind, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
        target.rlHandler = null;
        target.tvDelete = null;

        // Detaching the listeners releases the captured target reference held by each anonymous
        // listener.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvEmptyClearView.setOnClickListener(null);
        tvEmptyClearView = null;
    }
}
