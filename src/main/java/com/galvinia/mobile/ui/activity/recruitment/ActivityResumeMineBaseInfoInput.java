/*
 * A full-screen text editor opened for a result. launch passes the initial value, title, hint and
 * maximum length as extras. loadData applies them and caps input with a LengthFilter, while the
 * activity itself, acting as TextWatcher, keeps a remaining-characters counter up to date. The
 * done button returns the text under the extra key value with RESULT_OK.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityResumeMineBaseInfoInput extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvHint;

    /**
     * Set once in loadData; afterTextChanged depends on it for the counter.
     */
    private int maxLength;

    public static void launch(Activity act, String value, String title, String hint, int maxSize, int requestCode) {
        Bundle extras = new Bundle();
        extras.putString("value", value);
        extras.putString("title", title);
        extras.putString("hint", hint);
        extras.putInt("maxLength", maxSize);
        ActivityNavigator.startActivityForResult(act, ActivityResumeMineBaseInfoInput.class, extras, requestCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The remaining count is maxLength minus the current length, e.g. 1000 minus 12 typed
        // characters shows 988.
        int len = maxLength - etContent.getText().length();
        tvHint.setText(String.format("还可以输入%1$d字", len));
    }

    @Override
    public void loadData() {
        // A missing extra falls back to 1000, the same limit onClickDesc passes.
        maxLength = getIntent().getIntExtra("maxLength", 1000);
        tvHint.setText(String.format("还可以输入%1$d字", maxLength));
        tvTitle.setText(getIntent().getStringExtra("title"));
        etContent.setHint(getIntent().getStringExtra("hint"));
        String value = getIntent().getStringExtra("value");
        if (ListUtils.isNotEmpty(value)) {
            etContent.setText(value);
            // Called by hand because the listener is added only after setText. Without it,
            // prefilled text would leave the counter showing the full maximum.
            afterTextChanged(etContent.getText());
        }
        etContent.addTextChangedListener(this);
        // The filter limits only new input, so a prefilled value longer than maxLength is kept as
        // it is.
        etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) {} });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_baseinfo_input;
    }

    @Override
    public int getTitleResId() {
        return R.string.feed_back;
    }

    @OnClick(R.id.btn_done)
    public void onClickPositive(View v) {
        Intent data = new Intent();
        // The edited text is returned under the same key, value, that launch used to pass it in.
        data.putExtra("value", etContent.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
