package com.galvinia.mobile.comm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import b.b.a.j;
import b.b.a.t.g_2;

import c.a.f_2;
import c.a.h_2;
import c.a.m.b.a_2;
import c.a.n.b_2;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.dialog.BaseDialog;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.dalvoro.util.UtilFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadImageService extends IntentService {

  public DownloadImageService() {
    super("DownloadImageService");
  }

  static class DownloadDialog extends BaseDialog {

    public DownloadDialog(Context context) {
      super(context);
    }

    @Override
    public int layoutResultId() {
      return R.layout.dialog_tip_download;
    }
  }

  public static void notifyMediaScanner(Context context, File file) {
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri uri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file.getAbsolutePath()));
    } else {
      uri = Uri.fromFile(new File(file.getAbsolutePath()));
    }
    LogUtils.log(uri);
    intent.setData(uri);
    context.sendBroadcast(intent);
    MediaScannerConnection.scanFile(
      context,
      new String[]{file.getAbsolutePath()}, null,
      (path, uri1) -> LogUtils.log("file " + path + " was scanned seccessfully: " + uri1));
  }

  private static void downloadImages(final Context context, final List<ImageEntity> images) {
    new DownloadDialog(context).show();

    g_2 NO_CACHE_GLIDE_OPTIONS = new g_2();
    NO_CACHE_GLIDE_OPTIONS.a(true);
    final int DOWNLOAD_TIMEOUT = 2 * 60 * 1000;
    NO_CACHE_GLIDE_OPTIONS.c(DOWNLOAD_TIMEOUT);

    final j loadHandle = b.b.a.c_2.e(context).e();

    List<f_2<File>> downloadObservables = new ArrayList<>();
    for (final ImageEntity image : images) {
      LogUtils.log(image.fileUrl);
      downloadObservables.add(f_2.a((h_2<File>) observableEmitter -> {
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        UtilFile utilFile = new UtilFile();

        loadHandle.a(image.fileUrl);
        File cacheFile = (File) loadHandle.a(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

        File downloadFile = new File(download, utilFile.getFilename(image.fileUrl));

        utilFile.copyFile(cacheFile, downloadFile);
        // 调用方法更新相册
        DownloadImageService.notifyMediaScanner(context, downloadFile);
        observableEmitter.onNext(downloadFile);
        observableEmitter.onComplete();
        LogUtils.log("下载完成:" + downloadFile.getPath());
      }));
    }

    f_2.a(downloadObservables).b(c.a.t.a_2.a())
      .a(a_2.a())
      .a(new c.a.j<File>() {
        @Override
        public void onSubscribe(b_2 disposable) {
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

  public static void startImageDownload(Context context, List<ImageEntity> datas) {
    LogUtils.log("开始下载图片");
    downloadImages(context, datas);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // 初始化图片加载
    g_2 NO_CACHE_GLIDE_OPTIONS = new g_2();
    NO_CACHE_GLIDE_OPTIONS.a(true);
    final int DOWNLOAD_TIMEOUT = 2 * 60 * 1000;
    NO_CACHE_GLIDE_OPTIONS.c(DOWNLOAD_TIMEOUT);
    b.b.a.c_2.e(getBaseContext()).e();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    LogUtils.log("启动下载服务");
    intent.getParcelableArrayListExtra("images");
  }
}
