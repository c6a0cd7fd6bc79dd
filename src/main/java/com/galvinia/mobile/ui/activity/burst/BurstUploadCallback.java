/*
 * Reports the outcome of an upload to its BurstFragment. In both cases it hides the loading
 * dialog, then either shows the failure message as a toast or passes the uploaded image results to
 * the web page through the JS handler.
 */
package com.galvinia.mobile.ui.activity.burst;

import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.utils.ImageUploader;

import java.util.List;

class BurstUploadCallback implements ImageUploader.UploadCallback {

    final BurstFragment fragment;

    BurstUploadCallback(BurstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String msg) {
        fragment.loadingDialog.dismiss();
        fragment.layoutHelper.showToast(msg);
    }

    @Override
    public void onSuccess(List<UploadImgResponse> results) {
        fragment.loadingDialog.dismiss();
        fragment.appWebView.getJsHandler().setSelectPhotoResult(results);
    }
}
