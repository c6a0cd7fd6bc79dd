/*
 * Copies the fragment's pull-to-refresh list, horizontal hall strip and menu layout out of the
 * inflated view by id, and clears the same three fields in unbind. Each lookup throws when its
 * view is missing or of the wrong type, and unbind throws on a second call because the target is
 * already null.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentExhibitionSquareMap_ViewBinding implements Unbinder {
    private FragmentExhibitionSquareMap target;

    public FragmentExhibitionSquareMap_ViewBinding(FragmentExhibitionSquareMap target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_map_content, "field 'recyclerView'", RecyclerView.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentExhibitionSquareMap target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes a repeated unbind call fail the null check.
        this.target = null;

        target.pullRefreshView = null;
        target.recyclerView = null;
        target.llMenu = null;
    }
}
