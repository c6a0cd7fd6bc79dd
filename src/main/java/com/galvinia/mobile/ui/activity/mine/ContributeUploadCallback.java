package com.galvinia.mobile.ui.activity.mine;

import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.utils.ImageUploader;

import java.util.List;

/**
 * Relays an upload result to ActivityContribute. A failure shows the message and closes its
 * loading dialog, and a success passes every response on.
 */
class ContributeUploadCallback implements ImageUploader.UploadCallback {
    final ActivityContribute main;

    ContributeUploadCallback(ActivityContribute main) {
        this.main = main;
    }

    @Override
    public void onFailure(String errorMsg) {
        main.swipeBackHelper.showToast(errorMsg);
        main.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(List<UploadImgResponse> responses) {
        main.submitContribution(responses);
    }
}
