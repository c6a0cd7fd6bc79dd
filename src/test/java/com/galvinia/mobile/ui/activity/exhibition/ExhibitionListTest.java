/*
 * Robolectric tests that drive the exhibition tab of MainActivity and the
 * ActivityExhibitionSearchResult screen against the StandInApiServer that AppHost.server()
 * returns. Each test builds a fresh AppHost, starts a screen, and then alternates Screens taps
 * with host.runUntil polls until the lists, menus or opened activities reach the expected state.
 * Tests that change server state (banners, exhibitions, cities) keep the original array and put it
 * back in a finally block, so later tests still see the seeded data. The list and titles helpers
 * defined here are also imported by ExhibitionPagesTest.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import static com.galvinia.mobile.ui.activity.exhibition.Screens.row;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tap;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tapItem;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvoro.util.DalvoRoBroadcastManager;
import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullToRefreshBase;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import apiserver.StandInApiServer;

/** The exhibition list on tab 0 and the exhibition search with its filters. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionListTest {

    /**
     * Waits up to 5000 ms for the view to exist, then unwraps the PullRefreshRecyclerView to its
     * AppRecyclerView and on to the inner RecyclerView that holds the adapter. The result of
     * runUntil is not checked, so a view that never appears fails at the unwrap instead.
     */
    static RecyclerView list(AppHost host, android.app.Activity a, int id) {
        host.runUntil(() -> a.findViewById(id) != null, 5000);
        return ((AppRecyclerView) ((PullRefreshRecyclerView) a.findViewById(id)).getRefreshableView()).getRecyclerView();
    }

    /**
     * Reads the ExhibitionAdapter's items rather than the rendered rows, so rows that are not laid
     * out still count. It throws while the adapter is null, which is why callers check
     * getAdapter() != null before calling it inside runUntil conditions.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (ExhibitionEntity e : ((ExhibitionAdapter) list.getAdapter()).getItems()) {
            out.add(e.title);
        }
        return out;
    }

    @Test
    public void tabZeroListsExhibitionsFiltersByCategoryAndOpensTheDetail() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        RecyclerView list = list(host, main, R.id.prrv_exhibition_global);
        // More than two items means the first page has arrived and not just a header row.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2, 5000));
        // Soonest first, the pinned one ahead, ended ones last.
        assertEquals(List.of("上海国际家具展", "广州设计周", "科隆国际家具展", "米兰国际家具展"), titles(list));

        // The header's category strip: header cell "All", then one cell per tag with its count.
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // Row 0 of the strip is the "All" cell, so row 2 is the second tag cell; texts gives its
        // label and then its count.
        assertEquals(List.of("软装", "1"), texts(row(host, categories, 2)));
        tap(host, row(host, categories, 2).findViewById(R.id.ll_content));
        // The tag has exactly one exhibition, so the filtered list must shrink to that single
        // title.
        assertTrue(host.runUntil(() -> titles(list).equals(List.of("广州设计周")), 5000));
        // Row 0 of the list is the header that carries the category strip, so row 1 is the first
        // exhibition card.
        tap(host, row(host, list, 1).findViewById(R.id.bBooking));
        ActivityExhibitionDetail design = host.runUntilOpen(ActivityExhibitionDetail.class, 3000);
        // The detail builds its content asynchronously, so the test polls until the container
        // shows the exhibition's place.
        assertTrue(host.runUntil(() -> texts(design.findViewById(R.id.llc_container)).contains("中国·广州"), 5000));
        // Tapping the "All" cell clears the tag filter, and all four exhibitions come back.
        tap(host, row(host, categories, 0));
        assertTrue(host.runUntil(() -> titles(list).size() == 4, 5000));

        // A tag tapped elsewhere arrives as the tag broadcast and filters the list the same way.
        Bundle tag = new Bundle();
        // Key "category" with value "decor" picks the same tag as the strip cell tapped above, so
        // the result must be the same single exhibition.
        tag.putString("key", "category");
        tag.putString("value", "decor");
        DalvoRoBroadcastManager.getInstance(main).sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_TAG_ONCLICK", tag);
        assertTrue(host.runUntil(() -> titles(list).equals(List.of("广州设计周")), 5000));
        // The same action sent without a bundle clears the filter.
        DalvoRoBroadcastManager.getInstance(main).sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_TAG_ONCLICK");
        assertTrue(host.runUntil(() -> titles(list).size() == 4, 5000));

        // The card shows the exhibition; its button opens the detail of that exhibition.
        assertTrue(texts(row(host, list, 1)).containsAll(List.of("上海国际家具展", "Furniture China", "上海·上海新国际博览中心")));
        // With the filter cleared, row 1 is the Shanghai card again, which is exhibition e2 in the
        // server data.
        tap(host, row(host, list, 1).findViewById(R.id.bBooking));
        ActivityExhibitionDetail detail = host.runUntilOpen(ActivityExhibitionDetail.class, 3000);
        assertEquals("e2", detail.getIntent().getStringExtra("exhibitionId"));
        // The detail joins the title and the English name with a full-width space.
        assertTrue(host.runUntil(() -> texts(detail.findViewById(R.id.llc_container)).contains("上海国际家具展　Furniture China"), 5000));
    }

    /** Restored from its saved state, the main screen's exhibition tab still refreshes when touched again. */
    @Test
    public void aRestoredExhibitionTabRefreshesWhenTouched() throws Exception {
        // Saving and destroying go through the instrumentation, and the new MainActivity is built
        // from the same intent plus the saved bundle, as the system would rebuild it.
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        RecyclerView list = list(host, main, R.id.prrv_exhibition_global);
        assertTrue(host.runUntil(() -> list.getAdapter() != null && titles(list).size() == 4, 5000));
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        // The restored activity has a new view tree, so the list is looked up again and must load
        // its four exhibitions anew.
        RecyclerView again = list(host, restored, R.id.prrv_exhibition_global);
        assertTrue(host.runUntil(() -> again.getAdapter() != null && titles(again).size() == 4, 5000));

        // The refresh is seen through its listener: a fast reply can end it between two checks.
        PullRefreshRecyclerView pull = restored.findViewById(R.id.prrv_exhibition_global);
        // The listener is a private field of PullToRefreshBase, so reflection reads the one the
        // restored screen installed; the wrapper set below then records the call and still
        // delegates to it, so the real refresh still runs.
        Field field = PullToRefreshBase.class.getDeclaredField("onRefreshListener");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener<AppRecyclerView> listener = (PullToRefreshBase.OnRefreshListener<AppRecyclerView>) field.get(pull);
        boolean[] refreshed = {false};
        pull.setOnRefreshListener(view -> {
            refreshed[0] = true;
            listener.onRefresh(view);
        });
        // Tab 0 is already the current tab; the test checks that touching it again starts a
        // refresh.
        View tab = ((TabHost) restored.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(0);
        UtilDateTime.resetClickFast();
        // An ACTION_DOWN followed by an ACTION_UP at the same point forms a full tap; a DOWN alone
        // would not click.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(host.runUntil(() -> refreshed[0], 3000));
    }

    /** With no banners the tab still lists the exhibitions, its banner area hidden. */
    @Test
    public void noBannersHideTheBannerArea() throws Exception {
        // The original banners are kept so the finally block can restore them for the other tests.
        StandInApiServer server = AppHost.server();
        JsonArray seed = server.state().getAsJsonArray("banners");
        server.putState("banners", new JsonArray());
        try {
            AppHost host = new AppHost(null);
            MainActivity main = host.start(MainActivity.class, null);
            ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
            RecyclerView list = list(host, main, R.id.prrv_exhibition_global);
            assertTrue(host.runUntil(() -> list.getAdapter() != null && titles(list).size() == 4, 5000));
            // The exhibitions still load (checked above), and only the banner container is GONE.
            assertEquals(android.view.View.GONE, main.findViewById(R.id.fl_banner).getVisibility());
        } finally {
            server.putState("banners", seed);
        }
    }

    @Test
    public void theListPagesTenAtATimeUntilAnEmptyPage() throws Exception {
        // Nine copies of seed item 2, each with its own id and title, are added to the seeded
        // four, giving 13 exhibitions: one full page of 10 and a second page of 3.
        StandInApiServer server = AppHost.server();
        JsonArray seed = server.state().getAsJsonArray("exhibitions");
        // The original is deep-copied, so the array saved in seed stays unchanged for the restore
        // in finally.
        JsonArray many = seed.deepCopy();
        for (int i = 0; i < 9; i++) {
            JsonObject copy = seed.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", "copy" + i);
            copy.addProperty("title", "copy" + i);
            many.add(copy);
        }
        server.putState("exhibitions", many);
        try {
            AppHost host = new AppHost(null);
            MainActivity main = host.start(MainActivity.class, null);
            ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
            RecyclerView list = list(host, main, R.id.prrv_exhibition_global);
            // Exactly 10 titles shows that the first request asked for a page of ten.
            assertTrue(host.runUntil(() -> list.getAdapter() != null && titles(list).size() == 10, 5000));
            // Scrolling to the end fetches the next page and appends it; the page after that is empty.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(host.runUntil(() -> titles(list).size() == 13, 5000));
            // Ended exhibitions sort last, so the ended Milan exhibition lands at index 12, the
            // end of the second page.
            assertEquals("米兰国际家具展", titles(list).get(12));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The condition is never true, so this simply lets 1000 ms of work run; the size
            // staying at 13 shows that the third, empty page appended nothing.
            host.runUntil(() -> false, 1000);
            assertEquals(13, titles(list).size());
        } finally {
            server.putState("exhibitions", seed);
        }
    }

    /** Before any city is chosen, the date menu lists every month, and the city menu comes back from it. */
    @Test
    public void theDateMenuWorksBeforeACityIsChosen() throws Exception {
        AppHost host = new AppHost(null);
        // Started directly rather than from the main tab, so no city has been chosen yet.
        ActivityExhibitionSearchResult search = host.start(ActivityExhibitionSearchResult.class, null);
        // The screen opens its filter popup by itself, with the city menu first.
        assertTrue(host.runUntil(() -> search.filterPopup != null && search.filterPopup.isShowing(), 3000));
        ListView areas = search.filterPopup.getContentView().findViewById(R.id.lv_menu);
        assertTrue(host.runUntil(() -> areas.getChildCount() == 2, 5000));
        // The second child of the popup's root view closes the popup when tapped, without choosing
        // an area.
        tap(host, ((ViewGroup) search.filterPopup.getContentView()).getChildAt(1));
        assertFalse(search.filterPopup.isShowing());

        // The same popup and the same lv_menu ListView are reused for the date menu, so the areas
        // reference taken earlier still applies.
        tap(host, search.findViewById(R.id.tv_date));
        assertTrue(host.runUntil(() -> search.filterPopup.isShowing() && areas.getChildCount() > 0, 3000));
        // Switching from the date menu back to the location menu restores the two areas.
        tap(host, search.findViewById(R.id.tv_location));
        assertTrue(host.runUntil(() -> areas.getChildCount() == 2, 3000));
        assertEquals(List.of("国内"), texts(areas.getChildAt(0)));
    }

    /** A default area applies itself on the first open; reopened, the city menu stays for another pick. */
    @Test
    public void aReopenedCityMenuKeepsThePickOverTheDefaultArea() throws Exception {
        // The first area is marked initChecked and selectAble, so the screen applies it on its own
        // at the first open; the original cities are restored in finally.
        StandInApiServer server = AppHost.server();
        JsonArray seed = server.state().getAsJsonArray("cities");
        JsonArray withDefault = seed.deepCopy();
        withDefault.get(0).getAsJsonObject().addProperty("initChecked", true);
        withDefault.get(0).getAsJsonObject().addProperty("selectAble", true);
        server.putState("cities", withDefault);
        try {
            AppHost host = new AppHost(null);
            ActivityExhibitionSearchResult search = host.start(ActivityExhibitionSearchResult.class, null);
            TextView location = search.findViewById(R.id.tv_location);
            // The default area fills the location field and closes the popup without any tap.
            assertTrue(host.runUntil(() -> "国内".equals(location.getText().toString()) && !search.filterPopup.isShowing(), 5000));

            tap(host, location);
            ListView areas = search.filterPopup.getContentView().findViewById(R.id.lv_menu);
            RecyclerView right = search.filterPopup.getContentView().findViewById(R.id.rv_menu);
            assertTrue(search.filterPopup.isShowing());
            // Picking the second area and its first city overrides the default; the label updates
            // synchronously on the tap.
            tapItem(host, areas, 1);
            tap(host, row(host, right, 0));
            assertEquals("米兰", location.getText().toString());
        } finally {
            server.putState("cities", seed);
        }
    }

    @Test
    public void searchFiltersByCityDateKeywordAndStatus() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Waits until the tab's search button is inflated, because tapping a null view would fail.
        host.runUntil(() -> main.findViewById(R.id.ib_search) != null, 5000);
        tap(host, main.findViewById(R.id.ib_search));
        ActivityExhibitionSearchResult search = host.runUntilOpen(ActivityExhibitionSearchResult.class, 3000);

        // The screen opens with the city menu: areas on the left, their cities on the right.
        assertTrue(host.runUntil(() -> search.filterPopup != null && search.filterPopup.isShowing(), 3000));
        ListView areas = search.filterPopup.getContentView().findViewById(R.id.lv_menu);
        RecyclerView right = search.filterPopup.getContentView().findViewById(R.id.rv_menu);
        assertTrue(host.runUntil(() -> areas.getChildCount() == 2, 5000));
        assertEquals(List.of("国内"), texts(areas.getChildAt(0)));
        // Tapping the first area fills the right-hand RecyclerView with its cities, Shanghai then
        // Guangzhou.
        tapItem(host, areas, 0);
        assertEquals(List.of("上海"), texts(row(host, right, 0)));
        assertEquals(List.of("广州"), texts(row(host, right, 1)));
        // Choosing a city closes the popup, fills tv_location and loads the result list filtered
        // to that city.
        tap(host, row(host, right, 0));
        RecyclerView list = list(host, search, R.id.prrv);
        assertTrue(host.runUntil(() -> list.getAdapter() != null && titles(list).equals(List.of("上海国际家具展")), 5000));
        assertEquals("上海", ((TextView) search.findViewById(R.id.tv_location)).getText().toString());
        assertFalse(search.filterPopup.isShowing());

        // The date menu holds the years and months of that city's exhibitions (e2 began yesterday).
        Calendar start = Calendar.getInstance();
        // e2 starts yesterday, so the expected year and month come from yesterday's date;
        // Calendar.MONTH is zero-based, hence the +1. For example, on January 1st the menu shows
        // the previous year and month 12.
        start.add(Calendar.DAY_OF_MONTH, -1);
        String year = start.get(Calendar.YEAR) + "年", month = (start.get(Calendar.MONTH) + 1) + "月";
        tap(host, search.findViewById(R.id.tv_date));
        // Shanghai has one exhibition, so the date menu lists a single year.
        assertTrue(host.runUntil(() -> search.filterPopup.isShowing() && areas.getChildCount() == 1, 3000));
        assertEquals(List.of(year), texts(areas.getChildAt(0)));
        tapItem(host, areas, 0);
        assertEquals(List.of(month), texts(row(host, right, 0)));
        tap(host, row(host, right, 0));
        // The date field shows the year and the month joined without a separator.
        assertEquals(year + month, ((TextView) search.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(host.runUntil(() -> titles(list).equals(List.of("上海国际家具展")), 5000));

        // A keyword the city has nothing for empties the list; a new city keeps the keyword.
        EditText key = search.findViewById(R.id.et_key);
        key.setText("设计");
        // The search runs on the keyboard's search action, not on each text change.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.runUntil(() -> titles(list).isEmpty(), 5000));
        tap(host, search.findViewById(R.id.tv_location));
        assertTrue(host.runUntil(() -> search.filterPopup.isShowing() && areas.getChildCount() == 2, 3000));
        tapItem(host, areas, 0);
        // Row 1 of the first area is Guangzhou; the keyword stays set, so the result is
        // Guangzhou's design week, which matches it.
        tap(host, row(host, right, 1));
        assertTrue(host.runUntil(() -> titles(list).equals(List.of("广州设计周")), 5000));

        // Milan's only exhibition is over: it shows under "Ended" alone.
        tap(host, search.findViewById(R.id.tv_location));
        assertTrue(host.runUntil(() -> search.filterPopup.isShowing() && areas.getChildCount() == 2, 3000));
        // Area 1, row 0 is Milan, whose only exhibition has ended, so the default listing is empty
        // even for a matching keyword.
        tapItem(host, areas, 1);
        tap(host, row(host, right, 0));
        key.setText("家具");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.runUntil(() -> titles(list).isEmpty(), 5000));
        assertEquals("米兰", ((TextView) search.findViewById(R.id.tv_location)).getText().toString());
        // tv_timeout switches the listing to ended exhibitions, where the Milan one appears.
        tap(host, search.findViewById(R.id.tv_timeout));
        assertTrue(host.runUntil(() -> titles(list).equals(List.of("米兰国际家具展")), 5000));
    }
}
