/*
 * Registers a company account from account, password, company name, contact phone and an image
 * code, once the agreement box is ticked. An image code is fetched as data loads and again on tap
 * or after any failed request, and codeKey ties the typed answer to it. On success the cache is
 * cleared, the returned session saved and request params refreshed, then the completion screen
 * opens. registered makes the next onResume finish with RESULT_OK, which the login screen handles.
 * The remark text gets a clickable span that opens the agreement page, preferring a local copy
 * when offline.
 */
package com.galvinia.mobile.ui.activity.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.util.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.CompanyRegisterParams;
import com.galvinia.mobile.comm.http.request.ImageCodeType;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.NetworkUtils;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.comm.widget.textView.ClickableColorSpan;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.ui.activity.H5Activity;

import lib.cache.core.CacheManager;

import java.io.File;

public class CompanyRegisterActivity extends AccountBaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_verity)
    ImageView ivVerity;
    @BindView(R.id.et_img_verity)
    EditText etImgVerity;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_register_remark)
    TextView tvRegisterRemark;
    /**
     * Agreement box; validateInput refuses registration while it is unticked.
     */
    @BindView(R.id.cb)
    CheckBox cb;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_company_register;
    }

    @Override
    public int getTitleResId() {
        return R.string.company_register;
    }

    @Override
    protected int getImageCodeType() {
        return ImageCodeType.REFRESH.getType();
    }

    /**
     * Checks run in screen order and stop at the first empty field or unticked agreement, each with
     * its own message.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            swipeBackHelper.showToast("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            swipeBackHelper.showToast("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            swipeBackHelper.showToast("请输入公司");
            return false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            swipeBackHelper.showToast("请输入公司联系电话");
            return false;
        } else if (TextUtils.isEmpty(etImgVerity.getText().toString())) {
            swipeBackHelper.showToast("请输入图形验证码");
            return false;
        } else if (!cb.isChecked()) {
            swipeBackHelper.showToast("请阅读并同意注册协议");
            return false;
        }
        return true;
    }

    private void registerCompany() {
        // Form values are copied into a params object that ReflectFieldMapper turns into the field
        // map sent with the request.
        CompanyRegisterParams params = new CompanyRegisterParams();
        params.account = etAccount.getText().toString();
        params.code = etImgVerity.getText().toString();//图形验证码
        params.companyName = etName.getText().toString();
        params.password = etPwd.getText().toString();
        params.tel = etPhone.getText().toString();
        // Key from the last onImageCodeRequired; the typed image code is checked against this
        // image.
        params.codeKey = codeKey;
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                .registerByCompany(ReflectFieldMapper.toFieldMap(params)), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity response) {
                        super.onData(response);
                        // Cached data is cleared before the new session is saved.
                        CacheManager.clear();
                        response.saveToLocal();
                        RetrofitManager.getInstance().refreshParams();
                        // Finishing waits for onResume, which runs when the user comes back from
                        // the completion screen.
                        registered = true;
                        ActivityNavigator.startActivity(CompanyRegisterActivity.this, CompanyRegisterCompleteActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onError is overridden here rather than showToast, so any failure fetches
                        // a new image before the next try.
                        requestImageCodeAnonymous(false);
                    }
                });
    }

    @Override
    protected void onImageCodeRequired(ImageCodeResponse response) {
        // No row to reveal on this form; only the key and bitmap change, with the old bitmap
        // recycled first.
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
        // The first image code is requested as the screen loads, since validateInput always
        // demands one.
        requestImageCodeAnonymous(false);
    }

    private Bitmap verityBitmap;
    private String codeKey;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verityBitmap != null && !verityBitmap.isRecycled()) {
            verityBitmap.recycle();
        }
    }

    /**
     * Set only after a successful registration; read in onResume.
     */
    private boolean registered;

    @Override
    protected void onResume() {
        super.onResume();
        // When true, the screen finishes with RESULT_OK, which CompanyLoginActivity handles under
        // request code 21.
        if (registered) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_verity, 2131297685, R.id.btn_register, R.id.btn_to_login})
    public void onViewClicked(View view) {
        // Ids without a case below are ignored.
        switch (view.getId()) {
            case R.id.btn_to_login:
                // Returns to login without setting a result.
                finish();
                break;
            case R.id.btn_register:
                if (validateInput()) {
                    registerCompany();
                }
                break;
            case R.id.iv_verity:
                requestImageCodeAnonymous(false);
                break;
        }
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        String remark = getResources().getString(R.string.register_remark);
        SpannableString spanString = new SpannableString(remark);
        // The page to open is chosen at click time, so a connection change after setup is
        // respected.
        ClickableColorSpan span = new ClickableColorSpan(() -> {
            Bundle bundle = new Bundle();
            // Offline, a protocol.html under the app's file path is used if it exists; otherwise,
            // and whenever online, the remote page is used.
            if (!NetworkUtils.isNetworkAvailable(CompanyRegisterActivity.this)) {
                File file = new File(IoUtils.getFilePath(this, "protocol.html"));
                String url = "https://cdn.example/protocol/index.html";
                if (file.exists()) {
                    url = Uri.fromFile(file).toString();
                }
                bundle.putString("h5Url", url);
            } else {
                bundle.putString("h5Url", "https://cdn.example/protocol/index.html");
            }
            ActivityNavigator.startActivity(this, H5Activity.class, bundle);
        }, ContextCompat.getColor(this, R.color.darkBlackColor));
        // Only text from index 7 to the end is clickable; for a 20-character remark, indices 7
        // through 19 get the span.
        spanString.setSpan(span, 7, remark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the span to its click handler.
        tvRegisterRemark.setMovementMethod(new LinkMovementMethod());
        tvRegisterRemark.setText(spanString);
    }
}
