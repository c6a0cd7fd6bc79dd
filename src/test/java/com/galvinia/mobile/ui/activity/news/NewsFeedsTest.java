package com.galvinia.mobile.ui.activity.news;

import static com.galvinia.mobile.ui.activity.news.NewsScreens.feed;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.items;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.page;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.row;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.rows;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.tab;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.entity.news.CategoryNewsEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.design.DesignNewsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The news feeds of main tabs 0, 1 and 3: each tab's pages list their channel's news with the
 * top news first and the server's blocks (columns, jobs, surveys, lives) at their positions; a
 * row opens the screen of its type; the list pages on and a pull-down brings what is new.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedsTest {

    private final JsonObject saved = AppHost.state();
    private final JsonElement news = saved.get("news");

    @After
    public void restore() throws Exception {
        NewsScreens.restore(saved);
    }

    @Test
    public void theThreeTabsListTheirFeedsAndARowOpensItsDetailByType() throws Exception {
        AppHost host = NewsScreens.install();
        MainActivity main = host.start(MainActivity.class, null);

        tab(host, main, 3);
        DesignNewsFragment home = loaded(host, main, "11");
        assertEquals("n1, column c1, n2, n6", rows(home));
        tap(row(home, "n1"));
        assertEquals("n1", host.runUntilOpen(NewsDetailsActivity.class, 10000).getIntent().getStringExtra("newsId"));

        tab(host, main, 1);
        assertEquals("n3, n1, column c2, n2", rows(loaded(host, main, "21")));   // n3 is a top news

        tab(host, main, 0);
        page(main, 1);
        DesignNewsFragment exhibition = loaded(host, main, "313");
        assertEquals("n5, n6", rows(exhibition));
        tap(row(exhibition, "n5"));
        ActivityNewsDetailVideo video = host.runUntilOpen(ActivityNewsDetailVideo.class, 10000);
        assertEquals("n5", video.getIntent().getStringExtra("newsId"));
        assertEquals("video-n5", video.getIntent().getStringExtra("videoId"));
    }

    @Test
    public void blocksLandAtTheirPositionsAndOpenTheirOwnScreens() throws Exception {
        AppHost.server().putState("blocks", JsonParser.parseString("["
                + "{location: '103', position: '1', contentType: 8, refId: 'l2'},"
                + "{location: '103', position: '2', contentType: 2, refId: 'c1'},"
                + "{location: '103', position: '3', contentType: 4, refId: 'co1'},"
                + "{location: '103', position: '3', contentType: 7, refId: 's1'}]"));
        JsonArray more = news.getAsJsonArray().deepCopy();     // three older news of column c1
        for (int i = 1; i <= 3; i++) {
            more.add(JsonParser.parseString("{id: 'c1-" + i + "', type: 1, title: 'c1-" + i + "', coverStyle: 0, channels: [],"
                    + " publishTimestamp: " + (1714000000000L - i) + ", catalogId: 'c1'}"));
        }
        AppHost.server().putState("news", more);
        AppHost host = NewsScreens.install();
        MainActivity main = host.start(MainActivity.class, null);
        tab(host, main, 3);
        DesignNewsFragment home = loaded(host, main, "11");
        // Each block goes in at its position in the list as it grows; several at one position
        // follow one another.
        assertEquals("l2, n1, column c1, n2, jobs co1, s1, n6", rows(home));
        NewsEntity live = items(home).get(0);
        NewsEntity survey = items(home).get(5);
        assertEquals(8, live.type);
        assertEquals(4409, live.coverStyle);     // a coming live shows as its preview card
        assertEquals(9, survey.type);
        assertEquals("40", survey.participants);
        // The feed pages on to its end first: a page that lands while the column fetches binds the
        // column's row again, and the row then forgets its fetch and asks for the same news again.
        RecyclerView feedList = NewsScreens.list(home);
        NewsScreens.scrollTo(feedList, feedList.getAdapter().getItemCount() - 1);
        assertTrue(host.runUntil(() -> home.getView().findViewById(R.id.ll_no_more).isShown(), 10000));
        // The column shows its first five news; scrolled to their end, it fetches the next ones.
        CategoryNewsEntity column = items(home).get(2).categoryNewsEntity;
        assertEquals(5, column.newsList.size());
        assertTrue(host.runUntil(() -> {
            NewsScreens.scrollTo(row(home, 2).findViewById(R.id.rv), 4);   // again if a rebind put it back
            return column.newsList.size() == 6;
        }, 10000));
        assertEquals("c1-3", column.newsList.get(5).id);
        assertEquals(3, items(home).get(4).jobRmdEntity.jobs.size());

        tap(row(home, "s1"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityNewsQuestionnaire.class.getName(), opened.getComponent().getClassName());
        assertEquals("s1", opened.getStringExtra("newsId"));
        tap(row(home, "l2"));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("/live/foreshow/l2"));
    }

    @Test
    public void theListPagesOnToItsEndAndAPullDownBringsOnlyNewNewsOnTop() throws Exception {
        JsonArray more = news.getAsJsonArray().deepCopy();
        for (int i = 1; i <= 13; i++) {
            more.add(JsonParser.parseString("{id: 'g" + i + "', type: 1, title: 'g" + i + "', coverStyle: 0, channels: ['14'],"
                    + " publishTimestamp: " + (1715000000000L + i) + ", catalogId: 'c1'}"));
        }
        AppHost.server().putState("news", more);
        AppHost host = NewsScreens.install();
        MainActivity main = host.start(MainActivity.class, null);
        tab(host, main, 3);
        DesignNewsFragment recommended = loaded(host, main, "11");
        page(main, 3);
        DesignNewsFragment international = loaded(host, main, "14");
        // Pages of ten: the second page follows as the end of the first comes into view.
        assertEquals(10, items(international).size());
        RecyclerView list = NewsScreens.list(international);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.runUntil(() -> items(international).size() == 14, 10000);
        assertEquals("g13, g12, g11, g10, g9, g8, g7, g6, g5, g4, g3, g2, g1, n5", rows(international));

        // A new audio news arrives in the recommended channel; tapping the shown tab again
        // scrolls its page up and pulls it down.
        page(main, 0);
        more.add(JsonParser.parseString("{id: 'n9', type: 4, title: 'n9', coverStyle: 0, channels: ['11'], publishTimestamp: 1716000000000, catalogId: 'c1'}"));
        AppHost.server().putState("news", more);
        View homeTab = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3);
        com.dalvoro.util.UtilDateTime.resetClickFast();
        homeTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        homeTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(host.runUntil(() -> "n9".equals(items(recommended).get(0).id), 10000));
        assertEquals("n9, column c1, n1, n2, jobs co1, n6", rows(recommended));   // now four news: the jobs at 4 fit

        // Without its media an audio news opens nothing.
        tap(row(recommended, "n9"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The tab's page for the tag, once its first page has arrived. */
    private static DesignNewsFragment loaded(AppHost host, MainActivity main, String tag) {
        assertTrue(host.runUntil(() -> feed(main, tag) != null && !items(feed(main, tag)).isEmpty(), 10000));
        return feed(main, tag);
    }
}
