/*
 * Process-wide holder for a pending new-version record and the update dialog that offers it.
 * Callers get the single instance, store the version with setVersion and later call
 * showPendingUpdate. Accepting the dialog starts AppService with the download action and the file
 * size and URL as extras. release drops the static instance so the next getInstance builds a fresh
 * one.
 */
package com.galvinia.mobile.comm.update;

import android.content.Context;
import android.content.Intent;

import com.galvinia.mobile.comm.AppService;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.VersionEntity;

/**
 * Application更新管理
 */
public class UpdateManager {

    private static UpdateManager instance = null;

    private Context context;
    private VersionEntity version;
    private UpdateImageDialog dialog;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager getInstance(Context context) {

        // Each call rebinds the shared instance to the caller's context, so dialogs and services
        // use the most recent one.
        if (instance != null && instance.context != context) {
            instance.context = context;
        }

        if (instance == null) {
            synchronized (UpdateManager.class){
                instance = new UpdateManager(context);
            }
        }

        return instance;
    }

    private void showDialog(VersionEntity version) {

        // Only a visible dialog is dismissed; either way a new dialog replaces the field.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }

        dialog = new UpdateImageDialog(context);
        dialog.setTitle(String.format("发现新版本(%s)", version.versionName));
        dialog.setDescription(version.versionDesc);
        dialog.setForce(version.isForce);
        dialog.setImages(version.images);

        dialog.setUpdateListener(() -> {

            ToastUtils.showToast(context, "正在下载更新...");
            Intent intent = new Intent(context, AppService.class);
            intent.putExtra("fileSize", version.fileSize);
            intent.putExtra("downLoadUrl", version.downloadUrl);
            intent.setAction("action_down_load_apk");
            context.startService(intent);
        });
        dialog.show();
    }

    public void release() {

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 新版本 of the launch response, shown by showPendingUpdate.
     */
    public void setVersion(VersionEntity version) {
        this.version = version;
    }

    public void showPendingUpdate() {

        // Does nothing until setVersion has stored a non-null version.
        if(version != null){
            showDialog(version);
        }
    }
}
