/*
 * Connects a FragmentFavoriteNews instance to its inflated layout. It fills the pullRefreshView,
 * rlHandler and tvDelete fields from source and sends clicks on the delete and empty-clear buttons
 * to onViewClicked. Both listeners are debouncing listeners. unbind nulls the fields, removes both
 * listeners and throws if called again.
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

public class FragmentFavoriteNews_ViewBinding implements Unbinder {
    private FragmentFavoriteNews target;

    /**
     * Held only so unbind can remove the listeners. The empty-clear button is bound for its click
     * alone and has no field on the fragment.
     */
    private View tvDeleteView;
    private View tvEmptyClearView;

    public FragmentFavoriteNews_ViewBinding(final FragmentFavoriteNews target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.rlHandler = Utils.findRequiredViewAsType(source, R.id.rl_handler, "field 'rlHandler'", RelativeLayout.class);
        View view;
        // The same found view becomes the typed tvDelete field and also receives the listener. A
        // missing id makes findRequiredView fail, naming the field and the method in its message.
        target.tvDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'"), R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_empty_clear, "method 'onViewClicked'");
        tvEmptyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFavoriteNews target = this.target;
        // Nulling target before the views makes a repeated unbind throw instead of dereferencing
        // listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
        target.rlHandler = null;
        target.tvDelete = null;

        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvEmptyClearView.setOnClickListener(null);
        tvEmptyClearView = null;
    }
}
