/*
 * Edits a free-text description. loadData fills the box from the companyInfo extra and places the
 * cursor at the end. A counter shows the current length against 200. The confirm button returns
 * the text under the same companyInfo key with RESULT_OK, then closes the screen.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class SetCompanyInfoActivity extends BaseActivity {

    @BindView(R.id.et_company_info)
    EditText etCompanyInfo;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_company_info;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        etCompanyInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole field on every change; 37 characters shows "37/200".
                tvWordNum.setText(String.format("%d/200", etCompanyInfo.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.update_company_info;
    }

    @Override
    public void loadData() {
        String companyInfo = extras.getString("companyInfo");
        etCompanyInfo.setText(companyInfo);

        // The cursor moves to the end only when ListUtils.isNotEmpty accepts the text, e.g.
        // position 12 for 12 characters.
        if (ListUtils.isNotEmpty(companyInfo)) {
            etCompanyInfo.setSelection(companyInfo.length());
        }
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        Intent data = new Intent();
        // The text is returned as is, even when empty.
        data.putExtra("companyInfo", etCompanyInfo.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
