/*
 * Relays an image upload result to a contribute screen. On failure it shows the error text as a
 * toast and dismisses the loading dialog. On success it passes the uploaded image list to
 * submitContribution.
 */
package com.galvinia.mobile.ui.activity.mine;

import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.utils.ImageUploader;

import java.util.List;

class ContributeUploadCallback implements ImageUploader.UploadCallback {
    final ActivityContribute contributeActivity;

    ContributeUploadCallback(ActivityContribute contributeActivity) {
        this.contributeActivity = contributeActivity;
    }

    @Override
    public void onFailure(String errorMsg) {
        contributeActivity.swipeBackHelper.showToast(errorMsg);
        contributeActivity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(List<UploadImgResponse> responses) {
        contributeActivity.submitContribution(responses);
    }
}
