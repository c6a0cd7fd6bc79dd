/*
 * Lets the user write a comment with optional pictures and post it for the item whose id comes in
 * the "newsId" extra. Tapping the header's right button runs submitComment, which rejects blank
 * text, shows the loading dialog, and either compresses the picked pictures and hands them to
 * ImageUploader with a CommentUploadCallback, or goes straight to sendComment. sendComment turns
 * uploaded pictures into ids and posts through one of two services, chosen by the "type" extra. On
 * success the screen returns RESULT_OK, closes, and broadcasts the returned comment together with
 * its type.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.request.QuestionnaireCommentParams;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.news.LiveApiService;
import com.galvinia.mobile.comm.http.service.news.QuestionnaireApiService;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentQuestionNew extends BaseActivity {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.gridLayout)
    UploadImageLayout gridLayout;

    private DalvoRoBroadcastManager broadcastManager;
    /**
     * Read from the "type" extra in onViewBound, with 5 as the default. In sendComment, 5 selects
     * QuestionnaireApiService and any other value selects LiveApiService. The value is also sent
     * in the success broadcast.
     */
    private int type;

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    private void submitComment() {
        // The text is trimmed, so a field holding only spaces counts as empty; only the toast is
        // shown and no request starts.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写评论内容！");
            return;
        }
        // Dismissed in the sendComment observer, on success or on error, or when compression fails.
        progressDialog.show();
        // Pictures picked through gridLayout are compressed first. On a compression error the
        // dialog is dismissed and nothing is posted.
        if (ListUtils.isNotEmpty(gridLayout.getUploadImgs())) {
            app.gallery.util.ImageUtils.compressImages(gridLayout.getUploadImgs(), this)
                    .subscribe(compressImgs -> ImageUploader.uploadBytes(compressImgs, ImageUploader.UploadType.QUESTIONNAIRE, new CommentUploadCallback(this)),
                            error -> progressDialog.dismiss());
        } else {
            sendComment(null);
        }
    }

    /**
     * imgs is null on the text-only path, which posts an empty id list; otherwise each uploaded
     * picture adds its id, in list order.
     */
    void sendComment(List<UploadImgResponse> imgs) {
        List<String> imgIds = new ArrayList<>();
        if (imgs != null) {
            for (UploadImgResponse img : imgs) {
                imgIds.add(img.id);
            }
        }
        // The text is read again here rather than passed in, so the posted text is whatever the
        // field holds when this runs, possibly after an upload finished.
        String comment = et.getText().toString().trim();
        // Both services receive the same QuestionnaireCommentParams, built from the newsId extra,
        // the trimmed text and the id list; only the target service differs.
        io.reactivex.Observable<Response<CommentEntity>> observable = type == 5 ? RetrofitManager.getInstance().create(QuestionnaireApiService.class).sendComment(new QuestionnaireCommentParams(getIntent().getStringExtra("newsId"), comment, imgIds)) :
                RetrofitManager.getInstance().create(LiveApiService.class).sendComment(new QuestionnaireCommentParams(getIntent().getStringExtra("newsId"), comment, imgIds));
        swipeBackHelper.bindRequest(observable, com.galvinia.mobile.comm.http.LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<CommentEntity>() {
                    @Override
                    protected void onData(CommentEntity commentEntity) {
                        super.onData(commentEntity);
                        progressDialog.dismiss();
                        setResult(Activity.RESULT_OK);
                        // finish only schedules the close, so the lines below still run and the
                        // broadcast carries the type and the returned comment.
                        finish();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        bundle.putSerializable("commentEntity", commentEntity);
                        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.news.ActivityCommentQuestionNew.SUCCESS", bundle);

                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        // Dismissing here lets the user edit and submit again after a failed post.
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 10 reaches gridLayout, as the returned Intent.
        // Cancelled results and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                gridLayout.setIntentData(data);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_question_new;
    }

    @Override
    public void loadData() {

    }

    /**
     * Created in onViewBound. submitComment relies on that having run.
     */
    LoadingDialog progressDialog;

    @Override
    public void onViewBound() {
        super.onViewBound();
        type = getIntent().getIntExtra("type", 5);
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_right).setOnClickListener(view -> submitComment());

        progressDialog = new LoadingDialog(this);
        broadcastManager = DalvoRoBroadcastManager.getInstance(asBaseActivity());
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.header_layout_comment_question_new;
    }

    @Override
    public void onLoginReady() {
        // Runs the whole submit again, including the empty-text check and the picture path.
        submitComment();
    }

    @Override
    public void finishPage() {

    }

}
