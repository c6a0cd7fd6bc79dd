/*
 * Checks the column screen in two tests, each opening it from an article page through that page's
 * script bridge. setUp takes the server state and a fresh host, and the After method puts that
 * state back, so a subscription made here does not reach other tests. One test, logged in, reads
 * the rows and toggles the subscription both ways. The other taps subscribe while logged out and
 * checks that the request goes through once a login result comes back.
 */
package com.galvinia.mobile.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A column, reached from a page's link to it: its news by day, subscribe and cancel, share. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

    private AppHost host;
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        // Taken before any step so restoreState can undo the favourites the tests write.
        saved = AppHost.state();
        host = new AppHost(null);
    }

    @After
    public void restoreState() throws Exception {
        NewsScreens.restore(saved);
    }

    /** An article's link to its column, as the page's script opens it. */
    private ActivityCategoryDetail openColumn(String categoryId) {
        Bundle article = new Bundle();
        article.putString("newsId", "n2");
        NewsDetailsActivity page = host.start(NewsDetailsActivity.class, article);
        // Calls the bridge directly, as the article's script would, with the column id as the
        // target.
        Rows.bridge(page).openNativePage(2, 0, categoryId, null, null, 0, null, null);
        ActivityCategoryDetail column = host.runUntilOpen(ActivityCategoryDetail.class, 10000);
        // Position 5 existing means at least six positions have loaded.
        assertTrue(host.runUntil(() -> Rows.row(host, column, 5) != null, 10000));
        return column;
    }

    @Test
    public void columnShowsItsNewsByDayAndIsSubscribedCancelledAndShared() throws Exception {
        host.login("zhangwei", "pass1234");
        ActivityCategoryDetail column = openColumn("c1");
        TextView title = column.findViewById(R.id.tv_title);
        assertEquals("设计周刊", title.getText().toString());
        // Three news of three days, newest first, each under its date.
        assertEquals(6, Rows.list(column).getAdapter().getItemCount() - 2);
        // Position 4 is a date heading and position 5 the news under it.
        assertEquals("2024-05-06", Rows.text(host, column, 4, R.id.tv_title));
        assertEquals("新中式客厅的五个要点", Rows.text(host, column, 5, R.id.tv_desc));

        TextView subscribe = column.findViewById(R.id.tv_subscript);
        // The label carries a leading space, so each comparison keeps it.
        assertEquals(" 关注", subscribe.getText().toString());
        column.findViewById(R.id.rl_subscript).performClick();
        assertTrue(host.runUntil(() -> " 已关注".equals(subscribe.getText().toString()), 10000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Checks the server side too: user u1 now has a catalog favourite for c1.
        assertTrue(Rows.favourite("u1", "catalog", "c1"));

        // Lets the second tap on the same control count as a new one.
        Rows.freshTaps();
        column.findViewById(R.id.rl_subscript).performClick();
        assertTrue(host.runUntil(() -> " 关注".equals(subscribe.getText().toString()), 10000));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Rows.favourite("u1", "catalog", "c1"));

        column.findViewById(R.id.ib_right_c).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
    }

    @Test
    public void subscribingWhenLoggedOutIsSentAfterTheLogin() throws Exception {
        ActivityCategoryDetail column = openColumn("c2");
        column.findViewById(R.id.rl_subscript).performClick();
        // Logged out, the tap leads to the phone login screen and nothing is stored yet.
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 10000));
        assertFalse(Rows.favourite("u1", "catalog", "c2"));

        host.login("zhangwei", "pass1234");
        // Hands back a successful login result by hand, as the login screen would, which makes the
        // column send the subscription it held back.
        shadowOf(column).receiveResult(new Intent(column, LoginByPhoneActivity.class), Activity.RESULT_OK, null);
        TextView subscribe = column.findViewById(R.id.tv_subscript);
        assertTrue(host.runUntil(() -> " 已关注".equals(subscribe.getText().toString()), 10000));
        assertTrue(Rows.favourite("u1", "catalog", "c2"));
    }
}
