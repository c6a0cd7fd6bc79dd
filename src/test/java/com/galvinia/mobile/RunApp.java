package com.galvinia.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TabHost;

import com.galvinia.mobile.ui.LauncherActivity;
import com.galvinia.mobile.ui.MainActivity;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The app's start command (README): the app in Robolectric against the stand-in API server,
 * started from its launcher icon and used as a person would on a first run: agree to the privacy
 * terms, watch the launch advert, then the main page and its tabs. Writes a PNG of each screen into
 * target/screens/ and prints the activities it opened. Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(new File("target/screens"));
        System.out.println("stand-in API server on " + AppHost.server().baseUrl());
        LauncherActivity launcher = (LauncherActivity) host.launch();
        host.runUntil(() -> false, 500);
        host.screen(launcher);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_positive).performClick();
        }
        if (host.runUntil(() -> launcher.findViewById(R.id.tv_skip).isShown(), 8000)) {
            host.screen(launcher);
        }
        MainActivity main = host.runUntilOpen(MainActivity.class, 15000);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        for (int tab : new int[]{2, 0, 1, 3}) {
            tabs.setCurrentTab(tab);
            host.runUntil(() -> false, 3000);
            host.screen(main);
        }
        System.out.println("activities opened:");
        for (Activity activity : host.opened) {
            System.out.println("  " + activity.getClass().getName());
        }
    }
}
