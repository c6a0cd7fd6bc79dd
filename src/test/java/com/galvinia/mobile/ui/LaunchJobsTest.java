package com.galvinia.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalvoro.util.DalvoRoBroadcastManager;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailAudio;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailVideo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Beyond the plain start (StartTest): the policy page, the templates and launch resources
 * unpacked on the first run and not fetched again, the launch advert tapped into its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    @Test
    public void firstRunUnpacksTemplatesAndResourcesWhichTheNextStartKeeps() throws Exception {
        MainHost.withAdverts(new JsonArray(), this::unpackOnce);
    }

    private void unpackOnce() throws Exception {
        AppHost host = new AppHost(null);
        LauncherActivity launcher = (LauncherActivity) host.launch();
        Dialog consent = ShadowDialog.getLatestDialog();

        // The policy page (the link in the hidden policy text calls this).
        launcher.openPrivacyPolicy(null);
        H5Activity policy = host.runUntilOpen(H5Activity.class, 2000);
        assertTrue(policy.getIntent().getExtras().toString().contains("protocol/privacy.html"));
        assertTrue(consent.isShowing());

        // The launch ends with its resources unpacked, which it announces (an earlier test's
        // download may still unpack into this test's folder). The receiver goes on the launcher's
        // own manager: a tick left over from an earlier test's application can replace the shared
        // instance in the meantime.
        boolean[] unpacked = {false};
        Field manager = LauncherActivity.class.getDeclaredField("broadcastManager");
        manager.setAccessible(true);
        ((DalvoRoBroadcastManager) manager.get(launcher)).registerReceiver((context, intent, data) -> unpacked[0] = true,
                "com.galvinia.mobile.comm.constant.ACTION_DOWNLOAD_SUCCESS");
        consent.findViewById(R.id.tv_positive).performClick();
        File assets = new File(RuntimeEnvironment.getApplication().getFilesDir(), "assets");
        assertTrue(host.runUntil(() -> unpacked[0], 10000));
        assertTrue(new File(assets, "protocol.html").exists());
        // The templates are unpacked off the main thread, beside the download.
        assertTrue(host.runUntil(() -> new File(assets, "newsTemplate").isDirectory() && new File(assets, "bidingTemplate").isDirectory(), 5000));
        List<JsonObject> launches = MainHost.installs("launch");
        assertEquals("-2", MainHost.param(launches.get(launches.size() - 1), "fileVersion"));
        String version = AppPreferences.getInstance(launcher).getValue("version", String.class);
        assertFalse(version.isEmpty());
        assertNotNull(host.runUntilOpen(MainActivity.class, 10000));

        // The next start names the version it holds, so nothing is fetched again.
        new File(assets, "protocol.html").delete();
        AppHost again = new AppHost(null);
        again.launch();
        assertNotNull(again.runUntilOpen(MainActivity.class, 10000));
        launches = MainHost.installs("launch");
        assertEquals(version, MainHost.param(launches.get(launches.size() - 1), "fileVersion"));
        assertFalse(new File(assets, "protocol.html").exists());
    }

    @Test
    public void launchAdvertTapOpensItsDetailOverMainActivity() throws Exception {
        String target = "https://www.app-site.example/ad/launch";
        JsonArray adverts = new JsonArray();
        adverts.add(MainHost.advert("launch", target));
        MainHost.withAdverts(adverts, () -> {
            AppHost host = new AppHost(null);
            LauncherActivity launcher = (LauncherActivity) host.launch();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
            ImageView advert = launcher.findViewById(R.id.iv_ad);
            assertTrue(host.runUntil(() -> advert.getDrawable() != null, 10000));

            advert.performClick();
            H5Activity detail = host.runUntilOpen(H5Activity.class, 3000);
            assertNotNull(host.last(MainActivity.class));
            assertEquals(target, detail.getIntent().getStringExtra("h5Url"));
        });
    }

    @Test
    public void launchAdvertWithoutTargetIgnoresTheTapAndCountsDown() throws Exception {
        AppHost host = new AppHost(null);
        LauncherActivity launcher = (LauncherActivity) host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        ImageView advert = launcher.findViewById(R.id.iv_ad);
        assertTrue(host.runUntil(() -> launcher.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE, 10000));

        advert.performClick();          // the seed's advert has targetType "0"
        host.runUntil(() -> false, 1000);
        assertNull(host.last(MainActivity.class));
        assertNotNull(host.runUntilOpen(MainActivity.class, 4000));
        assertTrue(launcher.isFinishing());
        assertNull(host.last(H5Activity.class));
    }

    /** A tapped push notification opens the page its extras name: over the app in front, or over a new main page. */
    @Test
    public void pushNotificationOpensItsAudioOrVideoPage() throws Exception {
        AppHost host = new AppHost(null);
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, H5Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(front));
        app.sendBroadcast(pushOpened("{page:'1',pageId:'n4',pageType:'4',media:{playId:'audio-n4'}}"));
        ActivityNewsDetailAudio audio = host.runUntilOpen(ActivityNewsDetailAudio.class, 3000);
        assertEquals("audio-n4", audio.getIntent().getStringExtra("audioId"));
        assertNull(host.last(MainActivity.class));

        front.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        app.sendBroadcast(pushOpened("{page:'1',pageId:'n5',pageType:'5',media:{playId:'video-n5',size:'48.6M'}}"));
        ActivityNewsDetailVideo video = host.runUntilOpen(ActivityNewsDetailVideo.class, 3000);
        assertEquals("video-n5", video.getIntent().getStringExtra("videoId"));
        assertEquals("48.6M", video.getIntent().getStringExtra("videoSize"));
        assertNotNull(host.last(MainActivity.class));      // the main page under it
    }

    private static Intent pushOpened(String extras) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extras);
    }
}
