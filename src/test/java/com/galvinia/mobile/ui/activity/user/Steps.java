package com.galvinia.mobile.ui.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResultCode;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apiserver.StandInApiServer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Typing, tapping and returning between the account screens as a user and Android do. */
final class Steps {

    private Steps() {
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view. ButterKnife drops every tap until the looper has run once after the last one,
     * so the looper runs after it.
     */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a row of the drop-down list that shows last. */
    static void pick(int position) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
    }

    /** An SMS code other than the one sent. */
    static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** Runs the app until a toast with this text shows. */
    static boolean toasted(AppHost host, String text) {
        return host.runUntil(() -> ShadowToast.showedToast(text), 5000);
    }

    /** Android's return from a screen opened for a result: the result reaches the caller, which resumes. */
    static void back(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        resume(caller);
    }

    /** Android brings the caller back to the front once the screen above it is gone. */
    static void resume(Activity caller) {
        Instrumentation in = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        in.callActivityOnPause(caller);
        in.callActivityOnResume(caller);
    }

    /** Makes one of the app's requests and returns its data (the request must succeed). */
    static <T> T call(AppHost host, Observable<Response<T>> request) {
        List<Response<T>> result = new ArrayList<>();
        request.subscribeOn(Schedulers.io()).subscribe(result::add, e -> { throw new IllegalStateException(e); });
        if (!host.runUntil(() -> !result.isEmpty(), 5000) || !ResultCode.success.getCode().equals(result.get(0).code)) {
            throw new IllegalStateException("request failed: " + (result.isEmpty() ? "no answer" : result.get(0).message));
        }
        return result.get(0).data;
    }

    static AccountApiService account() {
        return RetrofitManager.getInstance().create(AccountApiService.class);
    }

    /**
     * What QQ, Weibo or WeChat hand to the screen after a granted sign-in (their stand-ins grant
     * none): the screen's own sign-in callback gets the open id and token.
     */
    static void signedIn(Activity screen, ShareAuthManager.SharePlatform platform, String openId) throws Exception {
        Field callback = screen.getClass().getDeclaredField("thirdLoginCallback");
        callback.setAccessible(true);
        ((ShareAuthManager.AuthCallback) callback.get(screen)).onLoginSuccess(platform, openId, "token-of-" + openId);
    }

    /** The token the app keeps, or "" when logged out. */
    static String token() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getValue("token", String.class);
    }

    /** The server's user that the kept token belongs to, or null. */
    static JsonObject loggedInUser() throws IOException {
        JsonObject state = AppHost.server().state();
        for (JsonElement t : state.getAsJsonArray("tokens")) {
            if (token().equals(t.getAsJsonObject().get("token").getAsString())) {
                return user(state, t.getAsJsonObject().get("userId").getAsString());
            }
        }
        return null;
    }

    /** The code of the image the server made last. */
    static String lastImageCode() throws IOException {
        JsonObject last = null;
        for (java.util.Map.Entry<String, JsonElement> e : AppHost.server().state().getAsJsonObject("imageCodes").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (o.has("time") && (last == null || o.get("time").getAsLong() >= last.get("time").getAsLong())) {
                last = o;
            }
        }
        return last == null ? null : last.get("code").getAsString();
    }

    static JsonObject user(JsonObject state, String id) {
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (id.equals(u.getAsJsonObject().get("id").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Starts with no SMS or image codes and no failed logins, and returns what puts the accounts
     * back as they were: tests that add or change accounts leave them for the others.
     */
    static Runnable freshCodes() throws IOException {
        StandInApiServer server = AppHost.server();
        JsonObject state = server.state();
        for (String name : new String[]{"smsCodes", "imageCodes", "failures"}) {
            server.putState(name, new JsonObject());
        }
        return () -> {
            for (String name : new String[]{"users", "companies", "smsCodes", "imageCodes", "failures"}) {
                server.putState(name, state.get(name));
            }
        };
    }
}
