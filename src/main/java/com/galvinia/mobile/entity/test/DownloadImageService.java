/*
 * Saves a list of remote images into the device's public Pictures folder and has the media scanner
 * pick them up. startService calls downloadImage with the caller's context. downloadImage shows a
 * tip dialog and builds one deferred Observable per image, which downloads through Glide, copies
 * the file into Pictures and triggers a scan. It merges them and subscribes on the io scheduler,
 * then observes on the main thread, where one failure toast or one success toast is shown for the
 * whole batch.
 */
package com.galvinia.mobile.entity.test;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.update.BaseDialog;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.dalvoro.util.UtilFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadImageService extends IntentService {

    RequestBuilder<File> requestBuilder;

    public DownloadImageService() {
        super("DownloadImageService");
    }


    /**
     * Returns as soon as the chain is subscribed; the downloads run later on an io thread, which
     * also uses the captured context for the media scan, while the toasts use it on the main
     * thread.
     */
    private static void downloadImage(Context context, List<ImageEntity> images) {
        new DownloadTip(context).show();
        RequestOptions requestOptinos = new RequestOptions();
        requestOptinos.skipMemoryCache(true);
        // Two minutes: 2 * 60 * 1000 = 120000 milliseconds.
        requestOptinos.timeout(2 * 60 * 1000);
        RequestBuilder<File> requestBuilder = Glide.with(context)
                .downloadOnly()
                .apply(requestOptinos);
        List<Observable<File>> dowloads = new ArrayList<>();
        for (ImageEntity image : images) {
            LogUtils.log(image.fileUrl);
            // Observable.create is deferred, so nothing is fetched until merge subscribes, and any
            // exception thrown inside subscribe, from the Glide get or the file copy, goes to
            // onError.
            dowloads.add(Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    UtilFile utilFile = new UtilFile();
                    RequestBuilder<File> fileRequestBuilder = requestBuilder.load(image.fileUrl);
                    // 触发下载的方法
                    File file = fileRequestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    // The target name comes from the URL through UtilFile.getFilename, so two URLs
                    // that yield the same name map to the same path in Pictures.
                    File savedFile = new File(imagePath, utilFile.getFilename(image.fileUrl));
                    utilFile.copyFile(file, savedFile);
                    updateMedia(context, savedFile);
                    // Each source emits one file and then completes, so merge completes only after
                    // every image has done both.
                    emitter.onNext(savedFile);
                    emitter.onComplete();
                    LogUtils.log("下载完成:" + savedFile.getPath());
                }
            }));
        }
        // merge subscribes to each source on the same io thread, and each source blocks inside
        // subscribe, so the images download one after another. Without delayError the first
        // failure ends the chain and any later images are skipped. An empty list completes at once
        // and still shows the success toast.
        Observable.merge(dowloads)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(File file) {
                        LogUtils.log("onNext:");
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Shown once per batch on the main thread; files copied before the failure
                        // stay in Pictures.
                        ToastUtils.showToast(context, "图片下载失败 请重试");
                    }
                    @Override
                    public void onComplete() {
                        LogUtils.log("onComplete");
                        LogUtils.log("下载成功");
                        ToastUtils.showIconToast(context, "已保存到相册", R.mipmap.ic_live_download_success, R.color.whiteColor);
                    }
                });
    }

    /**
     * Sends no Intent and does not start the service; it calls downloadImage directly with the
     * caller's context.
     */
    public static void startService(Context context, List<ImageEntity> images) {
        LogUtils.log("开始下载图片");
        downloadImage(context, images);
    }

    public static void updateMedia(Context context, File photofile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(photofile.getAbsolutePath()));
        LogUtils.log(contentUri);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        // This also scans by path.
        MediaScannerConnection.scanFile(context, new String[]{photofile.getAbsolutePath()}, null, (path, uri) -> {
            LogUtils.log("file " + path + " was scanned seccessfully: " + uri);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RequestOptions requestOptinos = new RequestOptions();
        requestOptinos.skipMemoryCache(true);
        requestOptinos.timeout(2 * 60 * 1000);
        requestBuilder = Glide.with(getBaseContext())
                .downloadOnly();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.log("启动下载服务");
        intent.getParcelableArrayListExtra("images");
    }

    /**
     * The dialog shown when a download starts; it passes R.layout.dialog_tip_download to
     * BaseDialog through layoutResultId.
     */
    static class DownloadTip extends BaseDialog {
        public DownloadTip(Context context) {
            super(context);
        }

        @Override
        public int layoutResultId() {
            return R.layout.dialog_tip_download;
        }
    }


}
