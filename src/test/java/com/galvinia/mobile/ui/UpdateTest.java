/*
 * Adds a release one versionCode above the installed package to the server's "releases" state and
 * empties the adverts. It then starts the app through its consent dialog into MainActivity and
 * drives the update offer. withNewerRelease puts the original releases back in a finally block,
 * and MainHost.withAdverts does the same for the adverts, so later tests see the server as it was.
 * Robolectric only records started services, so each test builds AppService by hand from the
 * intent the dialog started. installer() then waits for the download to end in an ACTION_VIEW
 * intent.
 */
package com.galvinia.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.AppService;
import com.galvinia.mobile.comm.update.UpdateImageDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * A newer release named by the launch request is offered in UpdateImageDialog, downloaded by
 * AppService / UpdateDownloader and handed to the package installer through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        withNewerRelease(() -> {
            // With storage already granted, the offer shows at once. The second test leaves it
            // ungranted to see the offer held back.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            startApp();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateImageDialog && dialog.isShowing());

            TextView update = dialog.findViewById(R.id.tv_update);
            assertEquals("Update now", update.getText().toString());
            // The button's width must hold the label as measured with the button's own paint, so
            // the text is not clipped.
            assertTrue(update.getWidth() >= update.getPaint().measureText("Update now"));
            update.performClick();
            assertFalse(update.isEnabled());
            assertEquals("正在下载更新...", ShadowToast.getTextOfLatestToast());
            // The dialog's click only records this service intent; the service runs below.
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals("action_down_load_apk", download.getAction());
            // -1 if the extra is missing. The saved file's length is compared against it at the
            // end.
            long size = download.getLongExtra("fileSize", -1);
            // startCommand gets flags 0 and startId 1.
            Robolectric.buildService(AppService.class, download).create().startCommand(0, 1);

            Intent installer = installer();
            assertNotNull(installer);
            Uri apk = installer.getData();
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The APK goes out as a FileProvider content URI under the package name plus
            // ".provider", with a read grant for the installer.
            assertEquals(app.getPackageName() + ".provider", apk.getAuthority());
            assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The file name comes from the release's versionName "2.0" set in withNewerRelease.
            assertEquals(size, new File(app.getFilesDir(), "download/2.0.apk").length());
        });
    }

    @Test
    public void offerWaitsForTheStoragePermissionAndAFailedDownloadSaysSo() throws Exception {
        withNewerRelease(() -> {
            AppHost host = startApp();
            MainActivity main = host.last(MainActivity.class);
            // Without storage access, MainActivity asks with request code 2 and shows no offer
            // yet.
            assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateImageDialog);

            // Stands in for the user's answer by calling the callback with the same request code
            // 2.
            main.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateImageDialog && dialog.isShowing());

            // The download finds no server (the connection is refused).
            dialog.findViewById(R.id.tv_update).performClick();
            Intent download = shadowOf(app).getNextStartedService();
            // Port 1 on the loopback address refuses the connection, so the download fails
            // quickly.
            download.putExtra("downLoadUrl", "http://127.0.0.1:1/releases/2.0.apk");
            Robolectric.buildService(AppService.class, download).create().startCommand(0, 1);
            // The failure toast may come from another thread, so the test waits up to 5 s for it.
            assertTrue(host.runUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        });
    }

    /** A first start, through the consent, into MainActivity (no launch advert, to be quick). */
    private static AppHost startApp() throws Exception {
        AppHost host = new AppHost(null);
        host.launch();
        // Accepts the consent dialog shown on a first start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertNotNull(host.runUntilOpen(MainActivity.class, 10000));
        return host;
    }

    /** The installer intent that the download ends in, left for this test to read. */
    private Intent installer() throws InterruptedException {
        // Up to 250 rounds of 20 ms looper time plus a 20 ms real sleep: about 5 s for the
        // download thread to finish.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent next;
            // Drains every recorded activity start and skips any that are not ACTION_VIEW.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void withNewerRelease(MainHost.Body body) throws Exception {
        // One above the installed versionCode makes the added release newer.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", installed + 1);
        release.addProperty("versionName", "2.0");
        release.addProperty("versionDesc", "");
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("fileUrl", AppHost.server().baseUrl() + "img/update-2.0.png");
        images.add(image);
        release.add("images", images);
        JsonElement seed = AppHost.server().state().get("releases");
        // A deep copy is changed, so the seed array stays as it was for the restore in the finally
        // block.
        JsonArray releases = seed.getAsJsonArray().deepCopy();
        releases.add(release);
        AppHost.server().putState("releases", releases);
        try {
            // No adverts, so no launch advert delays the way into MainActivity.
            MainHost.withAdverts(new JsonArray(), body);
        } finally {
            AppHost.server().putState("releases", seed);
        }
    }
}
