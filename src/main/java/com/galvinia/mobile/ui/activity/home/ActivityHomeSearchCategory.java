/*
 * Shows a paged list of news items for one category, opened through start with a display name and
 * a category id. onViewBound reads those extras and wires the pull-refresh view, the load-more
 * helper and the GIF footer. loadData then sends the first request. Pull-down, load-more and the
 * empty view's reload all go through loadNews with a RefreshMode. Each response returns a cursor
 * that is stored and sent back for the next page: any mode other than UP resets it to 0 and
 * replaces the list, while UP appends.
 */
package com.galvinia.mobile.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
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

public class ActivityHomeSearchCategory extends BaseActivity {
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    private LoadMoreHelper pageStateHelper;
    private GIFLoadingView loadingView;
    private CategoryNewsAdapter newsAdapter;

    /**
     * Paging cursor from the server. 0 asks for the first page, and each successful response
     * overwrites it, so the next UP call continues after the last item received.
     */
    private long lastCursor;

    /**
     * Set from the "id" extra in onViewBound and sent as the category argument of every search,
     * always with an empty keyword.
     */
    private String categoryId;

    /**
     * Stops whichever indicator started the request: the load-more footer for a page load, or the
     * pull-down spinner for a refresh. It runs on both success and failure so neither indicator
     * stays active.
     */
    private void finishLoading() {
        if (pageStateHelper.isLoading()) {
            pageStateHelper.cancelReload();
        }

        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * The "name" and "id" keys must match the ones onViewBound reads back.
     */
    public static void start(Activity activity, String categoryName, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("name", categoryName);
        bundle.putString("id", id);
        ActivityNavigator.startActivity(activity, ActivityHomeSearchCategory.class, bundle);
    }

    private void loadNews(RefreshMode mode) {
        // Every mode except UP restarts paging. For example, after several pages a pull-down sets
        // the cursor back to 0 and clears the helper's end-of-list state, so load-more works
        // again.
        if (mode != RefreshMode.UP) {
            lastCursor = 0;
            pageStateHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        // The keyword is empty, so results depend only on categoryId and on the cursor, which is
        // sent as its decimal string.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class)
                .searchNews("", categoryId, String.valueOf(lastCursor)), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsResponse>() {
            @Override
            protected void onData(NewsResponse response) {
                super.onData(response);
                finishLoading();
                // The adapter is created on the first successful response, so the recycler has no
                // adapter before then.
                if (newsAdapter == null) {
                    newsAdapter = new CategoryNewsAdapter(new ArrayList<>(), asBaseActivity());
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(newsAdapter);
                }
                ActivityHomeSearchCategory.this.lastCursor = response.lastCursor;
                // Empty result: on a first-page load the list is cleared, the empty view is set to
                // EMPTY, and the early return keeps that view visible. On UP, existing items stay
                // and the helper is told paging has finished.
                if (response == null || !ListUtils.isNotEmpty(response.feeds)) {
                    if (mode != RefreshMode.UP) {
                        newsAdapter.setItems(null);
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                        return;
                    } else {
                        pageStateHelper.onLoadComplete();
                    }
                } else {
                    // A non-empty page keeps the loading footer ready for the next page. A
                    // first-page load replaces the items, while UP appends them.
                    pageStateHelper.showLoadingFooter();
                    if (mode != RefreshMode.UP) {
                        newsAdapter.setItems(response.feeds);
                    } else {
                        newsAdapter.addAll(response.feeds);
                    }
                }

                // Reached after any non-empty page and after an empty UP page, so the full-screen
                // empty or loading view is hidden.
                swipeBackHelper.removeEmptyView();
            }

            // Failure path: spinners are stopped and the empty view switches to ERROR. Its reload
            // listener, set in loadData, retries from the first page.
            @Override
            protected void showToast(String msgInfo) {
                super.showToast(msgInfo);
                finishLoading();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    @Override
    public void loadData() {
        // Shows the full-screen loading state and registers the retry action before the first
        // request, so a failure already has somewhere to go.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(this::reload);

        loadNews(RefreshMode.NORMAL);
    }

    private void reload() {
        loadNews(RefreshMode.NORMAL);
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

        swipeBackHelper.setTitle(getIntent().getStringExtra("name"));
        categoryId = getIntent().getStringExtra("id");
        // loadNews and finishLoading dereference pageStateHelper and loadingView without null
        // checks, so this setup must have run before any request.
        pageStateHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        pageStateHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        // A pull-down reloads from the first page. Reaching the end of the list asks for the page
        // after lastCursor.
        pullRefreshView.setOnRefreshListener(base -> loadNews(RefreshMode.DOWN));
        pageStateHelper.setLoadMoreListener(() -> loadNews(RefreshMode.UP));


        // Row divider in light grey, 5dp converted to pixels. The visibility provider gives the
        // same answer for every position.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 5))
                .visibilityProvider((position, parent) -> true);
        ((AppRecyclerView) pullRefreshView.refreshableView)
                .getRecyclerView().addItemDecoration(builder.build());
    }

    @Override
    public int getTitleResId() {
        return R.string.near_visitor;
    }

    /**
     * Renders each NewsEntity with VHNewsSearch in the item_home_search layout, the same row the
     * keyword result screen uses.
     */
    class CategoryNewsAdapter extends BaseListAdapter<NewsEntity> {

        public CategoryNewsAdapter(List<NewsEntity> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new VHNewsSearch(getLayoutInflater().inflate(R.layout.item_home_search, null, false), context);
        }
    }
}
