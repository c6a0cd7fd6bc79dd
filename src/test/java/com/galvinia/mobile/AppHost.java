package com.galvinia.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.LoginRequestParams;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.StandInApiServer;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric the way Android runs it: the launcher intent starts the LAUNCHER
 * activity, and every activity the app starts is created in turn, while the main looper runs in
 * step with the clock so that network replies and delayed messages arrive. The app talks to the
 * stand-in API server, started once per test JVM on a free loopback port.
 */
public final class AppHost {

    private static StandInApiServer server;

    /**
     * The stand-in server, with the app's server setting pointed at it. Each Robolectric sandbox
     * (e.g. another graphics mode) has its own server, so the setting follows the current one.
     */
    public static synchronized StandInApiServer server() throws IOException {
        if (server == null) {
            server = StandInApiServer.start(0);
        }
        System.setProperty("api.baseUrl", server.baseUrl());
        return server;
    }

    public final List<Activity> opened = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens;
    private int shots;

    /**
     * A fresh install: each test has a new Application, so the app's singletons that hold the last
     * one are dropped as a new process would. screens: the folder for a PNG of each screen shown,
     * or null for none.
     */
    public AppHost(File screens) throws IOException {
        server();
        // The last test's background work (a download still being read or unpacked on the io
        // threads) ends with its process, before it can touch this one's singletons and folders.
        // A request still in flight lands now: a reply to a login the server no longer knows would
        // otherwise clear this test's login.
        Schedulers.shutdown();
        awaitIoThreads(2000);
        ShadowLooper.idleMainLooper();
        Schedulers.start();
        AppPreferences.getInstance(app).clearInstance();
        AppPreferences.getInstance(app);      // this application's settings, as its onCreate makes them in a new process
        AppPaths.getInstance(app).release();
        RetrofitManager.getInstance().reset();
        UtilDateTime.resetClickFast();
        resetStatics();
        this.screens = screens;
    }

    /**
     * A thread still reading a reply is RUNNABLE; idle pool threads, such as another sandbox's,
     * wait for work and are not waited for.
     */
    private static void awaitIoThreads(long ms) {
        long end = System.currentTimeMillis() + ms;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (thread.getName().startsWith("RxCachedThreadScheduler")
                    && thread.getState() == Thread.State.RUNNABLE && System.currentTimeMillis() < end) {
                try {
                    thread.join(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Library state a new process starts without: ButterKnife takes one click per main-looper turn
     * through a static flag that a posted task sets again (a test that ended before that task ran
     * would leave clicks off), and FileProvider caches the last test's folders. The app's
     * ActivityStack starts empty too: the last test's activities are never destroyed, and a reply
     * that comes in before this test's first screen would otherwise take the top one for the
     * current screen (and its application's settings, with a login the server no longer knows).
     */
    private static void resetStatics() {
        enableClicks();
        try {
            java.lang.reflect.Field stack = ActivityStack.class.getDeclaredField("instance");
            stack.setAccessible(true);
            stack.set(null, null);
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ButterKnife's one-click-per-frame flag set again, as the task it posts after a click does. */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the stand-in server holds now. */
    public static JsonObject state() {
        try {
            return server().state();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the app from its launcher icon. */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens a screen with the intent its caller in the app builds (extras may be null). */
    public <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(app, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return type.cast(open(intent));
    }

    /**
     * Logs in with account and password through the app's login request, and keeps the login as
     * LoginActivity does on success.
     */
    public LoginEntity login(String account, String password) {
        LoginRequestParams params = new LoginRequestParams();
        params.account = account;
        params.password = password;
        LoginEntity[] result = new LoginEntity[1];
        RetrofitManager.getInstance().create(AccountApiService.class).login(ReflectFieldMapper.toFieldMap(params))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> result[0] = response.data, error -> { throw new IllegalStateException(error); });
        if (!runUntil(() -> result[0] != null, 10000)) {
            throw new IllegalStateException("no login for " + account);
        }
        AppPreferences.getInstance(app).putValue("isCompanyLogin", Boolean.valueOf(false));
        result[0].saveToLocal();
        RetrofitManager.refreshParams();
        return result[0];
    }

    /** Runs the app until the condition holds or ms pass; returns whether it holds. */
    public boolean runUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    open(next);
                }
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the app until an activity of this type is open; returns it, or null after ms. */
    public <T extends Activity> T runUntilOpen(Class<T> type, long ms) {
        runUntil(() -> last(type) != null, ms);
        return last(type);
    }

    public <T extends Activity> T last(Class<T> type) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (type.isInstance(opened.get(i))) {
                return type.cast(opened.get(i));
            }
        }
        return null;
    }

    /** Writes a PNG of the activity, or of the dialog over it when one shows. */
    public void screen(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (screens == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        screens.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity running = last(type);
            if (running != null && !running.isFinishing()
                    && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                // Android brings the one instance back: the screens above it close, and it gets the intent.
                opened.subList(opened.indexOf(running) + 1, opened.size()).forEach(Activity::finish);
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, intent);
                return running;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            opened.add(activity);
            System.out.println("opened " + type.getName());
            return activity;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
