/*
 * Wires an ActivityHowFromHtml to its layout and later undoes that wiring. The constructor looks
 * up the status-bar holder and the web view by id and stores them in the activity's fields. It
 * also attaches a debounced click listener that forwards back-button taps to onClickBack. unbind
 * clears those fields and detaches the listener, and it may run only once for each binding.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class ActivityHowFromHtml_ViewBinding implements Unbinder {
    private ActivityHowFromHtml target;
    /**
     * The back button is kept here so that unbind can remove its listener after the target has
     * been cleared.
     */
    private View viewBack;

    public ActivityHowFromHtml_ViewBinding(final ActivityHowFromHtml target, View source) {
        this.target = target;

        View view;
        target.webViewStatusbar = Utils.findRequiredView(source, R.id.v_status_holder, "field 'webViewStatusbar'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AppWebView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        viewBack = view;
        // A DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // calls onClickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityHowFromHtml target = this.target;
        // Nulling target first makes a second unbind fail here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewStatusbar = null;
        target.webView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
