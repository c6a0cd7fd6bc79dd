/*
 * Passes the outcome of an image upload back to ActivityExhibitionNoteAdd: a failure shows the
 * message as a toast and dismisses the activity's loading dialog, while success hands the uploaded
 * image responses to postNote.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.utils.ImageUploader;

import java.util.List;

class NoteAddUploadListener implements ImageUploader.UploadCallback {
    final ActivityExhibitionNoteAdd activity;

    NoteAddUploadListener(ActivityExhibitionNoteAdd activityExhibitionNoteAdd) {
        this.activity = activityExhibitionNoteAdd;
    }

    @Override
    public void onFailure(String message) {
        this.activity.swipeBackHelper.showToast(message);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(List<UploadImgResponse> list) {
        this.activity.postNote(list);
    }
}
