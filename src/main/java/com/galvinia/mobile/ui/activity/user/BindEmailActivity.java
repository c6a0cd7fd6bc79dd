/*
 * Email-binding screen: the bind button validates the typed email and sends it to bindEmail. On
 * success it returns the email to the caller in an "email" extra with RESULT_OK, then finishes.
 * Empty or malformed input only shows a toast and sends nothing.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.PhoneUtils;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class BindEmailActivity extends BaseActivity {
  @BindView(R.id.et_email) EditText etEmail;

  @Override public int getContentLayoutId() {
    return R.layout.activity_bind_email;
  }

  @Override public int getTitleResId() {
    return R.string.bind_email;
  }

  @Override public void loadData() {

  }

  @OnClick(R.id.btn_bind) public void onViewClicked() {
    // The checks run in order: emptiness first, then the format check through PhoneUtils.isEmail.
    if (TextUtils.isEmpty(etEmail.getText().toString())) {
      swipeBackHelper.showToast("请输入邮箱");
      return;
    }
    if (!PhoneUtils.isEmail(etEmail.getText().toString())) {
      swipeBackHelper.showToast("请输入正确的邮箱");
      return;
    }
    AccountApiService apiService = RetrofitManager.getInstance().create(AccountApiService.class);
    swipeBackHelper
      .bindRequest(apiService.bindEmail(etEmail.getText().toString(), true),
        LoadingTransformer.LoadingType.LOADING)
      .subscribe(new ResponseObserver<String>() {

        @Override protected void onData(String res) {
          super.onData(res);
          Intent intent = new Intent();
          // The field is read again when the response arrives, so text edited while the request
          // was running is what the caller receives.
          intent.putExtra("email", etEmail.getText().toString());
          BindEmailActivity.this.setResult(RESULT_OK, intent);
          finish();
        }
      });
  }
}
