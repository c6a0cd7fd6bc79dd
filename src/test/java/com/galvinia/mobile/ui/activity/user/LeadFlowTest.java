/*
 * Walks the first-open lead flow: the last child of the welcome page opens the lead screen. Each
 * test follows one way out of the lead (phone login, phone registration, QQ sign-in or skip)
 * through the role and industry choices toward MainActivity. The server field is used to read
 * issued SMS codes and to edit users before a sign-in. The lead finishes only once the role check
 * opens, and the skip, register and QQ paths check that the role check was started with isLead
 * set.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.ShareAuthManager.SharePlatform;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.WelcomeActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityRecruitmentWeb;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StandInApiServer;

/**
 * The lead flow of a first open: LoginLeadActivity (phone login, register, QQ/WeChat sign-in or skip),
 * RoleCheckActivity, IndustryActivity, then MainActivity; a later open of the welcome goes to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadFlowTest {

    private StandInApiServer server;
    private AppHost host;
    private LoginLeadActivity lead;
    private Runnable restore;

    @Before
    public void openLead() throws Exception {
        server = AppHost.server();
        // Taken before the host exists, so users and codes changed by a test are undone in
        // restoreUsers.
        restore = Steps.freshCodes();
        host = new AppHost(null);
        WelcomeActivity welcome = host.start(WelcomeActivity.class, null);
        // The welcome's content root holds a page; clicking that page's last child opens the lead
        // screen, as the next line waits for.
        ViewGroup page = (ViewGroup) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(page.getChildCount() - 1).performClick();
        lead = host.runUntilOpen(LoginLeadActivity.class, 5000);
        assertNotNull(lead);
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    @Test
    public void aLoginChoosesRoleAndIndustryAndEndsInMainActivity() throws Exception {
        Steps.tap(lead, R.id.btn_login);
        LoginByPhoneActivity byPhone = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        Steps.type(byPhone, R.id.et_account, "13900000002");
        Steps.tap(byPhone, R.id.btn_send_msg_code);
        // Waits until the server has issued a code for this phone, then types that code.
        assertTrue(host.runUntil(() -> server.smsCode("13900000002") != null, 5000));
        Steps.type(byPhone, R.id.et_msg_code, server.smsCode("13900000002"));
        Steps.tap(byPhone, R.id.btn_login);
        assertTrue(host.runUntil(byPhone::isFinishing, 5000));
        Steps.back(lead, byPhone);

        RoleCheckActivity role = host.runUntilOpen(RoleCheckActivity.class, 5000);
        ViewGroup parents = role.findViewById(R.id.gl_parent);
        ViewGroup children = role.findViewById(R.id.gl_child);
        // The role grid is used once it has four parents. The third parent shows its children in
        // gl_child, and its second child, 线上经销, is the one picked, so the held user ends with
        // identityPosition p32.
        assertTrue(host.runUntil(() -> parents.getChildCount() == 4, 5000));
        parents.getChildAt(2).performClick();
        assertEquals("线上经销", ((TextView) children.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        children.getChildAt(1).performClick();
        Steps.tap(role, R.id.btn_complete);

        IndustryActivity industry = host.runUntilOpen(IndustryActivity.class, 5000);
        assertTrue(role.isFinishing());
        // Industry rows sit in the RecyclerView inside AppRecyclerView; row 2 is read only once
        // its holder exists, and choosing 家居 there leaves identityIndustry i2.
        RecyclerView list = ((AppRecyclerView) industry.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(host.runUntil(() -> list.findViewHolderForAdapterPosition(2) != null, 5000));
        View home = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("家居", ((TextView) home.findViewById(R.id.tv)).getText().toString());
        home.performClick();
        Steps.tap(industry, R.id.btn_complete);

        MainActivity main = host.runUntilOpen(MainActivity.class, 5000);
        assertNotNull(main);
        // Reaching MainActivity closes the industry and lead screens together; role and industry
        // are then read from the held user.
        assertTrue(industry.isFinishing() && lead.isFinishing());
        JsonObject user = Steps.loggedInUser();
        assertEquals("p32", user.get("identityPosition").getAsString());
        assertEquals("i2", user.get("identityIndustry").getAsString());
    }

    @Test
    public void eachStepCanBeSkippedIntoMainActivityButBackStaysOnTheLead() {
        // Back on the lead screen leaves it open; skipping all three steps reaches MainActivity
        // with nobody logged in, so the token is empty.
        lead.onBackPressed();
        assertFalse(lead.isFinishing());
        Steps.tap(lead, R.id.tv_skip);
        RoleCheckActivity role = host.runUntilOpen(RoleCheckActivity.class, 5000);
        assertTrue(role.getIntent().getBooleanExtra("isLead", false));
        Steps.tap(role, R.id.tv_skip);
        IndustryActivity industry = host.runUntilOpen(IndustryActivity.class, 5000);
        Steps.tap(industry, R.id.tv_skip);
        assertNotNull(host.runUntilOpen(MainActivity.class, 5000));
        assertTrue(lead.isFinishing() && role.isFinishing() && industry.isFinishing());
        assertEquals("", Steps.token());
    }

    @Test
    public void aNewPhoneRegisteredFromTheLeadGoesOnToTheRoleCheck() throws Exception {
        Steps.tap(lead, R.id.btn_register);
        RegisterActivity register = host.runUntilOpen(RegisterActivity.class, 5000);
        Steps.type(register, R.id.et_account, "13600000031");
        Steps.tap(register, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> server.smsCode("13600000031") != null, 5000));
        Steps.type(register, R.id.et_msg_code, server.smsCode("13600000031"));
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        Steps.tap(register, R.id.btn_register);
        // Registering opens the recruitment web screen first. Finishing it and handing it back to
        // register, then register back to the lead, moves the lead on to the role check.
        ActivityRecruitmentWeb centre = host.runUntilOpen(ActivityRecruitmentWeb.class, 5000);
        centre.finish();
        Steps.back(register, centre);
        Steps.back(lead, register);

        RoleCheckActivity role = host.runUntilOpen(RoleCheckActivity.class, 5000);
        assertTrue(role.getIntent().getBooleanExtra("isLead", false));
        assertTrue(lead.isFinishing());
        assertEquals("13600000031", Steps.loggedInUser().get("mobile").getAsString());
    }

    @Test
    public void aNewQqUserBindsAPhoneFromTheLeadThenGoesOnToTheRoleCheck() throws Exception {
        // A QQ id that no user has opens the phone binding screen.
        Steps.signedIn(lead, SharePlatform.QQ, "qq-lead-1");
        BindPhoneActivity bind = host.runUntilOpen(BindPhoneActivity.class, 5000);
        Steps.type(bind, R.id.et_phone, "13900000002");
        Steps.tap(bind, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> server.smsCode("13900000002") != null, 5000));
        Steps.type(bind, R.id.et_msg_code, server.smsCode("13900000002"));
        Steps.tap(bind, R.id.btn_sure);
        assertTrue(host.runUntil(bind::isFinishing, 5000));
        // The lead stays open while binding and moves on only when the finished binding screen is
        // handed back; the user then holds the QQ id under thirds.
        assertFalse(lead.isFinishing());
        Steps.back(lead, bind);

        RoleCheckActivity role = host.runUntilOpen(RoleCheckActivity.class, 5000);
        assertTrue(role.getIntent().getBooleanExtra("isLead", false));
        assertTrue(lead.isFinishing());
        assertEquals("qq-lead-1", Steps.loggedInUser().getAsJsonObject("thirds").get("qq").getAsString());
    }

    @Test
    public void aBoundQqUserGoesStraightToTheRoleCheckAndALaterWelcomeToMainActivity() throws Exception {
        // Binds a QQ id to u1 in the server state and writes the users back with putState, so the
        // sign-in finds an existing user and no binding screen opens.
        JsonObject state = server.state();
        Steps.user(state, "u1").getAsJsonObject("thirds").addProperty("qq", "qq-bound-u1");
        server.putState("users", state.get("users"));
        Steps.signedIn(lead, SharePlatform.QQ, "qq-bound-u1");
        RoleCheckActivity role = host.runUntilOpen(RoleCheckActivity.class, 5000);
        assertTrue(role.getIntent().getBooleanExtra("isLead", false));
        assertTrue(lead.isFinishing());
        assertEquals("u1", Steps.loggedInUser().get("id").getAsString());

        // A later welcome, with a login already made, goes to MainActivity through onClickStart
        // and finishes itself.
        WelcomeActivity again = host.start(WelcomeActivity.class, null);
        again.onClickStart(null);
        assertNotNull(host.runUntilOpen(MainActivity.class, 5000));
        assertTrue(again.isFinishing());
    }
}
