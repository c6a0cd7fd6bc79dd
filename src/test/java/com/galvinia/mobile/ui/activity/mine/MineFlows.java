package com.galvinia.mobile.ui.activity.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.ui.activity.user.UpdatePhoneActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;


import apiserver.StandInApiServer;
import io.reactivex.schedulers.Schedulers;

/** Small steps the mine-centre tests share: taps, handing a result back, the company login, state. */
public final class MineFlows {

    private MineFlows() {
    }

    /** On the phone page that opens: a new number, confirmed by the SMS code the server sent. */
    public static UpdatePhoneActivity changePhone(AppHost host, String number) throws IOException {
        StandInApiServer server = AppHost.server();
        UpdatePhoneActivity phone = host.runUntilOpen(UpdatePhoneActivity.class, 3000);
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        tap(phone.findViewById(R.id.btn_send_msg_code));
        assertTrue(host.runUntil(() -> server.smsCode(number) != null, 5000));
        ((EditText) phone.findViewById(R.id.et_msg_code)).setText(server.smsCode(number));
        tap(phone.findViewById(R.id.btn_sure));
        assertTrue(host.runUntil(phone::isFinishing, 5000));
        return phone;
    }

    /**
     * A tap as a user makes it, a while after the last one: the fast-click guards of the app and
     * of ButterKnife's click listeners (a static flag that a tap at the end of an earlier test may
     * have left set) are over.
     */
    public static void tap(View view) {
        UtilDateTime.resetClickFast();
        AppHost.enableClicks();
        view.performClick();
    }

    /** A finger lifted off the view, as the tab strip's touch listeners see it. */
    public static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    public static void deliver(AppHost host, Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        host.runUntil(() -> false, 100);
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(AppHost host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in as a company through the app's company login request and keeps it as CompanyLoginActivity does. */
    public static LoginEntity companyLogin(AppHost host, String account, String password) {
        LoginEntity[] result = new LoginEntity[1];
        RetrofitManager.getInstance().create(AccountApiService.class).loginByCompany(account, password, null, "")
                .subscribeOn(Schedulers.io()).subscribe(response -> result[0] = response.data);
        assertTrue(host.runUntil(() -> result[0] != null, 10000));
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putValue("isCompanyLogin", true);
        result[0].saveToLocal();
        RetrofitManager.refreshParams();
        return result[0];
    }

    /** A stored user of the stand-in server by id. */
    public static JsonObject user(String id) {
        for (JsonElement e : AppHost.state().getAsJsonArray("users")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Copies of state collections, to put back after a test that changes them. */
    public static JsonObject save(String... names) throws IOException {
        JsonObject saved = new JsonObject();
        JsonObject state = AppHost.server().state();
        for (String name : names) {
            saved.add(name, state.get(name));
        }
        return saved;
    }

    public static void restore(JsonObject saved) throws IOException {
        for (String name : saved.keySet()) {
            AppHost.server().putState(name, saved.get(name));
        }
    }

    /** Whether a shown text under the view holds the title. */
    public static boolean shows(View view, String title) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().toString().contains(title);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }
}
