/*
 * Receives the upload policy from ImageUploader.doUpload and builds one multipart POST per queued
 * item to the policy's host. Each POST carries the policy string as "token" and the image as
 * "file". The requests are merged into one stream observed by UploadResultObserver, which adds
 * responses to the shared uploadedImages list and calls the callback. Error messages that reach
 * showToast are passed on to callback.onFailure.
 */
package com.galvinia.mobile.comm.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.ApiService;
import com.galvinia.mobile.entity.common.UploadImagePolicy;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class UploadPolicyObserver extends ResponseObserver<UploadImagePolicy> {


    /**
     * Package-private so UploadResultObserver can reach the callback and the result list.
     */
    final ImageUploader.UploadCallback callback;
    final List uploadedImages;
    final List files;

    UploadPolicyObserver(List files, List uploadedImages, ImageUploader.UploadCallback callback){
        this.files = files;
        this.uploadedImages = uploadedImages;
        this.callback = callback;
    }

    @Override
    protected void onData(UploadImagePolicy uploadPolicy) {
        super.onData(uploadPolicy);
        List tasks = new ArrayList<>();
        for (int i=0; i < files.size(); i++) {
            Object file = files.get(i);
            okhttp3.RequestBody fileBody = null;
            //文件
            if (file instanceof File){
                fileBody = okhttp3.RequestBody.create(MediaType.parse("image/jpg"), (File)file);
            }
            //字节数组
            else{
                fileBody = okhttp3.RequestBody.create(MediaType.parse("image/jpg"), (byte[])file);
            }

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("token",uploadPolicy.policy);
            // The index names each part, giving img_0.jpg, img_1.jpg and so on.
            builder.addFormDataPart("file", String.format("img_%1$d.jpg", i),fileBody);
            builder.setType(MultipartBody.FORM);
            MultipartBody requestBody = builder.build();
            ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
            Observable task = apiService.post(uploadPolicy.host, requestBody);
            tasks.add(task);
        }

        // merge completes only after every upload has completed, which is when
        // UploadResultObserver reports success.
        Observable.merge(tasks).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadResultObserver(this));
    }

    @Override
    protected void showToast(String toastMessage) {
        super.showToast(toastMessage);
        // A failed policy request reaches the caller here, after the base class has shown its
        // message.
        callback.onFailure(toastMessage);
    }
}
