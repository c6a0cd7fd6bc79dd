/*
 * Binds FragmentExhibitionCar's pullRefreshRecyclerView from the source view and clears it in
 * unbind(), which throws IllegalStateException if called again.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentExhibitionCar_ViewBinding implements Unbinder {
    private FragmentExhibitionCar target;

    public FragmentExhibitionCar_ViewBinding(FragmentExhibitionCar target, View source) {
        this.target = target;

        // Throws if the id is missing or the view found is not a PullRefreshRecyclerView.
        target.pullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_recycleView, "field 'pullRefreshRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentExhibitionCar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullRefreshRecyclerView = null;
    }
}
