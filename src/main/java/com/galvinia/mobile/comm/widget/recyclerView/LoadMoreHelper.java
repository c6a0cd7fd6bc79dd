/*
 * Watches the scrolling of a ListView, ScrollView or AppRecyclerView, and calls the listener's
 * onLoadMore when the end of the content is reached. Every trigger passes through canTriggerLoad,
 * which reads the shared flags. loading is set on a trigger and cleared by onLoadComplete,
 * cancelReload or resetState. ready is set only by showLoadingFooter and cleared by onLoadComplete
 * and resetState. reloadShown is set by showReload and cleared by cancelReload. setFooter and
 * setLoadMoreListener must be called before scrolling starts, because a trigger uses both.
 */
package com.galvinia.mobile.comm.widget.recyclerView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.galvinia.mobile.comm.widget.pullrefresh.PullToRefreshBase;

public class LoadMoreHelper<T extends View> {
    private boolean enabled = true;
    private boolean loading = false;
    private boolean moreAvailable = true;
    private boolean reloadShown = false;
    private LoadingFooter footer;
    private LoadMoreListener listener;
    private boolean ready = false;
    private T refreshableView;
    private PullToRefreshBase<T> refreshView;

    public LoadMoreHelper(PullToRefreshBase<T> refreshView) {
        this.refreshView = refreshView;
        this.refreshableView = this.refreshView.getRefreshableView();
        bindRefreshableView();
    }

    /**
     * The check runs only when scrolling stops. Because getCount includes header and footer rows,
     * a count of 21 gives a last index of 20, and a last visible position of 19 or 20 triggers
     * loading.
     */
    private void bindListView() {
        ListView listView = (ListView) refreshableView;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Adapter adapter = listView.getAdapter();
                    if (adapter == null)
                        return;
                    int totalItemCount = listView.getCount() - 1;
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    int absInterval = Math.abs(lastVisiblePosition - totalItemCount);
                    if (absInterval <= 1) {
                        triggerLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * The check runs on every scroll step, and the flags in canTriggerLoad stop repeated calls.
     * GridLayoutManager extends LinearLayoutManager, so grids take the first branch.
     */
    private void bindRecyclerView() {
        ((AppRecyclerView) refreshableView).getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Loading triggers when the last visible position reaches the last adapter
                    // position: with 20 items, position 19 triggers.
                    if (linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1) {
                        triggerLoadMore();
                    }
                    return;
                }
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // A staggered layout reports one last position per span. The largest one
                    // decides, so [17, 19] with 20 items triggers.
                    int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
                    int lastPosition = -1;
                    if (staggeredGridLayoutManager.getSpanCount() == 1) {
                        lastPosition = lastPositions[0];
                    } else if (staggeredGridLayoutManager.getSpanCount() == 2) {
                        lastPosition = Math.max(lastPositions[0], lastPositions[1]);
                    } else if (staggeredGridLayoutManager.getSpanCount() == 3) {
                        lastPosition = Math.max(lastPositions[0], lastPositions[1]);
                        lastPosition = Math.max(lastPositions[2], lastPosition);
                    } else {
                        for (int position : lastPositions) {
                            lastPosition = Math.max(position, lastPosition);
                        }
                    }
                    if (lastPosition >= recyclerView.getAdapter().getItemCount() - 1) {
                        triggerLoadMore();
                    }
                    return;
                }
            }
        });
    }

    /**
     * A ScrollView has no per-item positions, so the check compares pixel offsets on every scroll
     * change in the view tree.
     */
    private void bindScrollView() {
        ScrollView scrollView = (ScrollView) refreshableView;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (scrollView.getChildCount() == 0) {
                return;
            }
            // Skipping when scrollY is 0 or less stops a trigger when content shorter than the
            // view makes totalHeight negative.
            if (scrollView.getScrollY() <= 0) {
                return;
            }
            // The largest scroll offset: a 2000 px child in an 800 px view gives 1200, and scrollY
            // at 1200 or more triggers.
            int totalHeight = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
            if (scrollView.getScrollY() >= totalHeight) {
                triggerLoadMore();
            }

        });
    }

    /**
     * bind behavior according to the type of refresh View
     */
    private void bindRefreshableView() {
        if (refreshableView instanceof ListView) {
            bindListView();
        } else if (refreshableView instanceof ScrollView) {
            bindScrollView();
        } else if (refreshableView instanceof AppRecyclerView) {
            bindRecyclerView();
        }
    }

    /**
     * A load may start only when the view is not refreshing, the previous page has finished with
     * more expected (ready), no load is running and no reload button is shown.
     */
    private boolean canTriggerLoad() {
        return !refreshView.isRefreshing() && enabled && !loading && ready && moreAvailable && !reloadShown;
    }

    private void triggerLoadMore() {
        if (canTriggerLoad()) {
            if (listener != null) {
                footer.showLoadingMore();
                // loading is set before the listener runs, so scroll events that arrive while the
                // request is in flight are ignored.
                loading = true;
                listener.onLoadMore();
            }
        }
    }

    public LoadingFooter getFooter() {
        return footer;
    }

    /**
     * reloadShown blocks scroll triggers until cancelReload, so only the button retries the failed
     * page.
     */
    public void showReload(LoadingFooter.ReloadListener reloadListener) {
        reloadShown = true;
        footer.showReloadButton();
        footer.setReLoadListener(reloadListener);
    }

    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.listener = loadMoreListener;
    }

    /**
     * when刷新完成,显示 footer 正常加载完毕
     */
    public void showLoadingFooter() {
        // Called after a full page arrives. It sets ready, which is what allows the next scroll
        // trigger.
        ready = true;
        footer.showLoading();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 当前加载完毕，加载更多时显示。直到重新设置刷新时重置
     */
    public void onLoadComplete() {
        // Clearing ready blocks scroll triggers until showLoadingFooter or a new load cycle sets
        // it again.
        loading = false;
        ready = false;
        footer.showLoadComplete();
    }

    /**
     * unset the 'loading' and 'reload shown' flags and dismiss the footer's loading state
     */
    public void cancelReload() {
        // Called from the loader's resetState while a load is running. It releases the guard for
        // the next trigger.
        reloadShown = false;
        loading = false;
        footer.dismissLoading();
    }

    /**
     * 当前Adapter数据清空时调用，
     */
    public void resetState() {
        // Used before a fresh first load. ready stays false until the first full page calls
        // showLoadingFooter, so no load-more can fire while the list is empty.
        ready = false;
        loading = false;
        footer.showLoading();
        footer.showLoadComplete();
        //不显示tip
        footer.setNeedDisplayNoMoreTip(false);
    }

    /**
     * Lets callers start a load without scrolling, subject to the same canTriggerLoad guard.
     */
    public void tryLoadMore() {
        triggerLoadMore();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
