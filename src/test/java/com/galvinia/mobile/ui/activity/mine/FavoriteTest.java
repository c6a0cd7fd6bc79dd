/*
 * Checks FavoriteActivity's five pager pages against favourites seeded on the server before each
 * test: two of each kind for user u1, taken from PAGES. Tests open the screen, switch to a page,
 * enter edit mode, check or clear rows, and confirm in the dialog. They then compare the server's
 * favorites with the titles the page shows. Titles are looked up by id in the server's own
 * collections, so the screen is checked against the data it loads. The job page is also checked
 * with no login and with a company login. The favorites collection is restored after each test.
 */
package com.galvinia.mobile.ui.activity.mine;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.shows;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites (FavoriteActivity): five pages list the user's saved articles, exhibitions,
 * tenders, lives and jobs, and edit mode cancels some or all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // tall enough for every saved row to be laid out
public class FavoriteTest {

    /**
     * Each row gives a favourite kind, the server collection holding its targets, and the two
     * target ids seeded for it; rows follow the pager's page order.
     */
    private static final String[][] PAGES = {{"subject", "news", "n1", "n2"}, {"exhibition", "exhibitions", "e1", "e2"},
            {"bid", "bids", "b1", "b2"}, {"live", "lives", "l1", "l2"}, {"job", "jobs", "j1", "j2"}};

    private JsonObject saved;

    @Before
    public void saveFavourites() throws Exception {
        // Only favorites is snapshotted, as it is the only collection these tests replace or
        // change.
        saved = MineFlows.save("favorites");
        JsonArray favourites = new JsonArray();
        // seq runs from 1 to 10 in the order of PAGES, two per kind.
        int seq = 0;
        for (String[] page : PAGES) {
            // Indexes 2 and 3 are the two target ids of the row.
            for (int i = 2; i < 4; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", "u1");
                f.addProperty("kind", page[0]);
                f.addProperty("targetId", page[i]);
                f.addProperty("seq", ++seq);
                favourites.add(f);
            }
        }
        // Replaces the whole collection, so u1 starts with exactly these ten favourites.
        AppHost.server().putState("favorites", favourites);
    }

    @After
    public void restoreFavourites() throws Exception {
        MineFlows.restore(saved);
    }

