/*
 * Relays an image upload's outcome to the comment activity: on failure it shows the message as a
 * toast and dismisses the activity's progress dialog, and on success it passes the uploaded image
 * list to sendComment.
 */
package com.galvinia.mobile.ui.activity.news;

import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.utils.ImageUploader;

import java.util.List;

class CommentUploadCallback implements ImageUploader.UploadCallback {

    /**
     * Held so both callbacks can reach the activity's helper, dialog and sendComment.
     */
    final ActivityCommentQuestionNew activity;

    CommentUploadCallback(ActivityCommentQuestionNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.swipeBackHelper.showToast(message);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(List<UploadImgResponse> imgs) {
        activity.sendComment(imgs);
    }
}
