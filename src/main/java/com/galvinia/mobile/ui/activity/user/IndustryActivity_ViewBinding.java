/*
 * Binds the recycler view of an IndustryActivity from the source view and clears it again on
 * unbind. unbind may run only once; a second call throws because target is already null.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;

public class IndustryActivity_ViewBinding implements Unbinder {
    private IndustryActivity target;

    public IndustryActivity_ViewBinding(IndustryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an
        // AppRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AppRecyclerView.class);
    }

    @Override
    public void unbind() {
        IndustryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
