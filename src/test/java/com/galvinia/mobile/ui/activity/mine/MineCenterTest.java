/*
 * Checks the personal mine screen and the job centre its footer opens, once for a person and once
 * for a company, each through a fresh AppHost. The expected counts are not fixed numbers: they are
 * counted from the server's applications array, so they follow whatever that state holds. The
 * private opens helper checks one tap at a time and closes the screen it opened.
 */
package com.galvinia.mobile.ui.activity.mine;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.activity.comment.UserCommentManagerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The other mine centre (mine/ActivityMine with MineFragment and MineContentFragment): the
 * personal page with its rows, and the job centre the footer switches to, with the counts of a
 * person or the head info and statistics of a company.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCenterTest {

    @Test
    public void personalPageRowsAndTheJobCentreCounts() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        // The condition never holds, so this only lets the first load run for the full 300 ms
        // before the list is read.
        host.runUntil(() -> false, 300);
        RecyclerView list = ((AppRecyclerView) mine.findViewById(R.id.app_recycler_view)).getRecyclerView();
        // Each pair is an adapter position of the personal list and the screen class a tap on that
        // row must open.
        Object[][] rows = {{1, ActivityAbout.class}, {2, FavoriteActivity.class}, {3, ActivityBooking.class},
                {4, UserCommentManagerActivity.class}, {5, ActivityContribute.class}};
        for (Object[] row : rows) {
            opens(host, MineFlows.row(host, list, (Integer) row[0]), row[1]);
        }
        // The row loop left the list scrolled down to position 5, so it goes back to the top and
        // settles before the top controls are tapped.
        list.scrollToPosition(0);
        host.runUntil(() -> false, 200);
        opens(host, mine.findViewById(R.id.tv_to_setting), MineAccountSettingActivity.class);
        opens(host, mine.findViewById(R.id.tv_mode_change), FeedBackActivity.class);
        tap(mine.findViewById(R.id.tv_rmd));
        // tv_rmd shows a dialog rather than a screen, so the check is on the latest dialog.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog, 5000));

        // The footer switches to the job centre, which counts the user's applications.
        tap(MineFlows.row(host, list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv));
        // Slot 0 counts u1's applications with status 4, and each u1 application also adds to slot
        // 1 if not viewed or slot 2 if viewed; statuses 4 (viewed) and 1 (no viewed field) give
        // {1, 1, 1}.
        int[] counts = new int[3];
        for (JsonElement e : AppHost.server().state().getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            if ("u1".equals(a.get("userId").getAsString())) {
                counts[0] += a.get("status").getAsInt() == 4 ? 1 : 0;
                counts[a.has("viewed") && a.get("viewed").getAsBoolean() ? 2 : 1]++;
            }
        }
        // The centre fills in after a request, so this polls, and tv_interview is null until the
        // switched view exists.
        assertTrue(host.runUntil(() -> mine.findViewById(R.id.tv_interview) != null
                && text(mine, R.id.tv_interview).equals(String.valueOf(counts[0])), 5000));
        assertEquals(String.valueOf(counts[1]), text(mine, R.id.tv_wait_communication));
        assertEquals(String.valueOf(counts[2]), text(mine, R.id.tv_wait_view));
        assertEquals(View.GONE, mine.findViewById(R.id.rl_company_remark).getVisibility());
    }

    @Test
    public void aCompanySeesItsHeadInfoAndStatistics() throws Exception {
        AppHost host = new AppHost(null);
        MineFlows.companyLogin(host, "acme", "acme1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        host.runUntil(() -> false, 300);
        RecyclerView list = ((AppRecyclerView) mine.findViewById(R.id.app_recycler_view)).getRecyclerView();
        tap(MineFlows.row(host, list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv));
        assertTrue(host.runUntil(() -> mine.findViewById(R.id.tv_company_name) != null
                && text(mine, R.id.tv_company_name).equals("木言家居有限公司"), 5000));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_company_remark).getVisibility());
        assertTrue(text(mine, R.id.tv_company_login_time).startsWith("欢迎回来，上次登录时间："));
        // Only applications to company co1 with status 4 count as its interviews.
        int interviews = 0;
        for (JsonElement e : AppHost.server().state().getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            interviews += "co1".equals(a.get("companyId").getAsString()) && a.get("status").getAsInt() == 4 ? 1 : 0;
        }
        assertEquals(String.valueOf(interviews), text(mine, R.id.tv_interview));
        // Looked up again after the switch, so the row is read from whichever list now carries
        // that id.
        RecyclerView jobs = ((AppRecyclerView) mine.findViewById(R.id.app_recycler_view)).getRecyclerView();
        assertEquals("Online jobs", ((TextView) MineFlows.row(host, jobs, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Takes the first screen opened after the tap, at the index the list had before it, and
     * finishes it so the next tap starts from the mine screen again.
     */
    private static void opens(AppHost host, View view, Object type) {
        int before = host.opened.size();
        tap(view);
        assertTrue(host.runUntil(() -> host.opened.size() > before, 3000));
        Activity opened = host.opened.get(before);
        assertEquals(type, opened.getClass());
        opened.finish();
    }
}
