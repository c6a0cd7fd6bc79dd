/*
 * Connects a SelectAccountActivity to its layout. The constructor assigns the account text view
 * and the remark text view on the activity. It hooks both the account view and the confirm button
 * to the activity's onViewClicked(View), which tells them apart by view id. unbind clears the
 * fields and listeners, and throws if called a second time.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class SelectAccountActivity_ViewBinding implements Unbinder {
    private SelectAccountActivity target;

    private View tvSelectAccountView;
    private View btnSureView;

    public SelectAccountActivity_ViewBinding(final SelectAccountActivity target, View source) {
        this.target = target;

        View view;
        // The account view is both a bound field and a click source, so it is found once and then
        // cast to TextView rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_select_account, "field 'tvSelectAccount' and method 'onViewClicked'");
        target.tvSelectAccount = Utils.castView(view, R.id.tv_select_account, "field 'tvSelectAccount'", TextView.class);
        tvSelectAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectAccount = null;
        target.tvRemark = null;

        tvSelectAccountView.setOnClickListener(null);
        tvSelectAccountView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
