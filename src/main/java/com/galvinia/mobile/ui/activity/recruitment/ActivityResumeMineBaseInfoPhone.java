/*
 * Lets the user bind a phone number by entering it and confirming with an SMS code, on top of a
 * base account activity. While the image-code panel is GONE, tapping send requests an image code.
 * onImageCodeRequired reveals the panel and stores the new code key and bitmap. After that, send
 * taps pass the typed image answer and that key to sendSmsCode. onSmsCodeSent starts the button's
 * 60-second countdown, which onViewBound configures along with a watcher that shows the clear icon
 * only while the SMS field has text.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.gallery.util.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.request.MsgType;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.utils.PhoneUtils;
import com.galvinia.mobile.comm.widget.CountDownButton;
import com.galvinia.mobile.ui.activity.user.AccountBaseActivity;

public class ActivityResumeMineBaseInfoPhone extends AccountBaseActivity {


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
    @BindView(R.id.iv_code_clean)
    ImageView ivCleanCode;
    @BindView(R.id.ll_img_verity)
    LinearLayout llImgVerity;

    /**
     * Key from the most recent image-code response, passed to sendSmsCode together with the typed
     * answer; null until onImageCodeRequired runs.
     */
    private String codeKey;
    /**
     * Current image-code bitmap, kept so it can be recycled when the next response replaces it.
     */
    private Bitmap codeBitmap;

    @Override
    protected int getSmsType() {
        // Returns the BIND_PHONE type value, the SMS category this screen reports to its base
        // class.
        return MsgType.BIND_PHONE.getType();
    }

    @Override
    protected void onSmsCodeSent() {
        super.onSmsCodeSent();
        // The countdown starts in this callback rather than on the tap, so the button keeps its
        // label until this runs.
        btnSendMsgCode.start();
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse response) {
        super.onImageCodeRequired(response);

        // The first image-code response reveals the panel; later responses leave it visible and
        // only swap the key and image.
        if (View.GONE == llImgVerity.getVisibility()) {
            llImgVerity.setVisibility(View.VISIBLE);
        }

        // Overwritten on every response, so the next sendSmsCode uses the key that matches the
        // image now on screen.
        this.codeKey = response.codeKey;

        // 图形验证码释放
        if (codeBitmap != null && !codeBitmap.isRecycled()) {
            codeBitmap.recycle();
        }

        // Decoded from the response's base64 image and set on the view right away, replacing the
        // bitmap just recycled.
        codeBitmap = ImageUtils.decodeBase64(response.codeImg);
        this.ivVerity.setImageBitmap(this.codeBitmap);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @OnClick(R.id.iv_code_clean)
    public void onClickCleanCode(View view) {
        this.etMsgCode.setText("");
    }

    @OnClick(R.id.btn_done)
    public void onClickCommit(View view) {
        // Checks run in this order: empty number, malformed number, image answer when the panel is
        // shown, then SMS code. The first failing check shows a toast and returns.
        if (TextUtils.isEmpty(this.etAccount.getText().toString())) {
            this.swipeBackHelper.showToast("请输入手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(this.etAccount.getText().toString())) {
            this.swipeBackHelper.showToast("请输入正确的手机号");
            return;
        }
        // The image answer is required only after the panel has been revealed; while it is GONE,
        // that field is not checked.
        if (llImgVerity.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(this.etImgVerity.getText().toString())) {
                this.swipeBackHelper.showToast("请输入图形验证码");
                return;
            }
        }

        if (TextUtils.isEmpty(this.etMsgCode.getText().toString())) {
            this.swipeBackHelper.showToast("请输入手机验证码");
            return;
        }
    }


    @OnClick(R.id.btn_send_msg_code)
    public void onClickSendCode(View view) {
        // Uses the same number checks as commit, so no request is made for an empty or malformed
        // number.
        if (TextUtils.isEmpty(this.etAccount.getText().toString())) {
            this.swipeBackHelper.showToast("请输入手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(this.etAccount.getText().toString())) {
            this.swipeBackHelper.showToast("请输入正确的手机号");
            return;
        }

        // Panel visibility chooses the step. GONE means no image code has arrived yet, so one is
        // fetched first. VISIBLE means onImageCodeRequired has set codeKey, so the typed answer is
        // sent with it.
        if (View.GONE == this.llImgVerity.getVisibility()) {
            requestImageCode(this.etAccount.getText().toString(), true);
        } else {
            // 执行发送验证码
            sendSmsCode(this.etAccount.getText().toString(), this.etImgVerity.getText().toString(), codeKey);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_baseinfo_phone;
    }

    @Override
    public int getTitleResId() {
        return R.string.bind_phone;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The button counts down from 60 seconds; for example, a tick at 45 shows "45秒可再次发送".
        btnSendMsgCode.setCountDownTime(60);
        btnSendMsgCode.setCallBack(new CountDownButton.CountDownCallback() {
            @Override
            public void onTick(int seconds) {
                btnSendMsgCode.setText(String.format("%d秒可再次发送", seconds));
            }

            @Override
            public void onFinish() {
                btnSendMsgCode.setText("发送验证码");
                // Resetting to 60 on finish makes the next start count the full period again.
                btnSendMsgCode.setCountDownTime(60);
            }
        });

        etMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon uses INVISIBLE rather than GONE, so it keeps its space and the row does
                // not shift as text is typed or cleared.
                ivCleanCode.setVisibility(etMsgCode.getText().length() <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }
}
