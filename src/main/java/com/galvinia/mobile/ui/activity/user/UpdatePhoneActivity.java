/*
 * Reuses the BindPhoneActivity phone-and-code screen to change the account's phone number,
 * supplying its own layout, title and SMS message type, and answering true to needsExtraStep.
 * After the parent's bind step, onAfterBind sends the entered phone and SMS code to updatePhone
 * and, on success, returns the new number to the caller.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.MsgType;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;

public class UpdatePhoneActivity extends BindPhoneActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public int getTitleResId() {
        return R.string.bind_phone;
    }

    @Override
    protected int getSmsType() {
        // Uses the same SMS message type as binding a phone, so the code requested on this page is
        // of the binding kind.
        return MsgType.BIND_PHONE.getType();
    }

    @Override
    protected boolean needsExtraStep() {
        return true;
    }

    @Override
    protected void onAfterBind() {
        super.onAfterBind();

        // Reads the inherited etPhone and etMsgCode fields. The phone field is read again on
        // success to fill the result.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(AccountApiService.class)
                .updatePhone(etPhone.getText().toString(), etMsgCode.getText().toString()), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onData(String s) {
                        super.onData(s);

                        // RESULT_OK, with the new phone under "phone", is set only on success; on
                        // failure the page stays open.
                        UpdatePhoneActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("phone", etPhone.getText().toString()));
                        UpdatePhoneActivity.this.finish();
                    }
                });
    }
}
