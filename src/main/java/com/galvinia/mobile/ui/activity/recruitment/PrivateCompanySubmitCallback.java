/*
 * Response observer for a private-company submission that, on a successful response, shows a
 * confirmation toast, sets RESULT_OK and finishes the owning activity.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;

import com.galvinia.mobile.comm.http.ResponseObserver;

class PrivateCompanySubmitCallback extends ResponseObserver<String> {

    final ActivityResumeMinePrivateCompany activity;

    PrivateCompanySubmitCallback(ActivityResumeMinePrivateCompany activity) {
        this.activity = activity;
    }

    @Override
    protected void onData(String s) {
        super.onData(s);
        activity.toast("提交成功");
        // The result is set before finish() so that it reaches the caller's onActivityResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
