/*
 * Drives MainActivity in a Robolectric run through its local broadcasts, and checks the tab host,
 * back handling, the tab-selected broadcast, the audio bar and the location permission request.
 * Each test starts the screen through AppHost, then sends on the one DalvoRoBroadcastManager held
 * in a field, so the test's sends and its receiver go through the same manager as the screen's
 * receivers. Each assertion comes right after its send or tap, so the screen must have reacted by
 * then. toTab wraps the tab-switch action in a "type" extra, and touch sends a down and up pair as
 * a tap. The location test depends on the latitude stored in AppPreferences between its two
 * starts.
 */
package com.galvinia.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;

import com.dalvoro.util.DalvoRoBroadcastManager;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity: the tab broadcasts, back to tab 2, the mine tab, the audio bar, and the location it
 * asks for while none is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private final DalvoRoBroadcastManager broadcasts = DalvoRoBroadcastManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void broadcastsSwitchTabsAndBackLeadsToTab2() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(2, tabs.getCurrentTab());
        // This order visits every tab once and ends on 2, the tab the screen opened on.
        for (int i : new int[]{0, 1, 3, 4, 2}) {
            // The action name carries the target tab index as its suffix.
            broadcasts.sendBroadcast("com.77.open.main_tab_" + i);
            assertEquals(i, tabs.getCurrentTab());
        }
        toTab(1);
        assertEquals(1, tabs.getCurrentTab());
        toTab(4);                                   // types 3 and 4 both mean tab 3
        assertEquals(3, tabs.getCurrentTab());
        broadcasts.sendBroadcast("com.galvinia.mobile.ui.ACTION_MAIN_TO_TAB");     // no type: ignored
        assertEquals(3, tabs.getCurrentTab());

        // Back from any tab other than 2 returns to tab 2 and does not leave the screen.
        main.onBackPressed();
        assertEquals(2, tabs.getCurrentTab());
        main.onBackPressed();                       // a second press within 2 s would end the process
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());

        // Touching a tab tells its page; the mine tab opens ActivityMine.
        List<Integer> selected = new ArrayList<>();
        // Records each tab-selected broadcast's "type" extra, or -1 if it has none.
        broadcasts.registerReceiver((DalvoRoBroadcastManager.Receiver<Object>) (c, intent, data) ->
                selected.add(intent.getIntExtra("type", -1)), "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        touch(tabs.getTabWidget().getChildTabViewAt(1));
        assertEquals(List.of(1), selected);
        // Tapping the mine tab opens ActivityMine and sends no tab-selected broadcast, so the list
        // still holds only the earlier 1.
        touch(tabs.getTabWidget().getChildTabViewAt(4));
        assertNotNull(host.runUntilOpen(ActivityMine.class, 3000));
        assertEquals(List.of(1), selected);
    }

    @Test
    public void audioBarFollowsItsBroadcasts() throws Exception {
        MainActivity main = new AppHost(null).start(MainActivity.class, null);
        View bar = main.findViewById(R.id.view_audio_progress);
        assertEquals(View.GONE, bar.getVisibility());
        broadcasts.sendBroadcast("com.galvinia.mobile.ui.ACTION_SHOW_AUDIO_PROGRESS");
        assertEquals(View.VISIBLE, bar.getVisibility());
        broadcasts.sendBroadcast("com.galvinia.mobile.ui.ACTION_HIDE_AUDIO_PROGRESS");
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void locationIsAskedAgainOnlyWhileNoneIsStored() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        // Keeps the request made while the screen started, so a later request can be told apart by
        // identity.
        ShadowActivity.PermissionsRequest onStart = shadowOf(main).getLastRequestedPermission();
        // The condition never holds, so this just runs the app for 400 ms.
        host.runUntil(() -> false, 400);
        assertNotSame(onStart, shadowOf(main).getLastRequestedPermission());
        // While no latitude is stored, the screen asks again with request code 18.
        assertEquals(18, shadowOf(main).getLastRequestedPermission().requestCode);

        AppPreferences.getInstance(main).putValue("latitude", "31.23");
        MainActivity again = host.start(MainActivity.class, null);
        onStart = shadowOf(again).getLastRequestedPermission();
        host.runUntil(() -> false, 400);
        // With a latitude stored, no request follows the one made at start.
        assertSame(onStart, shadowOf(again).getLastRequestedPermission());
    }

    private void toTab(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        broadcasts.sendBroadcast("com.galvinia.mobile.ui.ACTION_MAIN_TO_TAB", extras);
    }

    private static void touch(View tab) {
        // Down time, event time, both coordinates and the meta state are all 0. Only the down and
        // up pair matters for a tap.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
