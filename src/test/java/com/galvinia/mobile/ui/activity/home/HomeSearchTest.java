package com.galvinia.mobile.ui.activity.home;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.news.NewsDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.StandInApiServer;

/**
 * The news search: hot keywords, the search history, the results, a hot keyword's column
 * and the news read lately.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // room for every row
public class HomeSearchTest {

    /**
     * The server's values from before the test, which restore puts back.
     */
    private JsonElement categories;
    private JsonElement visits;

    @Before
    public void keep() throws Exception {
        categories = AppHost.server().state().get("newsCategories");
        visits = AppHost.server().state().get("visits");
        // The path is relative to the working directory. The order and search counts of the hot
        // keywords asserted below depend on starting from the file's categories, not from those an
        // earlier test left.
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/apiserver/seed.json"), StandardCharsets.UTF_8)) {
            AppHost.server().putState("newsCategories", JsonParser.parseReader(in).getAsJsonObject().get("newsCategories"));
        }
    }

    @After
    public void restore() throws Exception {
        AppHost.server().putState("newsCategories", categories);
        // Visits is restored too, because two tests replace it with an empty array.
        AppHost.server().putState("visits", visits);
        UtilDateTime.resetClickFast();      // the tap time is kept on a clock each test starts again
    }

    @Test
    public void searchKeepsTheHistoryUntilCleared() throws Exception {
        AppHost host = new AppHost(null);
        ActivityHomeSearch search = openSearch(host);
        enter(search, "客厅");
        ActivityHomeSearchResult result = host.runUntilOpen(ActivityHomeSearchResult.class, 5000);
        // The result list's first row shows the hit count, followed by one row for each hit.
        RecyclerView rows = recycler(result);
        assertTrue(host.runUntil(() -> texts(rows, R.id.tv).contains("新中式客厅的五个要点"), 5000));
        assertEquals(Arrays.asList("1条搜索结果", "新中式客厅的五个要点"), texts(rows, R.id.tv));

        // Lets pending work run so the search screen underneath shows the term just saved.
        host.runUntil(() -> false, 100);
        assertEquals(Arrays.asList("客厅"), tags(history(search)));
        // The history is stored in the preferences under the home hot keywords.
        assertEquals(Arrays.asList("客厅"), new AppPreferences(search).getHomeHotKeywords());
        // The previous tap came within the app's double-tap guard, so the clock is reset before
        // tapping again.
        UtilDateTime.resetClickFast();
        history(search).getChildAt(0).performClick();     // the kept term searches again
        // A new result screen is detected by identity against the first one.
        assertTrue(host.runUntil(() -> host.last(ActivityHomeSearchResult.class) != result, 5000));
        assertEquals("客厅", host.last(ActivityHomeSearchResult.class).getIntent().getStringExtra("key"));

        // The close icon clears the history both on screen and in the preferences.
        search.findViewById(R.id.iv_close).performClick();
        host.runUntil(() -> false, 100);
        assertEquals(0, history(search).getChildCount());
        assertTrue(new AppPreferences(search).getHomeHotKeywords().isEmpty());
    }

    @Test
    public void aHotKeywordOpensItsColumn() throws Exception {
        AppHost host = new AppHost(null);
        ActivityHomeSearch search = openSearch(host);
        RecyclerView rv = recycler(search);
        // Once loaded, the search list has four rows; row 1 holds the hot keywords and the last
        // holds the history.
        assertTrue(host.runUntil(() -> rv.getChildCount() == 4, 5000));
        TagFlowLayout hot = rv.getChildAt(1).findViewById(R.id.tagFlowLayout);
        assertEquals(Arrays.asList("新中式", "北欧风", "轻奢", "办公"), tags(hot));   // most searched first

        // The third tag, 轻奢, opens the column of that keyword.
        hot.getChildAt(2).performClick();
        ActivityHomeSearchCategory column = host.runUntilOpen(ActivityHomeSearchCategory.class, 5000);
        assertEquals("轻奢", ((TextView) column.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = recycler(column);
        // Waits until both of the column's articles are laid out.
        assertTrue(host.runUntil(() -> texts(rows, R.id.tv).size() == 2, 5000));
        assertEquals(Arrays.asList("轻奢风格的金属线条", "视频：米兰展现场"), texts(rows, R.id.tv));
        // Opening the column counts a search on the server for the category at index 1.
        assertTrue(AppHost.server().state().getAsJsonArray("newsCategories").get(1).getAsJsonObject().get("searches").getAsInt() > 3);
    }

    @Test
    public void theVisitorsRowShowsTheNewsReadLately() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        StandInApiServer server = AppHost.server();
        // Visits is emptied, so the only visit counted is the article read below.
        server.putState("visits", new JsonArray());
        host.start(NewsDetailsActivity.class, extras("newsId", "n3"));     // read one article
        // Reading the article records exactly one visit on the server.
        assertTrue(host.runUntil(() -> server.state().getAsJsonArray("visits").size() == 1, 5000));
        ActivityHomeSearch search = openSearch(host);
        RecyclerView rv = recycler(search);
        host.runUntil(() -> rv.getChildCount() > 0, 2000);
        // Row 0 of the search list opens the page of news read lately.
        rv.getChildAt(0).performClick();
        ActivityHomeSearchBrowse browse = host.runUntilOpen(ActivityHomeSearchBrowse.class, 5000);
        RecyclerView rows = recycler(browse);
        assertTrue(host.runUntil(() -> !texts(rows, R.id.tv).isEmpty(), 5000));
        // Only the article just read is listed.
        assertEquals(Arrays.asList("北欧小户型图集"), texts(rows, R.id.tv));
    }

    @Test
    public void theVisitorsPageWithNothingReadShowsTheEmptyView() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        // With no visits, the browse page has nothing to list.
        AppHost.server().putState("visits", new JsonArray());
        ActivityHomeSearch search = openSearch(host);
        RecyclerView rv = recycler(search);
        host.runUntil(() -> rv.getChildCount() > 0, 2000);
        rv.getChildAt(0).performClick();
        ActivityHomeSearchBrowse browse = host.runUntilOpen(ActivityHomeSearchBrowse.class, 5000);
        EmptyView empty = browse.swipeBackHelper.getEmptyView();
        // Waits for the empty view to switch to its EMPTY type, then lets layout run before
        // checking that it is shown.
        assertTrue(host.runUntil(() -> empty.getEmptyType() == EmptyView.EmptyType.EMPTY, 5000));
        host.runUntil(() -> false, 100);
        assertTrue(empty.isShown());
    }

    @Test
    public void aBlankKeySearchesNothingAndNoHitsShowZero() throws Exception {
        AppHost host = new AppHost(null);
        ActivityHomeSearch search = openSearch(host);
        // A key of spaces only must open nothing.
        enter(search, "   ");
        // runUntil returns false when its 300 ms pass without the condition holding, which is what
        // is asserted.
        assertFalse(host.runUntil(() -> host.last(ActivityHomeSearchResult.class) != null, 300));
        // A blank key is not kept in the history either.
        assertTrue(new AppPreferences(search).getHomeHotKeywords().isEmpty());

        enter(search, "不存在的词");
        ActivityHomeSearchResult result = host.runUntilOpen(ActivityHomeSearchResult.class, 5000);
        // A term with no hits still opens the results, with a count row of zero.
        assertTrue(host.runUntil(() -> texts(recycler(result), R.id.tv).contains("0条搜索结果"), 5000));
    }

    /** Opens the search with the search button of the home tab's header. */
    private static ActivityHomeSearch openSearch(AppHost host) {
        MainActivity main = host.start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The tab's content is built after the switch, so the button is awaited before it is
        // tapped.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.ib_search) != null, 5000));
        // Clears the double-tap guard so this click is not dropped as too fast.
        UtilDateTime.resetClickFast();
        main.findViewById(R.id.ib_search).performClick();
        return host.runUntilOpen(ActivityHomeSearch.class, 5000);
    }

    /** Types the term into the key field and presses Enter. */
    private static void enter(Activity screen, String term) {
        EditText key = screen.findViewById(R.id.et_key);
        key.setText(term);
        // Only the ACTION_DOWN of Enter is sent, and that is enough to start the search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The search history's tags: the flow layout in the last row. */
    private static TagFlowLayout history(ActivityHomeSearch search) {
        RecyclerView rv = recycler(search);
        // Takes the last laid-out child as the history row. This holds only while every row is
        // laid out, which the tall h2000dp config provides.
        return rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.tagFlowLayout);
    }

    static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * Every child of the flow layout is cast to TextView, so another child type throws
     * ClassCastException.
     */
    static List<String> tags(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    static RecyclerView recycler(Activity a) {
        // The list of each search screen is found by the same prrv id, then unwrapped through
        // AppRecyclerView.
        PullRefreshRecyclerView p = a.findViewById(R.id.prrv);
        return ((AppRecyclerView) p.getRefreshableView()).getRecyclerView();
    }

    /**
     * Reads only the children currently laid out and skips rows that have no view with that id;
     * rows off screen are missed.
     */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }
}
