/*
 * Binds the six @BindView fields of a GIFLoadingView to views found by id under a source view, and
 * clears them again on unbind. Each lookup fails with an exception naming the field, as quoted
 * here, if the id is missing or the view has the wrong type.
 */
package com.galvinia.mobile.comm.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class GIFLoadingView_ViewBinding implements Unbinder {
    private GIFLoadingView target;

    public GIFLoadingView_ViewBinding(GIFLoadingView target, View source) {
        this.target = target;

        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loadingIcon, "field 'loadingIcon'", ImageView.class);
        target.loadText = Utils.findRequiredViewAsType(source, R.id.loadText, "field 'loadText'", TextView.class);
        target.noMore = Utils.findRequiredView(source, R.id.ll_no_more, "field 'noMore'");
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'tvLoadError'", TextView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.rl_load_view, "field 'loadView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GIFLoadingView target = this.target;
        // Clearing target before the fields makes unbind single-use: a second call throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingIcon = null;
        target.loadText = null;
        target.noMore = null;
        target.contentView = null;
        target.tvLoadError = null;
        target.loadView = null;
    }
}
