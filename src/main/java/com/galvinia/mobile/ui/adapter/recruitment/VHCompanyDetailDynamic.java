/*
 * Writes the company's processing rate, processing time and last-login text from item.companyInfo
 * into three text views, and changes nothing when companyInfo is null.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * 企业详情页动态信息
 */
public class VHCompanyDetailDynamic extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    public VHCompanyDetailDynamic(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindData() {
        // Returning early leaves a recycled holder showing the previous item's text.
        if (item.companyInfo == null) {
            return;
        }
        // The "%%" prints a literal percent sign, so a processRate of 85 shows "85%".
        tvPercentage.setText(String.format("%1$s%%", item.companyInfo.processRate));
        tvDay.setText(String.format("%1$s天", item.companyInfo.processTime));
        tvLogin.setText(item.companyInfo.loginTimeStr);
    }
}
