/*
 * Screen opened after a reset e-mail is requested successfully, showing the found-password title
 * and one button back to login; it loads no data.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;

import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class EmailSendResultActivity extends BaseActivity {


    @Override
    public void loadData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_email_send_result;
    }

    @Override
    public int getTitleResId() {
        return R.string.found_pwd;
    }

    @OnClick(R.id.btn_back_login)
    public void onViewClicked() {
        // CLEAR_TOP with SINGLE_TOP brings back a LoginActivity already in the task and closes the
        // screens above it, rather than stacking a new login screen.
        ActivityNavigator.startActivity(this, LoginActivity.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