    @Test
    public void fivePagesListTheFavouritesAndEachCancelsOne() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        tap(mine.findViewById(R.id.ll_favorite));
        FavoriteActivity favourites = host.runUntilOpen(FavoriteActivity.class, 3000);
        ViewPager pager = favourites.findViewById(R.id.vp_exhibition);
        for (int i = 0; i < PAGES.length; i++) {
            String[] page = PAGES[i];
            pager.setCurrentItem(i, false);
            // The fragment's view is read after switching, so every lookup below stays within this
            // page.
            View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            String first = title(page[1], page[2]), second = title(page[1], page[3]);
            // The kind is the assertion message, so a failure names the page.
            assertTrue(page[0], host.runUntil(() -> shows(root, first) && shows(root, second), 5000));

            tap(favourites.findViewById(R.id.tv_edit));
            // findViewById returns the first check box in the tree, so exactly one row is checked,
            // but which one depends on the row order.
            tap(root.findViewById(R.id.btn_check));
            tap(root.findViewById(R.id.tv_delete));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof ConfirmDialog);
            tap(confirm.findViewById(R.id.btn_sure));
            assertTrue(page[0], host.runUntil(() -> favourites(page[0]).size() == 1, 5000));
            // The surviving favourite is read back from the server rather than assumed, since the
            // row that was checked is not known beforehand.
            String kept = title(page[1], favourites(page[0]).get(0));
            String gone = kept.equals(first) ? second : first;
            assertTrue(page[0], host.runUntil(() -> !shows(root, gone), 3000));
            assertTrue(shows(root, kept));
        }
    }

    /** The favourites of a logged-in user, switched into edit mode. */
    private static FavoriteActivity editing(AppHost host) throws Exception {
        // Edit is tapped only after the button becomes visible; tapping it any earlier would not
        // reach the loaded page.
        host.login("zhangwei", "pass1234");
        FavoriteActivity favourites = host.start(FavoriteActivity.class, null);
        TextView edit = favourites.findViewById(R.id.tv_edit);
        assertTrue(host.runUntil(() -> edit.getVisibility() == View.VISIBLE, 5000));
        tap(edit);
        return favourites;
    }

    @Test
    public void clearAllEmptiesThePageAndLeavesEditMode() throws Exception {
        AppHost host = new AppHost(null);
        FavoriteActivity favourites = editing(host);
        // Page 0 holds the subject favourites.
        View root = ((FragmentPagerAdapter) ((ViewPager) favourites.findViewById(R.id.vp_exhibition)).getAdapter()).getItem(0).getView();
        TextView edit = favourites.findViewById(R.id.tv_edit);
        assertEquals("取消", edit.getText().toString());
        // In edit mode the button reads 取消 and the handler bar with the delete and clear actions
        // is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_handler).getVisibility());

        tap(root.findViewById(R.id.tv_empty_clear));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Clearing removes every favourite of this kind on the server, not only the checked ones.
        assertTrue(host.runUntil(() -> favourites("subject").isEmpty(), 5000));
        assertTrue(host.runUntil(() -> root.findViewById(R.id.rl_handler).getVisibility() == View.GONE, 3000));
        // Exhibition keeps the two it was seeded with, so clearing stays within its own page.
        assertEquals(2, favourites("exhibition").size());      // the other pages keep theirs
    }

    @Test
    public void backLeavesEditModeAndTheButtonSaysEditAgain() throws Exception {
        AppHost host = new AppHost(null);
        FavoriteActivity favourites = editing(host);
        View root = ((FragmentPagerAdapter) ((ViewPager) favourites.findViewById(R.id.vp_exhibition)).getAdapter()).getItem(0).getView();
        TextView edit = favourites.findViewById(R.id.tv_edit);
        // Called directly; in edit mode it is expected to leave edit mode, which the asserts
        // check, rather than close the screen.
        favourites.onBackPressed();
        assertEquals(View.GONE, root.findViewById(R.id.rl_handler).getVisibility());
        assertEquals("编辑", edit.getText().toString());
        assertFalse(edit.isSelected());
    }

    @Test
    public void theJobPageAsksForAPersonalAccountAndLoadsAfterLogin() throws Exception {
        AppHost host = new AppHost(null);
        // Started without a login, so the job page has no account to load for.
        FavoriteActivity favourites = host.start(FavoriteActivity.class, null);
        ViewPager pager = favourites.findViewById(R.id.vp_exhibition);
        pager.setCurrentItem(4, false);
        // Lets the switched page settle for 300 ms before its view is read.
        host.runUntil(() -> false, 300);
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty_login).getVisibility());
        tap(root.findViewById(R.id.tv_empty_login));
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 3000);
        assertNotNull(login);

        host.login("zhangwei", "pass1234");
        login.setResult(android.app.Activity.RESULT_OK);
        login.finish();
        // Delivering the finished login's result is what makes the job page reload the favourites.
        MineFlows.deliver(host, favourites, login);
        assertTrue(host.runUntil(() -> shows(root, title("jobs", "j1")) && shows(root, title("jobs", "j2")), 5000));
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty_login).getVisibility());

        // A company account is asked to log in as a person instead.
        AppHost company = new AppHost(null);
        // A second host logged in as a company checks the other branch of the same prompt.
        MineFlows.companyLogin(company, "acme", "acme1234");
        FavoriteActivity other = company.start(FavoriteActivity.class, null);
        ViewPager otherPager = other.findViewById(R.id.vp_exhibition);
        otherPager.setCurrentItem(4, false);
        company.runUntil(() -> false, 300);
        View otherRoot = ((FragmentPagerAdapter) otherPager.getAdapter()).getItem(4).getView();
        assertEquals(View.VISIBLE, otherRoot.findViewById(R.id.ll_empty_login).getVisibility());
        assertEquals("请登录个人账户", ((TextView) otherRoot.findViewById(R.id.tv_empty_login)).getText().toString());
    }

    /** The ids of the user's favourites of a kind on the server. */
    private static List<String> favourites(String kind) {
        // Filters the server's favourites by user u1 and kind, keeping their stored order.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : AppHost.state().getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if ("u1".equals(f.get("userId").getAsString()) && kind.equals(f.get("kind").getAsString())) {
                ids.add(f.get("targetId").getAsString());
            }
        }
        return ids;
    }

    private static String title(String collection, String id) {
        // Throws an AssertionError carrying the id when it is missing, so a bad seed fails the
        // test with that id.
        for (JsonElement e : AppHost.state().getAsJsonArray(collection)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        throw new AssertionError(id);
    }
}
