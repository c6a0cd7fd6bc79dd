/*
 * Starts two activities through one AppHost, each only after the package manager resolves an
 * explicit intent for it, then inspects the view trees they build: ActivityNotes stays open with
 * an empty content frame, and ActivityTest fills its frame with a vertical LinearLayout holding no
 * children.
 */
package com.galvinia.mobile.entity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.ActivityTest;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The parts nothing in the app starts, started as Android starts them: the two bare screens by
 * their intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftoverPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open(AppHost host, Class<? extends Activity> type) {
        // resolveActivity gives null when no manifest entry matches the explicit intent, so the
        // assertion fails before a start is tried.
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, type), 0));   // declared in the manifest
        return host.start(type, null);
    }

    @Test
    public void notesAndTestScreensOpenFromTheirIntents() throws Exception {
        AppHost host = new AppHost(null);
        Activity notes = open(host, ActivityNotes.class);
        assertFalse(notes.isFinishing());
        // android.R.id.content is the frame that setContentView fills, so zero children means no
        // content view was set.
        assertEquals(0, ((ViewGroup) notes.findViewById(android.R.id.content)).getChildCount());   // no content view

        Activity test = open(host, ActivityTest.class);
        ViewGroup content = test.findViewById(android.R.id.content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);                                  // activity_test_1
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        assertEquals(0, root.getChildCount());
    }
}
