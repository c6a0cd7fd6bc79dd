/*
 * Finishes sign-up for a phone number tied to a third-party login. The user types a password
 * twice; on a match, the phone, the openId and the password are sent to createAccount. The login
 * data in the reply is saved locally and the request parameters are refreshed.
 * CompleteUserInfoActivity then opens for a result with request code 15, carrying the isLead flag
 * along. When that page returns RESULT_OK, this page passes RESULT_OK to its own caller and
 * finishes.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.mine.CompleteUserInfoActivity;

/**
 * 三方注册页面，输入两次密码，点击完成注册，直接登陆
 */

public class ThirdPartyRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;

    private String phone;
    private String openId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_third_party_register;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_no_register;
    }

    @Override
    public void loadData() {
        // Both values come from the launching page's extras and are sent unchanged in the create
        // request.
        phone = extras.getString("phone");
        openId = extras.getString("openId");

        tvPhone.setText(phone);
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        if (!validatePasswords()) {
            return;
        }

        // Only etPwd is sent. The confirm field serves just the equality check in
        // validatePasswords.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(AccountApiService.class)
                .createAccount(phone, openId, etPwd.getText().toString()), LoadingTransformer.LoadingType.LOADING).subscribe(
                new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity loginEntity) {
                        super.onData(loginEntity);
                        loginEntity.saveToLocal();
                        //登录成功，刷新请求参数
                        RetrofitManager.refreshParams();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLead", extras.getBoolean("isLead"));
                        ActivityNavigator.startActivityForResult(ThirdPartyRegisterActivity.this, CompleteUserInfoActivity.class, bundle, 15);
                    }
                });
    }

    /**
     * Checks in order and stops at the first failure with a toast: empty password, then empty
     * confirmation, then a mismatch. For example, "abc" against "abd" passes both emptiness checks
     * and fails on equality.
     */
    private boolean validatePasswords() {
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            swipeBackHelper.showToast("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(etPwdConfirm.getText().toString())) {
            swipeBackHelper.showToast("请再次输入新密码");
            return false;
        }
        if (!etPwd.getText().toString().equals(etPwdConfirm.getText().toString())) {
            swipeBackHelper.showToast("两次输入密码不一致");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 15 matches the request code used when opening CompleteUserInfoActivity. Any other code,
        // or a result other than RESULT_OK, leaves this page open.
        if (15 == requestCode && resultCode == Activity.RESULT_OK) {
            //完善信息页返回成功，关闭此页并通知父页面
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
