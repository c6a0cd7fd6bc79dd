package com.galvinia.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.update.UpdateManager;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DeviceUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.NetworkUtils;
import com.galvinia.mobile.entity.comment.FlashADEntity;
import com.galvinia.mobile.entity.comment.LaunchResponse;
import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.ui.ActivityAD;
import com.galvinia.mobile.ui.ActivityADTip;
import com.galvinia.mobile.ui.activity.BaseActivity;

/**
 * The application. It holds the launch response until the main page shows what it carries (the
 * launch advert, the window advert or an advert detail), and tracks when the main page was last
 * hidden, which the launch request reports as sleepSeconds.
 */
public class JJRWAApplication extends Application {

    private static JJRWAApplication instance;

    /**
     * 启动信息. Set by the launcher and by AppService, cleared once the main page has shown it.
     */
    private LaunchResponse launchResponse;

    private boolean inBackground;

    /**
     * elapsedRealtime of the last onEnterBackground, -1 while the main page has not been hidden
     * since the process started.
     */
    private long backgroundTime = -1;

    /**
     * Set when QQ, WeChat or Weibo is opened for a login or share while the main page is hidden,
     * so coming back from it does not count as a return from the background.
     */
    private boolean thirdPartyLaunched;

    public static JJRWAApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Consent given on an earlier run: the device id is synced before the first request.
        if (AppPreferences.getInstance(this).getValue("LauncherActivity_firstopen", Boolean.class)) {
            syncDeviceId();
        }
    }

    /**
     * 同意隐私政策. Only now may the device id be kept in the config file; the request
     * parameters are reloaded when the file held another id.
     */
    public void onPrivacyAgreed() {
        if (syncDeviceId()) {
            RetrofitManager.refreshParams();
        }
    }

    /**
     * The id is made first, so the config file never receives an empty one.
     */
    private static boolean syncDeviceId() {
        DeviceUtils.getOrCreateDeviceId();
        return DeviceUtils.syncDeviceIdWithFile();
    }

    public LaunchResponse getLaunchResponse() {
        return launchResponse;
    }

    public void setLaunchResponse(LaunchResponse launchResponse) {
        this.launchResponse = launchResponse;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public NetworkUtils.NetworkType getNetworkType() {
        return NetworkUtils.getNetworkType(this);
    }

    /**
     * 后台停留秒数: -1 before the main page was first hidden (a cold start), 0 when the time away
     * was spent in a third-party app.
     */
    public int getSleepSeconds() {
        if (backgroundTime < 0) {
            return -1;
        }
        if (thirdPartyLaunched) {
            return 0;
        }
        return (int) ((SystemClock.elapsedRealtime() - backgroundTime) / 1000);
    }

    /**
     * False during the first start of the process, whose launch request the launcher has already
     * made.
     */
    public static boolean isNotFirstLaunch() {
        return instance.backgroundTime >= 0;
    }

    public static void onEnterBackground() {
        instance.backgroundTime = SystemClock.elapsedRealtime();
        instance.thirdPartyLaunched = false;
    }

    public static void onThirdPartyLaunch() {
        instance.thirdPartyLaunched = true;
    }

    /**
     * Moves the activity to the top of the ActivityStack, for screens that do not push themselves
     * there (the stack's top is where a login prompt on token expiry opens).
     */
    public static void setCurrentActivity(Activity activity) {
        ActivityStack.getInstance().remove(activity);
        ActivityStack.getInstance().push(activity);
    }

    /**
     * The launcher has shown the launch advert itself, so only the rest of the response is left
     * for the main page.
     */
    public static void onLauncherFinished() {
        if (instance.launchResponse != null) {
            instance.launchResponse.launchAdvert = null;
        }
    }

    /**
     * Shows what the held launch response carries: the advert detail asked for (a tapped launch
     * advert or an OpenInstall wake-up), else the launch advert, else the window advert; a new
     * version goes to UpdateManager beside them. The response is released once handed on, so a
     * later resume does not show it again.
     */
    public static void onMainActivityReady(Activity activity) {
        LaunchResponse response = instance.launchResponse;
        if (response == null) {
            return;
        }
        if (response.version != null && activity instanceof BaseActivity) {
            // 新版本: MainActivity shows it once the storage for the download is granted (request 2).
            UpdateManager.getInstance(activity).setVersion(response.version);
            ((BaseActivity) activity).requestPagePermissions(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        if (response.showAdDetail) {
            openAdDetail(activity);
            return;
        }
        instance.launchResponse = null;
        if (response.launchAdvert != null) {
            startAdvert(activity, ActivityAD.class, response);
        } else if (response.windowAdvert != null) {
            startAdvert(activity, ActivityADTip.class, response);
        }
    }

    private static void startAdvert(Activity activity, Class<? extends Activity> cls, LaunchResponse response) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("launchJson", new Gson().toJson(response));
        activity.startActivity(intent);
    }

    /**
     * 打开广告详情 of the held response's advert and releases the response.
     */
    public static void openAdDetail(Activity activity) {
        LaunchResponse response = instance.launchResponse;
        instance.launchResponse = null;
        if (response != null) {
            openAdvertTarget(activity, response.advert);
        }
    }

    public static void openWindowAdDetail(Activity activity) {
        LaunchResponse response = instance.launchResponse;
        instance.launchResponse = null;
        if (response != null) {
            openAdvertTarget(activity, response.windowAdvert);
        }
    }

    /**
     * An advert's target works like a banner's: targetType 1 opens targetContent as a web page, 2
     * opens the content that targetContent describes with the banner's fields (contentType,
     * contentSubType, contentId, media). An empty or "0" targetType is not clickable.
     */
    private static void openAdvertTarget(Activity activity, FlashADEntity advert) {
        if (advert == null || TextUtils.isEmpty(advert.targetContent)) {
            return;
        }
        BannerEntity target;
        if ("1".equals(advert.targetType)) {
            target = new BannerEntity();
            target.targetType = 1;
            target.webUrl = advert.targetContent;
        } else if ("2".equals(advert.targetType)) {
            try {
                target = new Gson().fromJson(advert.targetContent, BannerEntity.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            if (target == null) {
                return;
            }
            target.targetType = 2;
        } else {
            return;
        }
        NavigationHelper.openBanner(activity, target);
    }
}
