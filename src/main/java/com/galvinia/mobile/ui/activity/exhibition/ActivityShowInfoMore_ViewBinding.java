/*
 * Binds an ActivityShowInfoMore to its layout and releases that binding again. The constructor
 * stores the text view and web view found by id, failing if either is missing or of another type.
 * It also routes debounced back-button taps to onClickBack. unbind nulls those fields and removes
 * the click listener, and a second call throws.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class ActivityShowInfoMore_ViewBinding implements Unbinder {
    private ActivityShowInfoMore target;
    /**
     * The back button is kept so that unbind can detach its listener.
     */
    private View viewBack;

    public ActivityShowInfoMore_ViewBinding(final ActivityShowInfoMore target, View source) {
        this.target = target;

        View view;
        target.webTV = Utils.findRequiredViewAsType(source, R.id.web_tv, "field 'webTV'", TextView.class);
        target.appWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'appWebView'", AppWebView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        viewBack = view;
        // Debouncing drops repeated taps that arrive close together, so finish is requested only
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityShowInfoMore target = this.target;
        // A null target means unbind already ran, so the call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webTV = null;
        target.appWebView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
