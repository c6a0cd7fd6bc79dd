/*
 * Lists the zones of one exhibition under a header and reports the list's scroll offset to other
 * views. onViewBound registers for tab-change broadcasts and sets up the load-more footer,
 * dividers, header and scroll listener. loadData then requests the zones for the "exhibitionId"
 * argument. Each response fills ExhibitionZoneAdapter and rebinds the header, and failures or
 * empty results switch the stateful empty view. scrollY collects the total vertical scroll. It is
 * broadcast on every scroll and again when the tab at position 0 is selected.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.StatefulEmptyView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.ExhibitionZone;
import com.galvinia.mobile.entity.exhibition.ExhibitionZonesResponse;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentExhibitionSquareLocation extends BaseFragment implements
        DalvoRoBroadcastManager.Receiver<Object> {
    private GIFLoadingView loadingView;
    @BindView(R.id.prrv)
    protected PullRefreshRecyclerView pullRefreshView;
    /**
     * Created in onViewBound, so loadZones and stopRefreshing must not run before the view is
     * bound.
     */
    private LoadMoreHelper pullRefreshHelper;
    ExhibitionZoneAdapter zoneAdapter;
    HeaderExhibitionSquareLocation header;
    /**
     * Running total of vertical scroll in pixels: scrolling down 30 and then up 10 leaves 20.
     */
    private float scrollY = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_pull_refresh;
    }

    /**
     * DOWN is a pull-to-refresh, so the load-more state is reset and the no-more tip is enabled
     * again before the request starts.
     */
    private void loadZones(RefreshMode refreshMode) {
        if (refreshMode == RefreshMode.DOWN) {
            pullRefreshHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        // The zones come from the "exhibitionId" argument; the request uses the NORMAL loading
        // type and is tied to the fragment through layoutHelper.
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .getExhibitionZones(getArguments().getString("exhibitionId")), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionZonesResponse>() {
                    @Override
                    protected void onData(ExhibitionZonesResponse response) {
                        super.onData(response);
                        // Any pull or load-more spinner stops before the result is handled,
                        // including the null and empty cases that return early.
                        stopRefreshing();
                        // The adapter is created on the first response and reused afterwards, so
                        // setItems or addAll below always has a target.
                        if (zoneAdapter == null) {
                            zoneAdapter = new ExhibitionZoneAdapter(new ArrayList<>(), getActivity());
                            pullRefreshView.refreshableView.setAdapter(zoneAdapter);
                        }
                        // A null response shows the empty state and returns before the header is
                        // bound.
                        if (response == null) {
                            layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                            return;
                        }
                        if (ListUtils.isNotEmpty(response.zoneHalls)) {
                            pullRefreshHelper.showLoadingFooter();
                            // UP appends to the current rows; NORMAL and DOWN replace them.
                            if (refreshMode == RefreshMode.UP)
                                zoneAdapter.addAll(response.zoneHalls);
                            else
                                zoneAdapter.setItems(response.zoneHalls);
                        } else {
                            // An empty first load shows the empty state and leaves the header
                            // unbound; an empty DOWN or UP result marks loading as complete and
                            // the current rows stay.
                            if (refreshMode == RefreshMode.NORMAL) {
                                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                                return;
                            } else
                                pullRefreshHelper.onLoadComplete();
                        }
                        header.bind(response);
                        header.refresh();
                        // The empty view is removed only once the header has been bound to a
                        // response.
                        layoutHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        stopRefreshing();
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Ends whichever spinner is active, the load-more footer or the pull-to-refresh header, so
     * neither keeps spinning after a response or an error.
     */
    private void stopRefreshing() {
        if (pullRefreshHelper.isLoading())
            pullRefreshHelper.cancelReload();
        if (pullRefreshView.isRefreshing())
            pullRefreshView.onRefreshComplete();
    }


    class ExhibitionZoneAdapter extends BaseListAdapter<ExhibitionZone> {
        public ExhibitionZoneAdapter(List<ExhibitionZone> data, Context context) {
            super(data, context);
        }


        @Override
        protected BaseViewHolder createViewHolder() {
            // Each row is inflated without a parent and given an ItemExhibitonDetailAboutPageRoom
            // holder that renders one ExhibitionZone.
            return new ItemExhibitonDetailAboutPageRoom(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_detail_about_page_room_item, null, false), context);
        }
    }

    @Override
    public void loadData() {
        // The empty view is installed before the first request so both the result handler and the
        // reload listener can switch its state.
        layoutHelper.setEmptyView(new StatefulEmptyView(getActivity()));
        layoutHelper.getEmptyView().setReloadListener(() -> {
            loadZones(RefreshMode.NORMAL);
        });
        loadZones(RefreshMode.NORMAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewBound so the manager stops calling this fragment
        // once it is destroyed.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE":
                // Only a change to position 0 re-sends the current scroll total; -1 is used when
                // the extra is missing, so such broadcasts are ignored.
                if (intent.getIntExtra("position", -1) == 0) {
                    Bundle arg = new Bundle();
                    arg.putFloat("dy", scrollY);
                    broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE", arg);//初始化ScrollView位置
                }
                break;
        }
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The manager is set up before the receiver is registered and before the scroll listener
        // below can send through it.
        broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE");
        pullRefreshHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        pullRefreshHelper.setFooter(loadingView);
        // The same GIFLoadingView acts as the helper's footer and as the list's footer view, so
        // the helper's state changes show in the list.
        pullRefreshView.refreshableView.setFooterView(loadingView);

        // Grey dividers 10dp high separate the rows; returning true for position 0 hides the
        // divider there.
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(getActivity(), 10)).visibilityProvider((position, recyclerView) -> position == 0).build());
        header = new HeaderExhibitionSquareLocation(getActivity());
        pullRefreshView.refreshableView.setHeaderView(header.getView());
        pullRefreshView.refreshableView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the running total tracks the list's
                // offset from where tracking began.
                scrollY = scrollY + dy;
                Bundle arg = new Bundle();
                arg.putFloat("dy", scrollY);
                // The new total is broadcast on every scroll callback so listeners can follow the
                // list's position.
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE", arg);
            }
        });
    }

}
