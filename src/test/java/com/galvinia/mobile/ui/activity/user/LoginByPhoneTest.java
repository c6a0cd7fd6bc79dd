/*
 * Exercises the phone login screen opened from the mine screen's header. It covers SMS-code login,
 * the choice between the two accounts of one phone, and the checks on phone and code. It also
 * covers the one-minute resend wait with the image code asked for after it, and the third-party
 * buttons when their apps are absent. Setup asserts that the image-code row starts hidden, which
 * the tests rely on when they wait for it to appear. The server field supplies the SMS and image
 * codes it issued.
 */
package com.galvinia.mobile.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.StandInApiServer;

/**
 * LoginByPhoneActivity, opened by the login gate of the mine screen's header: phone, SMS code and
 * image code, the choice between the accounts of one phone, and the QQ, Weibo and WeChat buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneTest {

    private StandInApiServer server;
    private AppHost host;
    private ActivityMine mine;
    private LoginByPhoneActivity login;
    private Runnable restore;

    @Before
    public void openLogin() throws Exception {
        server = AppHost.server();
        restore = Steps.freshCodes();
        host = new AppHost(null);
        mine = host.start(ActivityMine.class, null);
        Steps.tap(mine, R.id.rl_header);
        login = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        assertEquals(View.GONE, login.findViewById(R.id.ll_img_verity).getVisibility());
    }

    @After
    public void restoreUsers() {
        restore.run();
    }

    /**
     * Types the phone and taps send; callers wait on server.smsCode themselves before reading the
     * code.
     */
    private void sendCode(String phone) {
        Steps.type(login, R.id.et_account, phone);
        Steps.tap(login, R.id.btn_send_msg_code);
    }

    @Test
    public void phoneAndSmsCodeLogInAndTheMineScreenShowsTheUser() throws Exception {
        sendCode("13900000002");
        assertTrue(host.runUntil(() -> server.smsCode("13900000002") != null, 5000));
        Steps.type(login, R.id.et_msg_code, server.smsCode("13900000002"));
        Steps.tap(login, R.id.btn_login);

        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertEquals("u3", Steps.loggedInUser().get("id").getAsString());
        Steps.back(mine, login);
        // The mine screen's name leaves its placeholder 点击登录账号 once it shows the logged-in user.
        assertTrue(host.runUntil(() -> !"点击登录账号".equals(Steps.text(mine, R.id.tv_name)), 5000));
    }

    @Test
    public void aPhoneWithTwoAccountsLogsInToTheOneChosen() throws Exception {
        // This phone has two accounts, so login opens a chooser showing the first one; pick(1)
        // switches to the second, and u2 becomes the held user.
        sendCode("13800000001");
        assertTrue(host.runUntil(() -> server.smsCode("13800000001") != null, 5000));
        Steps.type(login, R.id.et_msg_code, server.smsCode("13800000001"));
        Steps.tap(login, R.id.btn_login);

        SelectAccountActivity select = host.runUntilOpen(SelectAccountActivity.class, 5000);
        assertEquals("zhangwei", Steps.text(select, R.id.tv_select_account));
        Steps.tap(select, R.id.tv_select_account);
        Steps.pick(1);
        assertEquals("zhangwei_studio", Steps.text(select, R.id.tv_select_account));
        Steps.tap(select, R.id.btn_sure);
        assertTrue(select.isFinishing());
        Steps.back(login, select);

        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertEquals("u2", Steps.loggedInUser().get("id").getAsString());
        Steps.back(mine, login);
        assertTrue(host.runUntil(() -> "张伟工作室".equals(Steps.text(mine, R.id.tv_name)), 5000));
    }

    @Test
    public void anEmptyOrMalformedPhoneAndAWrongSmsCodeAreRefused() throws Exception {
        // Checks run in order: empty phone, then a malformed seven-digit phone. The server then
        // holds no code for the malformed phone.
        Steps.tap(login, R.id.btn_send_msg_code);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        sendCode("1390000");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        Steps.tap(login, R.id.btn_login);
        assertNull(server.smsCode("1390000"));

        sendCode("13900000002");
        assertTrue(host.runUntil(() -> server.smsCode("13900000002") != null, 5000));
        Steps.tap(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入手机验证码"));
        // A code from wrong is typed in place of the issued one and is refused by the server.
        Steps.type(login, R.id.et_msg_code, Steps.wrong(server.smsCode("13900000002")));
        Steps.tap(login, R.id.btn_login);
        assertTrue(Steps.toasted(host, "wrong or expired SMS code"));
        // A failed login asks for an image code before the next try.
        assertTrue(host.runUntil(() -> login.findViewById(R.id.ll_img_verity).getVisibility() == View.VISIBLE, 5000));
        assertFalse(login.isFinishing());
        assertEquals("", Steps.token());
    }

    @Test
    public void theButtonWaitsAMinuteAndASecondCodeWithinItNeedsTheImageCode() throws Exception {
        sendCode("13900000002");
        View button = login.findViewById(R.id.btn_send_msg_code);
        // The button is disabled during the 60-second countdown; idling the looper for 61 s lets
        // the countdown run out and restores the label.
        assertTrue(host.runUntil(() -> !button.isEnabled(), 5000));
        String first = server.smsCode("13900000002");
        assertEquals("60秒可再次发送", Steps.text(login, R.id.btn_send_msg_code));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("发送验证码", Steps.text(login, R.id.btn_send_msg_code));

        // A second send asks for the image code and shows its picture. Sending without the code is
        // refused, and with the server's image code a new SMS code, different from the first, is
        // issued.
        Steps.tap(login, R.id.btn_send_msg_code);
        ImageView image = login.findViewById(R.id.iv_verity);
        assertTrue(host.runUntil(() -> login.findViewById(R.id.ll_img_verity).getVisibility() == View.VISIBLE, 5000));
        assertNotNull(image.getDrawable());
        Steps.tap(login, R.id.btn_send_msg_code);
        assertTrue(ShadowToast.showedToast("请输入图形验证码"));

        Steps.type(login, R.id.et_img_verity, server.imageCode("13900000002"));
        Steps.tap(login, R.id.btn_send_msg_code);
        assertTrue(host.runUntil(() -> !first.equals(server.smsCode("13900000002")), 5000));
    }

    @Test
    public void qqWeiboAndWeChatSayTheirAppIsMissing() {
        // With none of the three apps present, each button only toasts and the screen stays open.
        Steps.tap(login, R.id.btn_login_by_qq);
        assertTrue(Steps.toasted(host, "QQ客户端不可用"));
        Steps.tap(login, R.id.btn_login_by_wb);
        assertTrue(Steps.toasted(host, "微博客户端不可用"));
        Steps.tap(login, R.id.btn_login_by_we_chat);
        assertTrue(Steps.toasted(host, "您还未安装微信客户端"));
        assertFalse(login.isFinishing());
    }
}
