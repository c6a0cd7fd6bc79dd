/*
 * Runs the app's background start-up work: a service that stays in the foreground on Android 8.0
 * and later and acts on intent actions, plus StartupTasks, which fetches launch info and resource
 * packages, downloads an update APK, and reports first-open and install-channel data. Work reaches
 * StartupTasks either through onStartCommand actions or through the static helpers, which post to
 * a Handler after 200 ms. Guard flags and retry counters live on each StartupTasks instance.
 * Finished submissions are recorded in AppPreferences under commitFirstOpenData and
 * commitOpenInstallData so later launches skip them. Network calls run on the io scheduler and
 * their callbacks on the main thread.
 */
package com.galvinia.mobile.comm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.response.AppResourceEntity;
import com.galvinia.mobile.comm.http.service.comm.CommApiService;
import com.galvinia.mobile.comm.update.UpdateDownloader;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DeviceUtils;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LocationHelper;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.entity.DeviceInfo;
import com.galvinia.mobile.entity.comment.LaunchResponse;
import com.galvinia.mobile.entity.common.RequestParamsInstall;
import com.dalvoro.util.DalvoRoBroadcastManager;

import okhttp3.ResponseBody;

import java.util.UUID;

/**
 * App全局公用服务
 */
public class AppService extends Service {
  /**
   * Set when a download action is accepted and cleared only by action_update_complete, so repeated
   * download intents are ignored in between; it lives on the service instance and starts false
   * when the service is created again.
   */
  private boolean downloading;

  /**
   * Posts to the calling thread's Looper after 200 ms, so the caller needs a thread with a Looper;
   * a fileSize of -1 makes downloadApk start nothing.
   */
  public static void startDownloadApk(final Context context, final String downLoadUrl, final long fileSize) {
    new Handler().postDelayed(() -> new StartupTasks(context).downloadApk(downLoadUrl, fileSize), 200);
  }

  /**
   * Each task gets its own StartupTasks instance, so their guard flags do not interact; all three
   * run in one runnable posted for 200 ms later.
   */
  public static void startStartupTasks(final Context context) {
    new Handler().postDelayed(() -> {
      new StartupTasks(context).loadLaunchInfo();
      new StartupTasks(context).commitFirstOpen();
      new StartupTasks(context).commitOpenInstall();
    }, 200);
  }

  public static void startOpenInstallCommit(Context context) {
    new Handler().postDelayed(() -> new StartupTasks(context).commitOpenInstall(), 200);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    if (Build.VERSION.SDK_INT >= 26) { // 适配8.0
      String CHANNEL_ONE_ID = "galvinia_mobile";
      String CHANNEL_ONE_NAME = "77°家具头条";
      // On API 26 and later the channel must exist before a notification built for it can be
      // shown; the ongoing notification then keeps the service in the foreground.
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
      // Null sound and disabled vibration keep the persistent notification silent.
      notificationChannel.setSound(null, null);
      notificationChannel.enableVibration(false);
      NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      manager.createNotificationChannel(notificationChannel);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
      builder.setOngoing(true);
      builder.setOnlyAlertOnce(true);
      startForeground(0x4409, builder.build());
    }
    new Handler();
    // Called only for its side effect of setting up the shared preferences instance with the
    // application context; the returned value is discarded.
    AppPreferences.getInstance(getApplicationContext());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent or one without an action falls through and only the return value applies.
    if (intent != null && intent.getAction() != null) {
      LogUtils.log("onStartCommand: " + intent.getAction() + " startId:" + startId + " flags:" + flags);
      switch (intent.getAction()) {
        case "action_down_load_apk":
          LogUtils.log("启动下载APK服务");
          // Example: the first download intent sets downloading to true, and a second one arriving
          // before action_update_complete goes straight to break without a second
          // UpdateDownloader.
          if (!downloading) {
            downloading = true;
            String downLoadUrl = intent.getStringExtra("downLoadUrl");
            // -1 is the default when the extra is missing, and then no download starts.
            long fileSize = intent.getLongExtra("fileSize", -1);
            if (-1 != fileSize) {
              new UpdateDownloader(getApplicationContext()).startDownload(fileSize, downLoadUrl);
            }
          }
          break;
        case "action_load_resource":
          LogUtils.log("启动加载资源服务");
          new StartupTasks(getApplicationContext()).loadLaunchInfo();
          break;
        case "action_update_first_open":
          new StartupTasks(getApplicationContext()).commitFirstOpen();
          break;
        case "action_update_open_install":
          new StartupTasks(getApplicationContext()).commitOpenInstall();
          break;
        case "action_update_complete":
          downloading = false;
          break;
        default:
          break;
      }
    }
    return START_NOT_STICKY; // 避免系统杀掉后自动重启
  }

