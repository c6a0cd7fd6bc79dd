package com.galvinia.mobile.comm.utils;

import c.a.f_2;
import c.a.m.b.a_2;

import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.ApiService;
import com.galvinia.mobile.entity.common.UploadImagePolicy;

import d.v;
import d.w;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets the upload policy, then builds one multipart request per item and posts them all to the
 * policy host.
 */
final class UploadPolicyObserver extends ResponseObserver<UploadImagePolicy> {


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
            d.b0 fileBody = null;
            //文件
            if (file instanceof File){
                // Every item is sent as "image/jpg" whatever its real format.
                fileBody = d.b0.create(v.a("image/jpg"), (File)file);
            }
            //字节数组
            else{
                // Any non-File element is cast to byte[]; other types throw ClassCastException.
                fileBody = d.b0.create(v.a("image/jpg"), (byte[])file);
            }

            w.a_2 builder = new w.a_2();
            builder.a("token",uploadPolicy.policy);
            // Part names come from the list index: img_0.jpg, img_1.jpg, and so on.
            builder.a("file", String.format("img_%1$d.jpg", i),fileBody);
            builder.a(w.f);
            w requestBody = builder.a();
            ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
            f_2 task = apiService.post(uploadPolicy.host, requestBody);
            tasks.add(task);
        }

        f_2.a(tasks).b(c.a.t.a_2.a()).a(a_2.a()).a(new UploadResultObserver(this));
    }

    @Override
    protected void showToast(String toastMessage) {
        super.showToast(toastMessage);
        callback.onFailure(toastMessage);
    }
}
