/*
 * Lets the user pick one of several linked accounts passed in through the extras, and returns the
 * chosen account's id to the caller. getTitleResId parses the account type from the extras and
 * picks the title, onViewBound uses that type to adjust the hint text, and loadData fills in the
 * account list and shows the first entry. Tapping the account field opens a drop-down list that
 * updates selectedIndex. The confirm button puts the id at that index under "accountId", sets
 * RESULT_OK and finishes.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.dialog.ListPopup;
import com.galvinia.mobile.entity.account.LinkAccountEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择绑定账号页面
 *
 */

public class SelectAccountActivity extends BaseActivity {

    @BindView(R.id.tv_select_account)
    TextView tvSelectAccount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    private AccountType accountType = AccountType.BIND_PHONE;
    private List<LinkAccountEntity> accounts;
    /**
     * Index into accounts of the chosen entry. It starts at 0, which matches the first account
     * that loadData displays, so confirming without opening the list returns that account.
     */
    private int selectedIndex;
    private ListPopup accountPopup;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_account;
    }

    @Override
    public int getTitleResId() {
        // Also stores the type in the field that onViewBound later reads. The extra must hold an
        // enum constant name, or valueOf throws.
        accountType = AccountType.valueOf(extras.getString("accountType"));
        switch (accountType) {
            case LOGIN:
            case FOUND_PWD:
                return R.string.select_account_login;
            case BIND_PHONE:
                return R.string.bind_phone;

        }
        return -1;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        switch (accountType) {
            case LOGIN:
                tvRemark.setText(getResources().getString(R.string.login_select_account_tip));
                break;
        }
    }

    @Override
    public void loadData() {
        accounts = (List<LinkAccountEntity>) extras.getSerializable("accounts");
        // Expects at least one account, and shows the first one as the default choice.
        tvSelectAccount.setText(accounts.get(0).account);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved by enum name, the same form and key that getTitleResId parses with valueOf.
        outState.putString("accountType", accountType.name());
    }

    public enum AccountType {
        LOGIN,
        BIND_PHONE,
        FOUND_PWD
    }

    @OnClick({R.id.tv_select_account, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_account:
                showAccountPopup();
                break;
            case R.id.btn_sure:

                Intent intent = new Intent();
                intent.putExtra("accountId", accounts.get(selectedIndex).id);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void showAccountPopup() {
        // Built once, on the first tap. Its items come from the account list as it is at that
        // moment and are reused on later taps.
        if (accountPopup == null) {
            accountPopup = new ListPopup(this);
            accountPopup.setItems(getAccountNames());
            accountPopup.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                selectedIndex = position;
                tvSelectAccount.setText(accounts.get(position).account);
                accountPopup.dismiss();
            });
        }

        accountPopup.showAsDropDown(tvSelectAccount);
    }

    private List<String> getAccountNames() {
        List<String> list = new ArrayList<>();
        for (LinkAccountEntity account : accounts) {
            list.add(account.account);
        }
        return list;
    }

}
