/*
 * Connects a ThirdPartyRegisterActivity to its layout. The constructor finds the phone text view
 * and the two password fields by id and assigns them to the activity, then routes clicks on the
 * register button to onViewClicked. unbind nulls those fields, removes the button listener, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ThirdPartyRegisterActivity_ViewBinding implements Unbinder {
    private ThirdPartyRegisterActivity target;

    /**
     * Held only so unbind can remove the register button's click listener.
     */
    private View btnRegisterView;

    public ThirdPartyRegisterActivity_ViewBinding(final ThirdPartyRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        btnRegisterView = view;
        // Clicks pass through a DebouncingOnClickListener, which ignores a second click that
        // arrives before the first has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ThirdPartyRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etPwd = null;
        target.etPwdConfirm = null;

        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
