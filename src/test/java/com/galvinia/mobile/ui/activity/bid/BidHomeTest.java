package com.galvinia.mobile.ui.activity.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvoro.util.DalvoRoBroadcastManager;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;
import com.jjrw.mobile.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32: the tender home on the main tab 4, its header and its list. */
@RunWith(RobolectricTestRunner.class)
public class BidHomeTest {

    @Test
    public void tab4ShowsTendersAndARowOpensTheDetail() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        DalvoRoBroadcastManager.getInstance(main).sendBroadcast("com.77.open.main_tab_4");
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("mine") != null, 2000);
        FragmentBid home = (FragmentBid) main.getSupportFragmentManager().findFragmentByTag("mine");
        RecyclerView list = ((PullRefreshRecyclerView) home.getView().findViewById(R.id.prrv)).getRefreshableView().getRecyclerView();
        assertTrue(host.runUntil(() -> list.getAdapter() != null && ((BidListAdapter) list.getAdapter()).getItems().size() == 4, 5000));
        BidListAdapter adapter = (BidListAdapter) list.getAdapter();
        assertEquals("b1", adapter.getItems().get(0).id);        // newest first
        // The header's statement rows: one per tender category from the server's counts.
        RecyclerView stats = home.getView().findViewById(R.id.rv);
        assertEquals(3 + 1, stats.getAdapter().getItemCount());

        // The divider between rows has the colour of its resource, not the resource id as a colour.
        java.lang.reflect.Field paint = FlexibleDividerDecoration.class.getDeclaredField("paint");
        paint.setAccessible(true);
        assertEquals(ContextCompat.getColor(main, R.color.driver_line_color), ((Paint) paint.get(list.getItemDecorationAt(0))).getColor());

        // The header's "30 days" tab reloads the home with that period and marks the tab.
        View month = home.getView().findViewById(R.id.v_30_day);
        home.getView().findViewById(R.id.tv_30_day).performClick();
        assertTrue(host.runUntil(() -> month.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.v_today).getVisibility());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int first = adapter.getItemViewType(0) == 1 ? 1 : 0;      // after the header row, if any
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        ActivityBidDetail detail = host.runUntilOpen(ActivityBidDetail.class, 3000);
        assertNotNull(detail);
        assertEquals(adapter.getItems().get(0).id, detail.getIntent().getStringExtra("id"));
        assertEquals("b4", detail.getIntent().getStringExtra("id"));  // the period 2 list comes in its own order
    }
}
