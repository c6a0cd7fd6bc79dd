/*
 * Connects a FragmentFavoriteLives instance to its inflated layout. The constructor finds the
 * refresh list, the handler bar and the delete button inside source and stores them in the
 * fragment's fields. It then routes clicks on the delete button and the empty-clear button to the
 * fragment's onViewClicked. unbind undoes all of this and may run only once.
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

public class FragmentFavoriteLives_ViewBinding implements Unbinder {
    private FragmentFavoriteLives target;

    /**
     * The binding keeps these views so unbind can detach their click listeners after the
     * fragment's fields are nulled. The empty-clear button has no fragment field, so this is its
     * only reference.
     */
    private View tvDeleteView;
    private View tvEmptyClearView;

    public FragmentFavoriteLives_ViewBinding(final FragmentFavoriteLives target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.rlHandler = Utils.findRequiredViewAsType(source, R.id.rl_handler, "field 'rlHandler'", RelativeLayout.class);
        View view;
        // A single lookup feeds both the typed field and the click listener below.
        // findRequiredView fails when the id is missing, and the quoted text names the member that
        // needed it.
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
        FragmentFavoriteLives target = this.target;
        // target is cleared first, so a second unbind fails at once instead of working on views
        // that were already released.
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
