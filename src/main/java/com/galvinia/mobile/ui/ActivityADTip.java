/*
 * Shows a full-screen window advertisement from the launch JSON in the intent, with no countdown,
 * so it stays until the user taps the ad or skips. onCreate parses the JSON and loads the image
 * into adImage. Tapping caches launchResponse on the application object and opens the window ad
 * detail when the ad has a target, otherwise it just closes; skipping clears that cache and
 * closes.
 */
package com.galvinia.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.comment.LaunchResponse;

public class ActivityADTip extends AppCompatActivity {
    private ImageView adImage;
    private LaunchResponse launchResponse;

    /**
     * Uses the same font pinning as the launch ad screen: fontScale is forced to 1 and
     * scaledDensity is set equal to density, so the system text size setting leaves the layout
     * unchanged.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (null != res) {
            if (res.getConfiguration().fontScale != (float) 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = (float) 1;
                DisplayMetrics metrics = res.getDisplayMetrics();
                WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = newConfig.fontScale * metrics.density;
                res.updateConfiguration(newConfig, metrics);
                if (Build.VERSION.SDK_INT >= 17) {
                    createConfigurationContext(newConfig);
                } else {
                    res.updateConfiguration(newConfig, metrics);
                }
                LogUtils.log("LauncherActivity 还原字体大小");
            }
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_tip);
        adImage = findViewById(R.id.iv_ad);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().setAttributes(params);
        Intent intent = getIntent();
        String param = intent.getStringExtra("launchJson");
        // A missing extra parses to null and closes the screen at once; this screen reads
        // windowAdvert rather than launchAdvert.
        launchResponse = new Gson().fromJson(param, LaunchResponse.class);
        if (launchResponse == null || launchResponse.windowAdvert == null) {
            finish();
            return;
        }
        switch (launchResponse.windowAdvert.fileType) {
            //图片
            case "1":
                // Without a URL the screen stays open with no image loaded.
                if (launchResponse.windowAdvert.fileUrl == null) {
                    return;
                }
                // Relative paths are expanded to a full static URL, as on the launch ad screen.
                if (!launchResponse.windowAdvert.fileUrl.startsWith("http")) {
                    launchResponse.windowAdvert.fileUrl = StringUtils.toPrimaryStaticUrl(launchResponse.windowAdvert.fileUrl);
                }
                ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
                RequestBuilder<Bitmap> handle = ImageLoader.buildBitmapRequest(getApplication(), options);
                handle.load(launchResponse.windowAdvert.fileUrl);
                handle.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // Only the image is set, because this screen has no timer or skip view to
                        // reveal.
                        adImage.setImageBitmap(resource);
                    }

                });
                break;
            case "2":
                break;
            default:
                break;
        }
    }

    /**
     * 点击关闭
     */
    public void onClickAD(View view) {
        Log.e("TAG", "点击关闭");
        // The log text says close, but a tap on an ad with a non-empty target first opens its
        // detail page; both branches end the screen.
        if (null != launchResponse && launchResponse.windowAdvert != null && !TextUtils.isEmpty(launchResponse.windowAdvert.targetContent)) {
            launchResponse.showAdDetail = true;
            JJRWAApplication.getInstance().setLaunchResponse(launchResponse);  // 缓存一份启动信息
            JJRWAApplication.openWindowAdDetail(this);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 跳过
     */
    public void onClickSkip(View view) {
        // Clearing the cached launch info on skip matches what the end of the countdown does on
        // the launch ad screen.
        JJRWAApplication.getInstance().setLaunchResponse(null);
        finish();
    }

    /**
     * Back is ignored, so leaving goes through onClickAD or onClickSkip.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
