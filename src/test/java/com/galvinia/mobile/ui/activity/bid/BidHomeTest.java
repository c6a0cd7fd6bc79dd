package com.galvinia.mobile.ui.activity.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import apiserver.StandInApiServer;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvoro.util.DalvoRoBroadcastManager;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;
import com.jjrw.mobile.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tender home on the main tab 4, its header and its list, its paging and its empty list. */
@RunWith(RobolectricTestRunner.class)
public class BidHomeTest {

    @Test
    public void tab4ShowsTendersAndARowOpensTheDetail() throws Exception {
        AppHost host = new AppHost(null);
        FragmentBid home = openHome(host);
        MainActivity main = (MainActivity) home.getActivity();
        RecyclerView list = ((PullRefreshRecyclerView) home.getView().findViewById(R.id.prrv)).getRefreshableView().getRecyclerView();
        // The first tab is today: only the tender published today, its industry after "项目类型：".
        assertTrue(host.runUntil(() -> list.getAdapter() != null && ((BidListAdapter) list.getAdapter()).getItems().size() == 1, 5000));
        BidListAdapter adapter = (BidListAdapter) list.getAdapter();
        assertEquals("b1", adapter.getItems().get(0).id);
        // The header's statement rows: one per tender category from the server's counts.
        RecyclerView stats = home.getView().findViewById(R.id.rv);
        assertEquals(3 + 1, stats.getAdapter().getItemCount());

        // The divider between rows has the colour of its resource, not the resource id as a colour.
        java.lang.reflect.Field paint = FlexibleDividerDecoration.class.getDeclaredField("paint");
        paint.setAccessible(true);
        assertEquals(ContextCompat.getColor(main, R.color.driver_line_color), ((Paint) paint.get(list.getItemDecorationAt(0))).getColor());

        // The header's "30 days" tab reloads the home with that period's tenders and figures, and marks the tab.
        View month = home.getView().findViewById(R.id.v_30_day);
        home.getView().findViewById(R.id.tv_30_day).performClick();
        assertTrue(host.runUntil(() -> month.getVisibility() == View.VISIBLE && adapter.getItems().size() == 2, 5000));
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.v_today).getVisibility());
        assertEquals("b2", adapter.getItems().get(1).id);
        stats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        stats.layout(0, 0, 1080, 4000);
        View office = stats.findViewHolderForAdapterPosition(1).itemView;        // 办公家具: b2 bid in 30 days, b4 earlier
        assertEquals("1", ((TextView) office.findViewById(R.id.tv_bid_success)).getText().toString());

        layOut(list);
        int first = adapter.getItemViewType(0) == 1 ? 1 : 0;      // after the header row, if any
        assertEquals("项目类型：酒店家具", ((TextView) list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.tv_type)).getText().toString());
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        ActivityBidDetail detail = host.runUntilOpen(ActivityBidDetail.class, 3000);
        assertNotNull(detail);
        assertEquals("b1", detail.getIntent().getStringExtra("id"));

        // The row's 中标 lists the category's bid tenders of the period.
        office.findViewById(R.id.ll_bided).performClick();
        ActivityBidSearchResult result = host.runUntilOpen(ActivityBidSearchResult.class, 3000);
        java.lang.reflect.Field f = ActivityBidSearchResult.class.getDeclaredField("adapter");
        f.setAccessible(true);
        assertTrue(host.runUntil(() -> {
            try {
                BidListAdapter found = (BidListAdapter) f.get(result);
                return found != null && found.getItems().size() == 1 && "b2".equals(found.getItems().get(0).id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
    }

    /** Pages of 20 follow as the list nears its end; an empty page ends them with the no-more row. */
    @Test
    public void listPagesOnUntilAnEmptyPage() throws Exception {
        StandInApiServer server = AppHost.server();
        JsonArray seed = server.state().getAsJsonArray("bids");
        JsonArray many = new JsonArray();
        for (int i = 0; i < 25; i++) {
            JsonObject bid = seed.get(0).getAsJsonObject().deepCopy();
            bid.addProperty("id", "p" + i);
            many.add(bid);
        }
        server.putState("bids", many);
        try {
            AppHost host = new AppHost(null);
            FragmentBid home = openHome(host);
            RecyclerView list = ((PullRefreshRecyclerView) home.getView().findViewById(R.id.prrv)).getRefreshableView().getRecyclerView();
            assertTrue(host.runUntil(() -> list.getAdapter() != null && ((BidListAdapter) list.getAdapter()).getItems().size() == 20, 5000));
            BidListAdapter adapter = (BidListAdapter) list.getAdapter();
            // Binding the last rows asks for page 2; its 5 rows are added after the 20.
            assertTrue(host.runUntil(() -> layOut(list) == 25, 5000));
            assertEquals("p19", adapter.getItems().get(19).id);
            assertEquals("p24", adapter.getItems().get(24).id);
            // Page 3 is empty: no row is added and the footer shows that there is no more.
            View noMore = home.getView().findViewById(R.id.ll_no_more);
            assertTrue(host.runUntil(() -> layOut(list) == 25 && noMore.getVisibility() == View.VISIBLE, 5000));
        } finally {
            server.putState("bids", seed);
        }
    }

    /** No tenders: the page shows its empty view, and the header still lists each category. */
    @Test
    public void noTendersShowTheEmptyView() throws Exception {
        StandInApiServer server = AppHost.server();
        JsonArray seed = server.state().getAsJsonArray("bids");
        server.putState("bids", new JsonArray());
        try {
            AppHost host = new AppHost(null);
            FragmentBid home = openHome(host);
            assertTrue(host.runUntil(() -> home.layoutHelper.getEmptyView().getEmptyType() == EmptyView.EmptyType.EMPTY, 5000));
            RecyclerView list = ((PullRefreshRecyclerView) home.getView().findViewById(R.id.prrv)).getRefreshableView().getRecyclerView();
            assertEquals(0, ((BidListAdapter) list.getAdapter()).getItems().size());
            assertEquals(3 + 1, ((RecyclerView) home.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        } finally {
            server.putState("bids", seed);
        }
    }

    /** Opens MainActivity and its tab 4 the way a type-25 banner or JS call does. */
    private static FragmentBid openHome(AppHost host) {
        MainActivity main = host.start(MainActivity.class, null);
        DalvoRoBroadcastManager.getInstance(main).sendBroadcast("com.77.open.main_tab_4");
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("mine") != null, 2000);
        return (FragmentBid) main.getSupportFragmentManager().findFragmentByTag("mine");
    }

    /** Lays the list out tall enough to bind every row, as scrolling to the end would; returns the rows. */
    private static int layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        return ((BidListAdapter) list.getAdapter()).getItems().size();
    }
}
