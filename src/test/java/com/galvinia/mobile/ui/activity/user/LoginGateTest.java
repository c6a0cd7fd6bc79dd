/*
 * Checks how the app sends the user to login. A page needing a login opens the phone login over
 * itself and loads after it, or closes if the login is left. A token the server rejects with 10005
 * leads back to phone or company login. Each test starts from a new host with no login, and
 * restoreUsers runs the Runnable from freshCodes afterwards. Preferences are written directly and
 * refreshParams is called, so later requests carry the changed token.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.ui.activity.mine.ActivityBooking;
import com.galvinia.mobile.ui.activity.mine.MineAccountSettingActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.StandInApiServer;

/**
 * The way into the login: the gate of pages that need a login (request code 3), and the return to
 * login when the server answers 10005 for a token it no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    private StandInApiServer server;
    private AppHost host;
    private Runnable restore;

    @Before
    public void freshInstall() throws Exception {
        server = AppHost.server();
        restore = Steps.freshCodes();
        host = new AppHost(null);
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    /**
     * Taps the booking entry of a newly started mine screen; with no login the booking page opens
     * and the login opens over it.
     */
    private ActivityBooking openBooking() {
        ActivityMine mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.ll_booking);
        return host.runUntilOpen(ActivityBooking.class, 5000);
    }

    /**
     * Logs in the 13900000002 phone by SMS code and waits for the login screen to finish; the held
     * user is then u3.
     */
    private void logInAsLina(LoginByPhoneActivity login) {
        Steps.type(login, R.id.et_account, "13900000002");
        Steps.tap(login, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> server.smsCode("13900000002") != null, 5000));
        Steps.type(login, R.id.et_msg_code, server.smsCode("13900000002"));
        Steps.tap(login, R.id.btn_login);
        assertTrue(host.runUntil(login::isFinishing, 5000));
    }

    @Test
    public void aPageThatNeedsLoginOpensTheLoginAndLoadsAfterIt() {
        ActivityBooking booking = openBooking();
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        assertNotNull(login);
        // The login is started with FLAG_ACTIVITY_SINGLE_TOP, and the booking pager has no adapter
        // until a login exists.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        ViewPager pages = booking.findViewById(R.id.vp_exhibition);
        assertEquals(null, pages.getAdapter());

        logInAsLina(login);
        // Handing the finished login back keeps booking open and gives its pager two pages.
        Steps.back(booking, login);
        assertFalse(booking.isFinishing());
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void leavingTheLoginClosesThePageThatNeedsIt() {
        ActivityBooking booking = openBooking();
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        // Backing out of the login and handing it back to booking makes booking finish too.
        login.onBackPressed();
        Steps.back(booking, login);
        assertTrue(booking.isFinishing());
    }

    @Test
    public void anExpiredTokenLeadsBackToLoginAndTheNewLoginReloadsThePage() throws Exception {
        host.login("zhangwei", "pass1234");
        // Overwrites the token after logging in, and refreshParams picks up the new value, so the
        // settings page's request carries an unknown token.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putValue("token", "expired-token");
        RetrofitManager.refreshParams();
        ActivityMine mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.ll_account_set);
        MineAccountSettingActivity settings = host.runUntilOpen(MineAccountSettingActivity.class, 5000);

        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        assertNotNull(login);
        // The rejection clears the token and shows the expiry toast; logging in again with the
        // phone account leaves settings open and makes u3 the held user.
        assertTrue(ShadowToast.showedToast("登录信息已过期,请重新登录"));
        assertEquals("", Steps.token());
        logInAsLina(login);
        Steps.back(settings, login);
        assertFalse(settings.isFinishing());
        assertEquals("u3", Steps.loggedInUser().get("id").getAsString());
    }

    @Test
    public void anExpiredCompanyLoginLeadsToTheCompanyLogin() {
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.putValue("token", "expired-token");
        // With isCompanyLogin also set, the same expiry opens the company login instead.
        preferences.putValue("isCompanyLogin", true);
        RetrofitManager.refreshParams();
        ActivityMine mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.ll_account_set);

        assertNotNull(host.runUntilOpen(CompanyLoginActivity.class, 5000));
        assertTrue(ShadowToast.showedToast("登录信息已过期,请重新登录"));
        assertEquals("", Steps.token());
    }
}
