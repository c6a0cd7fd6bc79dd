/*
 * Covers company login and company registration, reached from the mine screen's header through the
 * company button of the phone login screen. Setup leaves the mine, byPhone and company login
 * screens open. Each test fills fields, taps, and waits on the API server's answers. It then hands
 * finished screens back down the stack and checks the isCompanyLogin preference and which user the
 * app holds. An empty token after a refused attempt shows that no login was made.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** CompanyLoginActivity, CompanyRegisterActivity and CompanyRegisterCompleteActivity, behind the phone login screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private AppHost host;
    private ActivityMine mine;
    private LoginByPhoneActivity byPhone;
    private CompanyLoginActivity login;
    private Runnable restore;

    @Before
    public void openCompanyLogin() throws Exception {
        restore = Steps.freshCodes();
        host = new AppHost(null);
        mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.rl_header);
        byPhone = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        Steps.tap(byPhone, R.id.btn_login_by_company);
        login = host.runUntilOpen(CompanyLoginActivity.class, 5000);
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    /**
     * Reads the isCompanyLogin flag through the login screen's context; the boxed Boolean is
     * unboxed on return.
     */
    private boolean companyLogin() {
        return AppPreferences.getInstance(login).getValue("isCompanyLogin", Boolean.class);
    }

    @Test
    public void aCompanyLogsInAndTheMineScreenHidesTheJobSeekerEntries() throws Exception {
        Steps.type(login, R.id.et_account, "acme");
        Steps.type(login, R.id.et_pwd, "acme1234");
        Steps.tap(login, R.id.btn_login);

        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertEquals("c1", Steps.loggedInUser().get("id").getAsString());
        Steps.back(byPhone, login);
        assertTrue(byPhone.isFinishing());
        assertTrue(companyLogin());
        Steps.back(mine, byPhone);
        // A company account sees neither the recruitment nor the employment entry of the mine
        // screen.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_recruitment).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_employment).getVisibility());
        assertTrue(host.runUntil(() -> "王敏".equals(Steps.text(mine, R.id.tv_name)), 5000));
    }

    @Test
    public void aWrongPasswordBringsTheImageCode() throws Exception {
        Steps.type(login, R.id.et_account, "acme");
        // The missing password is toasted at once, while the wrong password needs the server's
        // answer, so it is waited for with toasted.
        Steps.tap(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入密码"));
        Steps.type(login, R.id.et_pwd, "acme");
        Steps.tap(login, R.id.btn_login);
        assertTrue(Steps.toasted(host, "wrong account or password"));
        assertTrue(host.runUntil(() -> login.findViewById(R.id.ll_img_verity).getVisibility() == View.VISIBLE, 5000));
        Steps.type(login, R.id.et_pwd, "acme1234");
        Steps.tap(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入图形验证码"));
        // No token is stored, because the right password was still refused for want of the image
        // code.
        assertEquals("", Steps.token());
    }

    @Test
    public void aNewCompanyRegistersCompletesItsContactAndIsLoggedIn() throws Exception {
        Steps.tap(login, R.id.btn_register);
        CompanyRegisterActivity register = host.runUntilOpen(CompanyRegisterActivity.class, 5000);
        ImageView image = register.findViewById(R.id.iv_verity);
        // Waits until the image-code picture is shown before filling in the form.
        assertTrue(host.runUntil(() -> image.getDrawable() != null, 5000));
        Steps.type(register, R.id.et_account, "woodworks");
        Steps.type(register, R.id.et_pwd, "wood1234");
        Steps.type(register, R.id.et_name, "林木坊");
        Steps.type(register, R.id.et_phone, "0571-8888");
        // The first tap has no image code and is refused at once; before the second tap the
        // agreement checkbox is ticked directly on the widget.
        Steps.tap(register, R.id.btn_register);
        assertTrue(ShadowToast.showedToast("请输入图形验证码"));
        Steps.type(register, R.id.et_img_verity, Steps.lastImageCode());
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        Steps.tap(register, R.id.btn_register);

        // Registering logs the company in straight away: the held user already has the account and
        // company name before the contact step.
        CompanyRegisterCompleteActivity complete = host.runUntilOpen(CompanyRegisterCompleteActivity.class, 5000);
        assertNotNull(complete);
        JsonObject user = Steps.loggedInUser();
        assertEquals("woodworks", user.get("account").getAsString());
        assertEquals("林木坊", user.get("companyName").getAsString());
        Steps.type(complete, R.id.et_email, "hr@wood.example");
        Steps.type(complete, R.id.et_name, "陈林");
        Steps.type(complete, R.id.et_job, "HR");
        Steps.tap(complete, R.id.btn_register);
        // Runs the looper for 300 ms with a condition that never holds, giving any request time to
        // be sent before the screen is checked.
        host.runUntil(() -> false, 300);
        assertFalse(complete.isFinishing());      // the phone is missing: nothing is sent
        Steps.type(complete, R.id.et_phone, "13500000005");
        Steps.tap(complete, R.id.btn_register);
        // With the phone filled in, the contact is sent and the held user gains the contact's name
        // and position.
        assertTrue(host.runUntil(complete::isFinishing, 5000));
        user = Steps.loggedInUser();
        assertEquals("陈林", user.get("name").getAsString());
        assertEquals("HR", user.get("position").getAsString());

        // Resuming the register screen after the complete screen has closed makes it finish; each
        // screen beneath then closes as the one above is handed back, and isCompanyLogin ends up
        // true.
        Steps.resume(register);
        assertTrue(register.isFinishing());
        Steps.back(login, register);
        assertTrue(login.isFinishing());
        Steps.back(byPhone, login);
        assertTrue(byPhone.isFinishing());
        assertTrue(companyLogin());
    }

    @Test
    public void companyRegistrationRefusesAnEmptyNameAndAWrongImageCode() throws Exception {
        // The empty company name is refused first. Once it is filled in, the made-up image code
        // abcd is refused by the server, leaving the screen open and no token.
        Steps.tap(login, R.id.btn_register);
        CompanyRegisterActivity register = host.runUntilOpen(CompanyRegisterActivity.class, 5000);
        Steps.type(register, R.id.et_account, "woodworks");
        Steps.type(register, R.id.et_pwd, "wood1234");
        Steps.type(register, R.id.et_phone, "0571-8888");
        Steps.type(register, R.id.et_img_verity, "abcd");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        Steps.tap(register, R.id.btn_register);
        assertTrue(ShadowToast.showedToast("请输入公司"));
        Steps.type(register, R.id.et_name, "林木坊");
        Steps.tap(register, R.id.btn_register);
        assertTrue(Steps.toasted(host, "wrong image code"));
        assertFalse(register.isFinishing());
        assertEquals("", Steps.token());
    }
}
