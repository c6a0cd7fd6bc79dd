/*
 * Tests the job home tab and the search screens against the server's job data. home starts
 * MainActivity, finds the job fragment by the third tag in main_tab_tag and waits for its first
 * jobs. jobsBy derives the expected order from the server's jobs array, so lists are compared with
 * the data itself rather than fixed titles. Tests that enlarge the jobs array with deep-copied
 * entries restore the original in a finally block. searches reads the per-keyword count kept in
 * the server's jobSearches object.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.adapter.recruitment.CompanyDetailAdapter;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.user.CompanyLoginActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.StandInApiServer;

import static com.galvinia.mobile.ui.activity.recruitment.Screens.items;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.list;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The job home on tab 2 (RecruitmentFragment with HeaderRecruitment) and the job search with
 * its history, filters and paged results.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentHomeTest {

    /**
     * The fragment is looked up by the tag at index 2 of the main_tab_tag array, and up to 10000
     * ms are allowed for its first jobs.
     */
    private static RecruitmentFragment home(AppHost host) {
        MainActivity main = host.start(MainActivity.class, null);
        RecruitmentFragment home = (RecruitmentFragment) main.getSupportFragmentManager().findFragmentByTag(
                main.getResources().getStringArray(R.array.main_tab_tag)[2]);
        RecyclerView jobs = list(home.pullRefreshView);
        assertTrue(host.runUntil(() -> items(jobs) != null && !items(jobs).isEmpty(), 10000));
        return home;
    }

    /**
     * These rows are read through title, not jobTitle.
     */
    private static List<String> titles(RecyclerView list) {
        return Screens.<JobInfoEntity>items(list).stream().map(j -> j.title).collect(Collectors.toList());
    }

    /** The titles of the stand-in's normal jobs, highest first by the field. */
    private static List<String> jobsBy(String field) throws Exception {
        // Keeps only source "1" jobs and sorts with Long.compare(b, a), so larger values come
        // first; hot values 7 and 3 put the 7 first. getAsLong also parses numeric strings such as
        // a salaryMax of "5019".
        List<JsonObject> jobs = Screens.objects(AppHost.server().state().getAsJsonArray("jobs"));
        return jobs.stream().filter(j -> "1".equals(j.get("source").getAsString()))
                .sorted((a, b) -> Long.compare(b.get(field).getAsLong(), a.get(field).getAsLong()))
                .map(j -> j.get("title").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void tabTwoShowsHotJobsHunterJobsAndSwitchesToHighSalary() throws Exception {
        AppHost host = new AppHost(null);
        RecruitmentFragment home = home(host);
        RecyclerView jobs = list(home.pullRefreshView);
        // The whole hot list is expected on screen, so all normal jobs fit on the first page.
        assertEquals(jobsBy("hot"), titles(jobs));
        View header = home.header.getView();
        ViewGroup hunters = header.findViewById(R.id.llc_container);
        assertEquals(1, hunters.getChildCount());
        assertTrue(((TextView) hunters.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().contains("猎头"));
        // The jobs are set apart by dividers in the line colour.
        View first = Screens.row(jobs, 1);
        // The list is drawn into a bitmap, and the pixel at mid-width one pixel below the first
        // job row must be the divider colour.
        Bitmap shot = Bitmap.createBitmap(jobs.getWidth(), jobs.getHeight(), Bitmap.Config.ARGB_8888);
        jobs.draw(new Canvas(shot));
        assertEquals(ContextCompat.getColor(jobs.getContext(), R.color.driver_line_color), shot.getPixel(jobs.getWidth() / 2, first.getBottom() + 1));

        // The header's own tab bar switches the list to the high-salary jobs and back.
        tap(header.findViewById(R.id.rl_jobs));
        // The condition is never true, so this lets the tab switch and reload run for 300 ms
        // before comparing.
        host.runUntil(() -> false, 300);
        assertEquals(jobsBy("salaryMax"), titles(jobs));
        // The jobs tab indicator becomes visible when the high-salary list is active.
        assertEquals(View.VISIBLE, header.findViewById(R.id.v_jobs).getVisibility());
        tap(header.findViewById(R.id.rl_company));
        host.runUntil(() -> false, 300);
        assertEquals(jobsBy("hot"), titles(jobs));

        // A hot card searches its keyword.
        tap(header.findViewById(R.id.cd_design));
        ActivityRecruitmentSearchResult result = host.runUntilOpen(ActivityRecruitmentSearchResult.class, 3000);
        assertEquals("设计", result.etKey.getText().toString());
        RecyclerView found = list(result);
        assertTrue(host.runUntil(() -> items(found) != null && !items(found).isEmpty(), 5000));
        // Every result must contain the card's keyword in its title.
        for (String title : titles(found)) {
            assertTrue(title, title.contains("设计"));
        }

        // A hunter card opens its job; its company's jobs tab lists the company's hunter jobs.
        tap(hunters.getChildAt(0));
        ActivityJobDetail job = host.runUntilOpen(ActivityJobDetail.class, 3000);
        assertTrue(host.runUntil(() -> job.jobDetail != null, 5000));
        tap(job.header.getView().findViewById(R.id.rl_company));
        ActivityCompanyDetail company = host.runUntilOpen(ActivityCompanyDetail.class, 3000);
        assertTrue(host.runUntil(() -> company.companyDetail != null, 5000));
        tap(company.findViewById(R.id.rl_jobs));
        assertTrue(host.runUntil(() -> Screens.<CompanyDetailAdapter.CompanyDetailItem>items(list(company)).stream()
                .anyMatch(i -> i.type == 3 && "家具行业销售总监（猎头）".equals(i.jobInfo.title)), 5000));
    }

    @Test
    public void centresAskForTheRightLoginFirst() throws Exception {
        AppHost host = new AppHost(null);
        RecruitmentFragment home = home(host);
        View header = home.header.getView();

        // Logged out, the personal centre asks for a personal login and then opens the resume.
        tap(header.findViewById(R.id.rl_center_person));
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 2000);
        assertNotNull(login);
        // The host is logged in before the login screen returns RESULT_OK, so the personal centre
        // finds a user when the result arrives.
        host.login("zhangwei", "pass1234");
        login.setResult(android.app.Activity.RESULT_OK);
        login.finish();
        Screens.returnResult(home.getActivity(), login);
        assertNotNull(host.runUntilOpen(ActivityResumeMine.class, 3000));

        // A personal account asked for the company centre is asked to switch first.
        tap(header.findViewById(R.id.rl_center_company));
        // The latest dialog is the switch confirmation; cancelling it must open no company login,
        // while confirming does.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("要切换企业账号登录吗?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        tap(confirm.findViewById(R.id.btn_cancel));
        host.runUntil(() -> false, 300);
        assertNull(host.last(CompanyLoginActivity.class));
        tap(header.findViewById(R.id.rl_center_company));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertNotNull(host.runUntilOpen(CompanyLoginActivity.class, 2000));
    }

    @Test
    public void searchKeepsHistoryAndSearchesTheKeyword() throws Exception {
        AppHost host = new AppHost(null);
        RecruitmentFragment home = home(host);
        tap(home.header.getView().findViewById(R.id.cd_search));
        ActivityRecruitmentSearch search = host.runUntilOpen(ActivityRecruitmentSearch.class, 2000);
        // Hot keywords come from the server as a second section under the (empty) history.
        assertTrue(host.runUntil(() -> list(search).getAdapter().getItemCount() == 2, 5000));
        assertTrue(search.hotKeywords.contains("设计师"));

        // The server's search count for the keyword is noted so exactly one more search can be
        // asserted.
        long before = searches("软装");
        // The surrounding spaces are trimmed: the history below holds the bare keyword.
        search.etKey.setText(" 软装 ");
        search.etKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ActivityRecruitmentSearchResult result = host.runUntilOpen(ActivityRecruitmentSearchResult.class, 2000);
        RecyclerView found = list(result);
        assertTrue(host.runUntil(() -> items(found) != null && !items(found).isEmpty(), 5000));
        assertEquals(List.of("软装设计师"), titles(found));
        assertEquals(before + 1, searches("软装"));
        // The search history is read back through getRecruitHotKeywords.
        assertEquals(List.of("软装"), AppPreferences.getInstance(search).getRecruitHotKeywords());

        // An empty search still opens the results but adds nothing to the history; the history
        // can be cleared.
        search.etKey.setText("");
        search.etKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.runUntil(() -> false, 200);
        // An empty keyword leaves the history unchanged, with the one earlier entry.
        assertEquals(List.of("软装"), search.historyKeywords);
        // The clean handler is called with a null view and empties the stored history.
        search.onClickClean(null);
        assertTrue(AppPreferences.getInstance(search).getRecruitHotKeywords().isEmpty());
    }

    @Test
    public void filtersNarrowTheResultsOnlyOnceConfirmed() throws Exception {
        AppHost host = new AppHost(null);
        // Started without extras, the results screen lists all six jobs.
        ActivityRecruitmentSearchResult result = host.start(ActivityRecruitmentSearchResult.class, null);
        RecyclerView found = list(result);
        assertTrue(host.runUntil(() -> items(found) != null && !items(found).isEmpty(), 5000));
        assertEquals(6, items(found).size());

        // "More": job type hunter (source 3, as the rows read it); the list reloads when the popup goes.
        tap((View) result.tvMore.getParent());
        assertTrue(host.runUntil(() -> result.filterPopup != null && result.filterPopup.isShowing(), 3000));
        // Page 3 of the filter popup's pager holds the More filters.
        View more = result.filterPopup.pagerAdapter.pages[3];
        ListView groups = more.findViewById(R.id.lv_menu);
        ListView choices = more.findViewById(R.id.lv_data);
        tap(groups.getAdapter().getView(3, null, groups));         // 类型
        tap(choices.getAdapter().getView(2, null, choices));       // 猎头
        // Only the confirm tap applies the choice; the list must then shrink to one hunter job
        // with source "3".
        tap(more.findViewById(R.id.tv_positive));
        assertTrue(host.runUntil(() -> items(found).size() == 1, 5000));
        assertEquals("3", Screens.<JobInfoEntity>items(found).get(0).source);
        assertEquals("猎头", ((TextView) Screens.row(found, 0).findViewById(R.id.tv_type)).getText().toString());

        // Salary: a range not confirmed is not sent; a confirmed one is, in thousands.
        tap((View) result.tvMore.getParent());
        // Reset clears the hunter filter before the salary range is set on page 2.
        tap(more.findViewById(R.id.tv_reset));
        tap((View) result.tvSalary.getParent());
        View salary = result.filterPopup.pagerAdapter.pages[2];
        com.galvinia.mobile.comm.widget.crystalrangeseekbar.widgets.CrystalRangeSeekbar bar = salary.findViewById(R.id.seekbar);
        bar.setMinStartValue(16f);
        bar.setMaxStartValue(30f);
        // The bar is set to 16 and 30 and applied, so the label shows the range in thousands.
        bar.apply();
        assertEquals("16K － 30K", ((TextView) salary.findViewById(R.id.tv_seekbar_value)).getText().toString());
        tap(salary.findViewById(R.id.tv_positive));
        assertTrue(host.runUntil(() -> items(found).size() == 3, 5000));
        for (JobInfoEntity job : Screens.<JobInfoEntity>items(found)) {
            // A job matches when its range overlaps 16000 to 30000; a job paying 15000 to 20000
            // passes because its max is at least 16000.
            assertTrue(job.title, Long.parseLong(job.salaryMax) >= 16000 && Long.parseLong(job.salaryMin) <= 30000);
        }
    }

    @Test
    public void resultsComeInPagesOfTwenty() throws Exception {
        // The original jobs array is kept and restored in finally.
        StandInApiServer server = AppHost.server();
        JsonArray jobs = server.state().getAsJsonArray("jobs");
        JsonArray many = jobs.deepCopy();
        for (int i = 0; i < 25; i++) {
            JsonObject job = jobs.get(0).getAsJsonObject().deepCopy();
            job.addProperty("id", "page" + i);
            job.addProperty("title", "分页职位" + i);
            // The timestamps fall by one per copy, so job 0 is the newest of the added jobs.
            job.addProperty("publishTimestamp", 2000000000000L - i);
            many.add(job);
        }
        server.putState("jobs", many);
        try {
            AppHost host = new AppHost(null);
            ActivityRecruitmentSearchResult result = host.start(ActivityRecruitmentSearchResult.class, null);
            RecyclerView found = list(result);
            // The first page holds 20 results.
            assertTrue(host.runUntil(() -> items(found) != null && items(found).size() == 20, 5000));
            found.scrollToPosition(found.getAdapter().getItemCount() - 1);
            // The six jobs of the earlier data plus 25 copies make 31: 20 on page one and 11 on
            // page two.
            assertTrue(host.runUntil(() -> items(found).size() == 31, 5000));
            // Results come newest first, so the copy with the largest timestamp leads.
            assertEquals("分页职位0", titles(found).get(0));
        } finally {
            server.putState("jobs", jobs);
        }
    }

    @Test
    public void bothListsPageOnFromPageTwo() throws Exception {
        StandInApiServer server = AppHost.server();
        JsonArray jobs = server.state().getAsJsonArray("jobs");
        JsonArray many = jobs.deepCopy();
        for (int i = 0; i < 20; i++) {
            JsonObject job = jobs.get(0).getAsJsonObject().deepCopy();
            job.addProperty("id", "home" + i);
            job.addProperty("title", "首页职位" + i);
            job.addProperty("hot", i);
            // The copies get hot values 0 to 19 and salaryMax values from 5000 to 5019, as
            // strings.
            job.addProperty("salaryMax", String.valueOf(5000 + i));
            many.add(job);
        }
        server.putState("jobs", many);
        try {
            // The expected orders are computed after the enlarged array is installed, so they
            // include the copies.
            List<String> hot = jobsBy("hot");
            List<String> high = jobsBy("salaryMax");
            AppHost host = new AppHost(null);
            RecruitmentFragment home = home(host);
            RecyclerView list = list(home.pullRefreshView);
            // The home list shows 10 jobs per page; scrolling to the end loads the second page,
            // giving the top 20.
            assertEquals(hot.subList(0, 10), titles(list));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(host.runUntil(() -> items(list).size() > 10, 5000));
            assertEquals(hot.subList(0, 20), titles(list));

            // The high-salary list starts again at page one and pages the same way.
            tap(home.header.getView().findViewById(R.id.rl_jobs));
            assertTrue(host.runUntil(() -> titles(list).equals(high.subList(0, 10)), 3000));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(host.runUntil(() -> items(list).size() > 10, 5000));
            assertEquals(high.subList(0, 20), titles(list));
        } finally {
            server.putState("jobs", jobs);
        }
    }

    /**
     * Returns 0 when the jobSearches object is absent or has no entry for the keyword.
     */
    private static long searches(String keyword) throws Exception {
        JsonElement counts = AppHost.server().state().get("jobSearches");
        return counts == null || !counts.getAsJsonObject().has(keyword) ? 0 : counts.getAsJsonObject().get(keyword).getAsLong();
    }
}
