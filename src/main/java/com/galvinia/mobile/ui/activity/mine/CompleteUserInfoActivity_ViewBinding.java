/*
 * Connects CompleteUserInfoActivity's appRecyclerView to the inflated view and clears it again in
 * unbind.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
    private CompleteUserInfoActivity activity;

    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity activity, View source) {
        this.activity = activity;

        // Throws if app_recycler_view is missing or is not an AppRecyclerView, and names the field
        // in the message.
        activity.appRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_recycler_view, "field 'appRecyclerView'", AppRecyclerView.class);
    }

    @Override
    public void unbind() {
        CompleteUserInfoActivity target = activity;
        // A second unbind throws, because the first call nulls the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.appRecyclerView = null;
    }
}
