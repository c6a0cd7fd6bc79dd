package com.galvinia.mobile.comm.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.request.LoginRequestParams;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.entity.mine.UserInfoEntity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.StandInApiServer;
import io.reactivex.Observable;

/**
 * Requests made as the screens make them (a service from RetrofitManager, the LoadingTransformer,
 * a ResponseObserver) against the stand-in server: the common parameters each request carries,
 * and how ResponseObserver routes the envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    private StandInApiServer server;

    private Application app;
    private Activity activity;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The version code is changed on the package info and the package is installed again, so
        // the "appversion" header reads "37".
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionCode = 37;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Built only for its side effects: new preference and Retrofit singletons and the
        // api.baseUrl setting. The instance itself is not kept.
        new AppHost(null);
        server = AppHost.server();
        prefs = AppPreferences.getInstance(app);
        // A plain Activity is enough for LoadingTransformer.create and serves as the screen the
        // app takes for its current one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JJRWAApplication.setCurrentActivity(activity);
    }

    @Test
    public void everyRequestCarriesTheCommonParametersAndLocationOnlyAfterUpdate() throws Exception {
        LoginRequestParams params = new LoginRequestParams();
        params.account = "zhangwei";
        params.password = "pass1234";
        // Saves the login and refreshes the common parameters, as the app does after a login, so
        // that later requests carry the new token.
        Recorder<LoginEntity> login = new Recorder<LoginEntity>() {
            @Override
            protected void onData(LoginEntity data) {
                super.onData(data);
                data.saveToLocal();
                RetrofitManager.refreshParams();
            }
        };
        request(RetrofitManager.getInstance().create(AccountApiService.class).login(ReflectFieldMapper.toFieldMap(params)), login);
        assertNotNull(login.data.token);
        // The reply's server time is stored on success; after the failed login, the stored value
        // stays -1.
        assertTrue(prefs.getServerTime() > 0);

        Recorder<UserInfoEntity> info = new Recorder<>();
        request(RetrofitManager.getInstance().create(MineApiService.class).getUserInfoEntity(), info);
        assertEquals("张伟", info.data.name);   // the server knew the token
        Map<String, String> sent = server.lastHeaders();
        assertEquals(login.data.token, sent.get("token"));
        // A device id is generated and stored, and the same value goes out in the "deviceid"
        // header.
        assertFalse(prefs.getValue("deviceId", String.class).isEmpty());
        assertEquals(prefs.getValue("deviceId", String.class), sent.get("deviceid"));
        assertEquals("8", sent.get("apiversion"));
        assertEquals("37", sent.get("appversion"));
        // No location has been set yet, so neither location header is sent.
        assertNull(sent.get("latitude"));
        assertNull(sent.get("longitude"));

        // Takes latitude then longitude. The next request sends them as the strings "31.23" and
        // "121.47" without another refreshParams call.
        RetrofitManager.getInstance().updateLocation(new double[]{31.23, 121.47});
        request(RetrofitManager.getInstance().create(MineApiService.class).getUserInfoEntity(), new Recorder<>());
        sent = server.lastHeaders();
        assertEquals("31.23", sent.get("latitude"));
        assertEquals("121.47", sent.get("longitude"));
    }

    @Test
    public void anErrorCodeShowsTheServerMessageOnly() throws Exception {
        LoginRequestParams params = new LoginRequestParams();
        params.account = "nobody";
        params.password = "wrong";
        Recorder<LoginEntity> login = new Recorder<>();
        request(RetrofitManager.getInstance().create(AccountApiService.class).login(ReflectFieldMapper.toFieldMap(params)), login);
        // The toast shows only the envelope's message, onData is never reached, and request()
        // still finds no error, so an error code ends the stream without onError.
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.gotData);
        assertEquals(-1, prefs.getServerTime());
    }

    @Test
    public void tokenExpiryOpensTheLoginScreenAndClearsTheLogin() throws Exception {
        // A stored login that the server does not know. refreshParams makes the next request carry
        // it.
        prefs.putValue("token", "expired-token");
        prefs.putValue("userId", "u1");
        RetrofitManager.refreshParams();
        Recorder<UserInfoEntity> info = new Recorder<>();
        request(RetrofitManager.getInstance().create(MineApiService.class).getUserInfoEntity(), info);
        assertFalse(info.gotData);
        assertEquals("登录信息已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        // No AppHost run opens intents here, so the login screen the observer starts stays queued
        // on the shadow application and can be read back.
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The expired login is cleared to empty strings rather than left in place.
        assertEquals("", prefs.getValue("token", String.class));
        assertEquals("", prefs.getValue("userId", String.class));
    }

    /** Subscribes as bindRequest does and runs the main looper until the request has ended. */
    private <T> void request(Observable<Response<T>> call, Recorder<T> observer) throws InterruptedException {
        // The reply is handled on the main looper only while the looper is idled, hence the loop.
        // It checks every 20 ms, fails after 10 s, and treats any onError as a test failure.
        LoadingTransformer.create(activity).applyLoading(LoadingTransformer.LoadingType.NORMAL, call).subscribe(observer);
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.done) {
            assertTrue("no reply within 10 s", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNull(observer.error);
    }

    /**
     * gotData is kept apart from data so that a call with null data still counts. done is set by
     * either terminal event.
     */
    private static class Recorder<T> extends ResponseObserver<T> {
        T data;
        boolean gotData;
        boolean done;
        Throwable error;

        @Override
        protected void onData(T data) {
            this.data = data;
            gotData = true;
        }

        @Override
        public void onError(Throwable e) {
            // The superclass runs first, so ResponseObserver's own handling of the error still
            // takes place.
            super.onError(e);
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            done = true;
        }
    }
}
