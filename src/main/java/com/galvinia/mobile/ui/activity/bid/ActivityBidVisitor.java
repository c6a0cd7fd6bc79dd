package com.galvinia.mobile.ui.activity.bid;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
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
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of bid entries from loadNearBrowsed, with pull-down refresh and load-more at the
 * bottom.
 */
public class ActivityBidVisitor extends BaseActivity {

    /**
     * Last requested page. It starts at 0, so the first NORMAL request asks for page 1.
     */
    private int page;

    private List<BidEntity> entities;

    private BidListAdapter adapter;

    @BindView(R.id.pullRefreshView) protected PullRefreshRecyclerView pullRefreshView;

    private LoadMoreHelper loadMoreHelper;

    private GIFLoadingView loadingView;

    /**
     * Stops whichever indicator is running, load-more or pull-refresh. It is called on both
     * success and error so neither keeps spinning.
     */
    private void stopRefreshing(){
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * DOWN restarts at page 1. Every other mode, NORMAL included, advances page by one before the
     * request. Pages are requested 50 items at a time.
     */
    private void requestData(final RefreshMode mode) {

        if (mode == RefreshMode.DOWN) {
            page = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        else {
            page++;
        }

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class).loadNearBrowsed(page,50),
                LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PageResult<BidEntity>>() {
            @Override
            protected void onData(PageResult<BidEntity> data) {
                super.onData(data);
                stopRefreshing();
                // The adapter is created on the first response, so the list has none before then.
                if (adapter == null) {
                    adapter = new BidListAdapter(new ArrayList<BidEntity>(), asBaseActivity());
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);

                }
                // A null body is shown as an error, after the indicators have stopped.
                if(data == null){
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    return;
                }
                if (!ListUtils.isNotEmpty(data.content)) {
                    loadMoreHelper.onLoadComplete();
                    if (mode == RefreshMode.DOWN) {
                        entities = new ArrayList<>();
                        adapter.setItems(new ArrayList<BidEntity>());
                    }
                    // The empty state appears only when no entries remain. An empty later
                    // page just ends load-more. removeEmptyView is not called on this path.
                    if (!ListUtils.isNotEmpty(entities)) {
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                    }
                }else{

                    if (ListUtils.isNotEmpty(data.content) ){
                        // A page with fewer than 5 items is taken as the last one and ends
                        // load-more.
                        if (data.content.size() < 5) {
                            loadMoreHelper.onLoadComplete();
                        } else {
                            loadMoreHelper.showLoadingFooter();
                        }

                        // NORMAL and DOWN replace the list; only UP appends. entities is kept as
                        // its own copy beside the adapter's items.
                        if (mode != RefreshMode.UP) {
                            entities = new ArrayList<>(data.content);
                            adapter.setItems(data.content);
                        }
                        else {
                            entities.addAll(data.content);
                            adapter.addAll(data.content);
                        }
                    } else {
                        loadMoreHelper.onLoadComplete();
                    }
                    swipeBackHelper.removeEmptyView();
                }
            }

            @Override
            protected void showToast(String tips) {
                super.showToast(tips);
                // Request errors reach here. The indicators stop and the empty view switches to
                // its error state.
                stopRefreshing();
                if (mode != RefreshMode.DOWN) {
                    page--;
                }
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // Retry from the empty view repeats a NORMAL request.
        swipeBackHelper.getEmptyView().setReloadListener(()->{
            requestData(RefreshMode.NORMAL);
        });
        requestData(RefreshMode.NORMAL);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bid_visitor;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The same loading view serves as the load-more footer and as the list header.
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(base -> requestData(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> requestData(RefreshMode.UP));
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(),10))
                .visibilityProvider((position, parent) -> true)
                .build());
    }

    @Override
    public int getTitleResId() {
        return R.string.near_visitor;
    }
}
