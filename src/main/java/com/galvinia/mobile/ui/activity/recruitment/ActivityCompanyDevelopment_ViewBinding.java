/*
 * Binds ActivityCompanyDevelopment's pullRefreshView field to the prrv view, throwing if the
 * layout lacks that id; unbind clears the field again.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityCompanyDevelopment_ViewBinding implements Unbinder {
    private ActivityCompanyDevelopment target;

    public ActivityCompanyDevelopment_ViewBinding(ActivityCompanyDevelopment target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityCompanyDevelopment target = this.target;
        // A second unbind throws here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
    }
}
