/*
 * Base class for app screens: onCreate inflates a shared frame layout and hands its
 * swipeBackLayout view to a PageLayoutHelper, which later takes permission results, activity
 * results and status-bar colouring. Text stays at font scale 1 whatever the system setting,
 * because adjustFontScale runs at creation and getResources resets any other scale each time it is
 * read. A down touch within 500 ms of the last accepted one is swallowed. Each instance is pushed
 * on ActivityStack in onCreate and removed in onDestroy, and page-tracking and application
 * background flags are kept across the lifecycle. Subclasses override the BaseFragmentCallback
 * hooks, whose defaults here do nothing or return -1, null or false.
 */
package com.galvinia.mobile.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.AppService;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.DeviceUtils;
import com.galvinia.mobile.comm.utils.LocationHelper;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.ui.ButtonSpec;
import analytics.tracking.page.PageTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 页面基类.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFragmentCallback {

    /**
     * 快速点击事件间隔
     */
    private static final int FAST_CLICK_SPAN = 500;

    /**
     * Time of the last accepted down touch, in milliseconds since the epoch; only isFastClick
     * updates it.
     */
    private long lastTouchTime;

    /**
     * Arguments for the page; on a fresh instance the field is still null in onCreate, so it is
     * filled from the launching intent.
     */
    protected Bundle extras;

    protected LayoutInflater inflater;

    /**
     * Created in onCreate, so every method that uses it must run after creation.
     */
    public PageLayoutHelper swipeBackHelper;

    public BaseActivity asBaseActivity() {
        return this;
    }

    /**
     * Returning null skips the page-start tracking call in onCreate.
     */
    public String getPageName() {
        return null;
    }

    /**
     * 快速点击
     *
     * @return
     */
    public boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        //这两次冲动的时间间隔
        long interval = currentTimeMillis - lastTouchTime;
        // Example: an accepted touch at 1000 ms stores 1000, a touch at 1300 gives 300 and is
        // rejected without updating the time, and one at 1600 gives 600 and is accepted. An
        // interval of 0, meaning the same millisecond, is not counted as fast.
        if (0 < interval && interval < FAST_CLICK_SPAN) {
            return true;
        }
        lastTouchTime = currentTimeMillis;
        return false;
    }

    protected void applyStatusBarPadding() {
        // Below API 21 nothing changes; on newer versions the root view is pushed down by the
        // status bar height so content starts below it.
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(Color.WHITE);
            swipeBackHelper.rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(asBaseActivity()), 0, 0);
        }
    }

    protected void requestLocationPermission() {
        // Request code 18 is the one onPermissionGranted recognises to start location updates.
        requestPagePermissions(18, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only the location request code starts location work; other codes are left to subclasses.
        if (requestCode == 18) {
            requestLocation();
            AppService.startOpenInstallCommit(this);
        }
    }

    public void requestPagePermissions(int requestCode, String[] permissions) {
        swipeBackHelper.requestPermissions(requestCode, permissions);
    }

    private void requestLocation() {
        // Each location fix is forwarded as a {latitude, longitude} pair to RetrofitManager.
        LocationHelper.getInstance(asBaseActivity()).setOnLocationListener(location -> RetrofitManager.getInstance().updateLocation(new double[]{location.getLatitude(), location.getLongitude()}));
        LocationHelper.getInstance(asBaseActivity()).startLocation();
    }

    /**
     * 重置字体大小
     *
     * @param configuration
     */
    public void adjustFontScale(Configuration configuration) {
        // Forcing scale 1 and setting scaledDensity equal to density makes sp equal dp; at density
        // 3.0, 16sp renders as 48px whatever the system font setting.
        configuration.fontScale = 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        LogUtils.log("adjustFontScale \u8fd8\u539f\u5b57\u4f53\u5927\u5c0f");
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onLoginReady() {

    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the move and up events of a rejected gesture still pass
        // through and do not update the stored time.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 图标资源ID：-1, 代表不需要资源
     *
     * @return
     */
    @Override
    public int getIconResId() {
        // -1 means the page shows no icon.
        return -1;
    }

    @Override
    public void finishPage() {
        this.finish();
    }

    @Override
    public void popBack() {

    }

    @Override
    public Resources getResources() {
        //解决系统字体修改对我们应用字体大小影响
        Resources resources = super.getResources();
        // The reset runs only when the scale differs from 1, so normal reads return the resources
        // untouched.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            resources.updateConfiguration(configuration, metrics);
            if (Build.VERSION.SDK_INT >= 17) {
                createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, metrics);
            }
            LogUtils.log("Activity \u8fd8\u539f\u5b57\u4f53\u5927\u5c0f");
        }
        return resources;
    }

    /**
     * 工具栏id：-1, 代表不需要本工具栏
     *
     * @return
     */
    @Override
    public int getToolbarLayoutId() {
        // -1 means the page has no toolbar; subclasses return a layout id to get one.
        return -1;
    }

    /**
     * 工具栏是否可见
     *
     * @return
     */
    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public ButtonSpec[] getRightMenus() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is given every result after the framework has seen it.
        swipeBackHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reading resources here resets a non-default font scale before the framework applies the
        // new configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 上透明或悬浮的Activity先解除方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            LogUtils.log("onCreate fixOrientation when Oreo, result = " + unlockScreenOrientation());
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base context and its resources already exist.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_base);
        extras = extras == null ? getIntent().getExtras() : savedInstanceState;
        inflater = LayoutInflater.from(asBaseActivity());
        // The helper must be bound to swipeBackLayout after setContentView, because findViewById
        // only finds it once the layout is inflated.
        swipeBackHelper = new PageLayoutHelper(asBaseActivity());
        swipeBackHelper.bindView(findViewById(R.id.swipeBackLayout));
        ActivityStack.getInstance().push(asBaseActivity());
        String pageName = getPageName();
        if (pageName != null) {
            // Page start is recorded only for pages that name themselves, while onResume and
            // onPause report for every page.
            PageTracker.onPageStart(this, pageName, DeviceUtils.getOrCreateDeviceId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps ActivityStack in step with the instances pushed in onCreate.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        swipeBackHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JJRWAApplication app = (JJRWAApplication) getApplication();
        // Coming back to this screen clears the background flag set in onUserLeaveHint.
        if (app.isInBackground()) {
            app.setInBackground(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(asBaseActivity(), getWindow().getDecorView());
            // Any down touch that no child took hides the soft keyboard and is consumed.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The application is marked as in the background only when the user leaves and no app
        // screen remains in the foreground.
        if (!NavigationHelper.isAppForeground(getApplicationContext())) {
            ((JJRWAApplication) getApplication()).setInBackground(true);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上透明或悬浮的Activity不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            LogUtils.log("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void toast(String text) {
        Toast.makeText(asBaseActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(asBaseActivity(), getWindow().getDecorView());
    }

    /**
     * 判断该Activity是否背景透明或者悬浮
     */
    private boolean isTranslucentActivity() {
        boolean result = false;
        try {
            // Reads the platform's internal Window attribute set by reflection; any failure lands
            // in the catch and the method reports false.
            TypedArray typedArray = obtainStyledAttributes((int[]) Class
                    .forName("com.android.internal.R$styleable")
                    .getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            method.setAccessible(true);
            // The platform's own translucent-or-floating check decides the result from the theme
            // attributes.
            result = (Boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean unlockScreenOrientation() {
        try {
            // Writes the unspecified orientation into the activity's private ActivityInfo; the
            // return value tells whether the reflection worked.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
