/*
 * Shows a news list whose other-news loading stays switched off until a broadcast arrives on the
 * registered action, after which normal refreshes pass through. The header holds a banner view
 * model while banners exist and is removed when they don't. initHeaderVM builds that view model
 * and registers the receiver, and onDestroy unregisters it.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.activity.design.DesignNewsFragment;
import com.galvinia.mobile.ui.activity.home.HomeHeaderVM;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class BidNewsFragment extends DesignNewsFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    /**
     * Gate for fetchOtherNews: while false, refresh requests are dropped. The first broadcast sets
     * it to true and it is never reset.
     */
    private boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            // API 21-22: half-transparent status bar color
            layoutHelper.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.color_half));
        else
            layoutHelper.setStatusBarColor(Color.WHITE);
    }

    @Override
    public void handleHeaderResponse(NewsResponse loadData) {
        // A non-empty banner list attaches and fills the header. Otherwise the header is detached
        // and the adapter, if it exists yet, is told to redraw without it.
        if (ListUtils.isNotEmpty(loadData.banners)) {
            ((AppRecyclerView) refreshRecyclerView.refreshableView).setHeaderView(headerVm.getView());
            headerVm.setData(loadData);
        } else {
            ((AppRecyclerView) refreshRecyclerView.refreshableView).setHeaderView(null);
            if (newsAdapter != null) newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void fetchOtherNews(RefreshMode mode) {
        if (loaded) super.fetchOtherNews(mode);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        if (!loaded) {
            // Calls the superclass directly because this class's own override would ignore the
            // request while loaded is still false. Setting loaded afterwards makes any later
            // broadcast a no-op.
            super.fetchOtherNews(RefreshMode.NORMAL);
            loaded = true;
        }
    }

    private HomeHeaderVM headerVm;

    @Override
    public void initHeaderVM() {
        headerVm = new HomeHeaderVM(getActivity(), R.mipmap.ic_news_type_exhibition);
        ((AppRecyclerView) refreshRecyclerView.refreshableView).setHeaderView(headerVm.getView());

        // The receiver is registered only here, so the broadcast that starts loading is heard only
        // after initHeaderVM has run.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.FragmentBidNews");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

}
