/*
 * Drives the account screens in Robolectric through an AppHost built fresh for each test. setUp
 * snapshots the shared state before building the host, and restoreState hands that snapshot to
 * NewsScreens.restore, so logins, subscriptions and favourites made by one test do not reach the
 * next. Most tests go through openAccount, which opens article n1 and follows its account link.
 * They then read and tap the account list's rows by adapter position through the Rows helpers and
 * check the server's favourites for user u1.
 */
package com.galvinia.mobile.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A media account's page, reached from the account link in an article, and its info page. */
@RunWith(RobolectricTestRunner.class)
public class MediaAccountTest {

    private AppHost host;
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        // Taken before the host is built, so the snapshot holds the state as it stood before
        // anything this test's host does.
        saved = AppHost.state();
        host = new AppHost(null);
    }

    @After
    public void restoreState() throws Exception {
        NewsScreens.restore(saved);
    }

    /**
     * Reaches the account the way an article does: article n1 is started and its page bridge is
     * told to open the account. The call waits up to 10000 for the account screen, then for its
     * row at position 5, the farthest row the tests read.
     */
    private ActivityNewsCategory openAccount(String mpId) {
        Bundle article = new Bundle();
        article.putString("newsId", "n1");
        NewsDetailsActivity page = host.start(NewsDetailsActivity.class, article);
        Rows.bridge(page).toMediaDetail(mpId);
        ActivityNewsCategory account = host.runUntilOpen(ActivityNewsCategory.class, 10000);
        assertTrue(host.runUntil(() -> Rows.row(host, account, 5) != null, 10000));
        return account;
    }

    @Test
    public void accountShowsItsNewsAndIsSubscribedAndUnsubscribed() throws Exception {
        host.login("zhangwei", "pass1234");
        ActivityNewsCategory account = openAccount("m1");
        // Position 3 is the account header with its name, subscribe button and more button.
        // Position 4 shows a date in tv_title and position 5 a news title in tv_desc.
        View header = Rows.row(host, account, 3);
        assertEquals("木作手记", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-05-06", Rows.text(host, account, 4, R.id.tv_title));
        assertEquals("新中式客厅的五个要点", Rows.text(host, account, 5, R.id.tv_desc));

        Rows.row(host, account, 3).findViewById(R.id.rl_subscript).performClick();
        // The compared labels keep their leading space: ' 已关注' once subscribed, ' 关注' once not.
        assertTrue(host.runUntil(() -> " 已关注".equals(Rows.text(host, account, 3, R.id.tv_subscript)), 10000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The subscription is stored as a favourite of kind mp, with the account id as its target.
        assertTrue(Rows.favourite("u1", "mp", "m1"));

        Rows.freshTaps();
        // A second tap on the same button unsubscribes, so the label goes back and the favourite
        // record is removed.
        Rows.row(host, account, 3).findViewById(R.id.rl_subscript).performClick();
        assertTrue(host.runUntil(() -> " 关注".equals(Rows.text(host, account, 3, R.id.tv_subscript)), 10000));
        assertFalse(Rows.favourite("u1", "mp", "m1"));
    }

    @Test
    public void infoPageShowsTheContactsAndSavesTheQrCode() throws Exception {
        // Set up before the account opens; the save below is expected to write into the public
        // Pictures directory.
        Rows.deviceStorage();
        ActivityNewsCategory account = openAccount("m2");
        // The header's more button opens the info page. Its phone number arrives after loading, so
        // the first check waits for it and the other fields are read at once.
        Rows.row(host, account, 3).findViewById(R.id.rl_more).performClick();
        ActivityNewsCategoryInfo info = host.runUntilOpen(ActivityNewsCategoryInfo.class, 10000);
        TextView phone = info.findViewById(R.id.tv_phone);
        assertTrue(host.runUntil(() -> "021-55550002".equals(phone.getText().toString()), 10000));
        assertEquals("周光", ((TextView) info.findViewById(R.id.tv_account_wc_owner)).getText().toString());
        assertEquals("light_design", ((TextView) info.findViewById(R.id.tv_account_wc)).getText().toString());

        // Tapping the iv_code_77 image opens the preview. Its download button must write
        // qr-m2-qq.png, which is waited for because the save completes after the tap.
        info.findViewById(R.id.iv_code_77).performClick();
        ImagePreviewActivity preview = host.runUntilOpen(ImagePreviewActivity.class, 10000);
        preview.findViewById(R.id.tv_download).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qr-m2-qq.png");
        assertTrue(host.runUntil(saved::exists, 10000));
    }

    @Test
    public void infoPageShowsBothQrCodes() throws Exception {
        ActivityNewsCategory account = openAccount("m2");
        Rows.row(host, account, 3).findViewById(R.id.rl_more).performClick();
        ActivityNewsCategoryInfo info = host.runUntilOpen(ActivityNewsCategoryInfo.class, 10000);
        ImageView wc = info.findViewById(R.id.iv_code_wc);
        // The image is waited for before the visibility checks, which then expect both QR code
        // blocks to be shown for m2.
        assertTrue(host.runUntil(() -> wc.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_wc).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_77).getVisibility());
    }

    @Test
    public void subscribingWhenLoggedOutAsksForTheLoginFirst() throws Exception {
        // There is no login in this test, so the subscribe tap opens the phone login and writes no
        // favourite.
        ActivityNewsCategory account = openAccount("m1");
        Rows.row(host, account, 3).findViewById(R.id.rl_subscript).performClick();
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 10000));
        assertFalse(Rows.favourite("u1", "mp", "m1"));

        // Logged in, the screen replays the tap it kept.
        host.login("zhangwei", "pass1234");
        // The login result is delivered straight to the account screen with RESULT_OK; the intent
        // is built here to name the login screen.
        shadowOf(account).receiveResult(new Intent(account, LoginByPhoneActivity.class), Activity.RESULT_OK, null);
        assertTrue(host.runUntil(() -> Rows.favourite("u1", "mp", "m1"), 10000));
    }

    @Test
    public void anUnknownAccountShowsTheErrorView() throws Exception {
        Bundle extras = new Bundle();
        // Started directly with an id the server has no account for, skipping the article. The
        // failed load must switch the empty view to ERROR and show a toast, whatever its text.
        extras.putString("categoryId", "m9");
        ActivityNewsCategory account = host.start(ActivityNewsCategory.class, extras);
        EmptyView empty = account.swipeBackHelper.getEmptyView();
        assertTrue(host.runUntil(() -> empty.getEmptyType() == EmptyView.EmptyType.ERROR, 10000));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
