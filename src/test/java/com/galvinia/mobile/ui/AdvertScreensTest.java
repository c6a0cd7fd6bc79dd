/*
 * Checks the advert activities from both entry points. The first two tests serve a chosen advert
 * list through MainHost.withAdverts, open MainActivity, send it to the background and back, and
 * wait for the advert screen to appear. The last two start ActivityAD directly with a launchJson
 * extra that Gson builds from a LaunchResponse. Taps on the advert image are followed to
 * H5Activity, whose h5Url extra must equal the advert's target.
 */
package com.galvinia.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.entity.comment.FlashADEntity;
import com.galvinia.mobile.entity.comment.LaunchResponse;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The advert screens that JJRWAApplication opens over MainActivity when the launch request of a
 * return from the background (AppService) brings adverts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertScreensTest {

    @Test
    public void windowAdvertOpensOverMainActivityAndItsTapOpensTheDetail() throws Exception {
        String target = "https://www.app-site.example/ad/window";
        JsonArray adverts = new JsonArray();
        adverts.add(MainHost.advert("window", target));
        MainHost.withAdverts(adverts, () -> {
            AppHost host = new AppHost(null);
            ActivityController<MainActivity> main = MainHost.open();
            MainHost.backgroundAndBack(main, 60);

            ActivityADTip tip = host.runUntilOpen(ActivityADTip.class, 5000);
            assertNotNull(tip);
            ImageView image = tip.findViewById(R.id.iv_ad);
            // The tap waits for the image to be drawn, so it lands on a loaded advert rather than
            // an empty view.
            assertTrue(host.runUntil(() -> image.getDrawable() != null, 5000));
            image.performClick();
            H5Activity detail = host.runUntilOpen(H5Activity.class, 2000);
            assertEquals(target, detail.getIntent().getStringExtra("h5Url"));
            assertTrue(tip.isFinishing());
            // Once the detail has opened, the application no longer holds a launch response.
            assertNull(JJRWAApplication.getInstance().getLaunchResponse());
        });
    }

    @Test
    public void launchAdvertScreenCountsDownAndItsTapOpensTheDetail() throws Exception {
        String target = "https://www.app-site.example/ad/launch";
        JsonArray adverts = new JsonArray();
        adverts.add(MainHost.advert("launch", target));
        adverts.add(MainHost.advert("window", "https://www.app-site.example/ad/window"));
        // Index 1 is the window advert, and only it gets a display time here.
        adverts.get(1).getAsJsonObject().addProperty("displaySeconds", 5);
        MainHost.withAdverts(adverts, () -> {
            AppHost host = new AppHost(null);
            ActivityController<MainActivity> main = MainHost.open();
            MainHost.backgroundAndBack(main, 60);

            // The launch advert comes first; the window advert is not shown beside it.
            ActivityAD ad = host.runUntilOpen(ActivityAD.class, 5000);
            assertNotNull(ad);
            TextView time = ad.findViewById(R.id.tv_time);
            assertTrue(host.runUntil(() -> time.getVisibility() == View.VISIBLE, 5000));
            assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_skip).getVisibility());
            // The countdown shows 3 when it first appears and must reach 2 within the 2000 ms
            // budget, so it steps down while the screen stays open.
            assertEquals("3", time.getText().toString());
            assertTrue(host.runUntil(() -> "2".equals(time.getText().toString()), 2000));

            ad.findViewById(R.id.iv_ad).performClick();
            H5Activity detail = host.runUntilOpen(H5Activity.class, 2000);
            assertEquals(target, detail.getIntent().getStringExtra("h5Url"));
            assertTrue(ad.isFinishing());
            // No ActivityADTip was started at any point, which keeps the window advert from
            // opening beside the launch advert.
            assertNull(host.last(ActivityADTip.class));
        });
    }

    @Test
    public void launchAdvertScreenWithoutTargetClosesByItsCountdownAndWithoutAdvertAtOnce() throws Exception {
        AppHost host = new AppHost(null);
        LaunchResponse response = new LaunchResponse();
        response.launchAdvert = new FlashADEntity();
        response.launchAdvert.fileType = "1";
        response.launchAdvert.fileUrl = AppHost.server().baseUrl() + "img/launch-advert.png";
        response.launchAdvert.displaySeconds = 2;
        // Target type "0" gives the advert no destination, which the tap below relies on.
        response.launchAdvert.targetType = "0";
        Bundle extras = new Bundle();
        extras.putString("launchJson", new Gson().toJson(response));
        ActivityAD ad = host.start(ActivityAD.class, extras);
        ImageView image = ad.findViewById(R.id.iv_ad);
        assertTrue(host.runUntil(() -> image.getDrawable() != null, 5000));

        image.performClick();           // no target: the tap changes nothing
        assertFalse(ad.isFinishing());
        // With displaySeconds 2, the countdown alone must finish the screen inside the 3000 ms
        // wait, and no detail page may have opened.
        assertTrue(host.runUntil(ad::isFinishing, 3000));
        assertNull(host.last(H5Activity.class));

        // The same bundle is reused: putString replaces launchJson with an empty object, so the
        // response carries no launchAdvert and the screen finishes during its start.
        extras.putString("launchJson", "{}");
        assertTrue(host.start(ActivityAD.class, extras).isFinishing());
    }

    @Test
    public void launchAdvertScreenWithoutItsImageAddressClosesAtOnce() throws Exception {
        AppHost host = new AppHost(null);
        LaunchResponse response = new LaunchResponse();
        response.launchAdvert = new FlashADEntity();
        response.launchAdvert.fileType = "1";
        // fileUrl stays null and Gson leaves null fields out of its output, so the screen gets no
        // image address and finishes at once despite its 3-second display time.
        response.launchAdvert.displaySeconds = 3;
        Bundle extras = new Bundle();
        extras.putString("launchJson", new Gson().toJson(response));
        assertTrue(host.start(ActivityAD.class, extras).isFinishing());
    }
}
