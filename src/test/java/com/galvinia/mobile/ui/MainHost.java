package com.galvinia.mobile.ui;

import com.galvinia.mobile.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * MainActivity kept with its controller, so that a test can send the app to the background and
 * bring it back, and the stand-in server's records and adverts that the launch jobs use.
 */
final class MainHost {

    private MainHost() {
    }

    /** Opens MainActivity as the first screen of a new process. */
    static ActivityController<MainActivity> open() throws Exception {
        // A static count of started MainActivity screens, left raised by earlier tests' screens.
        Field count = MainActivity.class.getDeclaredField("foregroundCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Home button, seconds away, then back into the app. */
    static void backgroundAndBack(ActivityController<MainActivity> main, int seconds) {
        main.pause().stop();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        main.restart().start().resume();
    }

    /** The server's install records of this kind ("launch": launch requests, "install": first opens). */
    static List<JsonObject> installs(String kind) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : AppHost.server().state().getAsJsonArray("installs")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The request parameter name=value of a launch record, or null. */
    static String param(JsonObject record, String name) {
        for (JsonElement e : record.getAsJsonArray("params")) {
            if (e.getAsString().startsWith(name + "=")) {
                return e.getAsString().substring(name.length() + 1);
            }
        }
        return null;
    }

    /** An advert of kind "launch" or "window" whose tap opens the web page url (targetType 1). */
    static JsonObject advert(String kind, String url) throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("kind", kind);
        a.addProperty("fileType", "1");
        a.addProperty("fileUrl", AppHost.server().baseUrl() + "img/" + kind + "-advert.png");
        a.addProperty("style", 1);
        a.addProperty("displaySeconds", 3);
        a.addProperty("targetType", "1");
        a.addProperty("targetContent", url);
        return a;
    }

    /** Runs the test with the server's adverts replaced, and puts the seed's back after it. */
    static void withAdverts(JsonArray adverts, Body body) throws Exception {
        JsonElement seed = AppHost.server().state().get("adverts");
        AppHost.server().putState("adverts", adverts);
        try {
            body.run();
        } finally {
            AppHost.server().putState("adverts", seed);
        }
    }

    interface Body {
        void run() throws Exception;
    }
}
