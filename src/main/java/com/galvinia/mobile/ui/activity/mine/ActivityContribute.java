/*
 * A form for sending a contribution: content with a live character count against 400, name, phone,
 * company and position, plus optional images. On submit, content, name and phone must be
 * non-blank. uploadAndSubmit then either compresses the images and hands them to ImageUploader
 * with a ContributeUploadCallback, or calls submitContribution directly. submitContribution posts
 * the form through MineApiService. The loading dialog created in loadData spans the whole submit.
 * The compression subscription is disposed in onDestroy. Tappable texts open the agreement and
 * privacy pages in H5Activity and the guide page ActivityContributeLike.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.request.BurstParams;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿详情
 */
public class ActivityContribute extends BaseActivity {

	@BindView(R.id.gridLayout)
	UploadImageLayout gridLayout;
	@BindView(R.id.et)
	EditText et;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_company)
	EditText etCompany;
	@BindView(R.id.et_job)
	EditText etJob;
	@BindView(R.id.tv_word_num)
	TextView tvWordNum;
	@BindView(R.id.tv_copyright)
	TextView tvCopyright;
	@BindView(R.id.tv_private)
	TextView tvPrivate;
	@BindView(R.id.tv_like)
	TextView tvLike;
	@BindView(R.id.btn_submit)
	Button btnCommit;
	/**
	 * Null until loadData creates it.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Held only so onDestroy can call dispose on it while isDisposed() returns false.
	 */
	private io.reactivex.disposables.Disposable uploadTask;

	/**
	 * Submits the contribution. With images, they are uploaded first through
	 * ContributeUploadCallback; with none, it submits straight away. The loading dialog shown here
	 * is dismissed on success, on an error toast or when compressing the images fails.
	 */
	private void uploadAndSubmit() {
		loadingDialog.show();
		if (ListUtils.isNotEmpty(gridLayout.getUploadImgs())) {
			// The image list is read twice, once to test it and once to compress it. The error
			// handler only closes the dialog.
			uploadTask = app.gallery.util.ImageUtils.compressImages(gridLayout.getUploadImgs(), this).subscribe(imgs -> ImageUploader.uploadBytes(imgs, ImageUploader.UploadType.BURST, new ContributeUploadCallback(ActivityContribute.this)), throwable -> loadingDialog.dismiss());
		} else {
			submitContribution(null);
		}
	}

	/**
	 * Builds BurstParams from the form. With null input, imageResIds is left unset; with a list,
	 * each response's id is collected in order, so images with ids a and b give [a, b]. Name and
	 * phone are trimmed, while content, company and position are sent as typed.
	 */
	void submitContribution(List<UploadImgResponse> imgRequestResults) {
		List<String> ids = new ArrayList<>();
		BurstParams params = new BurstParams();
		if (imgRequestResults != null) {
			for (UploadImgResponse imgRequestResult : imgRequestResults) {
				ids.add(imgRequestResult.id);
			}
			params.imageResIds = ids;
		}
		params.content = et.getText().toString();
		params.name = etName.getText().toString().trim();
		params.mobile = etPhone.getText().toString().trim();
		params.company = etCompany.getText().toString();
		params.position = etJob.getText().toString();
		// onData routes through handleData, which closes the dialog, shows the success toast and
		// finishes the activity. Anything shown through showToast also closes the dialog and
		// leaves the form open for another try.
		swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class)
			.contribute(params), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<String>() {
			protected void handleData(String data) {
				super.onData(data);
				loadingDialog.dismiss();
				toast("投稿报料成功!");
				finish();
			}

			@Override
			protected void onData(String data) {
				handleData(data);
			}

			@Override
			protected void showToast(String msg) {
				super.showToast(msg);
				loadingDialog.dismiss();
			}
		});
	}

	@Override
	public boolean needLogin() {
		return false;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_contribute;
	}

	@Override
	public int getTitleResId() {
		return R.string.burst;
	}

	@Override
	public void loadData() {
		// Created here, so uploadAndSubmit must not run before loadData.
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	public void onViewBound() {
		super.onViewBound();
		tvLike.setText("投稿之前，可以看看我们");
		// The suffix is a separate span string so that only it is black and underlined; the lead
		// text set just above keeps the view's default style.
		SpannableString spannableString = new SpannableString("喜欢什么？");
		UnderlineSpan underlineSpan = new UnderlineSpan();
		asBaseActivity();
		int color = ContextCompat.getColor(this, R.color.blackColor);
		spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvLike.append(spannableString);
		SpannableString tvCopyrightSpannableString = new SpannableString("用户协议和");
		// The underline covers indexes 0 to 3, so the last of the five characters is not
		// underlined.
		tvCopyrightSpannableString.setSpan(new UnderlineSpan(), 0, tvCopyrightSpannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvCopyright.setText(tvCopyrightSpannableString);
		SpannableString tvPrivateSpannableString = new SpannableString("隐私政策");
		tvPrivateSpannableString.setSpan(new UnderlineSpan(), 0, tvPrivateSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPrivate.setText(tvPrivateSpannableString);
		// Shows the current length over a fixed 400, for example "12/400" for 12 characters. The
		// value is set once here, then refreshed on each edit by the watcher below.
		tvWordNum.setText(String.format("%d/400", et.getText().toString().length()));
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tvWordNum.setText(String.format("%d/400", et.getText().toString().length()));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 10 reaches the image grid. Cancelled picks and other
		// codes go only to the base class.
		if (resultCode == Activity.RESULT_OK && requestCode == 10) {
			gridLayout.setIntentData(data);
		}
	}

	@OnClick(R.id.tv_copyright)
	public void onClickCopyright(View view) {
		// UtilDateTime.isClickFast drops rapid repeat taps before anything opens; the other click
		// handlers use the same guard.
		if (UtilDateTime.isClickFast()) return;
		Bundle bundle = new Bundle();
		bundle.putString("h5Url", "https://www.docs-site.example/protocol");
		ActivityNavigator.startActivity(this, H5Activity.class, bundle);
	}

	@OnClick(R.id.tv_like)
	public void onClickLike(View view) {
		if (UtilDateTime.isClickFast()) return;
		asBaseActivity();
		ActivityNavigator.startActivity(this, ActivityContributeLike.class);
	}

	@OnClick(R.id.tv_private)
	public void onClickPrivate(View view) {
		if (UtilDateTime.isClickFast()) return;
		Bundle bundle = new Bundle();
		bundle.putString("h5Url", "https://www.docs-site.example/protocol/appprivacy.html");
		ActivityNavigator.startActivity(this, H5Activity.class, bundle);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the compression subscription is held in uploadTask, so this cancels that stage
		// alone.
		if (uploadTask != null && !uploadTask.isDisposed()) {
			uploadTask.dispose();
		}
	}

	@OnClick(R.id.btn_submit)
	public void onViewClicked(View view) {
		if (UtilDateTime.isClickFast()) return;
		// Fields are checked in order: content, then name, then phone. The first one that is blank
		// after trimming gets a toast and stops the submit, so spaces alone count as blank.
		// Company and position may be empty.
		if (TextUtils.isEmpty(et.getText().toString().trim())) {
			swipeBackHelper.showToast("请输入报料内容吧...");
		} else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
			swipeBackHelper.showToast("请输入您的姓名");
		} else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
			swipeBackHelper.showToast("请输入您的电话");
		} else {
			uploadAndSubmit();
		}
	}
}
