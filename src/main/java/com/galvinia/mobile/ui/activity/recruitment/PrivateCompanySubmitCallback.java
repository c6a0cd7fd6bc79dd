package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;

import com.galvinia.mobile.comm.http.ResponseObserver;

/**
 * On a successful submit, shows a toast, returns RESULT_OK to the caller and closes the activity.
 */
class PrivateCompanySubmitCallback extends ResponseObserver<String> {

    final ActivityResumeMinePrivateCompany company;

    PrivateCompanySubmitCallback(ActivityResumeMinePrivateCompany company) {
        this.company = company;
    }

    @Override
    protected void onData(String s) {
        super.onData(s);
        company.toast("提交成功");
        company.setResult(Activity.RESULT_OK);
        company.finish();
    }
}
