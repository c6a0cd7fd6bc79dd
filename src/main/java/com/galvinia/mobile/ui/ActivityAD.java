/*
 * Shows a full-screen launch advertisement described by JSON passed in the intent, then closes
 * itself on a countdown. onCreate parses the JSON and loads the image; once the bitmap arrives it
 * reveals the skip and timer views and starts the countdown on countdownHandler. The handler, the
 * skip action and the ad click share launchResponse and the copy cached on the application object:
 * closing normally clears that cache, while an ad click fills it before opening the detail page.
 */
package com.galvinia.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.comment.LaunchResponse;

public class ActivityAD extends AppCompatActivity implements View.OnClickListener {
    private ImageView adImage;
    private TextView skipView;
    private TextView timeView;
    private LaunchResponse launchResponse;
    /**
     * Drives the countdown: message 1 carries the seconds left in arg1 and reschedules itself
     * every second, and message 2 ends the screen. With displaySeconds 3 the timer shows 3, then 2
     * after one second and 1 after two, and the tick carrying 1 at three seconds falls below 2 and
     * sends message 2.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A value under 2 means the last second has run out, so the ad closes instead
                    // of showing 0.
                    if (msg.arg1 < 2) {
                        countdownHandler.sendEmptyMessage(2);
                        return true;
                    }
                    timeView.setText(String.valueOf(msg.arg1 - 1));
                    Message tmpMsg = countdownHandler.obtainMessage(1, msg.arg1 - 1, 0);
                    countdownHandler.sendMessageDelayed(tmpMsg, 1000L);
                    break;
                case 2:
                    // 移除启动页缓存的启动参数
                    JJRWAApplication.getInstance().setLaunchResponse(null);
                    finish();
                    break;
            }
            return true;
        }
    });

    /**
     * Pins the font scale to 1 so a larger system font size does not enlarge the ad's text;
     * scaledDensity, which sp text sizes are scaled by, is reset to the plain density.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (null != res) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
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
        setContentView(R.layout.activity_ad);
        adImage = findViewById(R.id.iv_ad);
        skipView = findViewById(R.id.tv_skip);
        timeView = findViewById(R.id.tv_time);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Hides the navigation bar in immersive mode so the ad fills the screen.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().setAttributes(params);
        Intent intent = getIntent();
        String param = intent.getStringExtra("launchJson");
        // Gson returns null for a missing extra, which the next check turns into an immediate
        // finish.
        launchResponse = new Gson().fromJson(param, LaunchResponse.class);
        if (launchResponse == null || launchResponse.launchAdvert == null) {
            finish();
            return;
        }
        switch (launchResponse.launchAdvert.fileType) {
            //图片
            case "1":
                if (launchResponse.launchAdvert.fileUrl == null) {
                    finish();
                    return;
                }
                // Relative paths from the server are turned into a full static URL before loading.
                if (!launchResponse.launchAdvert.fileUrl.startsWith("http")) {
                    launchResponse.launchAdvert.fileUrl = StringUtils.toPrimaryStaticUrl(launchResponse.launchAdvert.fileUrl);
                }
                ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
                RequestBuilder<Bitmap> handle = ImageLoader.buildBitmapRequest(getApplication(), options);
                handle.load(launchResponse.launchAdvert.fileUrl);
                // The skip button, the timer and click handling appear only once the bitmap is
                // ready, so the countdown measures the time the image is actually visible.
                handle.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        adImage.setImageBitmap(resource);
                        skipView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(String.valueOf(launchResponse.launchAdvert.displaySeconds));
                        Message msg = countdownHandler.obtainMessage(1, launchResponse.launchAdvert.displaySeconds, 0);
                        countdownHandler.sendMessageDelayed(msg, 1000L);
                        adImage.setOnClickListener(ActivityAD.this);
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
     * 点击广告，打开广告详情
     */
    @Override
    public void onClick(View v) {
        // Only an ad with a target opens details; without one a tap does nothing and the countdown
        // goes on.
        if (null != launchResponse && launchResponse.advert != null && !TextUtils.isEmpty(launchResponse.advert.targetContent)) {
            launchResponse.showAdDetail = true;
            JJRWAApplication.getInstance().setLaunchResponse(launchResponse);  // 缓存一份启动信息
            // The pending tick must be removed, or it would later post message 2, which clears the
            // launch info just cached.
            countdownHandler.removeMessages(1);
            JJRWAApplication.openAdDetail(this);
            finish();
        }
    }

    /**
     * 跳过
     */
    public void onClickSkip(View view) {
        // Cancels the pending tick before closing, so the message 2 path runs once and is not
        // triggered again by the countdown.
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(2);
    }

    /**
     * Back is ignored, so the screen closes only through the countdown, skip, or a tap on an ad
     * with a target.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
