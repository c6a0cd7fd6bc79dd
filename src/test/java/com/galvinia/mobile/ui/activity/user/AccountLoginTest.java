/*
 * Drives the account-and-password login screen, reached from the mine screen's header through the
 * phone login screen, under Robolectric. Setup leaves the mine, byPhone and login screens open in
 * that order. Each test then finishes screens and hands them back one at a time, so each caller
 * can react in turn. The Runnable from freshCodes is run after every test by restoreUsers.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity, the account and password login behind the phone login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private AppHost host;
    private ActivityMine mine;
    private LoginByPhoneActivity byPhone;
    private LoginActivity login;
    private Runnable restore;

    @Before
    public void openAccountLogin() throws Exception {
        // Taken before the host is built, so restoreUsers has a Runnable to run after each test.
        restore = Steps.freshCodes();
        host = new AppHost(null);
        mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.rl_header);
        byPhone = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        // The phone is typed with spaces around it; the first test checks that the account screen
        // receives it trimmed, as 13800000001.
        Steps.type(byPhone, R.id.et_account, " 13800000001 ");
        Steps.tap(byPhone, R.id.tv_login_by_account);
        login = host.runUntilOpen(LoginActivity.class, 5000);
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    @Test
    public void accountAndPasswordLogInThroughThePhoneScreen() throws Exception {
        assertEquals("13800000001", Steps.text(login, R.id.et_account));
        Steps.type(login, R.id.et_account, "zhangwei");
        Steps.type(login, R.id.et_pwd, "pass1234");
        Steps.tap(login, R.id.btn_login);

        // Success is judged first by the login screen finishing and then by which user the app
        // holds, u1 for this account.
        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertEquals("u1", Steps.loggedInUser().get("id").getAsString());
        // Once the finished login is handed back, the phone screen finishes too, so a good account
        // login closes the whole login stack before the mine screen shows the name.
        Steps.back(byPhone, login);
        assertTrue(byPhone.isFinishing());
        Steps.back(mine, byPhone);
        assertTrue(host.runUntil(() -> "张伟".equals(Steps.text(mine, R.id.tv_name)), 5000));
    }

    @Test
    public void aWrongPasswordBringsTheImageCodeWhichIsThenNeeded() throws Exception {
        // The empty account is checked before the password, and both toasts are asserted straight
        // after the tap; the server's answer to a wrong password is waited for with toasted.
        Steps.type(login, R.id.et_account, "");
        Steps.tap(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入账号"));
        Steps.type(login, R.id.et_account, "zhangwei");
        Steps.tap(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入密码"));

        Steps.type(login, R.id.et_pwd, "wrong");
        Steps.tap(login, R.id.btn_login);
        assertTrue(Steps.toasted(host, "wrong account or password"));
        // After one failed attempt the image-code row appears, and from then on even the right
        // password is refused until the image code is given.
        assertTrue(host.runUntil(() -> login.findViewById(R.id.ll_img_verity).getVisibility() == View.VISIBLE, 5000));
        Steps.type(login, R.id.et_pwd, "pass1234");
        Steps.tap(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入图形验证码"));

        // The expected image code is read from the server for this account rather than written
        // into the test.
        Steps.type(login, R.id.et_img_verity, AppHost.server().imageCode("zhangwei"));
        Steps.tap(login, R.id.btn_login);
        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertEquals("u1", Steps.loggedInUser().get("id").getAsString());
    }

    @Test
    public void aCompanyLoginMadeFromHereStaysACompanyLogin() throws Exception {
        // A company login started here must leave isCompanyLogin set once all three screens close,
        // and the mine screen then hides the recruitment entry.
        Steps.tap(login, R.id.btn_login_by_company);
        CompanyLoginActivity company = host.runUntilOpen(CompanyLoginActivity.class, 5000);
        Steps.type(company, R.id.et_account, "acme");
        Steps.type(company, R.id.et_pwd, "acme1234");
        Steps.tap(company, R.id.btn_login);

        assertTrue(host.runUntil(company::isFinishing, 5000));
        Steps.back(login, company);
        assertTrue(login.isFinishing());
        Steps.back(byPhone, login);
        assertTrue(byPhone.isFinishing());
        assertTrue(AppPreferences.getInstance(login).getValue("isCompanyLogin", Boolean.class));
        Steps.back(mine, byPhone);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_recruitment).getVisibility());
    }

    @Test
    public void thePhoneLinkGoesBack() {
        // The phone link only finishes this screen; the phone screen beneath it stays open.
        Steps.tap(login, R.id.tv_login_by_phone);
        assertTrue(login.isFinishing());
        assertFalse(byPhone.isFinishing());
    }
}
