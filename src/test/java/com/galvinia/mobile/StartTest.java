package com.galvinia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;

import com.galvinia.mobile.ui.LauncherActivity;
import com.galvinia.mobile.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.StandInApiServer;

/**
 * The start: the launcher activity, the privacy consent of a first run, the launch request and its
 * advert, into MainActivity with its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksConsentThenOpensMainActivityWithFiveTabs() throws Exception {
        AppHost host = new AppHost(null);
        // Read before launching, because the shared server already counts the launches of earlier
        // tests; only the difference is checked.
        int launches = launches();
        Activity launcher = host.launch();
        // No looper run comes before this, so the consent dialog must already show by the time
        // launch has run the activity's setup.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_positive).performClick();

        MainActivity main = host.runUntilOpen(MainActivity.class, 10000);
        assertNotNull(main);
        assertTrue(launcher.isFinishing());
        // One start sends exactly one launch request to the server.
        assertEquals(launches + 1, launches());
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());

        // The consent is kept: the next start asks no more.
        AppHost again = new AppHost(null);
        again.launch();
        Dialog latest = ShadowDialog.getLatestDialog();
        // With no new dialog, getLatestDialog can still return the first start's consent dialog,
        // hence the identity check; any newer dialog must not be showing.
        assertTrue(latest == consent || !latest.isShowing());
        assertNotNull(again.runUntilOpen(MainActivity.class, 10000));
    }

    @Test
    public void declinedConsentClosesTheApp() throws Exception {
        AppHost host = new AppHost(null);
        Activity launcher = host.launch();
        // The decline button of the consent dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(launcher.isFinishing());
        // A false result after 4 s means MainActivity was not opened during that time.
        assertFalse(host.runUntil(() -> host.last(MainActivity.class) != null, 4000));
    }

    @Test
    public void launchAdvertShowsUntilSkipped() throws Exception {
        AppHost host = new AppHost(null);
        LauncherActivity launcher = (LauncherActivity) host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        ImageView advert = launcher.findViewById(R.id.iv_ad);
        View skip = launcher.findViewById(R.id.tv_skip);
        // The skip view turns visible only once the advert request has answered and its image is
        // set.
        assertTrue(host.runUntil(() -> skip.getVisibility() == View.VISIBLE, 10000));
        assertNotNull(advert.getDrawable());
        assertNull(host.last(MainActivity.class));      // the advert holds the start

        // Calls the click handler directly, so no ButterKnife click flag is involved.
        launcher.onClickSkip(skip);
        assertNotNull(host.runUntilOpen(MainActivity.class, 2000));
    }

    @Test
    public void withoutAnAdvertTheStartGoesOnByItself() throws Exception {
        // The server is shared by every test in the JVM, so its adverts are saved here and
        // restored in the finally block.
        StandInApiServer server = AppHost.server();
        JsonElement adverts = server.state().get("adverts");
        server.putState("adverts", new JsonArray());
        try {
            AppHost host = new AppHost(null);
            LauncherActivity launcher = (LauncherActivity) host.launch();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
            assertNotNull(host.runUntilOpen(MainActivity.class, 10000));
            assertTrue(launcher.findViewById(R.id.tv_skip).getVisibility() != View.VISIBLE);
        } finally {
            server.putState("adverts", adverts);
        }
    }

    /**
     * Counts the "installs" entries whose "kind" is "launch"; for example, entries with kinds
     * launch, other, launch give 2.
     */
    private static int launches() throws Exception {
        int n = 0;
        for (JsonElement e : AppHost.server().state().getAsJsonArray("installs")) {
            if ("launch".equals(e.getAsJsonObject().get("kind").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
