/*
 * Connects SetCompanyInfoActivity to its layout. It finds the required edit box and counter views,
 * stores them in the activity, and sets a click listener on btn_sure that calls onViewClicked.
 * unbind works once: it clears both fields, removes the listener and drops the button reference.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class SetCompanyInfoActivity_ViewBinding implements Unbinder {
    private SetCompanyInfoActivity target;

    /**
     * Kept so unbind can detach the listener from the button.
     */
    private View btnSureView;

    public SetCompanyInfoActivity_ViewBinding(SetCompanyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.etCompanyInfo = Utils.findRequiredViewAsType(source, R.id.et_company_info, "field 'etCompanyInfo'", EditText.class);
        target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        // The debouncing listener ignores rapid repeat taps, so one press delivers the result
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetCompanyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCompanyInfo = null;
        target.tvWordNum = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
