/*
 * Runs the registration screen: a phone number, an image code that appears only on demand, an SMS
 * code and a protocol checkbox. The send-code button first asks for an image code while its row is
 * hidden. onImageCodeRequired then shows the row, stores codeKey and decodes the picture, and the
 * next click sends the SMS request with that key. Success starts the button's countdown. The
 * register button validates the whole form, posts mobile and SMS code, stores the returned login
 * and opens a web page with request code 15. When that page returns, this activity finishes with
 * RESULT_OK.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.cache.core.CacheManager;
import app.gallery.util.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.ImageCodeType;
import com.galvinia.mobile.comm.http.request.MsgType;
import com.galvinia.mobile.comm.http.request.RegisterParams;
import com.galvinia.mobile.comm.http.request.SendMsgParams;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.NetworkUtils;
import com.galvinia.mobile.comm.utils.PhoneUtils;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.comm.widget.CountDownButton;
import com.galvinia.mobile.comm.widget.textView.ClickableColorSpan;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityRecruitmentWeb;

import java.io.File;

public class RegisterActivity extends AccountBaseActivity {

  @Override
  protected int getImageCodeType() {
    return ImageCodeType.GET_MSG_CODE.getType();
  }

  @Override
  protected int getSmsType() {
    return MsgType.REGISTER.getType();
  }

  /**
   * Called from onData in sendSmsCode, so the countdown starts only after the server accepts the
   * request; a failed request leaves the button ready to press again.
   */
  @Override
  protected void onSmsCodeSent() {
    super.onSmsCodeSent();
    btnSendMsgCode.start();
  }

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

  @BindView(R.id.tv_register_remark)
  TextView tvRegisterRemark;
  @BindView(R.id.ll_img_verity)
  LinearLayout llImgVerity;
  @BindView(R.id.cb_protocol)
  CheckBox cbProtocol;

  /**
   * Key sent back with the typed image code; replaced each time a new image code arrives.
   */
  private String codeKey;
  /**
   * Current image-code picture; recycled when replaced and again in onDestroy.
   */
  private Bitmap codeBitmap;

  @Override
  protected void onImageCodeRequired(ImageCodeResponse imgResp) {
    super.onImageCodeRequired(imgResp);
    llImgVerity.setVisibility(View.VISIBLE);
    codeKey = imgResp.codeKey;
    // Frees the previous picture's pixels before decoding the new one; the isRecycled check avoids
    // recycling twice.
    if (codeBitmap != null && !codeBitmap.isRecycled()) {
      codeBitmap.recycle();
    }
    codeBitmap = ImageUtils.decodeBase64(imgResp.codeImg);
    ivVerity.setImageBitmap(codeBitmap);
  }

  @Override
  protected void sendSmsCode(String account, String imageCode, String codeKey) {
    SendMsgParams params = new SendMsgParams();
    params.code = imageCode;
    params.codeKey = codeKey;
    params.smsType = getSmsType();
    params.mobile = account;
    // An error whose text contains "账号已注册" opens the dialog; any other error shows as a toast.
    swipeBackHelper.bindRequest(
        apiService.sendMsgCode(ReflectFieldMapper.toFieldMap(params)),
        LoadingTransformer.LoadingType.LOADING)
        .subscribe(new ResponseObserver<String>() {
          @Override
          protected void onData(String data) {
            super.onData(data);
            RegisterActivity.this.onSmsCodeSent();
          }

          @Override
          protected void showToast(String err) {
            if (err.contains("账号已注册")) {
              new AccountExistsDialog(RegisterActivity.this).show();
            } else {
              super.showToast(err);
            }
          }
        });
  }

  /**
   * Needs only a non-empty phone number and does not check its format, unlike checkRegisterInput.
   * The image code is required only once its row is visible.
   */
  private boolean checkSendMsgInput() {
    if (TextUtils.isEmpty(etAccount.getText().toString())) {
      swipeBackHelper.showToast("请输入手机号");
      return false;
    }
    if (llImgVerity.getVisibility() == View.VISIBLE
        && TextUtils.isEmpty(etImgVerity.getText().toString())) {
      swipeBackHelper.showToast("请输入图形验证码");
      return false;
    }
    return true;
  }

  /**
   * Stops at the first failure, so only one toast shows; with an empty phone and an unchecked
   * protocol box, only the phone prompt appears.
   */
  private boolean checkRegisterInput() {
    if (TextUtils.isEmpty(etAccount.getText().toString())) {
      swipeBackHelper.showToast("请输入手机号");
      return false;
    }
    if (!PhoneUtils.isValidPhone(etAccount.getText().toString())) {
      swipeBackHelper.showToast("请输入正确的手机号");
      return false;
    }
    if (llImgVerity.getVisibility() == View.VISIBLE
        && TextUtils.isEmpty(etImgVerity.getText().toString())) {
      swipeBackHelper.showToast("请输入图形验证码");
      return false;
    }
    if (TextUtils.isEmpty(etMsgCode.getText().toString())) {
      swipeBackHelper.showToast("请输入短信验证码");
      return false;
    }
    if (!cbProtocol.isChecked()) {
      swipeBackHelper.showToast("请勾选注册协议");
      return false;
    }
    return true;
  }

  /**
   * Only mobile and the SMS code go into the request; the image code is not sent at this step.
   */
  private void doRegister() {
    RegisterParams params = new RegisterParams();
    params.mobile = etAccount.getText().toString();
    params.smsCode = etMsgCode.getText().toString();
    swipeBackHelper.bindRequest(
        apiService.register(ReflectFieldMapper.toFieldMap(params)),
        LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<LoginEntity>() {
      @Override
      protected void onData(LoginEntity data) {
        super.onData(data);
        // Clears the cache before saving the new login, then resets the shared Retrofit manager so
        // later requests start from the new session.
        CacheManager.clear();
        data.saveToLocal();
        RetrofitManager.getInstance();
        RetrofitManager.getInstance().reset();
        String pageEntry = AppPaths.getInstance(asBaseActivity())
            .getPath(AppPaths.PathType.RECRUIT);
        Intent intent = new Intent(asBaseActivity(), ActivityRecruitmentWeb.class);
        intent.putExtra("h5Url", String.format("file://%1$s#%2$s", pageEntry, "my/userCenter"));
        // Request code 15 is the value onActivityResult checks for.
        RegisterActivity.this.startActivityForResult(intent, 15);
      }

      @Override
      protected void showToast(String err) {
        super.showToast(err);
        // Unlike sendSmsCode, the toast appears even when the dialog also opens.
        RegisterActivity.this.swipeBackHelper.removeEmptyView();
        if (err.contains("账号已注册")) {
          new AccountExistsDialog(asBaseActivity()).show();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (codeBitmap != null && !codeBitmap.isRecycled()) {
      codeBitmap.recycle();
    }
  }

  @OnClick({R.id.btn_send_msg_code, R.id.btn_register})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_send_msg_code:
        if (!checkSendMsgInput()) {
          return;
        }
        // Only GONE triggers the image-code request, and true is passed with it. The image code
        // read in the other branch must have been filled in, which checkSendMsgInput enforces
        // while the row is visible.
        if (llImgVerity.getVisibility() == View.GONE) {
          requestImageCode(etAccount.getText().toString(), true);
        } else {
          sendSmsCode(
              etAccount.getText().toString(),
              etImgVerity.getText().toString(),
              codeKey);
        }
        break;
      case R.id.btn_register:
        if (!checkRegisterInput()) {
          return;
        }
        doRegister();
        break;
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  public int getTitleResId() {
    return R.string.register;
  }

  @Override
  public void onViewBound() {
    super.onViewBound();
    // Counts down 60 seconds; onFinish sets 60 again so the next start runs the full time.
    btnSendMsgCode.setCountDownTime(60);
    btnSendMsgCode.setCallBack(
        new CountDownButton.CountDownCallback() {
          @Override
          public void onTick(int timeLeft) {
            btnSendMsgCode.setText(String.format("%d秒可再次发送", timeLeft));
          }

          @Override
          public void onFinish() {
            btnSendMsgCode.setText("发送验证码");
            btnSendMsgCode.setCountDownTime(60);
          }
        });
    String remark = getResources().getString(R.string.register_remark);
    final SpannableString ss = new SpannableString(remark);
    // The tappable, coloured part runs from index 7 to the end of the remark string, so that
    // resource must have at least 7 characters or setSpan throws.
    ss.setSpan(
        new ClickableColorSpan(() -> {
          Bundle bundle = new Bundle();
          boolean connected = NetworkUtils.isNetworkAvailable(RegisterActivity.this);
          String h5Url = "https://static.register-app.example/protocol/index.html";
          // Without a network connection, fall back to the locally stored protocol page
          if (!connected) {
            File file = new File(IoUtils.getFilePath(RegisterActivity.this, "protocol.html"));
            // If the local copy is missing, the remote address is kept even when offline.
            if (file.exists()) {
              h5Url = Uri.fromFile(file).toString();
            }
          }
          bundle.putString("h5Url", h5Url);
          ActivityNavigator.startActivity(asBaseActivity(),
                  H5Activity.class, bundle);
        }, ContextCompat.getColor(this, R.color.darkBlackColor)),
        7,
        remark.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
    tvRegisterRemark.setMovementMethod(new LinkMovementMethod());
    tvRegisterRemark.setText(ss);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is ignored, so leaving the page by any means still ends registration with
    // RESULT_OK.
    if (requestCode == 15) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  /**
   * Full-width dialog with no background dimming; tapping iv_close dismisses it.
   */
  class AccountExistsDialog extends Dialog implements View.OnClickListener {

    public AccountExistsDialog(Context context) {
      super(context, R.style.dialog);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
      getWindow().setDimAmount(0f);
      setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_register, null));
      findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      // Width is set in onCreate so the window spans the full screen width in pixels.
      layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
      getWindow().setAttributes(layoutParams);
    }
  }
}
