/*
 * Drives the forgotten-password flow from the account login screen against the API server. Setup
 * first takes an undo from Steps.freshCodes, then opens LoginActivity, taps its forget-password
 * link and checks that the phone form shows by default. Teardown runs that undo, so a password
 * changed here does not carry over into other tests. The tests cover an SMS reset that picks one
 * of two accounts, a refused SMS code and the e-mail reset that returns to login.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galvinia.mobile.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.StandInApiServer;

/** ForgetPwdActivity from the account login, by phone into FoundPwdActivity or by e-mail into EmailSendResultActivity. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Read for the SMS codes it has recorded and for its saved users and e-mails, which is how the
     * tests check what the screens sent.
     */
    private StandInApiServer server;
    private AppHost host;
    private ForgetPwdActivity forget;
    /**
     * Set in setup from Steps.freshCodes and run in teardown; it writes the users, companies and
     * codes back as they were before the test.
     */
    private Runnable restore;

    @Before
    public void openForgetPassword() throws Exception {
        server = AppHost.server();
        // Runs before the app starts, so no earlier SMS codes or failed logins are left on the
        // server when the screens first talk to it.
        restore = Steps.freshCodes();
        host = new AppHost(null);
        LoginActivity login = host.start(LoginActivity.class, null);
        Steps.tap(login, R.id.tv_forget_pwd);
        forget = host.runUntilOpen(ForgetPwdActivity.class, 5000);
        // The phone form is the default tab: its layout is visible while the e-mail field is gone.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_forget_by_phone).getVisibility());
        assertEquals(View.GONE, forget.findViewById(R.id.et_email).getVisibility());
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    /**
     * True when the intent targets LoginActivity with FLAG_ACTIVITY_CLEAR_TOP set, so the screens
     * above login are dropped; a plain intent to LoginActivity without that flag gives false.
     */
    private static boolean backToLogin(Intent intent) {
        return intent.getComponent().getClassName().equals(LoginActivity.class.getName())
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    }

    @Test
    public void aPhoneCodeLetsTheUserSetANewPasswordForOneOfItsAccounts() throws Exception {
        Steps.type(forget, R.id.et_phone, "13800000001");
        Steps.tap(forget, R.id.btn_send_msg_code);
        // The code is sent asynchronously, so the test runs the app until the server has recorded
        // a code for this number and only then reads it.
        assertTrue(host.runUntil(() -> server.smsCode("13800000001") != null, 5000));
        Steps.type(forget, R.id.et_msg_code, server.smsCode("13800000001"));
        Steps.tap(forget, R.id.btn_send);

        FoundPwdActivity found = host.runUntilOpen(FoundPwdActivity.class, 5000);
        // The account picker fills in once the phone's accounts have loaded and then shows the
        // first one, "zhangwei".
        assertTrue(host.runUntil(() -> "zhangwei".equals(Steps.text(found, R.id.tv_select_account)), 5000));
        Steps.tap(found, R.id.tv_select_account);
        // Row 1 of the drop-down is the second account; the assertions at the end show that it is
        // u2.
        Steps.pick(1);
        Steps.type(found, R.id.et_pwd, "newpass9");
        // "newpass" differs from "newpass9", so tapping sure must stop at the mismatch toast.
        Steps.type(found, R.id.et_pwd_confirm, "newpass");
        Steps.tap(found, R.id.btn_sure);
        assertTrue(ShadowToast.showedToast("两次输入密码不一致"));
        Steps.type(found, R.id.et_pwd_confirm, "newpass9");
        Steps.tap(found, R.id.btn_sure);

        // After the reset, the most recently opened screen's intent has to lead back to login with
        // clear-top.
        assertTrue(host.runUntil(() -> backToLogin(host.opened.get(host.opened.size() - 1).getIntent()), 5000));
        JsonObject state = server.state();
        assertEquals("newpass9", Steps.user(state, "u2").get("password").getAsString());
        // Only the chosen account changes; u1 shares the phone number and keeps its password.
        assertEquals("pass1234", Steps.user(state, "u1").get("password").getAsString());
    }

    @Test
    public void aWrongSmsCodeDoesNotOpenThePasswordScreen() throws Exception {
        // "138" is too short, so the screen refuses it with a toast before anything is sent.
        Steps.type(forget, R.id.et_phone, "138");
        Steps.tap(forget, R.id.btn_send_msg_code);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        Steps.type(forget, R.id.et_phone, "13800000001");
        Steps.tap(forget, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> server.smsCode("13800000001") != null, 5000));
        // Steps.wrong returns a six-digit code that always differs from the one sent.
        Steps.type(forget, R.id.et_msg_code, Steps.wrong(server.smsCode("13800000001")));
        Steps.tap(forget, R.id.btn_send);
        // The server's error text comes back asynchronously as a toast, so the test polls for it.
        assertTrue(Steps.toasted(host, "wrong or expired SMS code"));
        // No FoundPwdActivity was ever opened.
        assertNull(host.last(FoundPwdActivity.class));
    }

    @Test
    public void theEmailTabSendsAResetMailAndLeadsBackToLogin() throws Exception {
        ((ViewGroup) forget.findViewById(R.id.lineTabView)).getChildAt(1).performClick();
        // The second tab hides the phone layout and shows the e-mail field.
        assertEquals(View.GONE, forget.findViewById(R.id.ll_forget_by_phone).getVisibility());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.et_email).getVisibility());
        Steps.type(forget, R.id.et_email, "nobody@example.com");
        Steps.tap(forget, R.id.btn_send);
        // An address that no account has is refused with the server's message.
        assertTrue(Steps.toasted(host, "account with e-mail nobody@example.com not found"));

        Steps.type(forget, R.id.et_email, "zhangwei@example.com");
        Steps.tap(forget, R.id.btn_send);
        EmailSendResultActivity sent = host.runUntilOpen(EmailSendResultActivity.class, 5000);
        assertNotNull(sent);
        // The last entry of the server's e-mail list is the one this send added.
        JsonElement mail = server.state().getAsJsonArray("emails").get(server.state().getAsJsonArray("emails").size() - 1);
        assertEquals("zhangwei@example.com", mail.getAsJsonObject().get("to").getAsString());
        assertEquals("resetPassword", mail.getAsJsonObject().get("kind").getAsString());
        Steps.tap(sent, R.id.btn_back_login);
        assertTrue(host.runUntil(() -> backToLogin(host.opened.get(host.opened.size() - 1).getIntent()), 5000));
    }
}
