/*
 * Binds BurstFragment's appWebView by id from the inflated view, failing if the view is missing or
 * has another type. unbind sets the field back to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.burst;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class BurstFragment_ViewBinding implements Unbinder {
    private BurstFragment target;

    public BurstFragment_ViewBinding(BurstFragment target, View source) {
        this.target = target;

        target.appWebView = Utils.findRequiredViewAsType(source, R.id.appWebView, "field 'appWebView'", AppWebView.class);
    }

    @Override
    public void unbind() {
        BurstFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appWebView = null;
    }
}
