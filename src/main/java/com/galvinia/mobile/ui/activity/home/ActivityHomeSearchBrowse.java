/*
 * Paged list of browse entries from NewsApiService.loadBrowse, with pull-to-refresh and load-more.
 * loadData(RefreshMode) is the single path: NORMAL and DOWN reset to page 1 of 20 and replace the
 * list, while UP requests the next page and appends it. pageNum advances only after a non-empty
 * page, so an empty or failed UP request asks for the same page next time. The adapter is created
 * on the first response, and empty and error states go through swipeBackHelper's empty view, whose
 * reload listener restarts with NORMAL.
 */
package com.galvinia.mobile.ui.activity.home;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.news.VHNewsSearch;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityHomeSearchBrowse extends BaseActivity {
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    private BrowseAdapter browseAdapter;
    private LoadMoreHelper loadMoreHelper;
    /**
     * Next page to request; set to 1 on each reset and raised by one after each non-empty page.
     */
    private int pageNum;
    /**
     * Set to 20 on each reset; UP requests reuse it.
     */
    private int pageSize;
    private GIFLoadingView loadingView;

    @Override
    public int getTitleResId() {
        return R.string.near_visitor;
    }

    /**
     * Ends whichever indicator is active, the load-more footer or the pull-down spinner; both the
     * data and the error paths call this.
     */
    private void stopRefreshing() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    private void loadData(RefreshMode refreshMode) {
        // Every mode except UP starts over: after two loaded pages pageNum is 3, and a pull-down
        // sets it back to 1.
        if (refreshMode != RefreshMode.UP) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            pageNum = 1;
            pageSize = 20;
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class).loadBrowse(pageNum, pageSize), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PageResult<NewsEntity>>() {
            @Override
            protected void onData(PageResult<NewsEntity> pageResult) {
                super.onData(pageResult);
                stopRefreshing();
                // The adapter is created once, on the first response, and reused for later pages.
                if (browseAdapter == null) {
                    browseAdapter = new BrowseAdapter(new ArrayList(), ActivityHomeSearchBrowse.this.asBaseActivity());
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(browseAdapter);
                }
                // A null result and a page with no items are handled alike.
                if (pageResult == null || !ListUtils.isNotEmpty(pageResult.content)) {
                    if (refreshMode != RefreshMode.UP) {
                        // A fresh load with no items clears the list and shows the EMPTY state;
                        // returning early keeps the removeEmptyView call at the end from hiding
                        // it.
                        browseAdapter.setItems(null);
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                        return;
                    } else {
                        // On load-more, no items leaves the list as it is and tells loadMoreHelper
                        // that loading is complete.
                        loadMoreHelper.onLoadComplete();
                    }
                } else {
                    loadMoreHelper.showLoadingFooter();
                    if (refreshMode != RefreshMode.UP) {
                        // Fresh loads replace the rows; UP appends them after the rows already
                        // shown.
                        browseAdapter.setItems(pageResult.content);
                    } else {
                        browseAdapter.addAll(pageResult.content);
                    }
                    // Raised only here, after a non-empty page, so the next UP asks for the
                    // following page.
                    pageNum++;
                }
                swipeBackHelper.removeEmptyView();
            }

            // Besides the message, this stops the indicators and switches the empty view to ERROR,
            // whatever the mode.
            @Override
            protected void showToast(String message) {
                super.showToast(message);
                stopRefreshing();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // The reload listener restarts from page 1 in NORMAL mode.
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL));
        loadData(RefreshMode.NORMAL);
    }

    public void onClickCancel(View view) {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_search_browse;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // loadMoreHelper drives the footer and fires the load-more listener set below.
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(this.loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(this.loadingView);
        // Pull-down reloads from page 1 in DOWN mode; load-more asks for the next page in UP mode.
        pullRefreshView.setOnRefreshListener(refreshable -> loadData(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> {
            loadData(RefreshMode.UP);
        });
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity()).colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(asBaseActivity(), 5)).visibilityProvider((position, parent) -> true).build());
    }

    /**
     * Each row is a VHNewsSearch built from item_home_search.
     */
    class BrowseAdapter extends BaseListAdapter<NewsEntity> {
        public BrowseAdapter(List<NewsEntity> list, Context context) {
            super(list, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new VHNewsSearch(ActivityHomeSearchBrowse.this.getLayoutInflater().inflate(R.layout.item_home_search, null, false), this.context);
        }
    }
}
