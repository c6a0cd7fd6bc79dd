/*
 * Connects FragmentFavoriteBid to its inflated layout. It looks up the list, the action bar and
 * the delete button, and sends taps on the delete and clear buttons to onViewClicked through
 * debounced listeners. unbind reverses all of this once, clearing the fragment's view fields and
 * both listeners.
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

public class FragmentFavoriteBid_ViewBinding implements Unbinder {
    private FragmentFavoriteBid target;

    private View tvDeleteView;
    private View tvEmptyClearView;

    public FragmentFavoriteBid_ViewBinding(final FragmentFavoriteBid target, View source) {
        this.target = target;

        View view;
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.rlHandler = Utils.findRequiredViewAsType(source, R.id.rl_handler, "field 'rlHandler'", RelativeLayout.class);
        // The delete view is both a bound field and a click target, so it is looked up once and
        // cast separately for the field.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open the
        // dialog twice.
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
        FragmentFavoriteBid target = this.target;
        // A second unbind is refused, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
        target.rlHandler = null;
        target.tvDelete = null;

        // Removing the listeners drops their references to target, so the fragment is not held
        // after unbinding.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvEmptyClearView.setOnClickListener(null);
        tvEmptyClearView = null;
    }
}
