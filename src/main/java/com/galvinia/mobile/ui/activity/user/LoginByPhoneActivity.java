/*
 * Phone-number and SMS-code login screen that also starts the QQ, WB and WX third-party logins,
 * company login, account login and registration. The base class sends the image-code and SMS-code
 * requests and calls back into onImageCodeRequired and onSmsCodeSent, which reveal the image-code
 * row, keep its key and start the resend countdown. If a login response lists more than one
 * account, the user picks one in SelectAccountActivity, and the chosen id returns through
 * onActivityResult to repeat the login with the same phone and code. Successful logins end in
 * finishWithResult, which either opens RoleCheckActivity for the lead flow or returns RESULT_OK to
 * the caller.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.galvinia.mobile.comm.http.request.MsgType;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.receiver.WXReceiver;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.PhoneUtils;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.widget.CountDownButton;
import com.galvinia.mobile.entity.mine.LoginEntity;

import java.io.Serializable;

public class LoginByPhoneActivity extends AccountBaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_img_verity)
    EditText etImgVerity;
    @BindView(R.id.iv_verity)
    ImageView ivVerity;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.btn_send_msg_code)
    CountDownButton btnSendMsgCode;
    @BindView(R.id.ll_img_verity)
    LinearLayout llImgVerity;
    @BindView(R.id.ll_third_login)
    LinearLayout llThirdLogin;
    @BindView(R.id.ll_login_bottom)
    LinearLayout llLoginBottom;
    @BindView(R.id.ll_login_root)
    LinearLayout llLoginRoot;

    /**
     * Key that came with the latest image code; sendSmsCode receives it together with the typed
     * image code, and it is replaced each time a new image code arrives.
     */
    private String imageCodeKey;
    /**
     * Decoded image-code bitmap; the previous one is recycled before a new one replaces it, and
     * the last one is recycled in onDestroy.
     */
    private Bitmap codeBitmap;
    /**
     * Registered in loadData and unregistered in onDestroy; it hands the WX authorization code to
     * onWeChatAuthorized.
     */
    private WXReceiver wxReceiver;
    /**
     * Read from the isLead extra; when true, finishWithResult opens RoleCheckActivity instead of
     * returning RESULT_OK.
     */
    private boolean isLeadFlow;
    /**
     * Used only for the QQ and WB logins; WX is started with a null callback and answers through
     * wxReceiver instead.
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
        return R.layout.activity_login_by_phone;
    }

    @Override
    public int getTitleResId() {
        return R.string.login;
    }

    @Override
    protected int getImageCodeType() {
        return ImageCodeType.GET_MSG_CODE.getType();
    }

    @Override
    protected int getSmsType() {
        return MsgType.LOGIN.getType();
    }

    @Override
    protected void onSmsCodeSent() {
        super.onSmsCodeSent();
        // The countdown starts only after the base class reports that the SMS was sent, so a
        // request that never succeeds does not start the timer.
        btnSendMsgCode.start();
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse imageCodeResponse) {
        super.onImageCodeRequired(imageCodeResponse);
        // Shows the image-code row the first time a code is needed; from then on
        // validateAccountInput requires the image code, and the send button goes straight to
        // sendSmsCode.
        if (View.GONE == llImgVerity.getVisibility()) {
            llImgVerity.setVisibility(View.VISIBLE);
        }

        // Showing the image row changes the space left below, so the third-party area is resized
        // again once the new layout has been applied.
        llThirdLogin.post(this::adjustThirdLoginHeight);
        imageCodeKey = imageCodeResponse.codeKey;
        // Frees the previous bitmap before the reference is overwritten; otherwise each refreshed
        // code would leave the old bitmap unrecycled.
        if (null != codeBitmap && !codeBitmap.isRecycled()) {
            codeBitmap.recycle();
        }
        codeBitmap = ImageUtils.decodeBase64(imageCodeResponse.codeImg);
        ivVerity.setImageBitmap(codeBitmap);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Registered for the whole lifetime of the screen, so WX callbacks reach
        // onWeChatAuthorized until onDestroy unregisters the receiver.
        wxReceiver = new WXReceiver(code -> onWeChatAuthorized(code));
        WXReceiver.register(this, wxReceiver);
        swipeBackHelper.setSwipeEnabled(false);
        // Without extras isLeadFlow stays false, and a successful login simply returns RESULT_OK.
        if (null != extras) {
            isLeadFlow = extras.getBoolean("isLead");
        }
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Sixty-second resend countdown; onTick writes the remaining seconds into the button text.
        btnSendMsgCode.setCountDownTime(60);
        btnSendMsgCode.setCallBack(new CountDownButton.CountDownCallback() {
            @Override
            public void onTick(int second) {
                btnSendMsgCode.setText(String.format("%d秒可再次发送", second));
            }

            @Override
            public void onFinish() {
                btnSendMsgCode.setText("发送验证码");
                // Restores the countdown length so the next start runs the full 60 seconds again.
                btnSendMsgCode.setCountDownTime(60);
            }
        });

        // One-shot listener: after the first layout pass gives real positions, it sizes the
        // third-party area and removes itself so that later layouts do not run it again.
        llLoginBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustThirdLoginHeight();
                llLoginBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 根据空余空间对第三方登录区域进行伸缩调整
     */
    private void adjustThirdLoginHeight() {
        // The free space is the content height minus the bottom block's top and the third-party
        // area's top. For example, content 1800, bottom top 900 and third-party top 300 give 600.
        int height =
                swipeBackHelper.contentLayout.getHeight() - llLoginBottom.getTop() - llThirdLogin.getTop();
        // If that space is larger than the area's current height (say 600 against 400), the area
        // stretches to 600; otherwise it falls back to WRAP_CONTENT. Both changes are posted, so
        // they are applied after the current layout pass.
        if (height > llThirdLogin.getHeight()) {
            (llThirdLogin).post(() -> {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) llThirdLogin.getLayoutParams();
                params.height = height;
                llThirdLogin.setLayoutParams(params);
            });
        } else {
            (llThirdLogin).post(() -> {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) llThirdLogin.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                llThirdLogin.setLayoutParams(params);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareAuthManager only sees results that carry data, and it sees them before the
        // RESULT_OK check, so it gets its results whatever the result code.
        if (null != data) {
            ShareAuthManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each request code matches a screen launched here: 4 RegisterActivity, 12
        // BindPhoneActivity, 19 SelectAccountActivity, 20 CompanyLoginActivity and 22
        // LoginActivity.
        switch (requestCode) {
            case 4:
                finishWithResult();
                // A successful registration clears the company-login flag, just as onLoginSuccess
                // does.
                AppPreferences.getInstance(this).putValue("isCompanyLogin", false);
                break;
            case 12:
                finishWithResult();
                AppPreferences.getInstance(this).putValue("isCompanyLogin", false);
                break;
            case 22:
                // LoginActivity has stored the kind of login, a company login made from it too.
                finishWithResult();
                break;
            case 19:
                // The account id chosen in SelectAccountActivity comes back here, and the login is
                // repeated with it, reusing the phone and SMS code still in the fields.
                String accountId = data.getStringExtra("accountId");
                loginByPhone(accountId);
                break;
            case 20:
                finishWithResult();
                // Only the company-login result sets the flag to true.
                AppPreferences.getInstance(this).putValue("isCompanyLogin", true);
                break;
        }
    }

    /**
     * accountId is null on the first attempt; it is set only on the retry that follows the user's
     * choice in SelectAccountActivity.
     */
    private void loginByPhone(String accountId) {
        swipeBackHelper
                .bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                        .loginByPhone(etAccount.getText().toString(), etMsgCode.getText().toString(),
                                accountId), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity data) {
                        // A list of more than one account goes to SelectAccountActivity, and the
                        // login resumes on request code 19; any other response is treated as a
                        // finished login.
                        if (ListUtils.isNotEmpty(data.accounts) && data.accounts.size() > 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("accountType", SelectAccountActivity.AccountType.LOGIN.name());
                            bundle.putSerializable("accounts", (Serializable) data.accounts);
                            ActivityNavigator.startActivityForResult(LoginByPhoneActivity.this,
                                    SelectAccountActivity.class, bundle, 19);
                        } else {
                            onLoginSuccess(data);
                        }
                    }

                    @Override
                    protected void showToast(String message) {
                        // Besides showing the message, each failure asks the base class for a new
                        // image code.
                        super.showToast(message);
                        // 登陆失败
                        requestImageCodeAnonymous(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last image-code bitmap and the WX receiver registered in loadData.
        if (null != codeBitmap && !codeBitmap.isRecycled()) {
            codeBitmap.recycle();
        }
        WXReceiver.unregister(this, wxReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the lead flag under the same isLead key that loadData reads from the extras.
        outState.putBoolean("isLead", isLeadFlow);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // The login starts with a null account id; a response with several accounts is resolved
        // later through SelectAccountActivity.
        if (validateLoginInput()) {
            loginByPhone(null);
        }
    }

    /**
     * Checks the phone and any visible image code first, then requires a non-empty SMS code.
     */
    private boolean validateLoginInput() {
        if (!validateAccountInput()) {
            return false;
        }
        if (TextUtils.isEmpty(etMsgCode.getText().toString())) {
            swipeBackHelper.showToast("请输入手机验证码");
            return false;
        }
        return true;
    }

    @OnClick({
            R.id.tv_login_by_account, R.id.btn_login_by_qq, R.id.btn_login_by_wb, R.id.btn_login_by_we_chat,
            R.id.btn_login_by_company, R.id.btn_register, R.id.btn_send_msg_code, R.id.iv_verity
    })
    public void onViewClicked(View view) {
        // Only register and company login fall through to the shared launcher below; every other
        // case starts its own flow and returns.
        Class<?> cls = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.btn_login_by_qq:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.QQ, thirdLoginCallback);
                return;
            case R.id.btn_login_by_wb:
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.WB, thirdLoginCallback);
                return;
            case R.id.btn_login_by_we_chat:
                // Sets request code 2 before starting WX. LoginLeadActivity's receiver acts only
                // when the code is 0, so this screen's wxReceiver takes the result.
                ShareAuthManager.getInstance(this).setRequestCode(2);
                ShareAuthManager.getInstance(this).login(ShareAuthManager.SharePlatform.WX, null);
                return;
            case R.id.btn_register:
                cls = RegisterActivity.class;
                requestCode = 4;
                break;
            case R.id.btn_send_msg_code:
                if (validateAccountInput()) {
                    // Before any image code has been shown, the first tap only fetches one; once
                    // the row is visible, taps send the SMS with the typed image code and the
                    // stored key.
                    if (View.GONE == llImgVerity.getVisibility()) {
                        requestImageCode(etAccount.getText().toString(), true);
                    } else {
                        sendSmsCode(etAccount.getText().toString(), etImgVerity.getText().toString(), imageCodeKey);
                    }

                }
                return;
            case R.id.btn_login_by_company:
                cls = CompanyLoginActivity.class;
                requestCode = 20;
                break;
            case R.id.iv_verity:
                // Tapping the image asks for a new image code.
                requestImageCodeAnonymous(false);
                return;
            case R.id.tv_login_by_account: {
                Bundle bundle = new Bundle();
                // Hands the trimmed phone number to LoginActivity; its result returns with request
                // code 22.
                bundle.putString("phone", etAccount.getText().toString().trim());
                ActivityNavigator.startActivityForResult(this, LoginActivity.class, bundle, 22);
                return;
            }
        }
        // cls stays null for any id without a case, so nothing is launched.
        if (null != cls) {
            ActivityNavigator.startActivityForResult(this, cls, requestCode);
        }
    }

    /**
     * 第三方登录
     */
    private void loginByThirdParty(ShareAuthManager.SharePlatform platform, final String openid,
                                   String accessToken) {
        // Uses the base class's apiService, whereas loginByPhone creates its service from
        // RetrofitManager.
        swipeBackHelper
                .bindRequest(apiService.loginByThird(platform.getLabel(), openid, accessToken, null),
                        LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity data) {
                        super.onData(data);
                        // A missing token sends the returned openId to BindPhoneActivity; a
                        // successful bind returns as request code 12 and finishes this screen.
                        if (null == data.token) {
                            // 未注册
                            Bundle datas = new Bundle();
                            datas.putString("openId", data.openId);
                            ActivityNavigator.startActivityForResult(LoginByPhoneActivity.this, BindPhoneActivity.class,
                                    datas, 12);
                        } else {
                            onLoginSuccess(data);
                        }
                    }
                });
    }

    /**
     * 登陆成功，保存账号信息
     */
    private void onLoginSuccess(LoginEntity data) {
        // The steps run in this order: clear the company flag, save the entity, call
        // RetrofitManager.refreshParams, then leave through finishWithResult.
        AppPreferences.getInstance(this).putValue("isCompanyLogin", false);
        data.saveToLocal();

        RetrofitManager.refreshParams();
        finishWithResult();
    }

    private void onWeChatAuthorized(String code) {
        LogUtils.log("授权成功,获取微信Token");
        ShareAuthManager.getInstance(this).fetchWeChatToken(code, (openId, token) -> {
            // The token arrives in a callback; if the screen is already finishing by then, no
            // login request is started.
            if (!isFinishing()) {
                loginByThirdParty(ShareAuthManager.SharePlatform.WX, openId, token);
            }
        });
    }

    private void finishWithResult() {
        // The lead flow goes on to RoleCheckActivity with isLead true and sets no result;
        // otherwise the caller receives RESULT_OK. Both paths finish this screen.
        if (isLeadFlow) {
            Bundle data = new Bundle();
            data.putBoolean("isLead", true);
            ActivityNavigator.startActivity(LoginByPhoneActivity.this, RoleCheckActivity.class, data);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    private boolean validateAccountInput() {
        // Checks run in order: empty phone, then the PhoneUtils format check, then the image code
        // only while its row is visible. The first check that fails shows its toast and stops.
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            swipeBackHelper.showToast("请输入手机号");
            return false;
        }
        if (!PhoneUtils.isValidPhone(etAccount.getText().toString())) {
            swipeBackHelper.showToast("请输入正确的手机号");
            return false;
        }
        if (llImgVerity.getVisibility() == View.VISIBLE &&
            TextUtils.isEmpty(etImgVerity.getText().toString())) {
            swipeBackHelper.showToast("请输入图形验证码");
            return false;
        }
        return true;
    }
}
