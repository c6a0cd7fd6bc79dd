/*
 * Shows a pull-to-refresh list of the exhibitions linked to the exhibition whose id comes from the
 * launch intent. loadData shows the loading state, sets the reload action and runs a NORMAL load.
 * A pull-down runs DOWN and reaching the end runs UP, all through the private
 * loadData(RefreshMode). Each response reaches onData, which creates the adapter once, replaces
 * the items on non-UP loads and appends them on UP. lastCursor is kept across loads and compared
 * with each response's cursor to tell when load-more has nothing new.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.RelationMoreEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionAdapter;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ActivityDetailAssExMore extends BaseActivity {

    @BindView(R.id.ex_more_recycler_view)
    PullRefreshRecyclerView refreshRecyclerView;

    private LoadMoreHelper pullHelper;

    private GIFLoadingView loadingView;

    private ExhibitionAdapter adapter;

    /**
     * Cursor from the last accepted response. Only a pull-down sets it back to 0, so NORMAL loads
     * keep the earlier value.
     */
    private long lastCursor;

    @Override
    public int getTitleResId() {
        return R.string.title_exs_acc;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.global_ass_ex;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_detail_ass_ex_more;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        this.pullHelper = new LoadMoreHelper<>(this.refreshRecyclerView);

        this.loadingView = new GIFLoadingView(asBaseActivity());
        this.loadingView.setNeedDisplayNoMoreTip(true);
        this.pullHelper.setFooter(this.loadingView);
        this.refreshRecyclerView.getRefreshableView().setFooterView(this.loadingView);
        this.refreshRecyclerView.setOnRefreshListener(refreshView -> loadData(RefreshMode.DOWN));
        this.pullHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP));
        // Adds a white divider 8dp thick, converted with dp2px for the screen density.
        this.refreshRecyclerView.getRefreshableView().getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(asBaseActivity()).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(asBaseActivity(), 8)).visibilityProvider((position, parent) -> false).build());

    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // Retrying from the empty view runs a NORMAL load, which leaves lastCursor as it was.
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL));
        loadData(RefreshMode.NORMAL);
    }

    /**
     * Only DOWN resets lastCursor and the load-more state, while NORMAL and UP leave them alone.
     * The request sends only the exhibition id, so the modes differ in how the answer is applied,
     * not in what is asked.
     */
    private void loadData(RefreshMode refreshMode) {
        if (refreshMode == RefreshMode.DOWN) {
            lastCursor = 0;
            pullHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .relationMore(getIntent().getStringExtra("exhibitionId")),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<RelationMoreEntity>() {
                    @Override
                    protected void onData(RelationMoreEntity entry) {
                        super.onData(entry);
                        // Both indicators stop first, so they clear even when a later return skips
                        // the rest of the handler.
                        finishLoading();

                        // The adapter is created and attached on the first response only, and
                        // later responses reuse it.
                        if (adapter == null) {
                            LogUtils.log(asBaseActivity());

                            adapter = new ExhibitionAdapter(new ArrayList<>(), ActivityDetailAssExMore.this);
                            refreshRecyclerView.getRefreshableView().setAdapter(adapter);
                        }

                        // A null entry sets the error type and returns before removeEmptyView.
                        if (entry == null) {
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                            return;
                        }

                        // Same cursor as last time means there is nothing new to load
                        if (refreshMode == RefreshMode.UP && lastCursor == entry.lastCursor) {
                            pullHelper.onLoadComplete();
                            return;
                        }
                        // Example: the stored 0 and a returned 57 give a new cursor of 57. A later
                        // response that returns 57 again ends load-more. On an UP load, a response
                        // cursor equal to the stored value adds no items.
                        lastCursor = entry.lastCursor;

                        // An empty exhibitions list ends load-more and leaves the current items in
                        // place, even on a NORMAL or DOWN load, because setItems is not called in
                        // this branch.
                        if (ListUtils.isNotEmpty(entry.exhibitions)) {
                            pullHelper.showLoadingFooter();
                            if (refreshMode != RefreshMode.UP) {
                                adapter.setItems(entry.exhibitions);
                            } else {
                                adapter.addAll(entry.exhibitions);
                            }
                        } else {
                            pullHelper.onLoadComplete();

                        }
                        // Reached only with a non-null entry whose cursor was accepted, whether it
                        // held items or not.
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        finishLoading();

                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }


    // Stops the load-more and pull-to-refresh indicators
    private void finishLoading() {
        if (pullHelper.isLoading()) {
            pullHelper.cancelReload();
        }
        if (refreshRecyclerView.isRefreshing()) {
            refreshRecyclerView.onRefreshComplete();
        }
    }
}
