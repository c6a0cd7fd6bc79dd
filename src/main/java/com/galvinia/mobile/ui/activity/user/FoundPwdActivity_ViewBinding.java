/*
 * Binds the password screen's views onto a FoundPwdActivity. The constructor looks up both
 * password fields and the account text view in the given source view, stores them on the target,
 * and wires the confirm button to the target's onViewClicked. unbind reverses this once, nulling
 * the fields and detaching the listener.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class FoundPwdActivity_ViewBinding implements Unbinder {
    private FoundPwdActivity target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View viewSure;

    public FoundPwdActivity_ViewBinding(final FoundPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        target.tvSelectAccount = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tvSelectAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FoundPwdActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.etPwdConfirm = null;
        target.tvSelectAccount = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
