/*
 * Robolectric tests that drive the exhibition square through its zone, floor-plan and exhibitor
 * pages, checking them against the server state that AppHost keeps. The first test follows a user
 * from an exhibition detail to a hall's plan, then to the exhibitor list, then adds a brand to the
 * user's journey. The other two replace a server collection for one test and put the seed back in
 * a finally block, so later tests see the same data. Loads finish asynchronously, so every check
 * polls with runUntil instead of reading the screen at once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import static com.galvinia.mobile.ui.activity.exhibition.Screens.row;
import static com.galvinia.mobile.AppHost.state;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.stored;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tap;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Halls, floor plan and exhibitors (ActivityExhibitionSquare and its three pages). */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionSquareTest {

    /**
     * Unwraps the pull-refresh widget: its refreshable view is cast to AppRecyclerView and the
     * inner RecyclerView is returned.
     */
    static RecyclerView list(PullRefreshRecyclerView view) {
        return ((AppRecyclerView) view.getRefreshableView()).getRecyclerView();
    }

    /**
     * Reads companyName off every adapter item, which must be a ContentBean in a BaseListAdapter.
     * While no adapter is set it returns an empty list, so polls such as size() == 3 stay false
     * instead of throwing before the first load.
     */
    static List<String> companies(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object o : ((BaseListAdapter<?>) list.getAdapter()).getItems()) out.add(((ContentBean) o).companyName);
        }
        return out;
    }

    @Test
    public void zonesLeadToTheHallPlanAndExhibitorsJoinTheJourney() throws Exception {
        AppHost host = new AppHost(null);
        // The logged-in user's id is kept to find the journey record this test adds at the end.
        String me = host.login("zhangwei", "pass1234").userId;
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");
        tap(host, detail.aboutItem.getView().findViewById(R.id.tv_title0));
        // Tapping tv_title0 on the detail's about item is what opens the square here.
        ActivityExhibitionSquare square = host.runUntilOpen(ActivityExhibitionSquare.class, 3000);

        // Zones, with the halls of each.
        host.runUntil(() -> square.pagerAdapter.locationFragment != null && square.pagerAdapter.locationFragment.getView() != null, 3000);
        // Read only after the wait above, since getView() is null until the fragment is created.
        View location = square.pagerAdapter.locationFragment.getView();
        // The location page's summary for the seed: two zones holding three halls.
        assertTrue(host.runUntil(() -> texts(location).contains("共2个展区 3个展馆"), 5000));
        RecyclerView zones = list(square.pagerAdapter.locationFragment.pullRefreshView);
        // Adapter position 2 holds the W zone row; row scrolls there and waits for its holder to
        // exist.
        View west = row(host, zones, 2);
        assertTrue(texts(west).containsAll(List.of("W 区", "办公家具", "W1")));

        // A hall opens the plan on that hall, with its exhibitors.
        View w1 = null;
        // The hall button is the clickable view whose only shown text is "W1"; the last such match
        // wins. If none matches, w1 stays null and tap throws.
        for (View v : Screens.all(west)) if (texts(v).equals(List.of("W1")) && v.isClickable()) w1 = v;
        tap(host, w1);
        // Page 1 of the pager is the floor plan.
        assertEquals(1, square.viewPager.getCurrentItem());
        RecyclerView plan = list(square.pagerAdapter.mapFragment.pullRefreshView);
        // The plan lists only that hall's exhibitors, one in the seed.
        assertTrue(host.runUntil(() -> companies(plan).equals(List.of("方隅办公")), 5000));
        assertEquals(List.of("W1", "W 区"), List.of(square.pagerAdapter.mapFragment.headerView.tvHall.getText().toString(),
                square.pagerAdapter.mapFragment.headerView.tvZone.getText().toString()));

        // The exhibitor list, pinned ones first; a keyword narrows it.
        tap(host, square.findViewById(R.id.tv_title2));
        // Tapping tv_title2 moved the pager to the exhibitor page, so its fragment now exists.
        FragmentExhibitionSquareMerchant merchants = square.pagerAdapter.merchantFragment;
        RecyclerView exhibitors = list(merchants.pullRefreshView);
        assertTrue(host.runUntil(() -> companies(exhibitors).size() == 3, 5000));
        // Of the three exhibitors, the pinned one comes first.
        assertEquals("木言家居有限公司", companies(exhibitors).get(0));
        merchants.etKey.setText("金石");
        tap(host, merchants.getView().findViewById(R.id.ib_search));
        // The keyword leaves one exhibitor out of the three.
        assertTrue(host.runUntil(() -> companies(exhibitors).equals(List.of("金石家具")), 5000));

        // Add it to my journey.
        tap(host, row(host, exhibitors, 0).findViewById(R.id.tv_journey));
        // The journey is kept on the server as a record holding the user id and brand b2, the
        // brand of the one exhibitor left.
        assertTrue(host.runUntil(() -> !stored("journeys", "userId", me, "brandId", "b2").isEmpty(), 5000));
        assertEquals("加入行程成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the exhibitor page as the detail's "exhibitors" title does. */
    static FragmentExhibitionSquareMerchant exhibitors(AppHost host, String exhibition) {
        Bundle extras = new Bundle();
        // Type 2 plus the exhibition id are the extras that make the square start on its exhibitor
        // page.
        extras.putInt("type", 2);
        extras.putString("exhibitionId", exhibition);
        ActivityExhibitionSquare square = host.start(ActivityExhibitionSquare.class, extras);
        // The pager creates its fragments after the activity starts, so the fragment and its view
        // are awaited before being returned.
        host.runUntil(() -> square.pagerAdapter.merchantFragment != null && square.pagerAdapter.merchantFragment.getView() != null, 3000);
        return square.pagerAdapter.merchantFragment;
    }

    /** A failed first load offers a reload on its error panel, and the reload brings the exhibitors. */
    @Test
    public void theErrorPanelsReloadLoadsTheExhibitors() throws Exception {
        JsonArray seed = state().getAsJsonArray("exhibitions");
        JsonArray others = new JsonArray();
        // Copies every exhibition except e2, so the first load of e2's exhibitors fails.
        for (int i = 0; i < seed.size(); i++) {
            if (!"e2".equals(seed.get(i).getAsJsonObject().get("id").getAsString())) others.add(seed.get(i));
        }
        AppHost.server().putState("exhibitions", others);
        try {
            AppHost host = new AppHost(null);
            FragmentExhibitionSquareMerchant merchants = exhibitors(host, "e2");
            // The reload button sits on the layout helper's empty view, which is shown once the
            // load fails.
            View reload = merchants.layoutHelper.getEmptyView().findViewById(R.id.btnReload);
            assertTrue(host.runUntil(() -> reload.isShown(), 5000));
            // The seed is put back before the tap, so the reload finds e2.
            AppHost.server().putState("exhibitions", seed);
            tap(host, reload);
            RecyclerView exhibitors = list(merchants.pullRefreshView);
            assertTrue(host.runUntil(() -> companies(exhibitors).size() == 3, 5000));
        } finally {
            // Restores the seed even when an assertion fails, so other tests see every exhibition.
            AppHost.server().putState("exhibitions", seed);
        }
    }

    @Test
    public void moreExhibitorsAreAddedBelowThoseShown() throws Exception {
        JsonArray seed = state().getAsJsonArray("brands");
        // deepCopy keeps the stored seed untouched while extras are added.
        JsonArray many = seed.deepCopy();
        for (int i = 0; i < 22; i++) {
            // Each extra copies the seed brand at index 2 and keeps its other fields; the 25
            // expected below rely on every copy listing under e2 like it. Example: i = 7 gives id
            // "extra7" and name "extra07".
            JsonObject copy = seed.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", "extra" + i);
            copy.getAsJsonObject("brand").addProperty("companyName", String.format("extra%02d", i));
            many.add(copy);
        }
        AppHost.server().putState("brands", many);
        try {
            AppHost host = new AppHost(null);
            RecyclerView list = list(exhibitors(host, "e2").pullRefreshView);
            // The first page holds 20 of the 25 exhibitors (3 seed plus 22 copies).
            assertTrue(host.runUntil(() -> companies(list).size() == 20, 5000));
            // Scrolling to the last row is what asks for the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The second page (5) comes below the first, which stays.
            assertTrue(host.runUntil(() -> companies(list).size() == 25, 5000));
            assertEquals("木言家居有限公司", companies(list).get(0));
            // The last added extra, extra21, ends at position 24, after the first page kept its
            // order.
            assertEquals("extra21", companies(list).get(24));
        } finally {
            // Puts the seed brands back even when an assertion fails.
            AppHost.server().putState("brands", seed);
        }
    }
}
