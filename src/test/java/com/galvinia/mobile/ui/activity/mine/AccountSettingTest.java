/*
 * Robolectric tests of the account settings screen and the editors it opens: name and company
 * name, self info, industry, role, avatar crop and upload, bound phone, e-mail and WeChat, the
 * password, and log out. Each test checks both the row shown and the user record in the server
 * state. logIn snapshots users and tokens before signing in as zhangwei, and restoreUsers puts
 * them back, so edits never leak into the next test. Each editor is its own activity; once it
 * finishes, MineFlows.deliver hands its result to the screen that opened it, and only then is the
 * changed row read again. The row helpers scroll a position into view before reading it.
 */
package com.galvinia.mobile.ui.activity.mine;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.deliver;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.row;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.activity.user.BindAccountActivity;
import com.galvinia.mobile.ui.activity.user.BindEmailActivity;
import com.galvinia.mobile.ui.activity.user.IndustryActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.galvinia.mobile.ui.activity.user.RoleCheckActivity;
import com.galvinia.mobile.ui.activity.user.UpdatePhoneActivity;
import com.galvinia.mobile.ui.activity.user.UpdatePwdActivity;
import com.cn.gallery.activity.GalleryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The account settings (MineAccountSettingActivity): name, company name, self info, avatar,
 * industry, role, the bound phone, e-mail and third-party accounts, the password, and log out.
 * Rows by adapter position: 2 name, 3 self info, 4 industry, 5 role, 6 company, 7 bound accounts,
 * 8 password, then the log-out footer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // tall enough for every row of the settings and bound-account lists
public class AccountSettingTest {

