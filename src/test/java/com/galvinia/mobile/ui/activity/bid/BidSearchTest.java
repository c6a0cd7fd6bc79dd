/*
 * Robolectric tests for the tender search screen. The first opens search from the tender home,
 * which is tab 4 of MainActivity reached by a broadcast. It then checks that a blank keyword is
 * refused and that a real one lists matches and is counted on the server. The second opens a
 * tender detail first, so that one visit is on record, then searches through the category filter
 * and opens the recent visits. The third checks that a double tap on a filter tab fills its menu
 * only once. Result adapters are read by reflection through the adapter helper.
 */
package com.galvinia.mobile.ui.activity.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.dalvoro.util.DalvoRoBroadcastManager;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The tender search from the tender home, its results and the recent visits. */
@RunWith(RobolectricTestRunner.class)
public class BidSearchTest {

    @Test
    public void searchFromTheHomeHeaderShowsMatchesAndCountsTheKeyword() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        // The broadcast switches MainActivity to tab 4; the tender home fragment is then found
        // under the tag "mine".
        DalvoRoBroadcastManager.getInstance(main).sendBroadcast("com.77.open.main_tab_4");
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("mine") != null, 2000);
        FragmentBid home = (FragmentBid) main.getSupportFragmentManager().findFragmentByTag("mine");
        // The header's search card only exists once the fragment's view is built, so the test
        // waits for it.
        assertTrue(host.runUntil(() -> home.getView().findViewById(R.id.cd_search) != null, 5000));
        home.getView().findViewById(R.id.cd_search).performClick();
        ActivityBidSearch search = host.runUntilOpen(ActivityBidSearch.class, 3000);
        assertNotNull(search);

        EditText key = search.findViewById(R.id.et_key);
        // A keyword of spaces only counts as empty: it shows the toast and opens no result screen.
        key.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(host.last(ActivityBidSearchResult.class));

        host.runUntil(() -> false, 100);              // the button takes taps again once the looper ran
        key.setText("办公");
        search.findViewById(R.id.tv_search).performClick();
        ActivityBidSearchResult result = host.runUntilOpen(ActivityBidSearchResult.class, 3000);
        Field f = ActivityBidSearchResult.class.getDeclaredField("adapter");
        f.setAccessible(true);
        // Two tenders in the seed match this keyword.
        assertTrue(host.runUntil(() -> adapter(f, result) != null && adapter(f, result).getItems().size() == 2, 5000));
        // The server counts searches per keyword; 1 means this search is the first for the keyword
        // in the seeded state.
        assertEquals(1, AppHost.server().state().getAsJsonObject("bidSearches").get("办公").getAsInt());
    }

    @Test
    public void aFilterPickSearchesByItAndVisitsAreListed() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        Bundle extras = new Bundle();
        extras.putString("id", "b4");
        // Opening b4 first puts exactly one tender in the recent visits checked at the end.
        ActivityBidDetail detail = host.start(ActivityBidDetail.class, extras);
        assertTrue(host.runUntil(() -> detail.newsDetails != null, 5000));

        ActivityBidSearch search = host.start(ActivityBidSearch.class, null);
        search.findViewById(R.id.tv_category).performClick();
        // The category tab opens the popup; its first pager page holds the category menu, which
        // loads 3 entries.
        ListView menu = ((ActivityBidSearch.BidSearchPopup.FilterPagerAdapter) search.popup.viewPager.getAdapter()).pages[0].lvMenu;
        assertTrue(host.runUntil(() -> menu.getAdapter().getCount() == 3, 5000));
        // getView builds row 1 of the menu, and a click on it picks that category and starts the
        // result screen.
        menu.getAdapter().getView(1, null, menu).performClick();             // 办公家具 (bc2)
        ActivityBidSearchResult result = host.runUntilOpen(ActivityBidSearchResult.class, 3000);
        // The picked category's id is handed on as the industry extra.
        assertEquals("bc2", result.getIntent().getStringExtra("industry"));
        Field f = ActivityBidSearchResult.class.getDeclaredField("adapter");
        f.setAccessible(true);
        assertTrue(host.runUntil(() -> adapter(f, result) != null && adapter(f, result).getItems().size() == 2, 5000));

        // The first row of the search page opens the recently seen tenders.
        RecyclerView rows = search.rlTip;
        // Measuring and laying out binds the rows, since findViewHolderForAdapterPosition gives
        // null for a row that isn't bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityBidVisitor visitor = host.runUntilOpen(ActivityBidVisitor.class, 3000);
        Field g = ActivityBidVisitor.class.getDeclaredField("adapter");
        g.setAccessible(true);
        // Only b4 was opened in this test, so the visitor list holds that one tender.
        assertTrue(host.runUntil(() -> adapter(g, visitor) != null && adapter(g, visitor).getItems().size() == 1, 5000));
        assertEquals("b4", adapter(g, visitor).getItems().get(0).id);
    }

    /** A filter tab tapped twice before its list came lists each entry once. */
    @Test
    public void aFilterTabTappedTwiceListsItsEntriesOnce() throws Exception {
        AppHost host = new AppHost(null);
        ActivityBidSearch search = host.start(ActivityBidSearch.class, null);
        search.findViewById(R.id.tv_category).performClick();
        // The second tap comes before the first load has landed.
        search.findViewById(R.id.tv_category).performClick();
        ListView menu = ((ActivityBidSearch.BidSearchPopup.FilterPagerAdapter) search.popup.viewPager.getAdapter()).pages[0].lvMenu;
        assertTrue(host.runUntil(() -> menu.getAdapter().getCount() == 3, 5000));
        // A further 500 ms gives any second load time to land; a duplicate fill would push the
        // count past 3.
        host.runUntil(() -> false, 500);
        assertEquals(3, menu.getAdapter().getCount());
    }

    /**
     * Reads a private adapter field of any screen; it may give null before the screen has built
     * its adapter, which the callers allow for.
     */
    private static BidListAdapter adapter(Field f, Object o) {
        try {
            return (BidListAdapter) f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
