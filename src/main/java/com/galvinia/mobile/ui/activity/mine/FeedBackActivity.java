/*
 * Collects feedback text, an optional phone, a required email and optional images, then sends them
 * to the feedback API. On submit the text and email are checked in turn. Any images are compressed
 * and uploaded first, so that their returned ids can go into FeedBackParams; with no images the
 * request is sent at once. A loading dialog covers the flow and is dismissed on success, when the
 * observer shows a message, or when compression fails.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.FeedBackParams;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.UtilPatternMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.gridLayout)
    UploadImageLayout gridLayout;
    @BindView(R.id.et)
    EditText et;

    /**
     * Compression subscription, kept so that onDestroy can dispose it if the activity closes while
     * images are still being compressed.
     */
    private Disposable uploadSubscription;
    /**
     * Created in loadData; uploadAndSend shows it, and the request observer or a compression error
     * dismisses it.
     */
    LoadingDialog loadingDialog;

    private void uploadAndSend() {
        loadingDialog.show();
        if (ListUtils.isNotEmpty(gridLayout.getUploadImgs())) {
            // Compression runs as an Rx stream; the compressed list goes to
            // ImageUploader.uploadBytes, and the upload result is handled by a
            // FeedBackUploadCallback built with this activity.
            uploadSubscription = app.gallery.util.ImageUtils.compressImages(gridLayout.getUploadImgs(), this)
                    .subscribe(list -> ImageUploader.uploadBytes(list, ImageUploader.UploadType.FEEDBACK, new FeedBackUploadCallback(this)),
                            throwable -> loadingDialog.dismiss());
        } else sendFeedback(null);
    }

    /**
     * imageResIds is set only when upload responses are passed in, so a text-only submission
     * leaves it at the FeedBackParams default; each response adds its id in order.
     */
    void sendFeedback(List<UploadImgResponse> uploadImgResponses) {
        List<String> imgIds = new ArrayList<>();
        FeedBackParams params = new FeedBackParams();
        if (uploadImgResponses != null) {
            for (UploadImgResponse response : uploadImgResponses) {
                imgIds.add(response.id);
            }
            params.imageResIds = imgIds;
        }
        // All three fields are trimmed; the phone is not checked before sending and may be empty.
        params.content = et.getText().toString().trim();
        params.mobile = etPhone.getText().toString().trim();
        params.email = etEmail.getText().toString().trim();

        swipeBackHelper.bindRequest(
                RetrofitManager.getInstance().create(MineApiService.class).feedBack(params),
                LoadingTransformer.LoadingType.NORMAL
        ).subscribe(new ResponseObserver<String>() {
            // Dismisses the dialog whenever the observer shows a message, not only on success.
            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                loadingDialog.dismiss();
            }

            @Override
            protected void onData(String s) {
                super.onData(s);
                loadingDialog.dismiss();
                toast("意见反馈成功!");
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Results for request code 10 go to the image grid, which reads the picked images
                // from the intent.
                case 10:
                    gridLayout.setIntentData(data);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending compression so that its callbacks don't reach a destroyed activity.
        if (uploadSubscription != null && !uploadSubscription.isDisposed())
            uploadSubscription.dispose();
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The counter shows the untrimmed length over 200, e.g. "ab " shows 3/200; it is set once
        // here and then again on each text change.
        tvWordNum.setText(String.format("%d/200", et.getText().toString().length()));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvWordNum.setText(String.format("%d/200", et.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Checks run in order: empty text, then empty email, then the email pattern; only a
        // matching email starts uploadAndSend, and each failed check shows its own toast.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            swipeBackHelper.showToast("说点什么吧");
        } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            swipeBackHelper.showToast("请输入邮箱");
        } else if (new UtilPatternMatcher().matchEmail(etEmail.getText().toString().trim())) {
            uploadAndSend();
        } else {
            swipeBackHelper.showToast("输入的邮箱不合法 请重新输入");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public int getTitleResId() {
        return R.string.feed_back;
    }
}
