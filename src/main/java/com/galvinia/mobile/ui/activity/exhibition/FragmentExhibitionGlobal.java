/*
 * Loads a paged, filterable list of exhibition cards into a pull-to-refresh list that has a
 * category header. onViewBound() wires the tag-click broadcast, load-more footer, refresh and
 * load-more listeners, divider and header, and loadData() then requests the first page. Every
 * request goes through loadExhibitions(). It resets cursor and response unless the mode is UP
 * (load more), sends the cursor with the current filterKey and filterValue, and replaces or
 * appends the adapter's items. The filter changes through the header's category listener or an
 * ACTION_TAG_ONCLICK broadcast, and both reload from the first page.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.ExhibitionResponse;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionAdapter;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;

public class FragmentExhibitionGlobal extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.prrv_exhibition_global)
    protected PullRefreshRecyclerView pullRefreshView;

    private GIFLoadingView loadingView;
    private LoadMoreHelper loadMoreHelper;

    private ExhibitionCarHeaderVM headerViewModel;

    private ExhibitionAdapter exhibitionAdapter;
    Context activityContext;
    ExhibitionResponse response;
    DalvoRoBroadcastManager broadcastManager;
    /**
     * Paging position sent as a string. 0 asks for the first page, and after each non-null
     * response it becomes that response's lastCursor.
     */
    private long cursor;
    private String filterKey;
    private String filterValue;

    /**
     * Reached only for non-UP responses with items. It re-selects the current filterValue so the
     * header keeps the active category after its data is replaced, and it installs the category
     * listener again each time.
     */
    public void updateHeader(ExhibitionResponse response) {
        headerViewModel.setData(response);
        headerViewModel.selectCategory(filterValue);
        headerViewModel.setCategoryListener((key, value) -> {
            filterKey = key;
            filterValue = value;
            loadExhibitions(RefreshMode.NORMAL, LoadingTransformer.LoadingType.LOADING);
        });
    }

    public void initHeaderVM() {
        headerViewModel = new ExhibitionCarHeaderVM(getActivity());
        View view = headerViewModel.getView();
        pullRefreshView.refreshableView.setHeaderView(view);
    }

    @Override
    public void loadData() {
        layoutHelper.showLoading();
        // The empty view's reload action repeats a first-page request with the current filter.
        layoutHelper.getEmptyView().setReloadListener(() -> loadExhibitions(RefreshMode.NORMAL, LoadingTransformer.LoadingType.NORMAL));
        loadExhibitions(RefreshMode.NORMAL, LoadingTransformer.LoadingType.NORMAL);
    }

    private void loadExhibitions(RefreshMode refreshMode, LoadingTransformer.LoadingType loadingType) {
        // NORMAL and DOWN both restart paging. For example, after two pages cursor holds the
        // second page's lastCursor; a pull-down resets it to 0, so the first page is requested
        // again.
        if (refreshMode != RefreshMode.UP) {
            cursor = 0;
            response = null;
            loadMoreHelper.resetState();
        }

        layoutHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .getExhibitionCard(String.valueOf(cursor), filterKey, filterValue), loadingType).subscribe(new ResponseObserver<ExhibitionResponse>() {
            @Override
            protected void onData(ExhibitionResponse data) {
                super.onData(data);
                stopLoading();
                // The adapter is created on the first response, so scrollToTopAndRefresh ignores
                // calls until one has arrived.
                if (exhibitionAdapter == null) {
                    exhibitionAdapter = new ExhibitionAdapter(new ArrayList<>(), activityContext);
                    pullRefreshView.refreshableView.setAdapter(exhibitionAdapter);
                }

                // A null body shows the ERROR empty state and leaves cursor and items unchanged.
                if (data == null) {
                    layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                } else {
                    cursor = data.lastCursor;

                    // A non-empty page puts the footer back into loading so more pages can be
                    // requested. UP appends to the list; any other mode stores the page as
                    // response, refreshes the header and replaces the items.
                    if (ListUtils.isNotEmpty(data.exhibitions)) {
                        loadMoreHelper.showLoadingFooter();
                        if (refreshMode == RefreshMode.UP) {
                            exhibitionAdapter.addAll(data.exhibitions);
                        } else {
                            response = data;

                            updateHeader(response);
                            exhibitionAdapter.setItems(response.exhibitions);
                        }
                    } else {
                        // An empty page clears the list only on a fresh load. In every case
                        // load-more is marked complete, so paging stops at this page.
                        if (refreshMode != RefreshMode.UP) {
                            exhibitionAdapter.setItems(new ArrayList<>());
                        }
                        loadMoreHelper.onLoadComplete();
                    }
                    // Runs for any non-null body, so an empty result still removes the empty view.
                    layoutHelper.removeEmptyView();
                }
            }

            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                stopLoading();
                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    /**
     * Both indicators are checked because the same request path serves pull-down refresh and
     * load-more.
     */
    private void stopLoading() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from broadcastManager only when the fragment is destroyed, not when its
        // view is.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object data) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAG_ONCLICK":
                filterKey = intent.getStringExtra("key");
                filterValue = intent.getStringExtra("value");
                loadExhibitions(RefreshMode.NORMAL, LoadingTransformer.LoadingType.LOADING);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // API 21 and 22 get color_half; all other levels get white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layoutHelper.setStatusBarColor(ContextCompat.getColor(this.getContext(), R.color.color_half));
        } else {
            layoutHelper.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition_global;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        activityContext = getActivity();
        broadcastManager = DalvoRoBroadcastManager.getInstance(activityContext);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAG_ONCLICK");
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);

        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);

        // Pull-down uses DOWN and load-more uses UP; only UP keeps the cursor and appends.
        pullRefreshView.setOnRefreshListener(refreshView -> loadExhibitions(RefreshMode.DOWN, LoadingTransformer.LoadingType.NORMAL));
        loadMoreHelper.setLoadMoreListener(() -> loadExhibitions(RefreshMode.UP, LoadingTransformer.LoadingType.NORMAL));

        RecyclerView recyclerView = pullRefreshView.refreshableView.getRecyclerView();

        // divider of 5dp in light grey, shown after every item
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(getActivity(), 5))
                .visibilityProvider((position, parent) -> false)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        // Creates headerViewModel, which updateHeader uses as soon as the first non-empty response
        // arrives.
        initHeaderVM();
    }

    /**
     * Returns without doing anything when called too quickly after the last call, before any data,
     * while a load or refresh runs, or while the list is still scrolling.
     */
    public void scrollToTopAndRefresh() {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        if (exhibitionAdapter == null) {
            return;
        }

        if (loadMoreHelper.isLoading()) {
            return;
        }

        if (pullRefreshView.isRefreshing()) {
            return;
        }

        if (pullRefreshView.refreshableView.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // The delay grows with the distance to scroll. With first visible item 12, the list jumps
        // to 5 and the refresh starts after 300 ms. With 4 it waits 100 ms, and with 0 to 2 it
        // waits 50 ms.
        long delay = 50;
        LinearLayoutManager layoutManager = (LinearLayoutManager) pullRefreshView.refreshableView.getRecyclerView().getLayoutManager();

        // far from the top: jump closer first so the scroll back stays short
        if (layoutManager != null) {
            int visiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (visiblePosition > 5) {
                pullRefreshView.refreshableView.getRecyclerView().scrollToPosition(5);
                delay = 300;
            } else if (visiblePosition > 2) {
                delay = 100;
            }
        }

        pullRefreshView.refreshableView.getRecyclerView().smoothScrollToPosition(0);

        // Starts the refresh indicator only after the delay, once the list has had time to move
        // toward the top.
        pullRefreshView.refreshableView.getRecyclerView().postDelayed(() -> pullRefreshView.setRefreshing(true), delay);
    }
}
