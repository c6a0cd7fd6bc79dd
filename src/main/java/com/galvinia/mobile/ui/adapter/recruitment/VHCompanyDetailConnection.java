/*
 * Shows a company's contact person when the company info reports the user as logged in; otherwise
 * it shows a prompt block whose button asks the hosting activity to start a login. In the
 * logged-in branch, each contact field appears only when ListUtils.isNotEmpty accepts it, so an
 * empty field is hidden rather than left as a blank row.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.recruitment.JobManagerEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDetail;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

class VHCompanyDetailConnection extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {
    @BindView(R.id.llc_info) LinearLayoutCompat llcInfo;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_tel) TextView tvTel;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.rl_no_login) RelativeLayout rlNoLogin;
    public VHCompanyDetailConnection(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindData() {
        // companyLinkman is read only in this branch, so it has to be non-null only when login is
        // true.
        if(item.companyInfo.login){
            JobManagerEntity entity = item.companyInfo.companyLinkman;
            llcInfo.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
            // Each field sets its visibility both ways on every bind, so a reused holder does not
            // keep a field visible from an earlier company.
            if(ListUtils.isNotEmpty(entity.name)){
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(entity.name);
            }else {
                tvName.setVisibility(View.GONE);
            }
            if(ListUtils.isNotEmpty(entity.position)){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(entity.position);
            }else {
                tvTitle.setVisibility(View.GONE);
            }
            if(ListUtils.isNotEmpty(entity.tel)){
                tvTel.setVisibility(View.VISIBLE);
                tvTel.setText(entity.tel);
            }else {
                tvTel.setVisibility(View.GONE);
            }
            if(ListUtils.isNotEmpty(entity.mobile)){
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(entity.mobile);
            }else {
                tvPhone.setVisibility(View.GONE);
            }
            if(ListUtils.isNotEmpty(entity.email)){
                tvEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(entity.email);
            }else {
                tvEmail.setVisibility(View.GONE);
            }

        }else {
            // When logged out, the contact views are hidden as a group, but their text is not
            // cleared.
            llcInfo.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.tv_look_contact)
    public void onClickLogin(View view){
        // The holder's context must be an ActivityCompanyDetail for the tap to do anything; with
        // any other host the click is ignored.
        if(context instanceof ActivityCompanyDetail){
            ((ActivityCompanyDetail) context).goToLoginIfLoggedOut();
        }
    }
}
