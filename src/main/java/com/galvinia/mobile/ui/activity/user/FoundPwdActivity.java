/*
 * Last step of phone password recovery. It reads the mobile number from its extras, loads the
 * accounts linked to that number and lets the user pick one from a drop-down list. It then resets
 * that account's password to the one entered. The loaded list fills accountPopup, a pick records
 * its position in selectedIndex, and the confirm button sends the account id at that position. On
 * success it goes back to LoginActivity and clears the screens above it.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.widget.dialog.ListPopup;
import com.galvinia.mobile.entity.account.LinkAccountEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FoundPwdActivity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.tv_select_account)
    TextView tvSelectAccount;

    private ListPopup accountPopup;
    /**
     * Null until the linked-account request answers; the confirm button sends nothing while it is
     * null.
     */
    private List<LinkAccountEntity> linkAccounts;

    /**
     * Position in linkAccounts of the chosen account. It defaults to 0, which is the entry shown
     * after loading.
     */
    private int selectedIndex;

    private String mobile;

    /**
     * Checks stop at the first failure with a toast: empty new password, empty confirmation, then
     * a mismatch tested with equals, so "abc" and "abc " do not match.
     */
    private boolean validatePasswords() {
        if(TextUtils.isEmpty(etPwd.getText().toString())){
            swipeBackHelper.showToast("请输入新密码");
            return false;
        }else if(TextUtils.isEmpty(etPwdConfirm.getText().toString())){
            swipeBackHelper.showToast("请再次输入新密码");
            return false;
        }else if(!etPwd.getText().toString().equals(etPwdConfirm.getText().toString())){
            swipeBackHelper.showToast("两次输入密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Keeps list order, so popup position i matches index i of linkAccounts.
     */
    private List<String> extractAccountNames(List<LinkAccountEntity> entities) {
        List<String> names = new ArrayList<>();
        for (LinkAccountEntity entity : entities) {
            names.add(entity.account);
        }
        return names;
    }

    @Override
    public void loadData() {
        // mobile comes from the bundle built in ForgetPwdActivity and is used both to load the
        // accounts and in the reset call.
        mobile = extras.getString("mobile");
        accountPopup = new ListPopup(this);
        accountPopup.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            tvSelectAccount.setText(linkAccounts.get(position).account);
            accountPopup.dismiss();
        });
        tvSelectAccount.setOnClickListener(view -> {
            accountPopup.showAsDropDown(tvSelectAccount);
        });
        AccountApiService accountApiService = RetrofitManager.getInstance().create(AccountApiService.class);
        swipeBackHelper.bindRequest(accountApiService.getLinkAccounts(mobile), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<LinkAccountEntity>() {
            @Override
            protected void onResponse(Response<LinkAccountEntity> response) {
                super.onResponse(response);
                // The list fills the popup and its first account is shown, which matches the
                // default selectedIndex of 0.
                linkAccounts = response.list;
                accountPopup.setItems(extractAccountNames(response.list));
                tvSelectAccount.setText(response.list.get(0).account);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_found_pwd;
    }

    @Override
    public int getTitleResId() {
        return R.string.found_pwd;
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        // validatePasswords runs first, so its toasts appear even before the accounts have loaded.
        if (validatePasswords() && linkAccounts != null) {
            AccountApiService accountApiService = RetrofitManager.getInstance().create(AccountApiService.class);
            // Sends the mobile number, the id of the account at selectedIndex and the new
            // password.
            swipeBackHelper.bindRequest(accountApiService.resetPwd(mobile,linkAccounts.get(selectedIndex).id,etPwd.getText().toString()), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
                @Override
                protected void onData(String data) {
                    super.onData(data);
                    ActivityNavigator.startActivity(FoundPwdActivity.this,LoginActivity.class,null,Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }
    }
}
