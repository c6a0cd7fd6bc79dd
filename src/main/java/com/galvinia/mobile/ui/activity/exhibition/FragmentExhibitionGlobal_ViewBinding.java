/*
 * Binds FragmentExhibitionGlobal's pullRefreshView from the source view and clears it in unbind(),
 * which can run only once; a repeat throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentExhibitionGlobal_ViewBinding implements Unbinder {
    private FragmentExhibitionGlobal target;

    public FragmentExhibitionGlobal_ViewBinding(FragmentExhibitionGlobal target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, so after binding the fragment's
        // list field is never null.
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv_exhibition_global, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentExhibitionGlobal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullRefreshView = null;
    }
}
