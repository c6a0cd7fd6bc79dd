/*
 * Drives ActivityBooking under Robolectric against the AppHost server, whose state is a set of
 * JSON collections. Each test seeds or edits favorites, news, jobs or jobSubscriptions through
 * putState, logs in, and starts the screen. It then acts on views with tap, waits with runUntil,
 * and checks both the screen and AppHost.state(). Page 0 of the pager lists the subscribed
 * columns' news, and page 1 holds the job subscription form and the jobs that match it. The four
 * collections are snapshotted before each test and handed back after it, so seeded data and saves
 * made through the app do not carry over to the next test.
 */
package com.galvinia.mobile.ui.activity.mine;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.shows;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.adapter.mine.BookingAdapterNews;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.activity.recruitment.ActivityResumeMineSelector;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The subscriptions (ActivityBooking): subscribed columns and their news, and the job
 * subscription whose settings are saved and cleared, with the jobs that match it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // tall enough for the whole settings form and job list
public class BookingTest {

    /**
     * Snapshot taken in saveState and given back in restoreState; the tests change these
     * collections both directly and through the screens.
     */
    private JsonObject saved;

    @Before
    public void saveState() throws Exception {
        // The four collections these tests seed or change through the app.
        saved = MineFlows.save("favorites", "jobSubscriptions", "news", "jobs");
    }

    @After
    public void restoreState() throws Exception {
        // Runs after a failed assertion too, so a failing test still leaves the server state as it
        // found it.
        MineFlows.restore(saved);
    }

    @Test
    public void subscribingAColumnShowsItsNews() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        tap(mine.findViewById(R.id.ll_booking));
        ActivityBooking booking = host.runUntilOpen(ActivityBooking.class, 3000);
        View news = page(booking, 0);
        ViewGroup cover = news.findViewById(R.id.fl_cover);     // the loading view over the list until the feed is in
        // Passes only once the loading child has been removed from the cover and the empty prompt
        // is visible, so the prompt seen is the result of a finished load rather than of the first
        // layout.
        assertTrue(host.runUntil(() -> cover.getChildCount() == 0 && news.findViewById(R.id.ll_empty).isShown(), 5000));   // nothing subscribed yet

