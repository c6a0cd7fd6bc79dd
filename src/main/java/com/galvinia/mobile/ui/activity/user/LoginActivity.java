/*
 * Signs a user in by account and password, with an image code when the server asks for one, or
 * through QQ, Weibo, WeChat or a company login screen. Login taps go through validateInput and
 * then submitLogin, and each successful reply ends in onLoginSuccess, which stores the session and
 * returns RESULT_OK. The inherited requestImageCode reports back through onImageCodeRequired,
 * which sets needVerity, codeKey and the code bitmap that validation and submission then read.
 * WeChat results arrive through a broadcast receiver registered in loadData and removed in
 * onDestroy. Other child screens report back through onActivityResult by request code.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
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
import com.galvinia.mobile.comm.http.request.ImageCodeType;
import com.galvinia.mobile.comm.http.request.LoginRequestParams;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.receiver.WXReceiver;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.entity.mine.LoginEntity;

/**
 * 登陆
 */
public class LoginActivity extends AccountBaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_img_verity)
    EditText etImgVerity;
    @BindView(R.id.iv_verity)
    ImageView ivVerity;
    @BindView(R.id.ll_img_verity)
    LinearLayout llImgVerity;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_third_login)
    LinearLayout llThirdLogin;
    @BindView(R.id.ll_handler)
    LinearLayout llHandler;
    @BindView(R.id.ll_login_bottom)
    LinearLayout llLoginBottom;
    @BindView(R.id.ll_login_root)
    LinearLayout llLoginRoot;
    /**
     * Set by each onImageCodeRequired; while true, the code field must be filled and its value is
     * sent with codeKey.
     */
    private boolean needVerity;
    private String codeKey;
    /**
     * Decoded code image; the previous one is recycled before it is replaced, and the last one
     * again in onDestroy.
     */
    private Bitmap verityBitmap;
    private WXReceiver wxReceiver;

    /**
     * Checks run account, then password, then image code; the first empty one shows its toast and
     * stops the login.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            swipeBackHelper.showToast("请输入账号");
            return false;
        }

        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            swipeBackHelper.showToast("请输入密码");
            return false;
        }

        if (needVerity && TextUtils.isEmpty(etImgVerity.getText().toString())) {
            swipeBackHelper.showToast("请输入图形验证码");
            return false;
        }
        return true;
    }

    private void submitLogin() {
        LoginRequestParams params = new LoginRequestParams();
        params.account = etAccount.getText().toString();
        params.password = etPwd.getText().toString();
        // Code and codeKey are sent only while the server requires an image code.
        if (needVerity) {
            params.code = etImgVerity.getText().toString();
            params.codeKey = codeKey;
        }
        swipeBackHelper.bindRequest(apiService.login(ReflectFieldMapper.toFieldMap(params)), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity data) {
                        super.onData(data);
                        onLoginSuccess(data);
                    }

                    @Override
                    protected void showToast(String text) {
                        super.showToast(text);
                        // Any message this observer shows is followed by a fresh image code
                        // request for the current account, so the next attempt uses a new code.
                        requestImageCode(etAccount.getText().toString(), false);
                    }
                });
    }

    @OnClick({R.id.btn_register, R.id.iv_verity, R.id.btn_login, R.id.tv_login_by_phone, R.id.tv_forget_pwd,
            R.id.btn_login_by_qq, R.id.btn_login_by_wb, R.id.btn_login_by_we_chat, R.id.btn_login_by_company})
    public void onViewClicked(View view) {
        // The request codes used here are matched in onActivityResult: 4 for register and 20 for
        // company login.
        switch (view.getId()) {
            case R.id.btn_register:
                ActivityNavigator.startActivityForResult(this, RegisterActivity.class, 4);
                break;
            case R.id.iv_verity:
                // 请求验证码
                if (!TextUtils.isEmpty(etAccount.getText().toString()))
                    requestImageCode(etAccount.getText().toString(), false);
                break;
            case R.id.btn_login:
                if (validateInput()) {
                    submitLogin();
                }
                break;
            case R.id.tv_login_by_phone:
                finish();
                break;
            case R.id.tv_forget_pwd:
                ActivityNavigator.startActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.btn_login_by_qq:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.QQ, thirdLoginListener);
                break;
            case R.id.btn_login_by_wb:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.WB, thirdLoginListener);
                break;
            case R.id.btn_login_by_we_chat:
                // WeChat gets no callback; setting request code 1 marks this screen as the one
                // waiting, which the WXReceiver in loadData checks before logging in.
                ShareAuthManager.getInstance(this).setRequestCode(1);
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.WX, null);
                break;
            case R.id.btn_login_by_company:
                ActivityNavigator.startActivityForResult(this, CompanyLoginActivity.class, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getTitleResId() {
        return R.string.login;
    }


    @Override
    protected int getImageCodeType() {
        return ImageCodeType.LOGIN.getType();
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse data) {
        // Row visibility changes the space below it, so the third-party panel height is recomputed
        // right away.
        llImgVerity.setVisibility(data.need ? View.VISIBLE : View.GONE);
        adjustThirdLoginHeight();
        // Assigns needVerity and, only when a code is required, swaps in the new key and image.
        if (needVerity = data.need) {
            codeKey = data.codeKey;
            if (verityBitmap != null && !verityBitmap.isRecycled()) {
                verityBitmap.recycle();
            }
            verityBitmap = ImageUtils.decodeBase64(data.codeImg);
            ivVerity.setImageBitmap(verityBitmap);
        }
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // A phone extra prefills the account field.
        if (ListUtils.isNotEmpty(getIntent().getStringExtra("phone"))) {
            etAccount.setText(getIntent().getStringExtra("phone"));
        }
        // Leaving a non-empty account field asks whether that account needs an image code.
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(etAccount.getText().toString())) {
                requestImageCode(etAccount.getText().toString(), false);
            }
        });
        // Runs once after the first layout, when view positions are known, then removes itself.
        llLoginBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustThirdLoginHeight();
                llLoginBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void adjustThirdLoginHeight() {
        // Space left for the third-party panel is the content height minus both tops, e.g. 1800 -
        // 1000 - 200 = 600; a 400-pixel panel is then stretched to 600, otherwise it falls back to
        // wrap_content.
        int height = swipeBackHelper.contentLayout.getHeight() - llLoginBottom.getTop() - llThirdLogin.getTop();
        if (height > llThirdLogin.getHeight()) {
            // Posted so the new height is applied after the current layout pass.
            llThirdLogin.post(() -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llThirdLogin.getLayoutParams();
                params.height = height;
                llThirdLogin.setLayoutParams(params);
            });
        } else {
            llThirdLogin.post(() -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llThirdLogin.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llThirdLogin.setLayoutParams(params);
            });
        }
    }


    @Override
    public void loadData() {
        super.loadData();
        wxReceiver = new WXReceiver(code -> {
            // Codes delivered while the stored request code is not 1 belong to another flow and
            // are dropped.
            if (ShareAuthManager.getInstance(this).getRequestCode()!=1){
                return;
            }
            loginByWeChat(code);
        });
        WXReceiver.register(this, wxReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry data are forwarded to ShareAuthManager before this screen's own
        // handling.
        if (data != null) {
            ShareAuthManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            // Any successful child result except company login (20) clears the isCompanyLogin
            // flag; a company login result leaves the flag untouched.
            if (requestCode != 20)
                AppPreferences.getInstance(this).putValue("isCompanyLogin", Boolean.valueOf(false));
            // Register (4), phone binding (12) and company login (20) each count as signed in and
            // close this screen with RESULT_OK.
            if (requestCode == 4 || requestCode == 12 || requestCode == 20) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void onLoginSuccess(LoginEntity data) {
        // Password and third-party logins both mark the session as not a company login, save it
        // locally and refresh the Retrofit parameters before returning.
        AppPreferences.getInstance(this).putValue("isCompanyLogin", Boolean.valueOf(false));
        data.saveToLocal();
        RetrofitManager.refreshParams();
        setResult(RESULT_OK);
        finish();
    }

    private void loginByWeChat(String code) {
        ShareAuthManager.getInstance(this).fetchWeChatToken(code, (openId, accessToken) -> {
            // The token arrives asynchronously; if the screen is already closing, the login is
            // skipped.
            if (isFinishing()) {
                return;
            }
            loginByThird(ShareAuthManager.SharePlatform.WX, openId, accessToken);
        });
    }

    /**
     * Shared by the QQ and Weibo buttons; errors are only shown as a toast.
     */
    private ShareAuthManager.AuthCallback thirdLoginListener = new ShareAuthManager.AuthCallback() {
        @Override
        public void onLoginSuccess(ShareAuthManager.SharePlatform platform, String openId, String accessToken) {
            loginByThird(platform, openId, accessToken);
        }

        @Override
        public void onLoginError(String msg) {
            swipeBackHelper.showToast(msg);
        }
    };

    private void loginByThird(final ShareAuthManager.SharePlatform platform, String openId, String accessToken) {
        swipeBackHelper.bindRequest(apiService.loginByThird(platform.getLabel(), openId, accessToken, null), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity data) {
                        super.onData(data);
                        // A reply without a token opens BindPhoneActivity with the returned openId
                        // under request 12; with a token, the login completes directly.
                        if (data.token == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("openId", data.openId);
                            ActivityNavigator.startActivityForResult(LoginActivity.this, BindPhoneActivity.class, bundle, 12);
                        } else {
                            onLoginSuccess(data);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verityBitmap != null && !verityBitmap.isRecycled()) {
            verityBitmap.recycle();
        }
        // Unregisters the receiver registered in loadData.
        WXReceiver.unregister(this, wxReceiver);
    }
}
