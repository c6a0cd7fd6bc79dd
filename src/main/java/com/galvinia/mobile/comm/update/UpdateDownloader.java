/*
 * Drives an app update download: startDownload picks a storage path, runs a DownloadTask on a new
 * thread and receives its callbacks as the DownloadCallback. Progress is shown in an ongoing
 * notification with id 0, throttled to one refresh per 200 ms. Completion or failure cancels that
 * notification, then either hands the file to ApkInstaller or shows a failure toast.
 */
package com.galvinia.mobile.comm.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.AppPaths.PathType;
import com.galvinia.mobile.comm.utils.ToastUtils;

import java.io.File;

public class UpdateDownloader implements DownloadCallback{

    private Context context;
    private NotificationManager notificationManager;
    private String filePath;
    private NotificationCompat.Builder builder;
    /**
     * 0 until the first refresh, which onProgress treats as a reason to refresh at once.
     */
    private volatile long lastUpdateTime;
    /**
     * Bound to the thread that constructs this object, so onError's toast runs on that thread's
     * looper rather than on the download thread.
     */
    private Handler handler;

    public UpdateDownloader(Context context) {
        this.context = context;
        handler = new Handler();
    }

    @Override
    public void onError() {
        if(notificationManager != null){
            notificationManager.cancel(0);
        }
        handler.post(() -> ToastUtils.showToast(context, "更新失败"));
    }

    @Override
    public void onProgress(long progress, long max) {
        long last = lastUpdateTime;
        long curTime = System.currentTimeMillis();
        // Example: calls at 0, 150 and 210 ms refresh at 0 and 210 while the 150 ms call is
        // dropped, so the shown percent can lag the real one.
        if (0 != last){
            long elapsed = curTime - last;
            if(elapsed >= 200){
                updateNotification(progress, max);
                lastUpdateTime = curTime;
            }
        }else {
            lastUpdateTime = curTime;
            updateNotification(progress, max);
        }
    }

    public void startDownload(long fileSize, String url) {

        // The substring keeps the leading slash, so ".../app.apk" becomes "/app.apk" appended to
        // the storage directory.
        String fileName = url.substring(url.lastIndexOf("/"));
        filePath = AppPaths.getInstance(context)
                .getPath(PathType.STORAGE)
                + fileName;

        DownloadTask task = new DownloadTask(fileSize, url, filePath, this);
        new Thread(task).start();
    }

    @Override
    public void onComplete(File file) {
        if(notificationManager != null){
            notificationManager.cancel(0);
        }

        ApkInstaller.install(file.getAbsolutePath(), context);
    }

    public void updateNotification(long progress, long max) {

        if (this.builder == null){
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(android.R.drawable.stat_sys_download);

            builder.setContentTitle("正在下载");
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
            builder.setProgress(100, 0, false);
            this.builder = builder;
        }

        // Double division keeps the fraction before scaling: 512 of 2048 bytes gives 25, where
        // integer division would give 0.
        int percent = (int) ((double)progress / (double)max * 100);
        this.builder.setContentTitle("正在下载更新("+ percent + "％)");
        this.builder.setProgress(100, percent, false);

        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed when the user clears all
        // notifications.
        notification.flags = Notification.FLAG_NO_CLEAR;

        if(notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(0, notification);
    }
}
