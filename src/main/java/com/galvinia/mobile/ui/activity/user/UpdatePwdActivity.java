/*
 * Either sets a first password or changes an existing one, depending on the isSetPwd extra.
 * getTitleResId reads that flag and picks the title, loadData hides the old-password field in set
 * mode, and the confirm button validates the inputs before sending one of two requests. A change
 * sends the old and new passwords, then clears the stored login and reopens MainActivity with the
 * phone login page on top. A first set sends the new password and returns RESULT_OK to the caller.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.LoginSession;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.BaseActivity;

/**
 * 密码设置或修改页面
 * 输入原密码和输入新密码
 */

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;

    /**
     * Stays false unless getTitleResId finds it true in the extras. loadData, validation and
     * submission all read it afterwards, so getTitleResId has to run first.
     */
    private boolean isSetPwd;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_input_pwd;
    }

    @Override
    public int getTitleResId() {
        // With no extras, the flag keeps its false default and the page works in change mode.
        if (extras != null) {
            isSetPwd = extras.getBoolean("isSetPwd");
        }
        return isSetPwd ? R.string.set_pwd : R.string.update_pwd;
    }

    @Override
    public void loadData() {
        if (isSetPwd) {
            etOldPwd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_sure_change)
    public void onViewClicked() {
        if (!validatePasswords()) {
            return;
        }

        if (isSetPwd) {
            submitSetPwd();
            return;
        }

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                .updatePwd(etOldPwd.getText().toString(), etPwd.getText().toString()), LoadingTransformer.LoadingType.LOADING).subscribe(
                new ResponseObserver<String>() {
                    @Override
                    protected void onData(String s) {
                        super.onData(s);
                        swipeBackHelper.showToast("修改成功");
                        LoginSession.clearLoginInfo();
                        // 回到首页并在其上打开登录页
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(UpdatePwdActivity.this, MainActivity.class);
                        // Clear-top with single-top reuses an existing MainActivity below this
                        // page rather than stacking a new one. The login intent, started last in
                        // the array, lands on top of it.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(UpdatePwdActivity.this, LoginByPhoneActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivities(new Intent[]{mainIntent, loginIntent});
                    }
                }
        );
    }

    private void submitSetPwd() {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                .setPwd(etPwdConfirm.getText().toString()), LoadingTransformer.LoadingType.LOADING).subscribe(
                new ResponseObserver<String>() {
                    @Override
                    protected void onData(String s) {
                        super.onData(s);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
        );
    }

    private boolean validatePasswords() {
        // The old password is required only in change mode, since set mode hides that field.
        if (!isSetPwd && TextUtils.isEmpty(etOldPwd.getText().toString())) {
            swipeBackHelper.showToast("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            swipeBackHelper.showToast("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(etPwdConfirm.getText().toString())) {
            swipeBackHelper.showToast("请再次输入新密码");
            return false;
        }
        // All three earlier checks have passed at this point, for example with "abc" in both new
        // fields. Any difference in the text falls through to the mismatch toast.
        if (etPwd.getText().toString().equals(etPwdConfirm.getText().toString())) {
            return true;
        }

        swipeBackHelper.showToast("两次输入的新密码不一致");
        return false;
    }
}
