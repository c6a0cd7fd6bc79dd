/*
 * Shows one paged list of bid entries, picked by the integer "type" argument, in a pull-to-refresh
 * recycler view with a header view and a load-more footer. onViewBound does the setup: it
 * registers the fragment for a broadcast, builds the footer and header, and wires pull-down to a
 * DOWN reload and reaching the footer to an UP page load. No request is sent until a broadcast
 * arrives whose "type" extra matches this fragment's type, and only the first such broadcast
 * starts one. Each request is built in loadData(RefreshMode), which sends lastCursor to one of
 * three endpoints. Its observer replaces or appends the rows, then moves lastCursor to the
 * server's value for the next page.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.entity.bid.BidResponseEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.activity.PageLayoutHelper;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;
import com.galvinia.mobile.ui.adapter.bid.VHBid;
import com.galvinia.mobile.ui.adapter.bid.VHBidPro;
import com.galvinia.mobile.ui.adapter.bid.VHBided;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;

public class FragmentBidList extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.prrv)
    protected PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private LoadMoreHelper loadMoreHelper;
    private BidListAdapter adapter;
    private GIFLoadingView loadingView;
    /**
     * Paging cursor sent with each request; it is reset to 0 by a DOWN refresh and replaced by
     * response.lastCursor after each non-null response.
     */
    private long lastCursor;
    /**
     * Type 2 also loads, through loadImportantList; any other value makes loadData return without
     * sending a request.
     */
    private int type; // 0为待采购，1为已中标

    private BidHeaderVM headerViewModel;


    /**
     * Last response that replaced the list (NORMAL or DOWN); the header is bound from it, so UP
     * pages leave the header on that earlier data.
     */
    BidResponseEntity response;
    /**
     * Set once the matching broadcast has started the first load, so later broadcasts are ignored.
     */
    private boolean hasRequested=false;

    @Override
    public void loadData() {
        // Only shows the loading state; the request starts in onReceiveDalvoRoBroadcast. The
        // reload button reissues it with NORMAL.
        layoutHelper.showLoading();
        layoutHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment needs arguments set; a missing "type" key gives 0.
        type = bundle.getInt("type", 0);
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bid_list;
    }

    /**
     * 加载数据
     *
     * @param refreshMode
     */
    private void loadData(RefreshMode refreshMode) {
        // DOWN starts over from the first page: the cursor goes back to 0, load-more state is
        // reset and the footer's no-more tip is enabled again.
        if (refreshMode == RefreshMode.DOWN) {
            lastCursor = 0;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        ResponseObserver<BidResponseEntity> observer = new ResponseObserver<BidResponseEntity>() {
            @Override
            protected void onData(BidResponseEntity response) {
                super.onData(response);
                stopRefreshing();
                // The adapter is created on the first data callback, not during setup, so the list
                // has no adapter until a response arrives.
                if(adapter==null){
                    adapter=new BidListAdapter(new ArrayList<>(),getActivity()){
                        @Override
                        public void onBindViewHolder(BaseViewHolder<BidEntity> holder, int i) {
                            super.onBindViewHolder(holder, i);
                            // Rows of view types 3 and 5 are white at odd positions and light grey
                            // at even ones; type 4 is shifted by one, so at i=1 a type 3 row is
                            // white while a type 4 row is light grey.
                            if(getItemViewType(i)==3){
                                int color= ContextCompat.getColor(context, (i%2!=0) ? R.color.whiteColor:R.color.lightGreyColor);
                                ((VHBid)holder).cardView.setBackgroundColor(color);
                            }
                            if(getItemViewType(i)==4){
                                int color= ContextCompat.getColor(context, ((i+1)%2!=0) ? R.color.whiteColor:R.color.lightGreyColor);
                                ((VHBided)holder).cardView.setBackgroundColor(color);
                            }
                            if(getItemViewType(i)==5){
                                int color= ContextCompat.getColor(context, (i%2!=0) ? R.color.whiteColor:R.color.lightGreyColor);
                                ((VHBidPro)holder).cardView.setBackgroundColor(color);
                            }

                        }
                    };
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                }
                // A null body shows the error empty state and skips the paging, cursor and header
                // updates below.
                if (response == null) {
                    layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    return;
                }
                loadMoreHelper.onLoadComplete();
                // On a NORMAL or DOWN load with no feeds, the rows are cleared and the fragment's
                // own llEmpty layout is shown instead of the helper's empty view; an UP page never
                // shows it.
                if(refreshMode != RefreshMode.UP && !ListUtils.isNotEmpty(response.feeds)){
                    layoutHelper.removeEmptyView();
                    adapter.setItems(null);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }

                // The next request's cursor comes from the server, and Long.valueOf needs it to be
                // a numeric string.
                lastCursor=Long.valueOf(response.lastCursor);
                if (ListUtils.isNotEmpty(response.feeds) ) {
                    // Fewer than 5 feeds counts as the last page: 3 items end load-more, while 5
                    // or more keep the loading footer so another UP load can follow.
                    if(response.feeds.size()<5){
                        loadMoreHelper.onLoadComplete();
                    }else{
                        loadMoreHelper.showLoadingFooter();
                    }

                    // NORMAL and DOWN replace both the rows and the stored response; UP appends to
                    // the rows already shown.
                    if (refreshMode != RefreshMode.UP) {
                        FragmentBidList.this.response=response;
                        adapter.setItems(FragmentBidList.this.response.feeds);
                    } else {
                        adapter.addAll(response.feeds);
                    }
                    headerViewModel.setData(FragmentBidList.this.response);
                    headerViewModel.bindData();
                }else{
                    // An empty later page leaves the current rows in place and only ends load-more.
                    loadMoreHelper.onLoadComplete();

                }
                // Reached on every non-null response, so the helper's loading or error view is
                // removed whether or not rows arrived.
                layoutHelper.removeEmptyView();
                return;
            }


            // When the observer reports a message, any pull or load-more progress is ended and the
            // empty view switches to its error state, whose reload listener sends a NORMAL load.
            @Override
            protected void showToast(String message) {
                super.showToast(message);
                stopRefreshing();
                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        };
        io.reactivex.Observable<Response<BidResponseEntity>> loadFeedListRequest = null;
        PageLayoutHelper helper = null;
        // Each type maps to its own endpoint, and each takes the cursor as a string; the request
        // then passes through layoutHelper.bindRequest with NORMAL loading before the observer
        // subscribes.
        if (type == 0) {
            helper = layoutHelper;
            loadFeedListRequest = RetrofitManager.getInstance().create(BidApiService.class).loadUnBidList(String.valueOf(lastCursor));
        } else if (type == 1) {
            helper = layoutHelper;
            loadFeedListRequest = RetrofitManager.getInstance().create(BidApiService.class).loadBidedList(String.valueOf(lastCursor));
        } else if (type == 2) {
            helper = layoutHelper;
            loadFeedListRequest = RetrofitManager.getInstance().create(BidApiService.class).loadImportantList(String.valueOf(lastCursor));
        }
        else {
            return;
        }
        helper.bindRequest(loadFeedListRequest, LoadingTransformer.LoadingType.NORMAL).subscribe(observer);
    }
    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // Ends both kinds of progress that can start a request, so whichever gesture triggered it
        // stops showing.
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // API 21 and 22 get the color_half status bar colour; all other versions get white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layoutHelper.setStatusBarColor(ContextCompat.getColor(getContext(),R.color.color_half));
        }else{
            layoutHelper.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewBound.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object object) {
        if (!hasRequested) {
            // A missing "type" extra reads as -1, which matches none of the types loadData
            // handles.
            if (type == intent.getIntExtra("type", -1)) {
                hasRequested = true;
                loadData(RefreshMode.NORMAL);
            }
        }
    }

    /**
     * Does nothing during a fast repeat click, a running load-more or a refresh already shown;
     * otherwise it shows the refresh indicator, jumps near the top when far down and
     * smooth-scrolls to position 0.
     */
    public void scrollToTopAndRefresh() {
        if(UtilDateTime.isClickFast()){
            return;
        }
        if (loadMoreHelper.isLoading()) {
            return;
        }
        if (pullRefreshView.isRefreshing()) {
            return;
        }
        pullRefreshView.setRefreshing(true);
        long duration=50;
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((AppRecyclerView)pullRefreshView.refreshableView).getRecyclerView().getLayoutManager();
        if(layoutManager!=null){
            // When findFirstVisibleItemPosition() is above 5, scrollToPosition(5) runs and the delay is 300 ms; above 2 it is 100 ms;
            // otherwise it stays 50 ms.
            if(layoutManager.findFirstVisibleItemPosition()>5){
                ((AppRecyclerView)pullRefreshView.refreshableView).getRecyclerView().scrollToPosition(5);
                duration=300;
            }else if(layoutManager.findFirstVisibleItemPosition()>2){
                duration=100;
            }
        }
        ((AppRecyclerView)pullRefreshView.refreshableView).getRecyclerView().smoothScrollToPosition(0);
        ((AppRecyclerView)pullRefreshView.refreshableView).getRecyclerView().postDelayed(() -> {
                    // Runs after the delay chosen above and sets the refreshing state again once
                    // the smooth scroll has had time to reach the top.
                    pullRefreshView.setRefreshing(true);
                }
                , duration);
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Registers under this action string; the first load waits for a broadcast delivered
        // through it.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.FragmentBidList");
        // Created here, before any loadData call, because loadData and stopRefreshing use it
        // without a null check.
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        // Pull-down reloads from the first page; reaching the footer loads the next page from
        // lastCursor.
        pullRefreshView.setOnRefreshListener(base -> {
            loadData(RefreshMode.DOWN);
        });
        loadMoreHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP));
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // divider between items: light grey, 5dp, shown after every item
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(getActivity(), 5)).visibilityProvider((position, parent) ->
        {
                return true;
        }).build());
        // The header gets its data from the stored response each time a non-empty page arrives.
        headerViewModel=new BidHeaderVM(getActivity());
        ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(headerViewModel.getView());
    }
}
