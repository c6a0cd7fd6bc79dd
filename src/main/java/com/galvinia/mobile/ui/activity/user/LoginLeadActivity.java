/*
 * First login screen of the lead flow. It offers skip, phone login, registration and the QQ, WB
 * and WX third-party logins, and back presses do nothing. Phone-login, registration and bind-phone
 * results come back through onActivityResult; on RESULT_OK each opens RoleCheckActivity with
 * isLead true and closes this screen, while skip opens the same screen but keeps this one.
 * Third-party logins save the returned entity here, and a missing token sends the user to
 * BindPhoneActivity. WX authorization arrives through a WXReceiver that acts only while
 * ShareAuthManager's request code is 0.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.receiver.WXReceiver;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.ui.ButtonSpec;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class LoginLeadActivity extends BaseActivity {

    private WXReceiver wxReceiver;
    /**
     * Callback for QQ and WB only; WX passes null and answers through wxReceiver.
     */
    private ShareAuthManager.AuthCallback thirdLoginCallback = new ShareAuthManager.AuthCallback() {
        @Override
        public void onLoginSuccess(ShareAuthManager.SharePlatform platform, String openId, String accessToken) {
            loginByThirdParty(platform, openId, accessToken);
        }

        @Override
        public void onLoginError(String message) {
            swipeBackHelper.showToast(message);
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_lead;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    /**
     * A single text menu button; its spec carries R.id.tv_skip, the same id that loadData looks up
     * to attach the skip click.
     */
    @Override
    public ButtonSpec[] getRightMenus() {
        ButtonSpec spec = new ButtonSpec();
        spec.label = getResources().getString(R.string.skip);
        spec.style = ButtonSpec.ButtonStyle.TEXT;
        spec.iconRes = R.id.tv_skip;
        return new ButtonSpec[]{spec};
    }

    @Override
    public void loadData() {
        swipeBackHelper.hideBackButton();
        // Skip opens RoleCheckActivity but leaves this screen in the back stack (finishSelf is
        // false).
        findViewById(R.id.tv_skip).setOnClickListener(view -> navigateToRoleCheck(false));
        wxReceiver = new WXReceiver(code -> {
            // 只处理请求码为 0 的微信授权回调
            if (ShareAuthManager.getInstance(this).getRequestCode() != 0) {
                return;
            }
            onWeChatAuthorized(code);
        });
        WXReceiver.register(this, wxReceiver);
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        swipeBackHelper.setSwipeEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the phone screen, results are passed on here even when data is null.
        ShareAuthManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 22 is LoginByPhoneActivity, 4 RegisterActivity and 12 BindPhoneActivity; a success from
        // any of them moves on and closes this screen.
        switch (requestCode) {
            case 22:
                navigateToRoleCheck(true);
                break;
            case 4:
                navigateToRoleCheck(true);
                break;
            case 12:
                navigateToRoleCheck(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXReceiver.unregister(this, wxReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this activity to the application each time it comes to the front.
        JJRWAApplication.setCurrentActivity(this);
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_login_by_qq, R.id.btn_login_by_we_chat, R.id.btn_login_by_wb})
    public void onViewClicked(View view) {
        Class<?> cls = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.btn_login:
                cls = LoginByPhoneActivity.class;
                requestCode = 22;
                break;
            case R.id.btn_register:
                cls = RegisterActivity.class;
                requestCode = 4;
                break;
            case R.id.btn_login_by_qq:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.QQ, thirdLoginCallback);
                return;
            case R.id.btn_login_by_wb:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.WB, thirdLoginCallback);
                return;
            case R.id.btn_login_by_we_chat:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.WX, null);
                return;
            default:
                return;
        }
        // Reached only for phone login and registration, the two cases that set cls.
        ActivityNavigator.startActivityForResult(this, cls, requestCode);
    }

    @Override
    public void onBackPressed() {
        // 禁止返回退出登录页
    }

    /**
     * 第三方登陆
     */
    private void loginByThirdParty(ShareAuthManager.SharePlatform platform, final String openid,
                                   String accessToken) {
        swipeBackHelper
                .bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                        .loginByThird(platform.getLabel(), openid, accessToken, null),
                        LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity data) {
                        super.onData(data);
                        // A null token sends the openId to BindPhoneActivity, whose success
                        // returns as request code 12.
                        if (null == data.token) {
                            // 未注册
                            Bundle datas = new Bundle();
                            datas.putString("openId", data.openId);
                            ActivityNavigator.startActivityForResult(LoginLeadActivity.this, BindPhoneActivity.class,
                                    datas, 12);
                        } else {
                            // Saves in the same order as the phone screen: clear the company flag,
                            // save the entity and refresh RetrofitManager's params; then this
                            // screen closes and RoleCheckActivity opens.
                            AppPreferences.getInstance(LoginLeadActivity.this).putValue("isCompanyLogin", false);
                            // 登陆成功，保存用户信息
                            data.saveToLocal();
                            RetrofitManager.refreshParams();

                            finish();
                            navigateToRoleCheck(true);
                        }
                    }
                });
    }

    /**
     * Always passes isLead true; finishSelf decides whether this screen stays in the back stack
     * behind RoleCheckActivity.
     */
    private void navigateToRoleCheck(boolean finishSelf) {
        Bundle data = new Bundle();
        data.putBoolean("isLead", true);
        ActivityNavigator.startActivity(this, RoleCheckActivity.class, data);
        if (finishSelf) {
            finish();
        }
    }

    private void onWeChatAuthorized(String code) {
        ShareAuthManager.getInstance(this).fetchWeChatToken(code, (openId, token) -> {
            // Skips the login if the screen is already finishing when the WX token arrives.
            if (!isFinishing()) {
                loginByThirdParty(ShareAuthManager.SharePlatform.WX, openId, token);
            }
        });
    }
}
