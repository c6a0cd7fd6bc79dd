/*
 * Relays an image upload result to the feedback screen. On failure it toasts the error text and
 * dismisses the loading dialog. On success it passes the uploaded image responses to sendFeedback.
 */
package com.galvinia.mobile.ui.activity.mine;

import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.utils.ImageUploader;

import java.util.List;

class FeedBackUploadCallback implements ImageUploader.UploadCallback {
    final FeedBackActivity feedBackActivity;

    FeedBackUploadCallback(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void onFailure(String errorMsg) {
        feedBackActivity.swipeBackHelper.showToast(errorMsg);
        feedBackActivity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(List<UploadImgResponse> responses) {
        feedBackActivity.sendFeedback(responses);
    }
}
