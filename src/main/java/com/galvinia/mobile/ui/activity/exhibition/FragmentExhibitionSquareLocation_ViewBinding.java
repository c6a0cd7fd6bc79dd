/*
 * Copies the pull-to-refresh list view out of an inflated layout into the fragment's field, then
 * clears that field when unbound. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentExhibitionSquareLocation_ViewBinding implements Unbinder {
    private FragmentExhibitionSquareLocation target;

    public FragmentExhibitionSquareLocation_ViewBinding(FragmentExhibitionSquareLocation target, View source) {
        this.target = target;

        // The lookup throws when the layout has no view with id prrv, or when that view is not a
        // PullRefreshRecyclerView.
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentExhibitionSquareLocation target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field, so a second unbind call hits the null check
        // above and throws.
        this.target = null;

        target.pullRefreshView = null;
    }
}
