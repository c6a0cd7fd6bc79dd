/*
 * Loads the exhibition named by the "exhibitionId" intent extra as a cursor-paged news list, under
 * a header that NewsHeardVM builds from the "exhibitionImage" extra. lastCursor is the paging
 * state: null asks for the start, and each accepted response stores the cursor the server
 * returned. loadData() handles the first load, pull-down calls DOWN, and the load-more footer
 * calls UP. The success callback checks whether the cursor moved to decide between filling the
 * list and ending paging, and it toggles llEmpty to match.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.galvinia.mobile.entity.exhibition.ExhibitionNewsResponse;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.news.NewsListAdapter;

import java.util.ArrayList;

/**
 * 展会资讯列表页页面
 */
public class ActivityExhibitionNews extends BaseActivity {

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    /**
     * The last successful payload; the success callback reads its feeds.
     */
    ExhibitionNewsResponse response;

    private NewsListAdapter adapter;
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;
    private NewsHeardVM headerViewModel;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * The cursor sent with the next request; null requests the first page.
     */
    private String lastCursor;

    private void resetRefreshState() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    private void loadData(RefreshMode pullMode) {
        // Only DOWN clears the cursor and the load-more state. NORMAL keeps lastCursor, so a retry
        // from the empty view's reload continues from the stored cursor.
        if (pullMode == RefreshMode.DOWN) {
            lastCursor = null;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                        .getExhibitionNews(getIntent().getStringExtra("exhibitionId"), lastCursor),
                LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<ExhibitionNewsResponse>() {

            @Override
            protected void onData(ExhibitionNewsResponse data) {
                super.onData(data);
                resetRefreshState();
                response = data;
                if (adapter == null) {
                    // Assigns view types by position: the first row is 1, the last row is 2 and
                    // every other row is 10. With five items that gives 1, 10, 10, 10, 2. A single
                    // item is reported as 1, because the first check wins.
                    adapter = new NewsListAdapter(
                            new ArrayList<>(), asBaseActivity()) {
                        @Override
                        public int getItemViewType(int position) {
                            if (position == 0) {
                                return 1;
                            } else if (position == getItemCount() - 1) {
                                return 2;
                            } else {
                                return 10;
                            }
                        }
                    };
                    pullRefreshView.refreshableView.setAdapter(adapter);
                }

                // && binds tighter than ||, so this branch runs for every UP response, or for a
                // response whose cursor is non-empty and differs from the one sent. Example: a
                // request sent with null that gets back a non-empty cursor takes this branch. A
                // NORMAL or DOWN response with an empty or unchanged cursor takes the else branch.
                if (pullMode == RefreshMode.UP || !TextUtils.isEmpty(data.lastCursor) && !data.lastCursor.equals(lastCursor)) {
                    // On UP the server's cursor is stored even when it is empty or unchanged.
                    lastCursor = data.lastCursor;

                    // An empty page ends paging but keeps the rows already shown.
                    if (!ListUtils.isNotEmpty(response.feeds)) {
                        //没有数据了，需要隐藏“加载更多”
                        loadMoreHelper.onLoadComplete();
                    } else {
                        loadMoreHelper.showLoadingFooter();
                        if (pullMode != RefreshMode.UP) {
                            // 首次加载或刷新，替换数据
                            adapter.setItems(response.feeds);
                            // llEmpty is hidden only when the list is replaced; appended pages
                            // leave it as it was.
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            // 加载更多
                            adapter.addAll(response.feeds);
                        }
                    }
                    swipeBackHelper.removeEmptyView();
                } else {
                    // Paging stops here. With no feeds the list is cleared and llEmpty is shown;
                    // otherwise the feeds replace the list.
                    loadMoreHelper.onLoadComplete();
                    if (response == null || !ListUtils.isNotEmpty(response.feeds)) {
                        swipeBackHelper.removeEmptyView();
                        adapter.setItems(null);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        swipeBackHelper.removeEmptyView();
                        adapter.setItems(response.feeds);
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                // On failure lastCursor is left unchanged, so the next load-more sends the same
                // cursor.
                resetRefreshState();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    /**
     * Only this entry point shows loading and installs the reload listener; the refresh and
     * load-more paths call loadData(RefreshMode) directly.
     */
    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL));
        loadData(RefreshMode.NORMAL);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_more_news;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.global_ex_news;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_news;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);
        // The header is built from the "exhibitionImage" extra and attached once. The adapter set
        // later on the first response does not replace it.
        headerViewModel = new NewsHeardVM(asBaseActivity());
        headerViewModel.setData(getIntent().getStringExtra("exhibitionImage"));
        pullRefreshView.refreshableView.setHeaderView(headerViewModel.getView());

        pullRefreshView.setOnRefreshListener(v -> loadData(RefreshMode.DOWN));

        loadMoreHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP));
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                        .colorResId(R.color.whiteColor)
                        .size(DensityUtils.dp2px(asBaseActivity(), 8))
                        .visibilityProvider((itemPosition, parent) -> false).build());
    }
}
