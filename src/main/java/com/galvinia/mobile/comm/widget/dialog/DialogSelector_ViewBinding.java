/*
 * Wires a DialogSelector to its inflated views in the way ButterKnife's generated bindings do. It
 * fills the title and picker fields and routes clicks on three views to the dialog's handlers.
 * unbind reverses every step and may run only once.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.NumberPickerView;

public class DialogSelector_ViewBinding implements Unbinder {
    private DialogSelector target;
    private View viewCancel;
    private View viewPositive;
    private View viewOuter;

    public DialogSelector_ViewBinding(final DialogSelector target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.npSelector = Utils.findRequiredViewAsType(source, R.id.np_selector, "field 'npSelector'", NumberPickerView.class);
        // Both the cancel text and the outer area call onClickCancel, so tapping outside the
        // content cancels just like the cancel button. The third argument only names the target in
        // the error thrown when the view is missing.
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a rapid double tap reaches the handler once.
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel(v);
            }
        });
        viewOuter = Utils.findRequiredView(source, R.id.v_outer, "method 'onClickCancel'");
        viewOuter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel(v);
            }
        });
        viewPositive = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClickPositive'");
        viewPositive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPositive(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialogSelector target = this.target;
        // A second unbind throws instead of clearing again, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.npSelector = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOuter.setOnClickListener(null);
        viewOuter = null;
        viewPositive.setOnClickListener(null);
        viewPositive = null;
    }
}
