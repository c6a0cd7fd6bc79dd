/*
 * Binds `btn_nav` to `ActivityExhibitionWay`'s `btnNav` field and sends its debounced clicks to
 * `onClickBack`. `unbind` nulls the field, detaches the listener, and throws if called a second
 * time.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityExhibitionWay_ViewBinding implements Unbinder {
    private ActivityExhibitionWay target;

    private View btnNavView;

    public ActivityExhibitionWay_ViewBinding(final ActivityExhibitionWay target, View source) {
        this.target = target;

        // The single lookup serves both the field and the click handler; the description names
        // both for error messages.
        View view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickBack'");
        target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
        btnNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityExhibitionWay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNav = null;

        // Detaching the listener drops the closure's reference to the activity.
        btnNavView.setOnClickListener(null);
        btnNavView = null;
    }
}
