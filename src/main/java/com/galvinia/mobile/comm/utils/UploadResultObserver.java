package com.galvinia.mobile.comm.utils;

import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;

/**
 * Adds each upload response to the policy observer's shared list. On the first error message it
 * disposes the merged stream and reports failure; on completion it reports the full list.
 */
class UploadResultObserver extends ResponseObserver<UploadImgResponse> {
    final UploadPolicyObserver outer;
    UploadResultObserver(UploadPolicyObserver outer){
        this.outer =outer;
    }

    @Override
    protected void onData(UploadImgResponse response) {
        super.onData(response);
        outer.uploadedImages.add(response);
    }

    @Override
    protected void showToast(String toastMessage) {
        super.showToast(toastMessage);
        dispose();
        outer.callback.onFailure(toastMessage);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The list is in the order responses arrived, not in input order.
        outer.callback.onSuccess(outer.uploadedImages);
    }
}
