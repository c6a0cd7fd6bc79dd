/*
 * Drives registration of a new phone number, starting from the user tab through the phone login
 * screen. Setup first takes an undo from Steps.freshCodes, and teardown runs it, so the account
 * created here does not carry over into other tests. One test registers, lands on the web user
 * centre and walks back through the screens. The other checks that the protocol box is required
 * and that a phone number already registered is refused.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.activity.recruitment.ActivityRecruitmentWeb;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.StandInApiServer;

/** RegisterActivity, opened from the phone login screen: a new phone becomes an account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StandInApiServer server;
    private AppHost host;
    private ActivityMine mine;
    private LoginByPhoneActivity byPhone;
    private RegisterActivity register;
    /**
     * Taken from Steps.freshCodes in setup and run in teardown; it removes the account a test
     * registers.
     */
    private Runnable restore;

    @Before
    public void openRegister() throws Exception {
        server = AppHost.server();
        restore = Steps.freshCodes();
        host = new AppHost(null);
        mine = host.start(ActivityMine.class, null);
        // Tapping the header of ActivityMine opens the phone login screen, which in turn offers
        // registration.
        Steps.tap(mine, R.id.rl_header);
        byPhone = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        Steps.tap(byPhone, R.id.btn_register);
        register = host.runUntilOpen(RegisterActivity.class, 5000);
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    /**
     * Types the phone number, requests a code and waits until the server has one, then types it.
     * It leaves the protocol box as it is, so each test decides whether it is ticked.
     */
    private void enterCode(String phone) {
        Steps.type(register, R.id.et_account, phone);
        Steps.tap(register, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> server.smsCode(phone) != null, 5000));
        Steps.type(register, R.id.et_msg_code, server.smsCode(phone));
    }

    @Test
    public void aNewPhoneRegistersLogsInAndOpensTheUserCentre() throws Exception {
        // This number has no account yet, so registration goes through.
        enterCode("13600000009");
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        Steps.tap(register, R.id.btn_register);

        ActivityRecruitmentWeb centre = host.runUntilOpen(ActivityRecruitmentWeb.class, 5000);
        assertNotNull(centre);
        // The user centre opens as a web page whose h5Url ends in the user-centre anchor.
        assertTrue(centre.getIntent().getStringExtra("h5Url").endsWith("#my/userCenter"));
        // The token the app now keeps belongs, on the server, to the newly created account.
        assertEquals("13600000009", Steps.loggedInUser().get("mobile").getAsString());
        centre.finish();
        // Closing the centre hands its result back to register, which finishes; register's result
        // then makes the phone login screen finish too.
        Steps.back(register, centre);
        assertTrue(register.isFinishing());
        Steps.back(byPhone, register);
        assertTrue(byPhone.isFinishing());
    }

    @Test
    public void theProtocolMustBeTickedAndARegisteredPhoneIsRefused() throws Exception {
        // This number already has an account, which the second half of the test relies on.
        enterCode("13900000002");
        Steps.tap(register, R.id.btn_register);
        // Without the tick, the screen refuses locally with a toast.
        assertTrue(ShadowToast.showedToast("请勾选注册协议"));

        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        Steps.tap(register, R.id.btn_register);
        assertTrue(Steps.toasted(host, "账号已注册"));
        // The server's refusal also raises AccountExistsDialog, while the register screen stays
        // open and the kept token stays empty.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterActivity.AccountExistsDialog);
        assertFalse(register.isFinishing());
        assertEquals("", Steps.token());
    }
}
