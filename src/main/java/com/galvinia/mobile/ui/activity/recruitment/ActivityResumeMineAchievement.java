/*
 * Lets the user add, edit or delete one resume achievement: a name, a finish month, a description
 * and up to four images. launch packs an existing item's fields into the extras, loadData fills
 * the form from them, and onActivityResult takes back the description text (request 65) and picked
 * photos (request 10). On save the form is checked, local images are compressed and uploaded
 * through uploadImages while remote URLs pass through, and the URL list is sent with the other
 * fields. Delete sends the id after a confirm dialog, and both save and delete end with RESULT_OK
 * and finish so the caller can reload.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.ResultCode;
import com.galvinia.mobile.comm.http.request.RecruitmentAchievementParams;
import com.galvinia.mobile.comm.http.service.ApiService;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.widget.dialog.DialogMonth;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.entity.recruitment.RecruitmentComposition;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.recycler.ImagePickerAdapter;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.UtilImage;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 简历 添加 我的 成果
 */
public class ActivityResumeMineAchievement extends BaseActivity {
    /**
     * Bound from the layout by the matching view binding class, which sets these to null again on
     * unbind.
     */
    @BindView(R.id.et_name)
    EditText etName;//名称
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;//完成时间
    @BindView(R.id.tv_desc)
    TextView tvDesc;//作品描述

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Read from the "id" extra in loadData; a null or empty value means a new item, which hides
     * delete and sends a null id on save.
     */
    private String achievementId;

    /**
     * Built in loadData over recyclerView; holds the chosen photos, mixing remote URLs from an
     * edited item with local paths picked later.
     */
    private ImagePickerAdapter imagePicker;

    /**
     * Created in onViewBound and kept up through the whole upload-then-save path of onClickSave,
     * so onViewBound must have run before a save click.
     */
    private LoadingDialog loadingDialog;

