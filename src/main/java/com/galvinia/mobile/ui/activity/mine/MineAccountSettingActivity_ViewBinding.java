/*
 * Connects MineAccountSettingActivity to its layout by looking up the required app_recycler_view
 * in the given root and storing it in appRecyclerView. unbind clears that field and may run only
 * once.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;

public class MineAccountSettingActivity_ViewBinding implements Unbinder {
    private MineAccountSettingActivity target;

    public MineAccountSettingActivity_ViewBinding(MineAccountSettingActivity target, View source) {
        this.target = target;

        // Throws an exception naming the field if the view is absent or of a different type.
        target.appRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_recycler_view, "field 'appRecyclerView'", AppRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineAccountSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appRecyclerView = null;
    }
}