        // The booking icon on the empty page swaps the news for the column catalogue; the column
        // title appearing shows that list has loaded.
        tap(news.findViewById(R.id.iv_booking));
        assertTrue(host.runUntil(() -> shows(news, "展会观察"), 5000));
        // The pull-to-refresh view wraps an AppRecyclerView, whose inner RecyclerView holds the
        // rows.
        RecyclerView list = ((AppRecyclerView) ((PullRefreshRecyclerView) news.findViewById(R.id.pullRefreshView)).refreshableView).getRecyclerView();
        View column = null;
        // Only laid-out rows are children, which is why the class asks for a 2000dp tall screen;
        // if several rows show the title, the last one wins, and if none does, column stays null
        // and the next tap fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "展会观察")) {
                column = list.getChildAt(i);
            }
        }
        tap(column.findViewById(R.id.iv_booking));
        assertTrue(host.runUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Checked by substring on the serialized array, so the test relies on kind being written
        // directly before targetId in each stored favourite.
        assertTrue(AppHost.state().getAsJsonArray("favorites").toString().contains("\"kind\":\"catalog\",\"targetId\":\"c2\""));

        // Finishing the category edit returns to the news feed, which now loads news for the
        // subscribed column.
        tap(news.findViewById(R.id.tv_category_complete));
        assertTrue(host.runUntil(() -> shows(news, "上海家具展看点前瞻") && shows(news, "视频：米兰展现场"), 5000));
        assertFalse(news.findViewById(R.id.ll_empty).isShown());
        assertFalse(shows(news, "新中式客厅的五个要点"));      // a column not subscribed
    }

    @Test
    public void unsubscribingTheLastColumnShowsThePromptAgain() throws Exception {
        JsonArray favorites = AppHost.state().getAsJsonArray("favorites");
        // Seeds column c2 as already subscribed for u1, the user whose favourites zhangwei's login
        // reads here.
        favorites.add(JsonParser.parseString("{userId: 'u1', kind: 'catalog', targetId: 'c2'}"));
        AppHost.server().putState("favorites", favorites);
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBooking booking = host.start(ActivityBooking.class, null);
        View news = page(booking, 0);
        assertTrue(host.runUntil(() -> shows(news, "上海家具展看点前瞻"), 5000));
        // Waits a fixed 500 ms, with a condition that never holds, so the second news request
        // finishes before the column list is opened and cannot replace it.
        host.runUntil(() -> false, 500);   // the page asks for the news twice (login ready, then load)

        tap(news.findViewById(R.id.iv_booking));
        RecyclerView list = ((AppRecyclerView) ((PullRefreshRecyclerView) news.findViewById(R.id.pullRefreshView)).refreshableView).getRecyclerView();
        // A one-element array because the lambda below may only capture effectively final locals.
        View[] column = new View[1];   // the column's row once the column list has replaced the news
        assertTrue(host.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Requiring iv_booking tells a column row apart from a news row that could show
                // the same title.
                if (shows(list.getChildAt(i), "展会观察") && list.getChildAt(i).findViewById(R.id.iv_booking) != null) {
                    column[0] = list.getChildAt(i);
                }
            }
            return column[0] != null;
        }, 5000));
        tap(column[0].findViewById(R.id.iv_booking));
        assertTrue(host.runUntil(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        tap(news.findViewById(R.id.tv_category_complete));
        // With no column left, the feed falls back to the empty prompt instead of a list.
        assertTrue(host.runUntil(() -> news.findViewById(R.id.ll_empty).isShown(), 5000));
        assertFalse(shows(news, "上海家具展看点前瞻"));
        // The subscribe icon of the empty page is back, so the user can subscribe again.
        assertTrue(news.findViewById(R.id.iv_booking).isShown());
    }

    @Test
    public void theNextPageOfTheNewsFollowsTheFirst() throws Exception {
        JsonArray news = AppHost.state().getAsJsonArray("news");
        JsonObject first = news.get(0).getAsJsonObject();     // of column c1, as are two more
        // Ten copies with ids nb1 to nb10, each 1 to 10 ms older than the first item, give column
        // c1 thirteen items in all: ten for the first page and three for the next.
        for (int i = 1; i <= 10; i++) {
            JsonObject more = first.deepCopy();
            more.addProperty("id", "nb" + i);
            more.addProperty("publishTimestamp", first.get("publishTimestamp").getAsLong() - i);
            news.add(more);
        }
        AppHost.server().putState("news", news);
        JsonArray favorites = AppHost.state().getAsJsonArray("favorites");
        favorites.add(JsonParser.parseString("{userId: 'u1', kind: 'catalog', targetId: 'c1'}"));
        AppHost.server().putState("favorites", favorites);
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBooking booking = host.start(ActivityBooking.class, null);
        RecyclerView list = ((AppRecyclerView) ((PullRefreshRecyclerView) page(booking, 0).findViewById(R.id.pullRefreshView)).refreshableView).getRecyclerView();
        // The adapter is null until the first load binds it, so it is checked before items() casts
        // it; ten items make one full page.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && items(list).size() == 10, 5000));    // a page

        // Scrolling to the end of the loaded items makes the list ask for the next page, which
        // brings the remaining three.
        list.scrollToPosition(10);
        assertTrue(host.runUntil(() -> items(list).size() == 13, 5000));
        // A set of ids proves the thirteen items are distinct: a page loaded twice or with an
        // overlapping offset would leave fewer than 13 unique ids.
        Set<String> ids = new HashSet<>();
        for (NewsEntity item : items(list)) {
            ids.add(item.id);
        }
        assertEquals(13, ids.size());
    }

    @Test
    public void jobSubscriptionIsSavedShowsItsJobsAndIsCleared() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBooking booking = host.start(ActivityBooking.class, null);
        View jobs = page(booking, 1);
        View prompt = jobs.findViewById(R.id.ll_empty);
        assertTrue(host.runUntil(prompt::isShown, 5000));
        tap(prompt.findViewById(R.id.tv_booking));
        // The settings fields exist only after the button swaps the prompt for the form, so the
        // wait checks et_email for null rather than for visibility.
        assertTrue(host.runUntil(() -> jobs.findViewById(R.id.et_email) != null, 5000));

        ((EditText) jobs.findViewById(R.id.et_email)).setText("zw@example.com");
        // Cycle 5, which the saved setting must later hold as pushCycle "5".
        tap(jobs.findViewById(R.id.tv_day_5));
        String[] picked = new String[3];
        // Type, industry and location each open ActivityResumeMineSelector; the first entry of its
        // right list is chosen, and its text is kept in picked.
        int[] rows = {R.id.ll_type, R.id.ll_industry, R.id.ll_location};
        for (int i = 0; i < rows.length; i++) {
            tap(jobs.findViewById(rows[i]));
            ActivityResumeMineSelector selector = host.runUntilOpen(ActivityResumeMineSelector.class, 3000);
            ListView choices = selector.findViewById(R.id.lv_right);
            if (i == 0) {                                                     // 销售, whose first type is 销售经理
                ListView groups = selector.findViewById(R.id.lv_left);
                // The group list needs at least two rows before row 1 can be tapped; for industry
                // and location the right list is used as it loads.
                assertTrue(host.runUntil(() -> groups.getChildCount() > 1, 5000));
                tap(groups.getChildAt(1));
            }
            assertTrue(host.runUntil(() -> choices.getChildCount() > 0, 5000));
            TextView choice = choices.getChildAt(0).findViewById(R.id.tv_left);
            picked[i] = choice.getText().toString();
            tap(choice);
            tap(selector.findViewById(R.id.tv_positive));
            // Hands the finished selector's result back to the booking screen before the next row
            // is opened.
            MineFlows.deliver(host, booking, selector);
        }
        // Only the location text is compared on screen; type and industry are checked through the
        // saved setting and the jobs it matches.
        assertEquals(picked[2], ((TextView) jobs.findViewById(R.id.tv_location)).getText().toString());
        tap(jobs.findViewById(R.id.tv_save));
        assertTrue(host.runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Settings are stored per user id, and u1 is zhangwei's.
        JsonObject setting = AppHost.state().getAsJsonObject("jobSubscriptions").getAsJsonObject("u1");
        assertEquals("zw@example.com", setting.get("email").getAsString());
        assertEquals("5", setting.get("pushCycle").getAsString());
        // Rebuilds the expected list from the server's own jobs using city, industry and position
        // type; jobs without positionType are skipped, so they never count as matches.
        List<String> matching = new ArrayList<>();
        for (JsonElement e : AppHost.state().getAsJsonArray("jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (j.get("city").getAsString().equals(setting.get("city").getAsString())
                    && j.get("industry").getAsString().equals(setting.get("industry").getAsString())
                    && j.has("positionType") && j.get("positionType").getAsString().equals(setting.get("positionType").getAsString())) {
                matching.add(j.get("title").getAsString());
            }
        }
        // Without at least one match, allMatch below would pass on an empty list and prove
        // nothing.
        assertFalse(matching.isEmpty());
        assertTrue(host.runUntil(() -> matching.stream().allMatch(t -> shows(jobs, t)), 5000));
        assertFalse(shows(jobs, "家具设计师"));             // a job in another city
        assertFalse(shows(jobs, "展会兼职讲解员"));          // same city and industry, another type

        // A keyword that no job holds: the list gives way to the empty view, edit and clear stay.
        tap(jobs.findViewById(R.id.iv_edit));
        // The form is inflated again on edit, so et_title is looked up afresh and checked for
        // null.
        assertTrue(host.runUntil(() -> jobs.findViewById(R.id.et_title) != null, 5000));
        ((EditText) jobs.findViewById(R.id.et_title)).setText("潜水艇");
        tap(jobs.findViewById(R.id.tv_save));
        // rl_empty may not exist before the empty result, so it is checked for null before
        // visibility.
        assertTrue(host.runUntil(() -> jobs.findViewById(R.id.rl_empty) != null && jobs.findViewById(R.id.rl_empty).isShown(), 5000));
        assertEquals("潜水艇", AppHost.state().getAsJsonObject("jobSubscriptions").getAsJsonObject("u1").get("keyWord").getAsString());
        assertFalse(jobs.findViewById(R.id.pullRefreshView).isShown());
        // The clear icon stays reachable while the list is hidden, so a subscription with no jobs
        // can still be removed.
        assertTrue(jobs.findViewById(R.id.iv_clean).isShown());

        tap(jobs.findViewById(R.id.iv_clean));
        // Clearing asks for confirmation, and btn_sure in the latest dialog confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(host.runUntil(prompt::isShown, 5000));
        // After clearing, the server keeps no setting for u1, and the page is back to the
        // subscribe prompt.
        assertNull(AppHost.state().getAsJsonObject("jobSubscriptions").get("u1"));
    }

    /** The alert also keeps to the company size and the publish time it stores. */
    @Test
    public void jobsOfTheAlertKeepToItsCompanySizeAndPublishTime() throws Exception {
        JsonArray all = AppHost.state().getAsJsonArray("jobs");
        // Iterates a deep copy because adding to all while iterating it would fail; each copied
        // object is changed and added as a new job, leaving the originals untouched.
        for (JsonElement e : all.deepCopy()) {
            JsonObject fresh = e.getAsJsonObject();
            if (fresh.get("id").getAsString().matches("j2|j5")) {                // 上海 sales jobs of co1 (500人以上) and co2
                fresh.addProperty("id", fresh.get("id").getAsString() + "-new");
                // Drops the title's first two characters and marks it new, so a title such as
                // 区域销售经理 becomes 销售经理（新）, which cannot be confused with the original.
                fresh.addProperty("title", fresh.get("title").getAsString().substring(2) + "（新）");
                // The current time makes the copies recent, while the originals keep their older
                // publish times.
                fresh.addProperty("publishTimestamp", System.currentTimeMillis());
                all.add(fresh);
            }
        }
        AppHost.server().putState("jobs", all);
        JsonObject alerts = new JsonObject();
        // The stored alert has no industry or keyword, so the jobs shown are filtered by position
        // type, city, company size and publish time.
        alerts.add("u1", JsonParser.parseString("{id: 's1', email: 'zw@example.com', pushCycle: '5', positionType: 'ps3', city: '310000', companySize: '4', publishTime: '7'}"));
        AppHost.server().putState("jobSubscriptions", alerts);
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBooking booking = host.start(ActivityBooking.class, null);
        View jobs = page(booking, 1);
        assertTrue(host.runUntil(() -> shows(jobs, "销售经理（新）"), 5000));
        assertFalse(shows(jobs, "区域销售经理"));                         // published long ago
        assertFalse(shows(jobs, "行业销售总监"));                         // a smaller company
    }

    @Test
    public void settingsNeedAnEmailAndACycleFirst() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBooking booking = host.start(ActivityBooking.class, null);
        View jobs = page(booking, 1);
        assertTrue(host.runUntil(() -> jobs.findViewById(R.id.ll_empty).isShown(), 5000));
        tap(jobs.findViewById(R.id.tv_booking));
        assertTrue(host.runUntil(() -> jobs.findViewById(R.id.et_email) != null, 5000));
        // Email is validated before the cycle, and each failure stops the save with its own toast.
        tap(jobs.findViewById(R.id.tv_save));
        assertEquals("请输入接收邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) jobs.findViewById(R.id.et_email)).setText("zw@example.com");
        tap(jobs.findViewById(R.id.tv_save));
        assertEquals("请选择发送周期", ShadowToast.getTextOfLatestToast());
        // Gives any stray save request 300 ms to reach the server before the state is checked.
        host.runUntil(() -> false, 300);
        assertNull(AppHost.state().getAsJsonObject("jobSubscriptions").get("u1"));
    }

    @Test
    public void aCompanyIsAskedForAPersonalLoginAndThenSeesItsSubscription() throws Exception {
        AppHost host = new AppHost(null);
        MineFlows.companyLogin(host, "acme", "acme1234");
        ActivityBooking booking = host.start(ActivityBooking.class, null);
        View jobs = page(booking, 1);
        TextView button = jobs.findViewById(R.id.tv_booking);
        assertTrue(jobs.findViewById(R.id.ll_empty).isShown());
        // A company login gets the personal-login prompt in place of the subscribe button.
        assertEquals("请登陆个人账户", button.getText().toString());
        tap(button);
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 3000);
        assertNotNull(login);

        host.login("zhangwei", "pass1234");
        // The host is logged in as a person first; finishing the login screen with RESULT_OK and
        // delivering it is what makes the page reload.
        login.setResult(Activity.RESULT_OK);
        login.finish();
        MineFlows.deliver(host, booking, login);
        // After the personal login the same button turns into the subscribe button and opens the
        // form.
        assertEquals("马上订阅", button.getText().toString());
        tap(button);
        assertTrue(host.runUntil(() -> jobs.findViewById(R.id.et_email) != null, 5000));
    }

    private static List<NewsEntity> items(RecyclerView list) {
        // Callers check that the adapter is set before calling this, since the cast needs a bound
        // BookingAdapterNews.
        return ((BookingAdapterNews) list.getAdapter()).getItems();
    }

    /**
     * Selects the page without animation and returns its fragment's view; this relies on getItem
     * returning the fragment the pager already holds, since a newly built fragment would have no
     * view.
     */
    private static View page(ActivityBooking booking, int index) {
        ViewPager pager = booking.findViewById(R.id.vp_exhibition);
        pager.setCurrentItem(index, false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
