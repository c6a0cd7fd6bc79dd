/*
 * Exercises the job detail and company detail screens and checks their effects in the server state
 * reached through AppHost.server(). detail starts ActivityJobDetail with id and source extras and
 * waits for its data, and company builds on it by tapping the company block in the header. stored
 * scans a server collection for a record linking a user to an id, so favourite and apply are
 * checked on the server and not only in the UI. Tests that change server data keep the original
 * element and put it back in a finally block. position and jobTitles read CompanyDetailAdapter
 * items by their type code.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.galvinia.mobile.ui.adapter.recruitment.CompanyDetailAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.StandInApiServer;

import static com.galvinia.mobile.ui.activity.recruitment.Screens.items;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.list;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The job detail (favourite, apply, company) and the company with its lists. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

    /**
     * Starts the detail directly with source "1" and returns only once jobDetail is set, waiting
     * up to 5000 ms, so callers always get a loaded screen.
     */
    private static ActivityJobDetail detail(AppHost host, String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        extras.putString("source", "1");
        ActivityJobDetail detail = host.start(ActivityJobDetail.class, extras);
        assertTrue(host.runUntil(() -> detail.jobDetail != null, 5000));
        return detail;
    }

    /**
     * Returns true at the first object whose userId matches user and whose named field matches id,
     * and false for an empty collection or when nothing matches.
     */
    private static boolean stored(String collection, String user, String field, String id) throws Exception {
        for (JsonObject o : Screens.objects(AppHost.server().state().getAsJsonArray(collection))) {
            if (user.equals(o.get("userId").getAsString()) && id.equals(o.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void jobFromTheHomeListIsFavouritedAndAppliedFor() throws Exception {
        StandInApiServer server = AppHost.server();
        // The original applications array is kept so the finally block can put it back for later
        // tests.
        JsonArray applications = server.state().getAsJsonArray("applications");
        try {
            AppHost host = new AppHost(null);
            host.login("zhangwei", "pass1234");
            MainActivity main = host.start(MainActivity.class, null);
            // The fragment at index 0 of the main activity's fragment manager is taken as the job
            // home.
            RecyclerView jobs = list(((RecruitmentFragment) main.getSupportFragmentManager().getFragments().get(0)).pullRefreshView);
            assertTrue(host.runUntil(() -> items(jobs) != null && !items(jobs).isEmpty(), 10000));
            List<String> ids = Screens.<JobInfoEntity>items(jobs).stream().map(j -> j.id).collect(Collectors.toList());
            // Adds 1 to the item index because row 0 of this list is a header; if j3 is item 2,
            // row 3 is tapped.
            tap(Screens.row(jobs, 1 + ids.indexOf("j3")));
            ActivityJobDetail detail = host.runUntilOpen(ActivityJobDetail.class, 2000);
            assertTrue(host.runUntil(() -> detail.jobDetail != null, 5000));
            View header = detail.header.getView();
            assertEquals("软装设计师", ((TextView) header.findViewById(R.id.tv_job)).getText().toString());
            assertEquals("木言家居有限公司", ((TextView) header.findViewById(R.id.tv_name_company)).getText().toString());
            assertFalse(items(list(detail)).isEmpty());                 // similar jobs

            // Tapping favourite twice toggles it; each step checks both the collected flag and the
            // server's favorites record.
            tap(detail.findViewById(R.id.iv_favorite));
            assertTrue(host.runUntil(() -> detail.jobDetail.collected, 3000));
            assertTrue(stored("favorites", "u1", "targetId", "j3"));
            tap(detail.findViewById(R.id.iv_favorite));
            assertTrue(host.runUntil(() -> !detail.jobDetail.collected, 3000));
            assertFalse(stored("favorites", "u1", "targetId", "j3"));

            // Applying is checked three ways: the applyed flag, the toast and the stored
            // application.
            tap(detail.findViewById(R.id.iv_submit));
            assertTrue(host.runUntil(() -> detail.jobDetail.applyed, 3000));
            assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
            assertTrue(stored("applications", "u1", "jobId", "j3"));

            // The company of the job.
            tap(header.findViewById(R.id.rl_company));
            ActivityCompanyDetail company = host.runUntilOpen(ActivityCompanyDetail.class, 2000);
            assertTrue(host.runUntil(() -> company.companyDetail != null, 5000));
            assertEquals("co1", company.companyDetail.company.id);
        } finally {
            // Restores the applications array even if an assertion failed.
            server.putState("applications", applications);
        }
    }

    @Test
    public void applyingAsksForALoginAPersonalAccountAndAResume() throws Exception {
        AppHost host = new AppHost(null);
        // No login has happened yet, so this detail is opened logged out.
        ActivityJobDetail detail = detail(host, "j1");
        // Logged out: the contact card is replaced by a login prompt, and both actions ask for a
        // login instead of calling the server.
        assertEquals(View.VISIBLE, detail.header.getView().findViewById(R.id.rl_no_login).getVisibility());
        tap(detail.findViewById(R.id.iv_submit));
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 2000));

        // A company account may not apply.
        AppPreferences.getInstance(detail).putValue("isCompanyLogin", true);
        tap(detail.findViewById(R.id.iv_favorite));
        assertEquals("请登录个人账户后收藏该职位", ShadowToast.getTextOfLatestToast());

        // Without a resume the server refuses, and the resume screen opens.
        JsonObject resumes = AppHost.state().getAsJsonObject("resumes");
        JsonObject none = resumes.deepCopy();
        none.remove("u2");
        AppHost.server().putState("resumes", none);
        try {
            host.login("zhangwei_studio", "pass5678");
            ActivityJobDetail again = detail(host, "j1");
            tap(again.findViewById(R.id.iv_submit));
            assertNotNull(host.runUntilOpen(ActivityResumeMine.class, 3000));
            assertEquals("please create your resume first", ShadowToast.getTextOfLatestToast());
            assertFalse(again.jobDetail.applyed);
            assertFalse(stored("applications", "u2", "jobId", "j1"));
        } finally {
            AppHost.server().putState("resumes", resumes);
        }
    }

    /**
     * Returns the list position of the first item of the given type, plus 1 for the header at
     * position 0, or -1 if there is none; an item at index 4 maps to position 5.
     */
    private static int position(RecyclerView list, int type) {
        List<CompanyDetailAdapter.CompanyDetailItem> rows = items(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type == type) {
                return i + 1;                                           // after the header
            }
        }
        return -1;
    }

    /**
     * Items of type 3 are the job rows; every other type is a section row.
     */
    private static List<String> jobTitles(RecyclerView list) {
        return Screens.<CompanyDetailAdapter.CompanyDetailItem>items(list).stream().filter(i -> i.type == 3)
                .map(i -> i.jobInfo.title).collect(Collectors.toList());
    }

    /** The company page opened from the header of the job's detail. */
    private static ActivityCompanyDetail company(AppHost host, String jobId) throws Exception {
        ActivityJobDetail detail = detail(host, jobId);
        tap(detail.header.getView().findViewById(R.id.rl_company));
        ActivityCompanyDetail company = host.runUntilOpen(ActivityCompanyDetail.class, 2000);
        assertTrue(host.runUntil(() -> company.companyDetail != null, 5000));
        return company;
    }

    @Test
    public void theCompanyOfAHunterJobPagesOnlyItsHunterJobs() throws Exception {
        AppHost host = new AppHost(null);
        // The company is reached from job j5, so its jobs tab is expected to hold only that one
        // title.
        ActivityCompanyDetail company = company(host, "j5");
        RecyclerView rows = list(company);

        tap(company.findViewById(R.id.rl_jobs));
        assertTrue(host.runUntil(() -> !jobTitles(rows).isEmpty(), 5000));
        // Scrolling to the last row triggers loading of the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);   // the end asks for the next page
        // The condition is never true, so this only lets queued work run for 1000 ms before
        // checking that no other jobs were appended.
        host.runUntil(() -> false, 1000);
        assertEquals(List.of("家具行业销售总监（猎头）"), jobTitles(rows));
    }

    @Test
    public void companyListsItsJobsByDepartmentAndTypeItsCoursesAndManagers() throws Exception {
        AppHost host = new AppHost(null);
        ActivityCompanyDetail company = company(host, "j1");
        RecyclerView rows = list(company);

        tap(company.findViewById(R.id.rl_jobs));
        // The unfiltered jobs tab is expected to hold three job rows.
        assertTrue(host.runUntil(() -> jobTitles(rows).size() == 3, 5000));
        // The type-4 row carries the department tags and the type switch.
        View jobHeader = Screens.row(rows, position(rows, 4));
        ViewGroup departments = jobHeader.findViewById(R.id.tfl_tag);
        assertEquals(2, departments.getChildCount());          // asked for: only those with jobs, not 财务部
        tap(departments.getChildAt(0));                        // 设计部
        assertTrue(host.runUntil(() -> jobTitles(rows).equals(List.of("家具设计师", "软装设计师")), 5000));
        // The header row is looked up again after the filter reload, since the earlier view may no
        // longer be the bound one.
        tap(Screens.row(rows, position(rows, 4)).findViewById(R.id.tv_crawler));
        assertTrue(host.runUntil(() -> jobTitles(rows).equals(List.of("展会兼职讲解员")), 5000));

        // Back on the detail tab: the course history and the managers open their own screens.
        tap(company.findViewById(R.id.rl_company));
        // Switching back to the detail tab is complete once a type-7 section row exists.
        assertTrue(host.runUntil(() -> position(rows, 7) > 0, 3000));
        // The type-12 row holds the figures checked below.
        View dynamic = Screens.row(rows, position(rows, 12));
        assertEquals("95%", ((TextView) dynamic.findViewById(R.id.tv_percentage)).getText().toString());
        assertEquals("1天", ((TextView) dynamic.findViewById(R.id.tv_day)).getText().toString());
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            Screens.row(rows, i);                                       // every section shows
        }
        // The more link in the type-7 row opens the course history, which is expected to list two
        // entries.
        tap(Screens.row(rows, position(rows, 7)).findViewById(R.id.tv_more));
        ActivityCompanyDevelopment courses = host.runUntilOpen(ActivityCompanyDevelopment.class, 2000);
        assertTrue(host.runUntil(() -> items(list(courses)) != null && items(list(courses)).size() == 2, 5000));

        // The type-8 row holds a nested list of managers; its first entry opens a manager screen
        // with one page.
        RecyclerView managers = Screens.row(rows, position(rows, 8)).findViewById(R.id.rv);
        tap(Screens.row(managers, 0));
        ActivityCompanyManager manager = host.runUntilOpen(ActivityCompanyManager.class, 2000);
        assertTrue(host.runUntil(() -> manager.viewPager.getAdapter() != null, 5000));
        assertEquals(1, manager.viewPager.getAdapter().getCount());
        // No toast may have been shown during the whole flow.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
