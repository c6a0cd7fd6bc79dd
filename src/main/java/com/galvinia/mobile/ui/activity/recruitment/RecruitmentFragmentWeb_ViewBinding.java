/*
 * Butter Knife binding for RecruitmentFragmentWeb: the constructor finds R.id.appWebView in the
 * source view and fails if it is missing or of another type; unbind clears the field once, and a
 * second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class RecruitmentFragmentWeb_ViewBinding implements Unbinder {
    private RecruitmentFragmentWeb target;

    public RecruitmentFragmentWeb_ViewBinding(RecruitmentFragmentWeb target, View source) {
        this.target = target;

        target.appWebView = Utils.findRequiredViewAsType(source, R.id.appWebView, "field 'appWebView'", AppWebView.class);
    }

    @Override
    public void unbind() {
        RecruitmentFragmentWeb target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appWebView = null;
    }
}
