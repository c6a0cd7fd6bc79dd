/*
 * Checks the mine centre screen. It can be reached from main tab 4 and from the ib_mine button on
 * tabs 0 to 3; it loads the user's name and resume ratio, shows a first-visit hint dialog once,
 * opens one activity per row, shares the app through a ShareDialog and adapts to logged-out and
 * company accounts. The tap, touch and text helpers come from MineFlows, and hint() finds the
 * newest HintImageDialog among the dialogs Robolectric has recorded. Tests that open screens note
 * host.opened.size() before each tap and read the entry at that index, so each check sees only
 * what that tap started.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.text;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.comment.UserCommentManagerActivity;
import com.galvinia.mobile.ui.activity.mine.ActivityAbout;
import com.galvinia.mobile.ui.activity.mine.ActivityBooking;
import com.galvinia.mobile.ui.activity.mine.ActivityContribute;
import com.galvinia.mobile.ui.activity.mine.FavoriteActivity;
import com.galvinia.mobile.ui.activity.mine.FeedBackActivity;
import com.galvinia.mobile.ui.activity.mine.MineAccountSettingActivity;
import com.galvinia.mobile.ui.activity.mine.MineFlows;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine centre (recruitment/ActivityMine): opened from tab 4 and from the mine button of
 * the tab headers, it shows the user and the resume ratio, shares the app and opens a screen per row.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest {

    @Test
    public void tabFourOpensTheMineCentreWithUserAndResumeRatio() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        MainActivity main = host.start(MainActivity.class, null);
        // Tab 4 is reached through the child at index 4 of the tab host's widget.
        touch(((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
        ActivityMine mine = host.runUntilOpen(ActivityMine.class, 5000);
        assertNotNull(mine);
        TextView ratio = mine.findViewById(R.id.tv_complete);
        // Waits for the ratio to be filled in, then requires the ratio label followed by digits
        // and a percent sign.
        assertTrue(host.runUntil(() -> ratio.length() > 0, 5000));
        assertTrue(ratio.getText().toString().matches("简历完成度\\d+%"));
        assertTrue(host.runUntil(() -> "张伟".equals(text(mine, R.id.tv_name)), 5000));     // a reply of its own, maybe later
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_recruitment).getVisibility());

        // The first visit lays a hint over the screen; once dismissed it is not shown again.
        Dialog hint = hint();
        assertTrue(hint.isShowing());
        ((ViewGroup) hint.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(hint.isShowing());
        // The condition is never true, so this only lets pending work run for 100 ms before the
        // screen is started again.
        host.runUntil(() -> false, 100);
        host.start(ActivityMine.class, null);
        // The newest hint is still the one from the first visit, so the second start showed no new
        // one.
        assertSame(hint, hint());
    }

    /** The last hint overlay shown. */
    private static Dialog hint() {
        // The loop keeps overwriting hint, so the last matching dialog in the recorded list wins;
        // the result is null if none was shown.
        Dialog hint = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ActivityMine.HintImageDialog) {
                hint = d;
            }
        }
        return hint;
    }

    @Test
    public void theMineButtonOfEveryTabHeaderOpensIt() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 4 is left out; it opens the mine centre itself and is covered by the first test.
        for (int tab : new int[]{0, 1, 2, 3}) {
            tabs.setCurrentTab(tab);
            // The condition is never true, so this just lets the tab switch settle for 200 ms.
            host.runUntil(() -> false, 200);
            Fragment page = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
            // The size before the tap is also the index at which the newly opened activity will
            // appear.
            int before = host.opened.size();
            tap(page.getView().findViewById(R.id.ib_mine));
            assertTrue("tab " + tab, host.runUntil(() -> host.opened.size() > before, 3000));
            assertTrue("tab " + tab, host.opened.get(before) instanceof ActivityMine);
        }
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        // The first-visit hint is dismissed so it does not cover the rows being tapped.
        hint().dismiss();
        // Each entry pairs a view id with the activity class it must open; both the header and the
        // account row lead to account settings.
        Object[][] rows = {
                {R.id.rl_header, MineAccountSettingActivity.class}, {R.id.ll_account_set, MineAccountSettingActivity.class},
                {R.id.rl_feedback, FeedBackActivity.class}, {R.id.ll_favorite, FavoriteActivity.class},
                {R.id.ll_booking, ActivityBooking.class}, {R.id.ll_comment, UserCommentManagerActivity.class},
                {R.id.ll_contribute, ActivityContribute.class}, {R.id.ll_about, ActivityAbout.class},
                {R.id.ll_recruitment, ActivityResumeMine.class}, {R.id.ll_employment, ActivityEmploymentRecord.class}};
        for (Object[] row : rows) {
            int before = host.opened.size();
            tap(mine.findViewById((Integer) row[0]));
            assertTrue(host.runUntil(() -> host.opened.size() > before, 3000));
            Activity opened = host.opened.get(before);
            assertEquals(row[1], opened.getClass());
            // Each opened screen is finished so the next tap starts from the mine centre again.
            opened.finish();
        }
    }

    @Test
    public void shareTheAppWithTheServersSiteInfo() throws Exception {
        AppHost host = new AppHost(null);
        ActivityMine mine = host.start(ActivityMine.class, null);
        hint().dismiss();
        tap(mine.findViewById(R.id.rl_share));
        // The share dialog may appear only after a reply, so it is awaited for up to 5000 ms.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog, 5000));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Sharing to QQ hands the site info on; without a QQ client the app says so.
        ViewGroup targets = share.findViewById(R.id.shareView);
        // The target at index 2 is the QQ one; with no client installed, it shows a toast and
        // closes the dialog.
        targets.getChildAt(2).performClick();
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
        // The share info is kept: a second tap shows a new dialog at once.
        tap(mine.findViewById(R.id.rl_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog() != share);
    }

    @Test
    public void loggedOutItAsksForLoginAndACompanyLoginHidesTheJobRows() throws Exception {
        AppHost host = new AppHost(null);
        ActivityMine mine = host.start(ActivityMine.class, null);
        hint().dismiss();
        // Logged out, the name row shows a login prompt and the ratio stays empty.
        assertEquals("点击登录账号", text(mine, R.id.tv_name));
        assertEquals("", text(mine, R.id.tv_complete));
        tap(mine.findViewById(R.id.rl_header));
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 3000));

        MineFlows.companyLogin(host, "acme", "acme1234");
        // After a company login, a new start hides both job rows but still loads the company
        // user's name.
        ActivityMine company = host.start(ActivityMine.class, null);
        assertEquals(View.GONE, company.findViewById(R.id.ll_recruitment).getVisibility());
        assertEquals(View.GONE, company.findViewById(R.id.ll_employment).getVisibility());
        assertTrue(host.runUntil(() -> "王敏".equals(text(company, R.id.tv_name)), 5000));
    }
}
