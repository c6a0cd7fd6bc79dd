/*
 * Keyword search screen. start passes an initial keyword and category, and loadData copies the
 * keyword into the editable field. If either value is non-empty, the first search runs; otherwise
 * the empty state is shown. Every request reads the current text of etKey, so Enter, pull-down,
 * load-more and reload all search for whatever is typed at that moment. Paging uses a server
 * cursor: non-UP loads reset it to 0 and replace both the list and the result-count header, while
 * UP loads append.
 */
package com.galvinia.mobile.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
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

/**
 * Registered as the key listener of etKey, so pressing Enter there starts a new search.
 */
public class ActivityHomeSearchResult extends BaseActivity implements View.OnKeyListener {
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.et_key)
    EditText etKey;

    private LoadMoreHelper pageStateHelper;
    private GIFLoadingView loadingView;
    private ResultNewsAdapter newsAdapter;
    /**
     * Count text inside the list header, set up in onViewBound. It is written only by first-page
     * responses, either with the server total or zero.
     */
    private TextView totalCountView;

    /**
     * Paging cursor. 0 requests the first page, and each successful response replaces it for the
     * next UP call.
     */
    private long lastCursor;

    /**
     * Read from the "category" extra in loadData and sent with every search. Nothing on this
     * screen changes it.
     */
    private String category;

    /**
     * Stops the load-more footer or the pull-down spinner, whichever is running. It is called on
     * both success and failure.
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
     * The "key" and "category" extras are read back in loadData.
     */
    public static void start(Activity activity, String key, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("category", category);
        ActivityNavigator.startActivity(activity, ActivityHomeSearchResult.class, bundle);
    }

    private void loadNews(RefreshMode mode) {
        // Any mode except UP starts over from the first page and clears the helper's end-of-list
        // state.
        if (mode != RefreshMode.UP) {
            pageStateHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            lastCursor = 0;

        }
        // The keyword is read and trimmed at request time, not stored. If the user types new text
        // and then pulls down, the new text is searched.
        String key = etKey.getText().toString().trim();
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class)
                .searchNews(key, category, String.valueOf(lastCursor)), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsResponse>() {
                    @Override
                    protected void onData(NewsResponse response) {
                        super.onData(response);
                        finishLoading();
                        if (newsAdapter == null) {
                            newsAdapter = new ResultNewsAdapter(new ArrayList<>(), asBaseActivity());
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(newsAdapter);
                        }
                        // Saves the server cursor so the next load-more continues from here.
                        ActivityHomeSearchResult.this.lastCursor = response.lastCursor;

                        // Non-empty page: a first-page load replaces the items and writes the
                        // total into the header. For example, a total of 57 formats as a count of
                        // 57. Later UP pages append items and leave the header unchanged.
                        if (ListUtils.isNotEmpty(response.feeds)) {
                            pageStateHelper.showLoadingFooter();
                            if (mode != RefreshMode.UP) {
                                newsAdapter.setItems(response.feeds);
                                totalCountView.setText(String.format("%1$d条搜索结果", response.total));
                            } else {
                                newsAdapter.addAll(response.feeds);
                            }
                        } else {
                            // Empty page: a first-page load clears the list and sets the count
                            // text to zero. UP tells the helper there are no more pages. Unlike
                            // the category screen, the empty view is not switched to EMPTY here.
                            if (mode != RefreshMode.UP) {
                                newsAdapter.setItems(null);
                                totalCountView.setText("0条搜索结果");
                            } else {
                                pageStateHelper.onLoadComplete();
                            }
                        }

                        // Runs after every successful response, hiding the full-screen loading or
                        // empty view.
                        swipeBackHelper.removeEmptyView();
                    }

                    // Failure: spinners are stopped and the ERROR state is shown, whose reload
                    // retries from the first page.
                    @Override
                    protected void showToast(String msgInfo) {
                        super.showToast(msgInfo);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.header_layout_home_search;
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(this::reload);

        // The extras are read here, after onViewBound has built the header and helper that
        // loadNews uses.
        category = getIntent().getStringExtra("category");
        String key = getIntent().getStringExtra("key");
        if (ListUtils.isNotEmpty(key)) {
            etKey.setText(getIntent().getStringExtra("key"));
        }

        if (ListUtils.isNotEmpty(category) || ListUtils.isNotEmpty(key)) {
            // post defers the first search to the view's message queue, so it runs after the
            // current setup pass has finished.
            pullRefreshView.post(() -> {
                loadNews(RefreshMode.NORMAL);
            });
        } else {
            // With neither a keyword nor a category, no request is sent and the empty state is
            // shown directly.
            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
        }
    }

    private void reload() {
        loadNews(RefreshMode.NORMAL);
    }

    public void onClickCancel(View view) {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_search_result;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        pageStateHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        pageStateHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(base -> loadNews(RefreshMode.DOWN));
        pageStateHelper.setLoadMoreListener(() -> loadNews(RefreshMode.UP));


        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 5))
                .visibilityProvider((position, parent) -> true);
        ((AppRecyclerView) pullRefreshView.refreshableView)
                .getRecyclerView().addItemDecoration(builder.build());

        // totalCountView must exist before any response arrives, because onData writes to it on
        // first-page loads.
        View headerView = getLayoutInflater().inflate(R.layout.item_home_search_header, null, false);
        totalCountView = headerView.findViewById(R.id.tv);
        ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(headerView);

        etKey.setOnKeyListener(this);
    }


    @Override
    public int getTitleResId() {
        return -1;
    }

    /**
     * Same row rendering as the category screen: VHNewsSearch in the item_home_search layout.
     */
    class ResultNewsAdapter extends BaseListAdapter<NewsEntity> {

        public ResultNewsAdapter(List<NewsEntity> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new VHNewsSearch(getLayoutInflater().inflate(R.layout.item_home_search, null, false), context);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key-down is handled, so one press starts one search. Every other key or
        // action returns false and is left to the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Hides the keyboard first. Text that is non-blank after trimming starts a first-page
            // search, while blank text shows the EMPTY state without a request. The event is then
            // consumed.
            KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);
            if (!TextUtils.isEmpty(etKey.getText().toString().trim()))
                loadNews(RefreshMode.NORMAL);
            else
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                return true;
        }

        return false;
    }
}
