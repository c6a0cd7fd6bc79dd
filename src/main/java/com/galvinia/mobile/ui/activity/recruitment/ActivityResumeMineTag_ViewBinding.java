/*
 * Binds ActivityResumeMineTag's only view field by looking up R.id.prrv in the source view, and
 * unbind clears both that field and this binding's own target reference.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityResumeMineTag_ViewBinding implements Unbinder {
    private ActivityResumeMineTag target;

    public ActivityResumeMineTag_ViewBinding(ActivityResumeMineTag target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityResumeMineTag target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pullRefreshView = null;
        }
    }
}
