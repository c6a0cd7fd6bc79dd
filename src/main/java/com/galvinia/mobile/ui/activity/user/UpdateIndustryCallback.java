/*
 * Handles a successful industry update for IndustryActivity. During the lead-in flow, with isLead
 * set, it finishes every activity on the stack and opens MainActivity. Otherwise it hands the
 * submitted industries back to the activity through returnResult.
 */
package com.galvinia.mobile.ui.activity.user;

import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.request.UpdateIndustryParams;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.ui.MainActivity;

class UpdateIndustryCallback extends ResponseObserver<String> {

    final IndustryActivity activity;
    final UpdateIndustryParams params;

    UpdateIndustryCallback(IndustryActivity industryActivity, UpdateIndustryParams updateIndustryParams) {
        activity = industryActivity;
        params = updateIndustryParams;
    }


    @Override
    protected void onData(String s) {
        super.onData(s);

        // isLead is read when the reply arrives, not when the request is made.
        if (activity.isLead) {
            ActivityStack.getInstance().finishAll();
            ActivityNavigator.startActivity(activity, MainActivity.class);
        } else {
            activity.returnResult(params.industrys);
        }
    }
}