    /**
     * The users and tokens collections as they were before this test's login.
     */
    private JsonObject saved;
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        // Saved before login, because the login itself adds a token.
        saved = MineFlows.save("users", "tokens");
        host = new AppHost(null);
        host.login("zhangwei", "pass1234");
    }

    @After
    public void restoreUsers() throws Exception {
        // Restores users and tokens, undoing renames, password changes and removed tokens alike.
        MineFlows.restore(saved);
    }

    @Test
    public void nameSelfInfoAndCompanyNameAreChanged() throws Exception {
        ActivityMine mine = host.start(ActivityMine.class, null);
        // Settings is opened from the mine centre's header, so its result goes back to the mine
        // centre later.
        tap(mine.findViewById(R.id.rl_header));
        MineAccountSettingActivity settings = host.runUntilOpen(MineAccountSettingActivity.class, 3000);
        RecyclerView list = list(settings);
        // Waits until the user is loaded before reading the other rows.
        assertTrue(host.runUntil(() -> "张伟".equals(value(list, 2)), 5000));
        assertEquals("软装设计师", value(list, 3));
        assertEquals("软装师", value(list, 5));

        edit(settings, row(host, list, 2), ChangeNameActivity.class, R.id.et_name, "张大伟");
        // The new name must reach the server record, not just the row.
        assertTrue(host.runUntil(() -> "张大伟".equals(user("u1").get("name").getAsString()), 5000));
        assertEquals("张大伟", value(list, 2));
        // Row 3 (self info) is edited in SetCompanyInfoActivity through its et_company_info field.
        edit(settings, row(host, list, 3), SetCompanyInfoActivity.class, R.id.et_company_info, "做了十年的软装");
        assertTrue(host.runUntil(() -> "做了十年的软装".equals(user("u1").get("selfInfo").getAsString()), 5000));
        ChangeNameActivity company = edit(settings, row(host, list, 6), ChangeNameActivity.class, R.id.et_name, "木言家居");
        // Row 6 reuses the name editor; only its title tells that it edits the company name.
        assertEquals(settings.getString(R.string.update_company_name), ((TextView) company.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(host.runUntil(() -> "木言家居".equals(user("u1").get("companyName").getAsString()), 5000));
        assertTrue(host.runUntil(() -> "木言家居".equals(value(list, 6)), 3000));

        // The mine centre learns of the change and shows the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The result is only handed over once settings has finished, as when the user leaves it.
        settings.finish();
        deliver(host, mine, settings);
        assertTrue(host.runUntil(() -> "张大伟".equals(MineFlows.text(mine, R.id.tv_name)), 5000));
    }

    @Test
    public void industryAndRoleAreChosenAndSaved() throws Exception {
        MineAccountSettingActivity settings = host.start(MineAccountSettingActivity.class, null);
        RecyclerView list = list(settings);
        // Waits for the industry value to load before opening its picker.
        assertTrue(host.runUntil(() -> value(list, 4).length() > 0, 5000));

        tap(row(host, list, 4));
        IndustryActivity industry = host.runUntilOpen(IndustryActivity.class, 3000);
        RecyclerView industries = ((AppRecyclerView) industry.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(host.runUntil(() -> industries.getAdapter() != null && industries.getAdapter().getItemCount() > 2, 5000));
        // The third industry row is 家居, whose id on the server is i2.
        View home = row(host, industries, 2);
        assertEquals("家居", ((TextView) home.findViewById(R.id.tv)).getText().toString());
        tap(home);
        tap(industry.findViewById(R.id.btn_complete));
        assertTrue(host.runUntil(industry::isFinishing, 5000));
        // Completing the picker saves the choice on the server before any result is handed back.
        assertEquals("i2", user("u1").get("identityIndustry").getAsString());
        // The row shows the new industry only after the picker's result is delivered.
        deliver(host, settings, industry);
        assertEquals("家居", value(list, 4));

        tap(row(host, list, 5));
        RoleCheckActivity role = host.runUntilOpen(RoleCheckActivity.class, 3000);
        ViewGroup children = role.findViewById(R.id.gl_child);
        assertTrue(host.runUntil(() -> children.getChildCount() == 2, 5000));     // the children of 软装师, the user's role
        // The second child role is p22, shown as 陈设顾问.
        tap(children.getChildAt(1));
        tap(role.findViewById(R.id.btn_complete));
        assertTrue(host.runUntil(role::isFinishing, 5000));
        assertEquals("p22", user("u1").get("identityPosition").getAsString());
        deliver(host, settings, role);
        assertEquals("陈设顾问", value(list, 5));
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        MineAccountSettingActivity settings = host.start(MineAccountSettingActivity.class, null);
        RecyclerView list = list(settings);
        // Gives the list time to lay out, since row 0 is read without waiting for a value.
        host.runUntil(() -> false, 300);
        // The avatar sits on row 0; tapping it opens the gallery in crop mode.
        tap(row(host, list, 0).findViewById(R.id.iv_avatar));
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 3000);
        assertEquals(GalleryActivity.CropType.CROP, gallery.getCropType());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a 300 by 200 PNG into the cache directory to act as the picked photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery.onCropPath(photo.getPath());              // the photo tapped in the grid
        UCropActivity crop = host.runUntilOpen(UCropActivity.class, 3000);
        // The crop screen finishes by itself. Its result goes to the gallery, which then finishes,
        // and the gallery's result goes to settings, in that order.
        assertTrue(host.runUntil(crop::isFinishing, 5000));
        deliver(host, gallery, crop);
        assertTrue(gallery.isFinishing());
        deliver(host, settings, gallery);

        // The upload is slower, hence the 10 s wait for the avatar URL to point at the uploaded
        // file.
        assertTrue(host.runUntil(() -> user("u1").get("avatar").getAsString().contains("/files/"), 10000));
        JsonArray uploads = AppHost.state().getAsJsonArray("uploads");
        // The avatar is the URL of the latest upload recorded on the server.
        assertEquals(user("u1").get("avatar").getAsString(), uploads.get(uploads.size() - 1).getAsJsonObject().get("fileUrl").getAsString());
        // Settings marks its result OK so the mine centre knows to refresh.
        assertTrue(host.runUntil(() -> shadowOf(settings).getResultCode() == Activity.RESULT_OK, 5000));
    }

    @Test
    public void boundAccountsUnbindWeChatChangeThePhoneAndBindAnEmail() throws Exception {
        MineAccountSettingActivity settings = host.start(MineAccountSettingActivity.class, null);
        // Row 7 opens the bound-account list.
        tap(row(host, list(settings), 7));
        BindAccountActivity bind = host.runUntilOpen(BindAccountActivity.class, 3000);
        RecyclerView accounts = ((AppRecyclerView) bind.findViewById(R.id.app_recycler_view)).getRecyclerView();
        // Row 0 of the bound accounts is the phone and row 3 is WeChat.
        assertTrue(host.runUntil(() -> "13800000001".equals(field(accounts, 0, R.id.tv_value)), 5000));
        assertEquals("已验证", field(accounts, 3, R.id.tv_status));        // WeChat

        tap(row(host, accounts, 3));
        // Unbinding needs the confirm button of the dialog the tap opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(host.runUntil(() -> "未验证".equals(field(accounts, 3, R.id.tv_status)), 5000));
        // The weixin entry is removed from the user's third-party accounts on the server.
        assertFalse(user("u1").getAsJsonObject("thirds").has("weixin"));

        tap(row(host, accounts, 0));
        // MineFlows.changePhone drives the phone editor through to the new number.
        UpdatePhoneActivity phone = MineFlows.changePhone(host, "13700009999");
        assertEquals("13700009999", user("u1").get("mobile").getAsString());
        deliver(host, bind, phone);
        // The phone row updates once the editor's result is delivered.
        assertTrue(host.runUntil(() -> "13700009999".equals(field(accounts, 0, R.id.tv_value)), 5000));

        tap(row(host, accounts, 1));
        BindEmailActivity email = host.runUntilOpen(BindEmailActivity.class, 3000);
        ((EditText) email.findViewById(R.id.et_email)).setText("zhangwei.example.com");
        tap(email.findViewById(R.id.btn_bind));
        // An address without @ is refused on the device with a toast.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.et_email)).setText("wei@example.org");
        tap(email.findViewById(R.id.btn_bind));
        assertTrue(host.runUntil(email::isFinishing, 5000));
        JsonArray mails = AppHost.state().getAsJsonArray("emails");
        // A valid address finishes the editor, and the server records a mail sent to it as the
        // last entry of emails.
        assertEquals("wei@example.org", mails.get(mails.size() - 1).getAsJsonObject().get("to").getAsString());
        deliver(host, bind, email);
        assertTrue(host.runUntil(() -> "wei@example.org".equals(field(accounts, 1, R.id.tv_value)), 5000));
        // A newly bound e-mail shows as not yet verified.
        assertEquals("未验证", field(accounts, 1, R.id.tv_status));
    }

    @Test
    public void thePasswordIsChangedWithTheOldOneAndThenLoginIsAskedAgain() throws Exception {
        MineAccountSettingActivity settings = host.start(MineAccountSettingActivity.class, null);
        RecyclerView list = list(settings);
        // Waits for the list to load before opening the password row.
        assertTrue(host.runUntil(() -> value(list, 2).length() > 0, 5000));
        tap(row(host, list, 8));
        UpdatePwdActivity pwd = host.runUntilOpen(UpdatePwdActivity.class, 3000);
        // A user who already has a password must give the old one.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.et_old_pwd).getVisibility());
        type(pwd, R.id.et_old_pwd, "pass0000");
        type(pwd, R.id.et_pwd, "newpass1");
        type(pwd, R.id.et_pwd_confirm, "newpass2");
        tap(pwd.findViewById(R.id.btn_sure_change));
        // Mismatched new passwords are caught on the device before any request.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd_confirm, "newpass1");
        tap(pwd.findViewById(R.id.btn_sure_change));
        assertTrue(host.runUntil(() -> "the old password is wrong".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The wrong old password is refused by the server, so the stored password stays as it was.
        assertEquals("pass1234", user("u1").get("password").getAsString());

        type(pwd, R.id.et_old_pwd, "pass1234");
        tap(pwd.findViewById(R.id.btn_sure_change));
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 5000));
        // Success stores the new password, clears the saved token to empty and asks for login
        // again.
        assertEquals("newpass1", user("u1").get("password").getAsString());
        assertEquals("", AppPreferences.getInstance(settings).getValue("token", String.class));
    }

    @Test
    public void aUserWithoutPasswordSetsOne() throws Exception {
        // Logs in as the second user first, then blanks that user's password on the server, so the
        // session stays valid.
        host.login("zhangwei_studio", "pass5678");
        JsonArray users = AppHost.state().getAsJsonArray("users");
        for (JsonElement e : users) {
            if ("u2".equals(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("password", "");
            }
        }
        AppHost.server().putState("users", users);
        MineAccountSettingActivity settings = host.start(MineAccountSettingActivity.class, null);
        RecyclerView list = list(settings);
        assertTrue(host.runUntil(() -> "张伟工作室".equals(value(list, 2)), 5000));
        tap(row(host, list, 8));
        UpdatePwdActivity pwd = host.runUntilOpen(UpdatePwdActivity.class, 3000);
        // With no password set, the old-password field is hidden.
        assertEquals(View.GONE, pwd.findViewById(R.id.et_old_pwd).getVisibility());
        tap(pwd.findViewById(R.id.btn_sure_change));
        // An empty new password is refused before any request.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd, "studio99");
        type(pwd, R.id.et_pwd_confirm, "studio99");
        tap(pwd.findViewById(R.id.btn_sure_change));
        assertTrue(host.runUntil(pwd::isFinishing, 5000));
        assertEquals("studio99", user("u2").get("password").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndClosesTheMineCentre() throws Exception {
        // The token is read before log out to check afterwards that the server dropped it.
        String token = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getValue("token", String.class);
        ActivityMine mine = host.start(ActivityMine.class, null);
        tap(mine.findViewById(R.id.ll_account_set));
        MineAccountSettingActivity settings = host.runUntilOpen(MineAccountSettingActivity.class, 3000);
        RecyclerView list = list(settings);
        // The log-out button is in the footer, the last adapter row.
        tap(row(host, list, list.getAdapter().getItemCount() - 1).findViewById(R.id.btn_login_out));
        assertTrue(host.runUntil(settings::isFinishing, 5000));
        // Log out both clears the saved token and removes it from the server's tokens.
        assertEquals("", AppPreferences.getInstance(settings).getValue("token", String.class));
        assertFalse(AppHost.state().getAsJsonArray("tokens").toString().contains(token));
        deliver(host, mine, settings);
        // The mine centre closes once it receives the settings result.
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aCompanyAccountHasNoBoundAccountsRow() throws Exception {
        MineFlows.companyLogin(host, "acme", "acme1234");
        MineAccountSettingActivity settings = host.start(MineAccountSettingActivity.class, null);
        RecyclerView list = list(settings);
        assertTrue(host.runUntil(() -> "王敏".equals(value(list, 2)), 5000));
        assertEquals("木言家居有限公司", value(list, 6));
        // For a company account, row 7 is the password row, since it has no bound-accounts row.
        assertEquals("Password", field(list, 7, R.id.tv_left));
        // Nine rows in all for a company account.
        assertEquals(9, list.getAdapter().getItemCount());
    }

    private static RecyclerView list(MineAccountSettingActivity settings) {
        return ((AppRecyclerView) settings.findViewById(R.id.app_recycler_view)).getRecyclerView();
    }

    /** The value shown on the settings row at an adapter position. */
    private String value(RecyclerView list, int position) {
        // Settings rows show their value in tv_right.
        return field(list, position, R.id.tv_right);
    }

    private String field(RecyclerView list, int position, int id) {
        // Scrolls the row into view first; an id missing from the row throws NullPointerException.
        return ((TextView) row(host, list, position).findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens an editor from a settings row, types the new text, confirms and hands it back. */
    private <T extends Activity> T edit(MineAccountSettingActivity settings, View row, Class<T> type, int field, String text) {
        // Each step waits for the last: the editor must open before typing, and its result is
        // delivered only after confirming.
        tap(row);
        T editor = host.runUntilOpen(type, 3000);
        type(editor, field, text);
        tap(editor.findViewById(R.id.btn_sure));
        deliver(host, settings, editor);
        // The editor is returned so a caller can check it further, as the company-name title check
        // does.
        return editor;
    }
}
