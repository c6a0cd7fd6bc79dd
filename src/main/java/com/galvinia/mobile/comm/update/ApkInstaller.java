/*
 * Hands an APK at a file path to the system installer through an ACTION_VIEW intent with the
 * package-archive MIME type, in a new task so any context can start it.
 */
package com.galvinia.mobile.comm.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * app安装支持
 */
public class ApkInstaller {

    /**
     * 安装apk
     * @param path apk路径
     * @param context 环境
     */
    public static void install(String path, Context context) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        } else {
            apkUri = Uri.fromFile(new File(path));
        }

        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
