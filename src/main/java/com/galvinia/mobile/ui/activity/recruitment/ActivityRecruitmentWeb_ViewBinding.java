/*
 * Binds the activity's web view and header fields to views in the inflated layout. unbind clears
 * them, and it may be called only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class ActivityRecruitmentWeb_ViewBinding implements Unbinder {
    private ActivityRecruitmentWeb target;

    public ActivityRecruitmentWeb_ViewBinding(ActivityRecruitmentWeb target, View source) {
        this.target = target;

        target.appWebView = Utils.findRequiredViewAsType(source, R.id.appWebView, "field 'appWebView'", AppWebView.class);
        target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityRecruitmentWeb target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appWebView = null;
        target.rlHeaderView = null;
    }
}
