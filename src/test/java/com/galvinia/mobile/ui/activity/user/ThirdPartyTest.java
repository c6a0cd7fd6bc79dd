/*
 * Covers sign-in through QQ, Weibo and WeChat, starting from the phone login screen reached via
 * the user tab. Steps.signedIn stands in for the platform's grant by calling the screen's own
 * sign-in callback. From there, a bound open id logs in at once. An unbound one goes to
 * BindPhoneActivity and, when the phone has two accounts, through SelectAccountActivity. The last
 * test calls the account API directly to reach ThirdPartyRegisterActivity and then
 * CompleteUserInfoActivity. freshCodes in setup and its undo in teardown keep the bindings and
 * accounts made here from carrying over into other tests.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.ShareAuthManager.SharePlatform;
import com.galvinia.mobile.ui.activity.mine.CompleteUserInfoActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.StandInApiServer;

/**
 * Sign-in with QQ, Weibo or WeChat once granted: a bound user is logged in, a new one binds a
 * phone in BindPhoneActivity (choosing in SelectAccountActivity when the phone has two accounts),
 * and ThirdPartyRegisterActivity with CompleteUserInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest {

    /**
     * Read for SMS codes and for the users that the kept token and the third-party bindings point
     * to.
     */
    private StandInApiServer server;
    private AppHost host;
    private LoginByPhoneActivity byPhone;
    /**
     * Taken from Steps.freshCodes in setup and run in teardown, undoing the binds and
     * registrations.
     */
    private Runnable restore;

    @Before
    public void openLogin() throws Exception {
        server = AppHost.server();
        restore = Steps.freshCodes();
        host = new AppHost(null);
        ActivityMine mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.rl_header);
        byPhone = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    /**
     * Grants a sign-in for this open id, waits for the bind screen and checks that the open id
     * reached it as an extra, then requests an SMS code for the phone. It returns before typing
     * the code, so each caller can enter a right, wrong or missing code.
     */
    private BindPhoneActivity bindPhone(SharePlatform platform, String openId, String phone) throws Exception {
        Steps.signedIn(byPhone, platform, openId);
        BindPhoneActivity bind = host.runUntilOpen(BindPhoneActivity.class, 5000);
        assertEquals(openId, bind.getIntent().getStringExtra("openId"));
        Steps.type(bind, R.id.et_phone, phone);
        Steps.tap(bind, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> server.smsCode(phone) != null, 5000));
        return bind;
    }

    @Test
    public void aBoundWeChatUserIsLoggedIn() throws Exception {
        // This open id is already bound to u1, so the login screen finishes straight away and u1
        // is logged in.
        Steps.signedIn(byPhone, SharePlatform.WX, "wx-openid-u1");
        assertTrue(host.runUntil(byPhone::isFinishing, 5000));
        assertEquals("u1", Steps.loggedInUser().get("id").getAsString());
    }

    @Test
    public void aNewQqUserBindsAPhoneAndIsLoggedIn() throws Exception {
        // An unbound QQ id with a phone that has one account, u3; the bind attaches the id to u3
        // and logs that account in.
        BindPhoneActivity bind = bindPhone(SharePlatform.QQ, "qq-new-1", "13900000002");
        Steps.type(bind, R.id.et_msg_code, server.smsCode("13900000002"));
        Steps.tap(bind, R.id.btn_sure);

        assertTrue(host.runUntil(bind::isFinishing, 5000));
        JsonObject user = Steps.loggedInUser();
        assertEquals("u3", user.get("id").getAsString());
        assertEquals("qq-new-1", user.getAsJsonObject("thirds").get("qq").getAsString());
        // Handing bind's result back makes the login screen finish as well.
        Steps.back(byPhone, bind);
        assertTrue(byPhone.isFinishing());
    }

    @Test
    public void aPhoneWithTwoAccountsAsksWhichToBind() throws Exception {
        // 13800000001 has two accounts, so confirming the code opens SelectAccountActivity instead
        // of binding at once.
        BindPhoneActivity bind = bindPhone(SharePlatform.WB, "wb-new-2", "13800000001");
        Steps.type(bind, R.id.et_msg_code, server.smsCode("13800000001"));
        Steps.tap(bind, R.id.btn_sure);

        SelectAccountActivity select = host.runUntilOpen(SelectAccountActivity.class, 5000);
        assertEquals("zhangwei", Steps.text(select, R.id.tv_select_account));
        Steps.tap(select, R.id.tv_select_account);
        // Row 1 is the second account, u2, which the assertions below confirm.
        Steps.pick(1);
        Steps.tap(select, R.id.btn_sure);
        // The selection only reaches the bind screen as an activity result, so it has to be
        // delivered before bind can finish.
        Steps.back(bind, select);

        assertTrue(host.runUntil(bind::isFinishing, 5000));
        JsonObject user = Steps.loggedInUser();
        assertEquals("u2", user.get("id").getAsString());
        assertEquals("wb-new-2", user.getAsJsonObject("thirds").get("weibo").getAsString());
    }

    @Test
    public void aMissingOrWrongSmsCodeIsRefused() throws Exception {
        BindPhoneActivity bind = bindPhone(SharePlatform.QQ, "qq-new-3", "13900000002");
        // With the code field empty, the screen refuses locally with a toast.
        Steps.tap(bind, R.id.btn_sure);
        assertTrue(ShadowToast.showedToast("请输入短信验证码"));
        Steps.type(bind, R.id.et_msg_code, Steps.wrong(server.smsCode("13900000002")));
        Steps.tap(bind, R.id.btn_sure);
        assertTrue(Steps.toasted(host, "wrong or expired SMS code"));
        // After the server rejects a code, the image-verification row becomes visible.
        assertTrue(host.runUntil(() -> bind.findViewById(R.id.ll_img_verity).getVisibility() == View.VISIBLE, 5000));
        assertFalse(bind.isFinishing());
        // The token stays empty, so nobody is logged in.
        assertEquals("", Steps.token());
    }

    @Test
    public void thirdPartyRegisterSetsAPasswordThenTheProfileCanBeCompletedLater() throws Exception {
        // Skips the UI and calls the API directly; Steps.call throws unless the reply is a
        // success. A QQ id with no binding comes back with its open id in the reply data.
        String openId = Steps.call(host, Steps.account().loginByThird("qq", "qq-new-4", "token", null)).openId;
        // The code is sent and then validated with the same smsType "5", which is the state the
        // register screen expects to find for this phone.
        Steps.call(host, Steps.account().sendMsgCode(sms("13600000004")));
        Steps.call(host, Steps.account().smsValid("13600000004", server.smsCode("13600000004"), "5"));
        Bundle extras = new Bundle();
        extras.putString("phone", "13600000004");
        extras.putString("openId", openId);
        // Started directly with the phone and open id as extras, as the bind flow would pass them.
        ThirdPartyRegisterActivity register = host.start(ThirdPartyRegisterActivity.class, extras);
        assertEquals("13600000004", Steps.text(register, R.id.tv_phone));

        Steps.type(register, R.id.et_pwd, "secret12");
        // The confirmation differs, so the first tap stops at the mismatch toast.
        Steps.type(register, R.id.et_pwd_confirm, "secret13");
        Steps.tap(register, R.id.btn_register);
        assertTrue(ShadowToast.showedToast("两次输入密码不一致"));
        Steps.type(register, R.id.et_pwd_confirm, "secret12");
        Steps.tap(register, R.id.btn_register);

        CompleteUserInfoActivity complete = host.runUntilOpen(CompleteUserInfoActivity.class, 5000);
        assertNotNull(complete);
        // One account now holds the phone, the password and the QQ binding, and it is the one the
        // kept token belongs to.
        JsonObject user = Steps.loggedInUser();
        assertEquals("13600000004", user.get("mobile").getAsString());
        assertEquals("secret12", user.get("password").getAsString());
        assertEquals("qq-new-4", user.getAsJsonObject("thirds").get("qq").getAsString());
        // Skipping profile completion closes that screen; its result then finishes the register
        // screen.
        Steps.tap(complete, R.id.tv_skip);
        assertTrue(complete.isFinishing());
        Steps.back(register, complete);
        assertTrue(register.isFinishing());
    }

    /**
     * Request body for sendMsgCode: the phone number and SMS type "5", the same type smsValid is
     * given above.
     */
    private static java.util.HashMap<String, String> sms(String phone) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("mobile", phone);
        params.put("smsType", "5");
        return params;
    }
}
