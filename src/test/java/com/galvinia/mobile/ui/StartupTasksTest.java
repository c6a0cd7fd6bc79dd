package com.galvinia.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The startup tasks that MainActivity starts each time the app comes to the foreground
 * (AppService.startStartupTasks).
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {

    @Test
    public void firstOpenIsReportedOnceAndAReturnFromTheBackgroundAsksForTheLaunchAgain() throws Exception {
        AppHost host = new AppHost(null);
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        int opens = MainHost.installs("install").size();
        int launches = MainHost.installs("launch").size();
        ActivityController<MainActivity> main = MainHost.open();

        // The first open is reported with a download code; the launcher made this start's launch request.
        assertTrue(host.runUntil(() -> prefs.getValue("commitFirstOpenData", Boolean.class), 5000));
        List<JsonObject> installs = MainHost.installs("install");
        assertEquals(opens + 1, installs.size());
        assertFalse(installs.get(installs.size() - 1).get("downloadCode").getAsString().isEmpty());
        assertEquals(launches, MainHost.installs("launch").size());

        // Back after 60 s: the launch request again, with the time away, and the resources it names.
        MainHost.backgroundAndBack(main, 60);
        File resource = new File(RuntimeEnvironment.getApplication().getFilesDir(), "assets/protocol.html");
        // The launch's reply, then its resources unpacked (an earlier test's download may unpack
        // into this test's folder before the reply comes).
        assertTrue(host.runUntil(() -> JJRWAApplication.getInstance().getLaunchResponse() != null && resource.exists(), 10000));
        List<JsonObject> records = MainHost.installs("launch");
        assertEquals(launches + 1, records.size());
        assertEquals("60", MainHost.param(records.get(launches), "sleepSeconds"));
        assertEquals("-2", MainHost.param(records.get(launches), "fileVersion"));
        assertFalse(prefs.getValue("version", String.class).isEmpty());
        // The seed's launch advert waits for MainActivity's next resume.
        assertNotNull(JJRWAApplication.getInstance().getLaunchResponse().launchAdvert);
        assertEquals(opens + 1, MainHost.installs("install").size());
    }

    @Test
    public void twoMainScreensGoToTheBackgroundAndComeBack() throws Exception {
        AppHost host = new AppHost(null);
        int launches = MainHost.installs("launch").size();
        ActivityController<MainActivity> first = MainHost.open();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        host.runUntil(() -> false, 2000);
        first.pause().stop();
        second.pause().stop();          // the last one out stops the tick timer that the first one started
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        second.restart().start().resume();
        assertTrue(host.runUntil(() -> JJRWAApplication.getInstance().getLaunchResponse() != null, 10000));
        assertEquals("60", MainHost.param(MainHost.installs("launch").get(launches), "sleepSeconds"));
    }
}