  /**
   * Holds the state for one round of start-up requests. The boolean guards stop a second
   * concurrent call on the same instance, and the retry counters cap automatic repeats at three.
   * The package-private fields are read and written by OpenInstallCallback.
   */
  static class StartupTasks {
    private Context context;
    private long launchTime;
    private boolean launching;
    private boolean firstOpenCommitting;
    private boolean apkDownloading;
    boolean openInstallCommitting;
    boolean locationFound;
    AppPreferences prefs;
    Handler handler;
    int openInstallRetries;
    private int firstOpenRetries;

    /**
     * Must be constructed on a thread with a Looper, because the retry Handler binds to the
     * current thread's Looper.
     */
    StartupTasks(Context context) {
      this.context = context;
      handler = new Handler();
      prefs = AppPreferences.getInstance(context);
    }

    /**
     * Submits a random download code once per installation: returns early when the persisted
     * commitFirstOpenData flag is set or a request from this instance is in flight, and sets the
     * flag only after a response arrives.
     */
    private synchronized void commitFirstOpen() {
      if (prefs.getValue("commitFirstOpenData", Boolean.class)) {
        return;
      }
      if (firstOpenCommitting) {
        return;
      }
      firstOpenCommitting = true;

      RequestParamsInstall params = new RequestParamsInstall();
      // A fresh UUID is generated on every attempt, retries included.
      params.downloadCode = UUID.randomUUID().toString();
      RetrofitManager.getInstance().create(CommApiService.class).openInstallInfo(params)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<String>() {
          @Override
          protected void showToast(String message) {
            firstOpenCommitting = false;
            // 重试3次
            if (firstOpenRetries < 3) {
              // Trace: firstOpenRetries 0 schedules a call after 1000 ms, and the runnable then
              // raises it to 1; at 3 no further retry is posted. The increment runs on the main
              // thread before the next callback can be delivered there, so the count is current
              // when the next failure checks it.
              handler.postDelayed(() -> {
                commitFirstOpen();
                firstOpenRetries++;
              }, 1000);
            }
          }

          @Override
          protected void onResponse(Response<String> response) {
            super.onResponse(response);
            firstOpenCommitting = false;
            LogUtils.log(("第一次打开APP提交成功"));
            prefs.putValue("commitFirstOpenData", true);
          }
        });
    }

    /**
     * Guarded by apkDownloading on this instance only; a fileSize of -1 marks the download as
     * started but starts nothing.
     */
    private void downloadApk(String downLoadUrl, long fileSize) {
      if (apkDownloading) return;
      apkDownloading = true;
      if (-1 != fileSize) {
        new UpdateDownloader(context).startDownload(fileSize, downLoadUrl);
      }
    }

    /**
     * Requests launch info at most once while it is pending: skipped when the application already
     * holds a response, on the very first launch, or while this instance is waiting for a reply.
     */
    private void loadLaunchInfo() {
      if (JJRWAApplication.getInstance().getLaunchResponse() != null) return;

      // 屏蔽首次启动
      if (!JJRWAApplication.isNotFirstLaunch()) {
        LogUtils.log("首次启动忽略启动广告");
        return;
      }

      if (launching) return;
      launching = true;

      String version = prefs.getValue("version", String.class);
      DeviceInfo deviceInfo = DeviceUtils.collectDeviceInfo(context);
      deviceInfo.sleepSeconds = JJRWAApplication.getInstance().getSleepSeconds();
      // When no resource version is stored, "-2" is sent as fileVersion.
      deviceInfo.fileVersion = !ListUtils.isNotEmpty(version) ? "-2" : version;
      // Start of the one-second window checked in onData.
      launchTime = System.currentTimeMillis();
      RetrofitManager.getInstance().create(CommApiService.class).getLaunch(ReflectFieldMapper.toFieldMap(deviceInfo))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<LaunchResponse>(false) {
        @Override
        protected void onData(final LaunchResponse response) {
          launching = false;
          if (response == null) return;
          // Stored before the broadcast so receivers and later loadLaunchInfo calls see the
          // response.
          JJRWAApplication.getInstance().setLaunchResponse(response);

          // 发送广播
          if ((response.version != null || response.windowAdvert != null)
            && System.currentTimeMillis() - launchTime < 1000) {
            // Sent only when the response carries an update or a window advert and arrived within
            // 1000 ms of the request; a reply after 800 ms broadcasts, one after 1500 ms is stored
            // but not broadcast.
            DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_LAUNCH_SUCCESS");
            LogUtils.log("通知APP更新或弹出广告...");
          }

          AppResourceEntity sysFiles = response.sysFile;

          // 遍历资源文件json
          if (sysFiles != null) {
            // With latestVersion "0" the stored version is left as it was, but the file loop below
            // still runs.
            if (!sysFiles.latestVersion.equals("0")) {// 真正有下载资源
              // 保存版本号
              AppPreferences.getInstance(JJRWAApplication.getInstance()).putValue("version", response.sysFile.latestVersion);
            }

            // Each file is fetched and unzipped on the io scheduler independently, so one failed
            // file restores the previous version without stopping the others.
            for (final AppResourceEntity.FileItem fileItem : response.sysFile.files) {
              RetrofitManager.getInstance().create(CommApiService.class).download(fileItem.content)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(final ResponseBody responseBody) {
                  LogUtils.log("下载资源文件成功: " + fileItem.content);
                  String folderName = fileItem.folderName;
                  // Files without a folder name are unzipped into the assets folder.
                  if (folderName == null) {
                    folderName = AppPaths.PathType.ASSETS.getFolderName();
                  }
                  IoUtils.unzip(responseBody.byteStream(),
                    AppPaths.getInstance(JJRWAApplication.getInstance()).getFolder(folderName));
                }

                @Override
                public void onError(Throwable throwable) {
                  LogUtils.log("下载资源文件失败");
                  // The version held before goes back, so the next launch asks for the resources again.
                  AppPreferences.getInstance(JJRWAApplication.getInstance()).putValue("version", version);
                }

                @Override
                public void onComplete() {
                }
              });
            }
          }
        }

