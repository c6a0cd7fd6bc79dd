/*
 * Shows the paged bid list with a header view, pull-to-refresh at the top and automatic loading of
 * further pages near the bottom. onViewBound wires the helpers, header, scroll listener and
 * broadcast receivers, and it must run before loadData, which every fetch goes through. A
 * first-page fetch replaces the list and feeds the header, while a next-page fetch appends;
 * pageIndex and dataType are the shared request state. Header broadcasts switch dataType and
 * reload, a tab broadcast scrolls to the top and refreshes, and HeaderScrollListener cross-fades
 * the search bar and title as the list scrolls.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.entity.bid.BidResponseEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;
import com.galvinia.mobile.ui.adapter.bid.VHBid;
import com.galvinia.mobile.ui.adapter.bid.VHBidPro;
import com.galvinia.mobile.ui.adapter.bid.VHBided;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class FragmentBid extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    //公共
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    //toolbar
    @BindView(R.id.rl_header)
    RelativeLayout rlHeaderView;
    //加载数据
    private BidResponseEntity bidResponse;
    /**
     * Created on the first successful first-page response and reused after that; it is null until
     * then.
     */
    private BidListAdapter bidAdapter;
    /**
     * 1-based page sent with each request; a failed next-page load steps it back.
     */
    private int pageIndex;   //页面索引
    //加载更多
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;
    //头部分类
    private HeaderScrollListener scrollListener;
    private HeaderBid headerBid;

    private DalvoRoBroadcastManager broadcastManager;
    /**
     * Category sent as the first argument of getIndex; header broadcasts set it to 1, 2 or 3.
     */
    private int dataType = 1;


    /**
     * mode decides the page: UP fetches the next page and appends, and any other mode restarts at
     * page 1, resets the load-more state and replaces the list. firstTag picks the full loading
     * indicator; every call shown here passes false.
     */
    private void loadData(RefreshMode mode, boolean firstTag) {
        if (mode != RefreshMode.UP) {
            pageIndex = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        } else pageIndex++;
        ResponseObserver<BidResponseEntity> observer = new ResponseObserver<BidResponseEntity>() {
            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                // Undoes the increment so the same page is requested again on the next load-more.
                if (mode == RefreshMode.UP) pageIndex--;
                hideLoadingViews();
                // Marks the empty view as an error state; the reload listener set in loadData()
                // retries.
                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<BidResponseEntity> resp) {
                super.onResponse(resp);
                // Both success and failure end the pull-to-refresh and load-more indicators before
                // the result is handled.
                hideLoadingViews();
                //上拉加载
                if (mode == RefreshMode.UP) {
                    // An empty next page ends load-more; otherwise the footer stays and the items
                    // are appended.
                    if (resp.data == null || !ListUtils.isNotEmpty(resp.data.feeds)) {
                        loadMoreHelper.onLoadComplete();
                    } else {
                        loadMoreHelper.showLoadingFooter();
                        bidAdapter.addAll(resp.data.feeds);
                    }
                } else {
                    //首页展示
                    bidResponse = resp.data;
                    // Tags the response with the category it was requested for.
                    if (bidResponse != null) bidResponse.dataType = dataType;
                    if (bidAdapter == null) {
                        // The subclass adds prefetching and row striping on top of normal binding.
                        bidAdapter = new BidListAdapter(new ArrayList(), getActivity()) {
                                    @Override
                                    public void onBindViewHolder(BaseViewHolder<BidEntity> holder, int position) {
                                        super.onBindViewHolder(holder, position);
                                        // Prefetches once binding reaches the last seven rows:
                                        // with 20 items, positions 13 to 19 satisfy position + 8 >
                                        // 20.
                                        if ((position + 8) > getItemCount()) {
                                            loadMoreHelper.tryLoadMore();
                                        }
                                        // View types 3, 4 and 5 are cast to VHBid, VHBided and
                                        // VHBidPro and striped by position: odd rows white, even
                                        // rows light grey.
                                        int id = getItemViewType(position);
                                        if (id == 3) {
                                            @ColorInt int color = ContextCompat.getColor(context, (position % 2) != 0 ? R.color.whiteColor : R.color.lightGreyColor);
                                            VHBid vhBid = (VHBid) holder;
                                            vhBid.cardView.setBackgroundColor(color);
                                        } else if (id == 4) {
                                            @ColorInt int color = ContextCompat.getColor(context, (position % 2) != 0 ? R.color.whiteColor : R.color.lightGreyColor);
                                            VHBided vhBided = (VHBided) holder;
                                            vhBided.cardView.setBackgroundColor(color);
                                        }else if (id == 5) {
                                            @ColorInt int color = ContextCompat.getColor(context, (position % 2) != 0 ? R.color.whiteColor : R.color.lightGreyColor);
                                            VHBidPro vhBid = (VHBidPro) holder;
                                            vhBid.cardView.setBackgroundColor(color);
                                        }




                                    }

                                };
                        pullRefreshView.getRefreshableView().setAdapter(bidAdapter);
                    }
                    // A null response leaves the header showing its previous data.
                    if (bidResponse != null) headerBid.setData(bidResponse);
                    //最新数据或无数据
                    if (resp.data == null || !ListUtils.isNotEmpty(resp.data.feeds)) {
                        // An empty first page still replaces the list, then shows the empty state.
                        bidAdapter.setItems(bidResponse != null ? bidResponse.feeds : new ArrayList());
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                    } else {
                        loadMoreHelper.showLoadingFooter();
                        // Only a NORMAL load removes the empty view; a pull-down refresh leaves it
                        // as it is.
                        if (mode == RefreshMode.NORMAL)
                            layoutHelper.removeEmptyView();
                        bidAdapter.setItems(bidResponse.feeds);
                    }
                }
            }
        };
        // Requests pageIndex with 20 items per page for the current dataType.
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class).getIndex(dataType, pageIndex, 20),
                firstTag ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL).subscribe(observer);
    }

    /**
     * Both checks are needed because either indicator may be active, depending on which mode
     * started the request.
     */
    private void hideLoadingViews() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_fragment_bid;
    }

    @Override
    public void loadData() {
        // The empty view's reload retries the same first-page load.
        layoutHelper.showLoading();
        layoutHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL, false));
        loadData(RefreshMode.NORMAL, false);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @OnClick(R.id.rl_search)
    public void onClickIBSearch(View v){

    }
    @OnClick(R.id.iv_mine)
    public void onClickMine(View v){
        Bundle extras = new Bundle();
        ActivityNavigator.startActivity(getActivity(),ActivityMine.class, extras);
    }
    @OnClick(R.id.tv_search)
    public void onClickSearch(View v){
        // Ignores taps until the search bar has fully faded in, so the partly hidden bar is not
        // clickable.
        if(rlSearch.getAlpha()<1.0f) return;
        Bundle extras =new Bundle();
        ActivityNavigator.startActivity(getActivity(),ActivityBidSearch.class,extras);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onViewBound.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object param) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.bid.ACTION_HEADER_BID_ONCLICK":
                // Types 1 to 3 switch the category and reload page 1; the current type or any
                // other value is ignored without a request.
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 1:
                        if (dataType == 1) return;
                        dataType = 1;
                        break;
                    case 2:
                        if (dataType == 2) return;
                        dataType = 2;
                        break;
                    case 3:
                        if (dataType == 3) return;
                        dataType = 3;
                        break;
                    default:
                        return;
                }
                loadData(RefreshMode.NORMAL, false);
                break;
            case "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED":
                int indexType = intent.getIntExtra("type", -1);
                // Only type 4 reacts; other selected tabs are ignored.
                if (indexType == 4) scrollToTopAndRefresh();
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bid;
    }

    /**
     * 滑动至顶部并执行刷新
     */
    public void scrollToTopAndRefresh() {
        // Skipped during rapid taps or while a load or refresh is already running, so requests do
        // not overlap.
        if (UtilDateTime.isClickFast())
            return;
        if (loadMoreHelper.isLoading())
            return;
        if (pullRefreshView.isRefreshing())
            return;
        // The delay gives the smooth scroll time to finish before refreshing: far down the list
        // (first visible row above 5) it first jumps to row 5 and waits 600 ms, rows 3 to 5 wait
        // 400 ms, and near the top it waits 50 ms.
        long delay = 50;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) pullRefreshView.getRefreshableView().getRecyclerView().getLayoutManager();
        if (linearLayoutManager != null) {
            if (linearLayoutManager.findFirstVisibleItemPosition() > 5) {
                pullRefreshView.getRefreshableView().getRecyclerView().scrollToPosition(5);
                delay = 600;
            } else if (linearLayoutManager.findFirstVisibleItemPosition() > 2)
                delay = 400;
        }
        pullRefreshView.getRefreshableView().getRecyclerView().smoothScrollToPosition(0);
        // scrollOffset is only a running sum of dy, so it is zeroed here before refreshing to
        // restore the header's alpha at the top.
        pullRefreshView.getRefreshableView().getRecyclerView().postDelayed(() -> {scrollListener.resetScroll();
            pullRefreshView.setRefreshing(true);
        }, delay);
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The same footer view serves both the load-more helper and the list's footer.
        loadMoreHelper=new LoadMoreHelper(pullRefreshView);
        loadingView=new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.getRefreshableView().setFooterView(loadingView);

        // Pull-down reloads page 1; reaching the end loads the next page.
        pullRefreshView.setOnRefreshListener(refreshView -> loadData(RefreshMode.DOWN, false));
        loadMoreHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP, false));
        //添加itemDecoration
        pullRefreshView.getRefreshableView().getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.driver_line_color)
                .size(DensityUtils.dp2px(getActivity(),5)).visibilityProvider((position, parent) -> true)
               .build());
        //加入headerView
        headerBid = new HeaderBid(getContext());
        // headerBid must exist before the scroll listener is added, since updateHeaderAlpha reads
        // its heights.
        pullRefreshView.getRefreshableView().setHeaderView(headerBid.getView());
        pullRefreshView.getRefreshableView().getRecyclerView().addOnScrollListener(scrollListener = new HeaderScrollListener());

        //注册监听
        broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
        // Registered for the fragment's lifetime and released in onDestroy.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.bid.ACTION_HEADER_BID_ONCLICK");
    }

    /**
     * 根据列表滚动距离切换搜索栏与标题的透明度
     */
    class HeaderScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Running vertical scroll distance in pixels since the last reset.
         */
        private int scrollOffset = 0;

        void resetScroll() {
            scrollOffset = 0;
            updateHeaderAlpha();
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            updateHeaderAlpha();
        }

        void updateHeaderAlpha() {
            // Fades in over twice the search bar height past the pager: with a pager of 300 and a
            // bar of 50, an offset of 350 gives alpha 0.5 for both views, and 400 gives 1.
            float alpha = (scrollOffset - headerBid.getViewPagerHeight()) / (headerBid.getSearchBarHeight() * 2.0f);
            // Past the fade range the values are pinned to a fully shown search bar and a hidden
            // title, set only when they are not already there.
            if (alpha > 1 && scrollOffset - headerBid.getViewPagerHeight() > headerBid.getSearchBarHeight() * 2.0f) {
                if (rlSearch.getAlpha() < 1)
                    ViewCompat.setAlpha(rlSearch, 1);
                if (ivTitle.getAlpha() > 0)
                    ViewCompat.setAlpha(ivTitle, 0);
                return;
            }
            ViewCompat.setAlpha(rlSearch, alpha);
            ViewCompat.setAlpha(ivTitle, 1 - alpha);
        }

    }

}
