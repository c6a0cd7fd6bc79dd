/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each required view in
 * the source, stores the text fields, panels, code image and login button on the target, and
 * routes nine clickable views to the target's single onViewClicked, which switches on the view id.
 * Each clickable view is also kept in a private field so unbind can remove its listener. unbind
 * may run once: it nulls every target field and listener, and a repeated call throws.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private LoginActivity target;

    /**
     * One field per clickable view; none is read except in unbind, where its listener is removed.
     */
    private View viewVerity;

    private View viewLogin;

    private View viewRegister;

    private View viewLoginByPhone;

    private View viewForgetPwd;

    private View viewLoginByQq;

    private View viewLoginByWb;

    private View viewLoginByWeChat;

    private View viewLoginByCompany;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for every clickable view in turn; each view is copied into its own field before
        // the variable moves on.
        View view;
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etImgVerity = Utils.findRequiredViewAsType(source, R.id.et_img_verity, "field 'etImgVerity'", EditText.class);
        // The code image is both a field and a click target, so it is found once, cast to
        // ImageView and then given the listener; a wrong type throws from castView.
        view = Utils.findRequiredView(source, R.id.iv_verity, "field 'ivVerity' and method 'onViewClicked'");
        target.ivVerity = Utils.castView(view, R.id.iv_verity, "field 'ivVerity'", ImageView.class);
        viewVerity = view;
        // DebouncingOnClickListener ignores repeated taps that arrive before the first one has
        // been handled, so a double tap cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llImgVerity = Utils.findRequiredViewAsType(source, R.id.ll_img_verity, "field 'llImgVerity'", LinearLayout.class);
        // The login button follows the same find, cast, then listen order as the code image.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
        target.llHandler = Utils.findRequiredViewAsType(source, R.id.ll_handler, "field 'llHandler'", LinearLayout.class);
        target.llLoginBottom = Utils.findRequiredViewAsType(source, R.id.ll_login_bottom, "field 'llLoginBottom'", LinearLayout.class);
        target.llLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_login_root, "field 'llLoginRoot'", LinearLayout.class);
        // The remaining clickable views have no field on the target, so only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "method 'onViewClicked'");
        viewLoginByPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_by_qq, "method 'onViewClicked'");
        viewLoginByQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_by_wb, "method 'onViewClicked'");
        viewLoginByWb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_by_we_chat, "method 'onViewClicked'");
        viewLoginByWeChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_by_company, "method 'onViewClicked'");
        viewLoginByCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The check and reset come before the field clearing, so a second unbind fails without
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the activity no longer holds its views after unbinding.
        target.etAccount = null;
        target.etPwd = null;
        target.etImgVerity = null;
        target.ivVerity = null;
        target.llImgVerity = null;
        target.btnLogin = null;
        target.llThirdLogin = null;
        target.llHandler = null;
        target.llLoginBottom = null;
        target.llLoginRoot = null;

        // Each listener is removed before its view reference is dropped, breaking the link from
        // the views back to the activity.
        viewVerity.setOnClickListener(null);
        viewVerity = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLoginByPhone.setOnClickListener(null);
        viewLoginByPhone = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLoginByQq.setOnClickListener(null);
        viewLoginByQq = null;
        viewLoginByWb.setOnClickListener(null);
        viewLoginByWb = null;
        viewLoginByWeChat.setOnClickListener(null);
        viewLoginByWeChat = null;
        viewLoginByCompany.setOnClickListener(null);
        viewLoginByCompany = null;
    }
}