    /**
     * A null item puts no extras, which opens an empty form for a new achievement. The cast needs
     * item.images to be an ArrayList at run time, or a ClassCastException is thrown. Request code
     * 1 lets the caller see the RESULT_OK set after save or delete.
     */
    public static void launch(Activity activity, RecruitmentComposition item) {
        Bundle bundle = new Bundle();
        if (item != null) {
            bundle.putString("id", item.id);
            bundle.putString("compositionName", item.compositionName);
            bundle.putString("finishTime", item.finishTime);
            bundle.putString("compositionDescribe", item.compositionDescribe);
            bundle.putString("coverImg", item.coverImg);
            ArrayList<String> imgs = (ArrayList<String>) item.images;
            bundle.putStringArrayList("images", imgs);
        }
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineAchievement.class, bundle, 1);
    }

    /**
     * Reports the end of uploadImages: the final URL list on completion, or the message on the
     * first failure.
     */
    private interface ImageUploadCallback {
        void onSuccess(List<String> urls);
        void onFailure(String error);
    }
    private void uploadImages(List<String> paths, ImageUploadCallback callback) {
        boolean notEmpty = ListUtils.isNotEmpty(paths);
        // onClickSave rejects an empty image list before calling, so its callback does not get
        // null this way.
        if(!notEmpty)
            callback.onSuccess(null);

        final List<String> urls = new ArrayList<>();
        List uploads = new ArrayList<>();

        UtilImage utilImage = new UtilImage();
        // The null check in the condition lets the loop be skipped for a null list.
        for (int i = 0; paths != null && i < paths.size(); i++) {
            String path = paths.get(i);
            // Paths already on the server, such as the images of an edited item, are reused
            // without an upload.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                urls.add(path);
            } else {
                // A JPEG copy of the file at path, within 1080/1080 at quality 80, is made in the
                // cache folder and uploaded in its place; the picked file stays as it was.
                File copy = new File(getCacheDir(), "achievement_" + i + ".jpeg");
                // If compression fails the original file is sent instead; a file that does not
                // exist is skipped with no upload and no error.
                File file = utilImage.compressImageFile(path, copy.getPath(), 1080, 1080, 80, Bitmap.CompressFormat.JPEG) ? copy : new File(path);
                if(file.exists()) {
                    AppPreferences preferences = AppPreferences.getInstance(JJRWAApplication.getInstance());
                    // The stored token is put into the upload URL's query string.
                    String token = preferences.getValue("token", String.class);
                    String url = String.format("upload/?service=resumeProjectPicture&token=%s&r=%d", token, new Random(10).nextInt(100));
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    HashMap<String, RequestBody> files = new HashMap<>();
                    // The key is shaped so that, used as a multipart part name, the header carries
                    // name "file" and filename "avatar_<i>.jpeg".
                    files.put("file\";filename=\"avatar_" + i + ".jpeg", fileBody);

                    uploads.add(RetrofitManager.getInstance()
                            .create(ApiService.class)
                            .uploadFile(url, files));
                }
            }
        }

        // Replies whose code matches ResultCode.success add their data as a URL; replies with
        // another code add nothing here.
        final ResponseObserver<String> responseObserver = new ResponseObserver<String>() {
            @Override
            public void onNext(Response<String> response) {
                super.onNext(response);
                if (response.code.equals(ResultCode.success.getCode())) {
                    urls.add(response.data);
                }
            }

            // A message from the base observer is treated as failure: the caller hears onFailure
            // and this observer disposes, so later uploads deliver nothing more.
            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                callback.onFailure(msg);
                dispose();
            }

            @Override
            protected void onResponse(Response<String> baseResult) {
                super.onResponse(baseResult);
            }

            // Fires once every merged upload has finished. With no local files the merge of an
            // empty list completes at once, so the callback gets only the remote URLs.
            @Override
            public void onComplete() {
                super.onComplete();
                callback.onSuccess(urls);
            }
        };

        // upload on a background scheduler, deliver results on the main thread
        Observable.merge(uploads)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * Returns "" in place of any extra that ListUtils.isNotEmpty rejects, so the fields filled in
     * loadData get text instead of null.
     */
    public String getIntentExtra(String key) {
        String extra = getIntent().getStringExtra(key);
        if (!ListUtils.isNotEmpty(extra)) extra = "";
        return extra;
    }

    @Override
    public void loadData() {
        ImagePickerAdapter.Builder builder = new ImagePickerAdapter.Builder(this);
        builder.setRecyclerView(recyclerView);
        // A grid of four columns with 5dp spacing, holding at most four photos.
        builder.setItemSpacing(DensityUtils.dp2px(this, 5));
        builder.setSpanCount(4);
        builder.setMaxCount(4);
        imagePicker = builder.build();

        this.achievementId = getIntent().getStringExtra("id");
        // Only an item with a non-empty id counts as editing; otherwise the form stays blank and
        // delete is hidden.
        if (ListUtils.isNotEmpty(achievementId)) {
            etName.setText(getIntentExtra("compositionName"));
            tvDateEnd.setText(getIntentExtra("finishTime"));
            tvDesc.setText(getIntentExtra("compositionDescribe"));
            ArrayList<String> images = getIntent().getStringArrayListExtra("images");
            if (ListUtils.isNotEmpty(images))
                imagePicker.setPhotoPaths(images);//默认的图

        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the form keeps its previous values.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // The description text from the input screen opened in onClickDesc.
            case 65:
                tvDesc.setText(data.getStringExtra("value"));
                break;
            // Photos picked for imagePicker.
            case 10:
                imagePicker.addPickedPhotos(data);
                break;
        }
    }

    /**
     * Shows a month picker starting at the year and month passed in, and writes the choice into
     * tvDateEnd as year and month joined by a hyphen.
     */
    @OnClick(R.id.ll_date_end)
    public void onClickDateEnd(View view) {
        if (UtilDateTime.isClickFast()) return;//防止快速点击
        DialogMonth month = new DialogMonth(this, "完成时间", "2019", "01", true, dialog -> {
            String[] date = dialog.getSelectedDate();
            tvDateEnd.setText(String.format("%1$s-%2$s", date[0], date[1]));
        });
        month.show();
    }

    @OnClick(R.id.tv_delete)
    public void onClickDelete(View view) {
        if (UtilDateTime.isClickFast()) return;//防止快速点击
        // A new item has nothing to delete, so the click does nothing.
        if (achievementId == null) return;
        asBaseActivity();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                final RecruitmentApiService apiService = RetrofitManager.getInstance().create(RecruitmentApiService.class);
                // On a reply the result is set to RESULT_OK and the screen closes, so the caller
                // can drop the item.
                swipeBackHelper.bindRequest(apiService.resumeDelAchievement(achievementId), LoadingTransformer.LoadingType.LOADING)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void onResponse(Response<String> baseResult) {
                                super.onResponse(baseResult);
                                toast("删除成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.setContentText("确定删除该教育经历吗?");
        dialog.show();
    }

    @OnClick(R.id.ll_desc)
    public void onClickDesc(View view) {
        if (UtilDateTime.isClickFast()) return;//防止快速点击
        // Opens the text input screen with the current text, a limit argument of 1000 and request
        // code 65, whose result onActivityResult writes back into tvDesc.
        ActivityResumeMineBaseInfoInput.launch(this, tvDesc.getText().toString(), "作品描述", "请输入对作品的描述", 1000, 65);
    }

    /**
     * Checks run in the order name, finish time, images, description; the first failure shows its
     * toast and stops. A field still holding the placeholder "请选择" counts as empty.
     */
    @OnClick(R.id.tv_save)
    public void onClickSave(View view) {
        if (UtilDateTime.isClickFast()) return;//防止快速点击
        final String name = etName.getText().toString().trim();
        final String desc = tvDesc.getText().toString().trim();
        final String endDate = tvDateEnd.getText().toString().trim();
        final List<String> images = imagePicker.getPhotoPaths();

        if (!ListUtils.isNotEmpty(name) || "请选择".equals(name)) {
            toast("请输入作品名称");
            return;
        }
        if (!ListUtils.isNotEmpty(endDate) || "请选择".equals(endDate)) {
            toast("请选择完成时间");
            return;
        }
        if (!ListUtils.isNotEmpty(images)) {
            toast("请选择作品图片");
            return;
        }
        if (!ListUtils.isNotEmpty(desc)) {
            toast("请输入作品描述");
            return;
        }

        // The dialog stays up across upload and save; each ending path below dismisses it.
        loadingDialog.show();
        uploadImages(images, new ImageUploadCallback() {
            @Override
            public void onFailure(String error) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> urls) {
                // An empty list means no image came through: every local file was skipped or got a
                // non-success reply.
                if(urls == null || urls.isEmpty()) {
                    loadingDialog.dismiss();
                    toast("图片上传失败");
                    return;
                }
                RecruitmentAchievementParams params = new RecruitmentAchievementParams();
                // An empty id is sent as null, so only an edited item sends its id.
                params.composition.id = ListUtils.isNotEmpty(achievementId) ? achievementId : null;
                params.composition.compositionName = name;
                params.composition.compositionDescribe = desc;
                params.composition.finishTime = endDate;
                // The first URL becomes the cover; given the order from uploadImages, that is the
                // first remote image when any exist, otherwise the first upload to answer.
                params.composition.coverImg = urls.get(0);
                params.imgs = urls;
                final RecruitmentApiService apiService = RetrofitManager.getInstance().create(RecruitmentApiService.class);
                swipeBackHelper.bindRequest(apiService.resumeSaveAchievement(params), LoadingTransformer.LoadingType.NORMAL)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void showToast(String msg) {
                                super.showToast(msg);
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onResponse(Response<String> baseResult) {
                                super.onResponse(baseResult);
                                loadingDialog.dismiss();
                                toast("保存成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_achievement;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_achievement;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        loadingDialog = new LoadingDialog(this);
    }
}
