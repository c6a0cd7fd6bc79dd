/*
 * Binds a phone number to the account named by the openId in the launch extras, using an SMS code
 * and, once issued, an image code. The send button checks the phone and any visible image code. It
 * then calls requestImageCode if no image row is shown yet, or sendSmsCode with the typed answer
 * and codeKey. onSmsCodeSent starts a 60-second countdown. Confirm checks every field and posts
 * the bind. A returned token finishes the screen with RESULT_OK. More than one candidate account
 * opens a picker, and its chosen accountId comes back through onActivityResult as a second bind
 * request.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.galvinia.mobile.comm.http.request.ImageCodeType;
import com.galvinia.mobile.comm.http.request.MsgType;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.PhoneUtils;
import com.galvinia.mobile.comm.widget.CountDownButton;
import com.galvinia.mobile.entity.mine.LoginEntity;

import java.io.Serializable;

/**
 * Relies on AccountBaseActivity for swipeBackHelper, extras, requestImageCode,
 * requestImageCodeAnonymous and sendSmsCode; this class supplies the image-code and SMS types and
 * reacts through onImageCodeRequired and onSmsCodeSent.
 */
public class BindPhoneActivity extends AccountBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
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

    /**
     * Read from the launch extras in loadData and sent with every bind request; stays null when
     * the screen was opened without extras.
     */
    private String openId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected int getImageCodeType() {
        return ImageCodeType.GET_MSG_CODE.getType();
    }

    @Override
    protected int getSmsType() {
        return MsgType.BIND_ACCOUNT.getType();
    }

    @Override
    public int getTitleResId() {
        return R.string.bind_phone;
    }

    @Override
    protected void onSmsCodeSent() {
        // The countdown starts here rather than on click, so it runs only when onSmsCodeSent is
        // invoked.
        super.onSmsCodeSent();
        btnSendMsgCode.start();
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Duration in seconds; onFinish sets the same value again before the next start().
        btnSendMsgCode.setCountDownTime(60);
        btnSendMsgCode.setCallBack(new CountDownButton.CountDownCallback() {
            @Override
            public void onTick(int seconds) {
                // Shows the remaining seconds on the button, e.g. 59, 58 and so on down to the
                // finish callback.
                btnSendMsgCode.setText(String.format("%d秒可再次发送", seconds));
            }

            @Override
            public void onFinish() {
                btnSendMsgCode.setText("发送验证码");
                btnSendMsgCode.setCountDownTime(60);
            }
        });
    }

    /**
     * Subclass hook: returning true sends confirm to onAfterBind instead of bindAccount; here it
     * is false, so confirm always binds directly.
     */
    protected boolean needsExtraStep() {
        return false;
    }

    /**
     * isAuthCode true is the send-SMS check and skips the SMS-code field; false is the confirm
     * check and requires it. The image code is demanded only while its row is visible, and checks
     * stop at the first failure with a toast.
     */
    private boolean validateInput(boolean isAuthCode) {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            swipeBackHelper.showToast("请输入手机号");
            return false;
        } else if (!PhoneUtils.isValidPhone(etPhone.getText().toString())) {
            swipeBackHelper.showToast("请输入正确的手机号");
            return false;
        } else if (llImgVerity.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etImgVerity.getText().toString())) {
            swipeBackHelper.showToast("请输入图形验证码");
            return false;
        } else if (!isAuthCode && TextUtils.isEmpty(etMsgCode.getText().toString())) {
            swipeBackHelper.showToast("请输入短信验证码");
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.btn_send_msg_code})
    public void onViewClicked() {
        if (validateInput(true)) {
            // A hidden row means no image code has been shown yet, so one is requested for this
            // phone first; after onImageCodeRequired reveals the row, the next tap sends the SMS
            // with the typed answer and stored codeKey.
            if (llImgVerity.getVisibility() == View.GONE) {
                requestImageCode(etPhone.getText().toString(), true);
            } else {
                sendSmsCode(etPhone.getText().toString(), etImgVerity.getText().toString(), codeKey);
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (extras != null) {
            openId = extras.getString("openId");
        }
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse response) {
        // Reveals the row the first time a code arrives; later refreshes leave it visible.
        if (View.GONE == llImgVerity.getVisibility()) {
            llImgVerity.setVisibility(View.VISIBLE);
        }

        // codeKey pairs the typed answer with this image and is passed to sendSmsCode.
        codeKey = response.codeKey;
        // The previous bitmap is recycled before being replaced, so only the newest decoded image
        // is kept.
        if (verityBitmap != null && !verityBitmap.isRecycled()) {
            verityBitmap.recycle();
        }
        verityBitmap = ImageUtils.decodeBase64(response.codeImg);
        ivVerity.setImageBitmap(verityBitmap);
    }

    @OnClick({R.id.iv_verity, R.id.btn_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_verity:
                requestImageCodeAnonymous(false);
                break;
            case R.id.btn_sure:
                // Full check, including the SMS code.
                if (validateInput(false)) {
                    if (needsExtraStep()) {
                        //下一步操作
                        onAfterBind();
                    } else {
                        // The first attempt carries no accountId; one is added only after the user
                        // picks from the account list handled in bindAccount.
                        bindAccount(null);
                    }
                }
                break;
        }
    }

    /**
     * Empty here; reached only when needsExtraStep is overridden to return true.
     */
    protected void onAfterBind() {
    }

    /**
     * Posts openId, the optional accountId, phone and SMS code behind a loading indicator.
     */
    private void bindAccount(String accountId) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                .bindAccount(openId, accountId, etPhone.getText().toString(), etMsgCode.getText().toString()), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity response) {
                        super.onData(response);
                        // A token means the bind succeeded: the session is saved, request params
                        // are refreshed so later calls carry it, and the screen finishes.
                        if (response.token != null) {
                            //绑定成功会拿到token
                            response.saveToLocal();
                            RetrofitManager.getInstance().refreshParams();
                            finishWithResult();
                        } else if (ListUtils.isNotEmpty(response.accounts) && response.accounts.size() > 1) {
                            //1个账号时不需要选择
                            Bundle bundle = new Bundle();
                            bundle.putString("accountType", SelectAccountActivity.AccountType.BIND_PHONE.name());
                            bundle.putSerializable("accounts", (Serializable) response.accounts);
                            ActivityNavigator.startActivityForResult(BindPhoneActivity.this, SelectAccountActivity.class, bundle, 13);
                            //选完账号后可直接绑定
                        }
                    }

                    @Override
                    protected void showToast(String msg) {
                        // Every failure toast is followed by a fresh image-code request, so the
                        // user faces a new image after a failed bind.
                        super.showToast(msg);
                        //绑定失败，重新获取图形验证码
                        requestImageCodeAnonymous(false);
                    }
                });
    }

    private void finishWithResult() {
        //绑定成功后才会走到这里
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 matches the picker launched from bindAccount; the chosen accountId goes into a second
        // bind request.
        if (resultCode == RESULT_OK && requestCode == 13) {
            String accountId = data.getStringExtra("accountId");
            bindAccount(accountId);
        }
    }

    private Bitmap verityBitmap;
    private String codeKey;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running countdown and frees the current image bitmap.
        btnSendMsgCode.stop();
        if (verityBitmap != null && !verityBitmap.isRecycled()) {
            verityBitmap.recycle();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key loadData reads from the extras.
        outState.putString("openId", openId);
    }
}