        @Override
        protected void showToast(String message) {
          super.showToast(message);
          // Clears the guard so a later call on this instance can request again; this path
          // schedules no automatic retry.
          launching = false;
        }

      });

    }

    /**
     * 提交OpenInstall返回的渠道号, 获取到定位后连同地址一起提交
     */
    final synchronized void commitOpenInstall() {
      // This flag is set only by OpenInstallCallback after a submission that carried a located
      // address, so submissions without location do not stop later attempts.
      if (prefs.getValue("commitOpenInstallData", Boolean.class)) {
        return;
      }

      if (openInstallCommitting) {
        return;
      }
      openInstallCommitting = true;

      com.fm.openinstall.OpenInstall.getInstall(new com.fm.openinstall.listener.AppInstallAdapter() {
        @Override
        public void onInstall(final com.fm.openinstall.model.AppData appData) {
          // An empty channel, or extra data that is null or not a JSON object, ends the callback
          // without any submission.
          String channelCode = appData.channel;
          String extra = appData.getData();
          if (!ListUtils.isNotEmpty(channelCode)) {
            return;
          }
          JsonElement element = extra == null ? null : new JsonParser().parse(extra);
          JsonObject jsonObject = element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
          if (jsonObject == null) {
            return;
          }

          final RequestParamsInstall params = new RequestParamsInstall();
          params.channelCode = channelCode; // 渠道号
          if (jsonObject.has("userAgent")) {
            params.userAgent = jsonObject.get("userAgent").getAsString();
          }
          if (jsonObject.has("downloadCode")) {
            params.downloadCode = jsonObject.get("downloadCode").getAsString();
          }

          // With either stored coordinate empty the params go out at once without location; in
          // every case a second submission follows from the location listener below.
          String lat = prefs.getValue("latitude", String.class);
          String lng = prefs.getValue("longitude", String.class);
          if (!ListUtils.isNotEmpty(lat) || !ListUtils.isNotEmpty(lng)) {
            RetrofitManager.getInstance().create(CommApiService.class).openInstallInfo(params)
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseObserver<String>() {
                @Override
                protected void showToast(String message) {
                  openInstallCommitting = false;
                  // 重试3次
                  if (openInstallRetries < 3) {
                    // Same scheme as the first-open retries: at most three delayed calls, counted
                    // in openInstallRetries, which OpenInstallCallback also updates.
                    handler.postDelayed(() -> {
                      commitOpenInstall();
                      openInstallRetries++;
                    }, 1000);
                  }

                }

                @Override
                protected void onResponse(Response<String> response) {
                  // This success leaves commitOpenInstallData unset, so the next start submits
                  // again.
                  openInstallCommitting = false;
                  LogUtils.log("OpenInstall回调参数提交成功 无定位");
                }
              });
          }

          // The listener submits the same params object; only a fix with latitude and longitude
          // both above 0 fills the location fields and sets locationFound. A latitude of 0 or a
          // negative longitude sends the params without coordinates.
          LocationHelper.getInstance(JJRWAApplication.getInstance()).setOnLocationListener(location -> {
            if (location != null && location.getLatitude() > 0D && location.getLongitude() > 0D) {
              params.lat = String.valueOf(location.getLatitude());
              params.lng = String.valueOf(location.getLongitude());
              params.country = location.getCountry();
              params.province = location.getProvince();
              params.city = location.getCity();
              params.district = location.getDistrict();
              params.address = location.getAddress();
              locationFound = true;
            }
            RetrofitManager.getInstance().create(CommApiService.class).openInstallInfo(params)
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new OpenInstallCallback(StartupTasks.this, params));
          });
          // Started after the listener is registered, so the first fix reaches it.
          LocationHelper.getInstance(JJRWAApplication.getInstance()).startLocation();
        }
      });
    }
  }
}
