/*
 * Saves a list of image URLs to the device's public Pictures directory and tells the media scanner
 * about each file. startImageDownload shows a tip dialog, then fetches every image through Glide's
 * download-only path with a two-minute timeout. Each cached file is copied under a name taken from
 * its URL, and the combined outcome is reported as a toast on the main thread. The downloads are
 * started by the static startImageDownload.
 */
package com.galvinia.mobile.comm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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

  public DownloadImageService() {
    super("DownloadImageService");
  }

  /**
   * Supplies the tip layout for BaseDialog; shown before any download begins.
   */
  static class DownloadDialog extends BaseDialog {

    public DownloadDialog(Context context) {
      super(context);
    }

    @Override
    public int layoutResultId() {
      return R.layout.dialog_tip_download;
    }
  }

  /**
   * Uses both the scan-file broadcast and MediaScannerConnection so the gallery indexes the copy;
   * the scan callback only logs.
   */
  public static void notifyMediaScanner(Context context, File file) {
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
    LogUtils.log(uri);
    intent.setData(uri);
    context.sendBroadcast(intent);
    MediaScannerConnection.scanFile(
      context,
      new String[]{file.getAbsolutePath()}, null,
      (path, scannedUri) -> LogUtils.log("file " + path + " was scanned seccessfully: " + scannedUri));
  }

  private static void downloadImages(final Context context, final List<ImageEntity> images) {
    new DownloadDialog(context).show();

    RequestOptions NO_CACHE_GLIDE_OPTIONS = new RequestOptions();
    NO_CACHE_GLIDE_OPTIONS.skipMemoryCache(true);
    // 2 * 60 * 1000 = 120000 ms, used as the Glide request timeout.
    final int DOWNLOAD_TIMEOUT = 2 * 60 * 1000;
    NO_CACHE_GLIDE_OPTIONS.timeout(DOWNLOAD_TIMEOUT);

    final RequestBuilder loadHandle = com.bumptech.glide.Glide.with(context).downloadOnly().apply(NO_CACHE_GLIDE_OPTIONS);

    List<Observable<File>> downloadObservables = new ArrayList<>();
    for (final ImageEntity image : images) {
      LogUtils.log(image.fileUrl);
      // Each image becomes a cold Observable whose body runs only when merge subscribes, on the io
      // scheduler.
      downloadObservables.add(Observable.create((ObservableOnSubscribe<File>) observableEmitter -> {
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        UtilFile utilFile = new UtilFile();

        loadHandle.load(image.fileUrl);
        // Blocks the worker thread until Glide has the file in its disk cache; Integer.MIN_VALUE
        // for width and height asks for the original size. An exception here reaches onError
        // through the emitter.
        File cacheFile = (File) loadHandle.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

        // The copy goes into the public Pictures directory under a name UtilFile derives from the
        // URL.
        File downloadFile = new File(download, utilFile.getFilename(image.fileUrl));

        utilFile.copyFile(cacheFile, downloadFile);
        // 调用方法更新相册
        DownloadImageService.notifyMediaScanner(context, downloadFile);
        observableEmitter.onNext(downloadFile);
        observableEmitter.onComplete();
        LogUtils.log("下载完成:" + downloadFile.getPath());
      }));
    }

    // merge runs all downloads concurrently; the first error ends the whole stream with a single
    // failure toast, and the success toast appears only after every image completed. An empty list
    // completes at once and shows the success toast.
    Observable.merge(downloadObservables).subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new io.reactivex.Observer<File>() {
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(File t) {
          LogUtils.log("onNext:");
        }

        @Override
        public void onError(Throwable e) {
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

  public static void startImageDownload(Context context, List<ImageEntity> images) {
    LogUtils.log("开始下载图片");
    downloadImages(context, images);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // 初始化图片加载
    RequestOptions NO_CACHE_GLIDE_OPTIONS = new RequestOptions();
    NO_CACHE_GLIDE_OPTIONS.skipMemoryCache(true);
    final int DOWNLOAD_TIMEOUT = 2 * 60 * 1000;
    NO_CACHE_GLIDE_OPTIONS.timeout(DOWNLOAD_TIMEOUT);
    com.bumptech.glide.Glide.with(getBaseContext()).downloadOnly();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    LogUtils.log("启动下载服务");
    intent.getParcelableArrayListExtra("images");
  }
}
