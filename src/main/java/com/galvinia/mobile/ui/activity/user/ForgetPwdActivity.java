/*
 * Password-recovery screen with two tabs: by phone, where the user gets an SMS code and verifies
 * it, and by e-mail, where a reset mail is requested. Image-code and SMS requests use helpers and
 * fields inherited from AccountBaseActivity (requestImageCode, requestImageCodeAnonymous,
 * sendSmsCode, apiService). The overrides supply the code types and handle the results. codeKey
 * and codeBitmap hold the latest image code until the next SMS send. A verified phone leads to
 * FoundPwdActivity with the mobile number, and a sent e-mail leads to EmailSendResultActivity.
 */
package com.galvinia.mobile.ui.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.gallery.util.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.request.ImageCodeType;
import com.galvinia.mobile.comm.http.request.MsgType;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.PhoneUtils;
import com.galvinia.mobile.comm.widget.CountDownButton;
import com.galvinia.mobile.comm.widget.LineTabView;
import com.galvinia.mobile.entity.account.LinkAccountEntity;

public class ForgetPwdActivity extends AccountBaseActivity {
    @BindView(R.id.lineTabView)
    LineTabView lineTabView;
    @BindView(R.id.iv_verity)
    ImageView ivVerity;
    @BindView(R.id.et_img_verity)
    EditText etImgVerity;
    @BindView(R.id.ll_img_verity)
    LinearLayout llImgVerity;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.btn_send_msg_code)
    CountDownButton btnSendMsgCode;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_forget_by_phone)
    LinearLayoutCompat llForgetByPhone;

    /**
     * Index of the active tab. It starts at 0, so submitResetRequest takes the phone path until
     * another tab is chosen.
     */
    private int accountType;

    /**
     * Key of the current image code, sent together with the typed image code in sendSmsCode; it is
     * null until onImageCodeRequired runs.
     */
    private String codeKey;
    /**
     * Bitmap currently shown in ivVerity; it is recycled when a new image code replaces it.
     */
    private Bitmap codeBitmap;

    @Override
    public void onViewBound() {
        super.onViewBound();
        lineTabView.setTabs(new String[]{"通过手机","通过邮箱"});
        // Re-selecting the current tab does nothing. Switching to 0 shows the phone block and
        // hides the e-mail field, and any other index does the reverse.
        lineTabView.setTabChangeListener(index ->{
            if(accountType!=index) {
                accountType = index;
                if(index==0){
                    llForgetByPhone.setVisibility(View.VISIBLE);
                    etEmail.setVisibility(View.GONE);
                }else{
                    llForgetByPhone.setVisibility(View.GONE);
                    etEmail.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sixty-second cooldown. onFinish sets it back to 60, so each later start counts the full
        // time again.
        btnSendMsgCode.setCountDownTime(60);
        btnSendMsgCode.setCallBack(new CountDownButton.CountDownCallback() {
            @Override
            public void onTick(int time) {
                // For example, a tick with time 42 shows "42秒可再次发送".
                btnSendMsgCode.setText(String.format("%d秒可再次发送", time));
            }

            @Override
            public void onFinish() {
                btnSendMsgCode.setText("发送验证码");
                btnSendMsgCode.setCountDownTime(60);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public int getTitleResId() {
        return R.string.forget_pwd;
    }

    @OnClick({R.id.btn_send_msg_code, R.id.btn_send,R.id.iv_verity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the image asks for a fresh image code without a phone number.
            case R.id.iv_verity:
                requestImageCodeAnonymous(false);
                break;
            case R.id.btn_send_msg_code:
                if(validateInputs()) {
                    // With the image-code row hidden, the press requests an image code for the
                    // phone. Once onImageCodeRequired has shown the row, later presses send the
                    // SMS with the typed image code and codeKey.
                    if (llImgVerity.getVisibility() == View.GONE) {
                        requestImageCode(etPhone.getText().toString(),true);
                    }else{
                        sendSmsCode(etPhone.getText().toString(),etImgVerity.getText().toString(),codeKey);
                    }
                }
                break;
            case R.id.btn_send:
                // No input check runs here; submitResetRequest sends whatever the fields of the
                // active tab hold.
                submitResetRequest();
                break;
        }
    }

    private void submitResetRequest() {
        // Raw types let one subscribe call serve both branches, whose observers have different
        // payload types.
        Observable observable;
        ResponseObserver observer;
        // tab 0 resets by phone, the other tab by e-mail
        if (accountType == 0) {
            observable = swipeBackHelper.bindRequest(apiService.verityResetPwdMsg(etPhone.getText().toString(), etMsgCode.getText().toString(),1), LoadingTransformer.LoadingType.LOADING);
            observer = new ResponseObserver<LinkAccountEntity>() {
                @Override
                protected void onResponse(Response<LinkAccountEntity> response) {
                    super.onResponse(response);
                    // Passing null leaves accountId out of the bundle, so only the mobile number
                    // is handed on.
                    navigateToFoundPwd(null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // After an error a new image code is requested, so the next attempt uses a
                    // fresh one.
                    requestImageCodeAnonymous(false);
                }
            };
        } else {
            observable = swipeBackHelper.bindRequest(apiService.sendEmail(etEmail.getText().toString()), LoadingTransformer.LoadingType.LOADING);
            observer = new ResponseObserver<String>() {
                @Override
                protected void onData(String data) {
                    super.onData(data);
                    ActivityNavigator.startActivity(ForgetPwdActivity.this,EmailSendResultActivity.class);
                }
            };
        }

        observable.subscribe(observer);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, a phone
     * rejected by PhoneUtils.isValidPhone, then an empty image code only while its row is visible.
     */
    private boolean validateInputs() {
        if(TextUtils.isEmpty(etPhone.getText().toString())){
            swipeBackHelper.showToast("请输入手机号");
            return false;
        }else if(!PhoneUtils.isValidPhone(etPhone.getText().toString())){
            swipeBackHelper.showToast("请输入正确的手机号");
            return false;
        }else if(llImgVerity.getVisibility()==View.VISIBLE&& TextUtils.isEmpty(etImgVerity.getText().toString())){
            swipeBackHelper.showToast("请输入图形验证码");
            return false;
        }
        return true;
    }

    /**
     * id is optional. FoundPwdActivity reads "mobile" from this bundle to load the linked
     * accounts.
     */
    private void navigateToFoundPwd(String id){
        Bundle bundle = new Bundle();
        if(id!=null){
            bundle.putString("accountId", id);
        }
        bundle.putString("mobile", etPhone.getText().toString());
        ActivityNavigator.startActivity(this, FoundPwdActivity.class,bundle);
    }

    @Override
    protected int getImageCodeType() {
        return ImageCodeType.GET_MSG_CODE.getType();
    }

    @Override
    protected int getSmsType() {
        return MsgType.FORGET.getType();
    }

    @Override
    protected void onSmsCodeSent() {
        super.onSmsCodeSent();
        // The countdown starts only once the SMS is reported sent, not on the click itself.
        btnSendMsgCode.start();
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse imageCodeData) {
        // Showing the row on the first image code switches btn_send_msg_code from requesting an
        // image code to sending the SMS.
        if(View.GONE==llImgVerity.getVisibility()){
            llImgVerity.setVisibility(View.VISIBLE);
        }
        codeKey = imageCodeData.codeKey;
        // The old bitmap is released before the new one is decoded from the Base64 image, and the
        // isRecycled check skips one already released.
        if(codeBitmap!=null&&!codeBitmap.isRecycled()){
            codeBitmap.recycle();
        }
        codeBitmap = ImageUtils.decodeBase64(imageCodeData.codeImg);
        ivVerity.setImageBitmap(codeBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the button after the screen is
        // destroyed.
        btnSendMsgCode.stop();
    }
}
