/*
 * Shows a company's development entries in a pull-to-refresh list with a load-more footer. start
 * passes the company id as the "id" extra, and every request reads it back from the Intent.
 * onViewBound wires up the list footer, the refresh and load-more listeners and the divider.
 * loadData then shows the loading state and issues the first request; the empty view's reload, a
 * pull-down and a load-more each call loadCourses with their own mode. The adapter is created on
 * the first successful response and reused afterwards.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.recruitment.CompanyCoursesEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.VHCompanyCourses;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityCompanyDevelopment extends BaseActivity {

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    /**
     * This is a raw LoadMoreHelper that tracks the load-more state, which loadCourses resets and
     * finishRefresh cancels.
     */
    private LoadMoreHelper recyclerHelper;
    private CompanyCoursesAdapter adapter;
    private GIFLoadingView loadingView;

    /**
     * Stops whichever of the two loading indicators is active after any response or error, so
     * neither keeps spinning.
     */
    private void finishRefresh() {
        if (recyclerHelper.isLoading()) recyclerHelper.cancelReload();
        if (pullRefreshView.isRefreshing()) pullRefreshView.onRefreshComplete();
    }

    /**
     * The "id" key must match the extra read in loadCourses.
     */
    public static void start(Activity activity, String companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", companyId);
        ActivityNavigator.startActivity(activity, ActivityCompanyDevelopment.class, bundle);
    }

    private void loadCourses(RefreshMode mode) {
        // NORMAL and DOWN start over, resetting the load-more state and re-enabling the no-more
        // tip; UP leaves both as they are.
        if (mode != RefreshMode.UP) {
            recyclerHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        // The request carries only the company id, and the swipe-back helper binds it with the
        // NORMAL loading type.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).
                courses(getIntent().getStringExtra("id")), LoadingTransformer.LoadingType.NORMAL).
                subscribe(new ResponseObserver<CompanyCoursesEntity>() {
            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                // On error, only a NORMAL load empties an existing adapter; a failed refresh or
                // load-more keeps the current items on screen.
                if (mode == RefreshMode.NORMAL && adapter != null) adapter.setItems(null);
                finishRefresh();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<CompanyCoursesEntity> response) {
                super.onResponse(response);
                finishRefresh();
                // The first success creates and attaches the adapter, so errors before then have
                // no adapter to clear.
                if (adapter == null) {
                    asBaseActivity();
                    adapter = new CompanyCoursesAdapter(new ArrayList<>(), ActivityCompanyDevelopment.this);
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                }
                // After the items are set, the no-more tip is turned off and load-more is marked
                // complete before the empty view is removed.
                adapter.setItems(response.list);
                loadingView.setNeedDisplayNoMoreTip(false);
                recyclerHelper.onLoadComplete();
                swipeBackHelper.removeEmptyView();
            }
        });
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // The empty view's reload reruns a full NORMAL load, the same as the first load below.
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadCourses(RefreshMode.NORMAL));
        loadCourses(RefreshMode.NORMAL);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_development;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // loadCourses uses the helper and footer created here, so they must exist before any load
        // starts.
        recyclerHelper = new LoadMoreHelper<>(pullRefreshView);
        asBaseActivity();
        loadingView = new GIFLoadingView(this);
        loadingView.setNeedDisplayNoMoreTip(true);
        recyclerHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(refreshView -> loadCourses(RefreshMode.DOWN));
        recyclerHelper.setLoadMoreListener(() -> loadCourses(RefreshMode.UP));
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        asBaseActivity();
        // Dividers are 5 dp tall, converted to pixels for this screen, and drawn in the light grey
        // colour.
        com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.Builder<com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder> dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this);
        dividerBuilder.colorResId(R.color.lightGreyColor);
        asBaseActivity();
        dividerBuilder.size(DensityUtils.dp2px(this, 5));
        dividerBuilder.visibilityProvider((position, parent) -> true);
        recyclerView.addItemDecoration(((com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder) dividerBuilder).build());
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().setHasFixedSize(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.development;
    }

    class CompanyCoursesAdapter extends BaseListAdapter<CompanyCoursesEntity> {

        public CompanyCoursesAdapter(List<CompanyCoursesEntity> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new VHCompanyCourses(inflater.inflate(R.layout.item_comment_development, null, false), context);
        }
    }
}
