/*
 * Logs in with a company account and password, adding an image code once one has been issued.
 * Login checks the fields and posts account, password, codeKey and the typed image code. On
 * success it sets the company-login flag, saves the session, refreshes request params and finishes
 * with RESULT_OK. A failure toast requests a new image code for the typed account. Register opens
 * the registration screen with request 21, whose OK result also finishes this screen as logged in.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.gallery.util.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.entity.mine.LoginEntity;

public class CompanyLoginActivity extends AccountBaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_verity)
    ImageView ivVerity;
    @BindView(R.id.et_img_verity)
    EditText etImgVerity;
    @BindView(R.id.ll_img_verity)
    LinearLayout llImgVerity;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_company_login;
    }

    @Override
    public int getTitleResId() {
        return R.string.company_login;
    }

    /**
     * The image code is demanded only while its row is visible; the first failing check shows a
     * toast and stops.
     */
    public boolean validateInput() {
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            swipeBackHelper.showToast("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            swipeBackHelper.showToast("请输入密码");
            return false;
        } else if (llImgVerity.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etImgVerity.getText().toString())) {
            swipeBackHelper.showToast("请输入图形验证码");
            return false;
        }
        return true;
    }

    private void loginByCompany() {
        // Until an image has been issued, codeKey is null and the image-code text empty; both are
        // sent as they are.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                .loginByCompany(etAccount.getText().toString(), etPwd.getText().toString(), codeKey, etImgVerity.getText().toString()), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity response) {
                        super.onData(response);
                        asBaseActivity();
                        AppPreferences.getInstance(CompanyLoginActivity.this).putValue("isCompanyLogin", true);
                        response.saveToLocal();
                        RetrofitManager.getInstance().refreshParams();
                        onLoginSuccess();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        // A failed login asks for an image code using the typed account, so the
                        // next attempt shows the image row through onImageCodeRequired.
                        requestImageCode(etAccount.getText().toString(), false);
                    }
                });
    }

    /**
     * Shared by the login reply and the registration result.
     */
    private void onLoginSuccess() {
        AppPreferences.getInstance(this).putValue("isCompanyLogin", true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse response) {
        // Calls the base first, then reveals the row, stores codeKey and swaps in the decoded
        // image, recycling the previous bitmap.
        super.onImageCodeRequired(response);
        if (View.GONE == llImgVerity.getVisibility()) {
            llImgVerity.setVisibility(View.VISIBLE);
        }

        codeKey = response.codeKey;
        if (verityBitmap != null && !verityBitmap.isRecycled()) {
            verityBitmap.recycle();
        }
        verityBitmap = ImageUtils.decodeBase64(response.codeImg);
        ivVerity.setImageBitmap(verityBitmap);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    private Bitmap verityBitmap;
    private String codeKey;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 21) {
            // 21 matches the register launch below; the registration screen has already saved its
            // session before returning OK.
            onLoginSuccess();//直接在register里面返回到这里调用
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.iv_verity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (validateInput()) {
                    loginByCompany();
                }
                break;
            case R.id.btn_register:
                // Registration returns here through onActivityResult with request code 21.
                ActivityNavigator.startActivityForResult(this, CompanyRegisterActivity.class, 21);
                break;
            case R.id.iv_verity:
                requestImageCodeAnonymous(false);
                break;
        }
    }
}
