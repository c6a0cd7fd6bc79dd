/*
 * Shows a company's profile and its job listings in one pull-to-refresh list, switched by two tabs
 * that appear both in the title bar and in the list header. loadData fetches the company detail
 * first, and every later step reads and writes that same companyDetail object, using its dataType,
 * jobType, departments and selectedDepartmentId as shared screen state. Opening the jobs tab
 * fetches departments when there are none yet, then loads normal, "baopo" or job-hunter jobs page
 * by page. Pull-down, scroll-up and local broadcasts from the job header all route through those
 * loaders into bindJobs, which rebuilds the adapter rows. A scroll listener fades the title bar in
 * as the list moves away from the top.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullToRefreshBase;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.CompanyDepartment;
import com.galvinia.mobile.entity.recruitment.RecruitmentCompanyDetailResponseEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.CompanyDetailAdapter;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderCompanyDetail;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the job-header broadcasts and the list header's tab clicks; onClickCompany and
 * onClickJobs serve both the header and the title-bar tabs.
 */
public class ActivityCompanyDetail extends BaseActivity implements DalvoRoBroadcastManager.Receiver<Object>, HeaderCompanyDetail.OnHeaderClickListener {


    @BindView(R.id.ib_right_c) ImageButton ibRight;
    @BindView(R.id.btn_nav) ImageButton btnNav;
    @BindView(R.id.ll_title_bar) LinearLayout llTitleBar;

    @BindView(R.id.rl_header_view) RelativeLayout rlHeaderView;
    @BindView(R.id.rl_jobs) RelativeLayout rlJobs;
    @BindView(R.id.rl_company) RelativeLayout rlCompany;
    @BindView(R.id.v_jobs) View vJobs;
    @BindView(R.id.v_company) View vCompany;
    @BindView(R.id.tv_jobs) TextView tvJobs;
    @BindView(R.id.tv_company) TextView tvCompany;

    @BindView(R.id.prrv) PullRefreshRecyclerView pullRefreshView;

    /**
     * Read from the "id" extra and sent with every request.
     */
    private String companyId;
    /**
     * Read from the "source" extra and set to "1" when absent; the value "3" makes the jobs tab
     * list job-hunter jobs.
     */
    private String source;

    private CompanyDetailAdapter adapter;
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;

    /**
     * 1-based page of the normal-job list. It is reset to 1 on NORMAL and DOWN loads, raised
     * before each UP load, and lowered again when that UP page comes back empty or fails.
     */
    int normalJobPage;
    /**
     * Page counter shared by the baopo and job-hunter lists. Every change of list kind goes
     * through a NORMAL load, which resets it to 1.
     */
    int jobPage;

    /**
     * Last detail response, also used to hold the tab, job type, department selection and login
     * state of the screen.
     */
    RecruitmentCompanyDetailResponseEntity companyDetail;
    List<CompanyDetailAdapter.CompanyDetailItem> dataItems;
    /**
     * Job-tab rows gathered across pages; null means the next bind starts over with the header
     * row.
     */
    List<CompanyDetailAdapter.CompanyDetailItem> jobItems;

    DalvoRoBroadcastManager broadcastManager;
    private ShareDialog shareDialog;

    HeaderCompanyDetail headerView;

    /**
     * Set once in onViewBound and copied into each new detail response as bgRandom.
     */
    int defaultImageRes;//默认背景


    /**
     * Created only on API 21 and 22, so it is null on other versions and every use checks for
     * that.
     */
    View statusBarPlaceholder;
    HeaderScrollListener scrollListener;

    /**
     * Packs the extras under the "id" and "source" keys that onViewBound reads back.
     */
    public static void start(Activity act, String companyId, String source) {
        Bundle data = new Bundle();
        data.putString("id", companyId);
        data.putString("source", source);
        ActivityNavigator.startActivity(act, ActivityCompanyDetail.class, data);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        companyId = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        if (source == null) {
            source = "1";
        }
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);

        // One GIFLoadingView works as both the load-more helper's footer and the recycler footer,
        // so its no-more tip flag affects the visible footer directly.
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<AppRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<AppRecyclerView> pullToRefreshBase) {
                refresh();
            }
        });
        loadMoreHelper.setLoadMoreListener(() -> loadMore());

        RecyclerView recyclerView = pullRefreshView.refreshableView.getRecyclerView();
        // Adds white 8dp gaps between rows; the visibility provider returns false for every
        // position, so no divider is hidden.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity());
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder divider = builder.colorResId(R.color.whiteColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 8))
                .visibilityProvider((itemPosition, parent) -> false);
        recyclerView.addItemDecoration(divider.build());

        // The header gets this activity as its click listener and sits above all rows of the list.
        headerView = new HeaderCompanyDetail(this);
        pullRefreshView.refreshableView.setHeaderView(headerView.getView());

        // From API 21 the header is drawn under the status bar. The header is therefore made
        // taller by the status bar height and padded down by the same amount.
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlHeaderView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Header height is the toolbar height plus the status bar height, and the padding
            // below pushes its content under the status bar.
            lp.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(lp);

            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

            // Back and share buttons move down by 7dp plus the status bar; at density 3 with a
            // 72px status bar that is 21 + 72 = 93px.
            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                    getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);

            CoordinatorLayout.LayoutParams ll = (CoordinatorLayout.LayoutParams) btnNav.getLayoutParams();
            ll.topMargin = topMargin;
            btnNav.setLayoutParams(ll);

            ll = (CoordinatorLayout.LayoutParams) ibRight.getLayoutParams();
            ll.topMargin = topMargin;
            ibRight.setLayoutParams(ll);

        }
        // On API 21 and 22 a colored view the size of the status bar is added at alpha 0, and
        // updateHeaderAlpha fades it together with the header.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarPlaceholder = new View(ActivityCompanyDetail.this);
            statusBarPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            // 状态栏颜色
            statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(ActivityCompanyDetail.this, R.color.color_half));
            ViewCompat.setAlpha(statusBarPlaceholder, 0f);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarPlaceholder);
        }


        // The listener is kept in a field so that tab switches can call reset after scrolling back
        // to the top.
        pullRefreshView.getRefreshableView().getRecyclerView().addOnScrollListener(scrollListener = new HeaderScrollListener());

        // A number from 0 to 99 mod 4 picks one of four backgrounds, e.g. 57 gives 1 and
        // default_1; all four remainders are covered, so the field is always set.
        int random = (int) (Math.random() * 100);
        switch (random % 4) {
            case 0:
                defaultImageRes = R.mipmap.ic_company_detail_default_0;
                break;
            case 1:
                defaultImageRes = R.mipmap.ic_company_detail_default_1;
                break;
            case 2:
                defaultImageRes = R.mipmap.ic_company_detail_default_2;
                break;
            case 3:
                defaultImageRes = R.mipmap.ic_company_detail_default_3;
                break;
        }
    }

    @Override
    public void loadData() {
        // A full-screen loading state is shown, and its reload button repeats the same first
        // request; onData only removes that view for NORMAL mode.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> {
            loadCompanyDetail(RefreshMode.NORMAL, false);
        });
        loadCompanyDetail(RefreshMode.NORMAL, false);
    }

    @Override
    public void finishPage() {


    }

    public void goToLoginIfLoggedOut() {
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Does nothing until a detail has loaded. The dialog and its share data are built from
     * companyDetail.share on the first click and reused on later clicks.
     */
    @OnClick({2131296573, 2131296574})
    public void onClickShare(View v) {
        if (companyDetail == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            ShareEntity share = new ShareEntity();
            share.title = companyDetail.share.shareTitle;
            share.linkUrl = companyDetail.share.shareLink;
            share.previewImgUrl = companyDetail.share.shareImage;
            share.shareDescription = companyDetail.share.shareSummary;
            shareDialog.setShareEntity(share);
        }
        shareDialog.show();
    }

    @Override
    @OnClick(R.id.rl_company)
    public void onClickCompany(View view) {
        if (companyDetail == null) {
            return;
        }
        companyDetail.dataType = RecruitmentCompanyDetailResponseEntity.DATA_DETAIL;
        updateTabs();
        pullRefreshView.post(() -> {
            pullRefreshView.refreshableView.getRecyclerView().scrollToPosition(0);
            scrollListener.reset();
            headerView.updateTabs(companyDetail.dataType);
            loadingView.setNeedDisplayNoMoreTip(false);
            loadMoreHelper.onLoadComplete();
            bindJobs(RefreshMode.UP, null);
        });
    }

    @Override
    @OnClick(R.id.rl_jobs)
    public void onClickJobs(View v) {
        if (companyDetail == null) {
            return;
        }

        companyDetail.dataType = RecruitmentCompanyDetailResponseEntity.DATA_JOBS;
        updateTabs();
        pullRefreshView.post(() -> {
            pullRefreshView.refreshableView.getRecyclerView().scrollToPosition(0);
            scrollListener.reset();
            loadingView.setNeedDisplayNoMoreTip(true);
            loadMoreHelper.showLoadingFooter();
            headerView.updateTabs(companyDetail.dataType);
            if ("3".equals(source)) {
                companyDetail.jobType = RecruitmentCompanyDetailResponseEntity.JOB_NORMAL;
                loadJobHunterJobs(RefreshMode.NORMAL, true);
                return;
            }
            //如果部门信息为空就去请求 否则就去请求普通职位 或者 爆破职位
            if (ListUtils.isNotEmpty(companyDetail.departments) && ListUtils.isNotEmpty(jobItems)) {
                bindJobs(RefreshMode.UP, null);
                return;
            }
            // With departments still null they are fetched first and the job load runs in the
            // callback. An empty but non-null department list, or missing job rows, loads jobs
            // directly.
            if (companyDetail.departments == null) {
                loadDepartments(() -> {
                    if (companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                        loadNormalJobs(RefreshMode.NORMAL, true);
                    } else {
                        loadBaopoJobs(RefreshMode.NORMAL, true);
                    }
                });

            } else {
                if (companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                    loadNormalJobs(RefreshMode.NORMAL, true);
                } else {
                    loadBaopoJobs(RefreshMode.NORMAL, true);
                }
            }
        });
    }

    @OnClick({R.id.btn_nav, R.id.btn_title_left})
    public void onClickFinish(View view) {
        finish();
    }

    /* 上拉加载更多
    . */
    private void loadMore() {
        if (companyDetail.dataType == RecruitmentCompanyDetailResponseEntity.DATA_DETAIL) {
            loadCompanyDetail(RefreshMode.UP, false);
        } else {
            if (showsHunterJobs()) {
                jobPage++;
                loadJobHunterJobs(RefreshMode.UP, false);
            } else if (companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                normalJobPage++;
                loadNormalJobs(RefreshMode.UP, false);
            } else {
                jobPage++;
                loadBaopoJobs(RefreshMode.UP, false);
            }
        }
    }

    /**
     * A job-hunter company (source "3") lists its job-hunter jobs while "normal jobs" is chosen.
     */
    private boolean showsHunterJobs() {
        return "3".equals(source) && companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL;
    }

    /* 下拉刷新
    . */
    private void refresh() {
        if (companyDetail.dataType == RecruitmentCompanyDetailResponseEntity.DATA_DETAIL) {
            loadCompanyDetail(RefreshMode.DOWN, false);
        } else {
            if (showsHunterJobs()) {
                loadJobHunterJobs(RefreshMode.DOWN, false);
            } else if (companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                loadNormalJobs(RefreshMode.DOWN, false);
            } else {
                loadBaopoJobs(RefreshMode.DOWN, false);
            }
        }
    }


    /**
     * Only the title-bar tabs change here; the list header has its own updateTabs, and callers
     * call both.
     */
    private void updateTabs() {
        boolean isCompany = companyDetail.dataType == RecruitmentCompanyDetailResponseEntity.DATA_DETAIL;

        tvJobs.setTextColor(ContextCompat.getColor(this, !isCompany ? R.color.blackColor : R.color.darkGreyColor));
        tvCompany.setTextColor(ContextCompat.getColor(this, isCompany ? R.color.blackColor : R.color.darkGreyColor));

        vCompany.setVisibility(isCompany ? View.VISIBLE : View.GONE);
        vJobs.setVisibility(!isCompany ? View.VISIBLE : View.GONE);
    }

    /**
     * -------------------------------------请求数据-------------------------
     */
    private void loadCompanyDetail(final RefreshMode mode, boolean dialogLoading) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).companyDetail(companyId, source),
                dialogLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<RecruitmentCompanyDetailResponseEntity>() {
            @Override
            protected void onData(RecruitmentCompanyDetailResponseEntity resp) {
                super.onData(resp);
                // Ends any pull-to-refresh or load-more indicator before binding.
                finishLoading();
                companyDetail = resp;
                companyDetail.login = swipeBackHelper.isLoggedIn();
                companyDetail.bgRandom = defaultImageRes;
                // The adapter is created on the first success and reused after that; bindJobs
                // needs it.
                if (adapter == null) {
                    adapter = new CompanyDetailAdapter(new ArrayList<>(), asBaseActivity());
                    pullRefreshView.refreshableView.setAdapter(adapter);
                }
                // On the jobs tab, NORMAL or DOWN mode clears jobItems here, and NORMAL with no
                // jobs adds the empty row.
                bindJobs(mode, null);
                headerView.setData(companyDetail);
                // The detail tab has no paging, so the footer is closed; the jobs tab keeps the
                // loading footer to request more.
                if (companyDetail.dataType == RecruitmentCompanyDetailResponseEntity.DATA_DETAIL) {
                    loadingView.setNeedDisplayNoMoreTip(false);
                    loadMoreHelper.onLoadComplete();
                } else {
                    loadingView.setNeedDisplayNoMoreTip(true);
                    loadMoreHelper.showLoadingFooter();
                }
                if (mode == RefreshMode.NORMAL) {
                    swipeBackHelper.removeEmptyView();
                }
            }

            @Override
            protected void showToast(final String text) {
                super.showToast(text);
                finishLoading();
                // An error switches the full-screen empty view to its error state, whose reload
                // listener was set in loadData.
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });

    }


    /**
     * Requests 20 normal jobs per page, filtered by companyDetail.selectedDepartmentId. A mode
     * other than UP restarts at page 1 and resets the load-more state.
     */
    private void loadNormalJobs(RefreshMode mode, boolean dialogLoading) {
        if (mode != RefreshMode.UP) {
            normalJobPage = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        swipeBackHelper.bindRequest((RetrofitManager.getInstance().create(RecruitmentApiService.class)
                .companyJobNormal(companyId, source, companyDetail.selectedDepartmentId, normalJobPage, 20)),
                dialogLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<PageResult<JobInfoEntity>>() {
                    @Override
                    protected void onData(PageResult<JobInfoEntity> page) {
                        super.onData(page);
                        finishLoading();
                        // A non-empty page keeps the loading footer so the next scroll triggers
                        // another load. An empty page stops paging, and on the first load (NORMAL)
                        // or a refresh (DOWN) the list is still bound so old rows are replaced.
                        if (ListUtils.isNotEmpty(page.content)) {
                            loadMoreHelper.showLoadingFooter();
                            bindJobs(mode, page.content);
                        } else {
                            if (mode != RefreshMode.UP) {
                                loadingView.setNeedDisplayNoMoreTip(false);
                                bindJobs(mode, page.content);
                            }
                            if (mode == RefreshMode.UP) {
                                normalJobPage--;
                            }
                            loadMoreHelper.onLoadComplete();
                        }
                    }

                    @Override
                    protected void showToast(String text) {
                        super.showToast(text);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        if (mode == RefreshMode.UP) {
                            // A failed UP load lowers the page again, so the next scroll asks for
                            // the same page.
                            normalJobPage--;
                        }
                    }
                });
    }

    /**
     * Same paging as loadNormalJobs but for baopo jobs, with no department filter and the shared
     * jobPage counter.
     */
    private void loadBaopoJobs(RefreshMode mode, boolean dialogLoading) {
        if (mode != RefreshMode.UP) {
            jobPage = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        swipeBackHelper.bindRequest((RetrofitManager.getInstance().create(RecruitmentApiService.class)
                .companyJobBaopo(companyId, source, jobPage, 20)),
                dialogLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<PageResult<JobInfoEntity>>() {
                    @Override
                    protected void onData(PageResult<JobInfoEntity> page) {
                        super.onData(page);
                        finishLoading();
                        if (ListUtils.isNotEmpty(page.content)) {
                            loadMoreHelper.showLoadingFooter();
                            bindJobs(mode, page.content);
                        } else {
                            if (mode != RefreshMode.UP) {
                                loadingView.setNeedDisplayNoMoreTip(false);
                                bindJobs(mode, page.content);
                            }
                            if (mode == RefreshMode.UP) {
                                jobPage--;
                            }
                            loadMoreHelper.onLoadComplete();

                        }
                    }

                    @Override
                    protected void showToast(String text) {
                        super.showToast(text);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        if (mode == RefreshMode.UP) {
                            jobPage--;
                        }
                    }
                });
    }


    /**
     * Same paging again for job-hunter jobs, used when source is "3"; it shares jobPage with
     * loadBaopoJobs.
     */
    private void loadJobHunterJobs(RefreshMode mode, boolean dialogLoading) {
        if (mode != RefreshMode.UP) {
            jobPage = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        swipeBackHelper.bindRequest((RetrofitManager.getInstance().create(RecruitmentApiService.class)
                .companyJobHunter(companyId, source, jobPage, 20)),
                dialogLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<PageResult<JobInfoEntity>>() {
                    @Override
                    protected void onData(PageResult<JobInfoEntity> page) {
                        super.onData(page);
                        finishLoading();
                        if (ListUtils.isNotEmpty(page.content)) {
                            loadMoreHelper.showLoadingFooter();
                            bindJobs(mode, page.content);
                        } else {
                            if (mode != RefreshMode.UP) {
                                loadingView.setNeedDisplayNoMoreTip(false);
                                bindJobs(mode, page.content);
                            }
                            if (mode == RefreshMode.UP) {
                                jobPage--;
                            }
                            loadMoreHelper.onLoadComplete();

                        }
                    }

                    @Override
                    protected void showToast(String text) {
                        super.showToast(text);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        if (mode == RefreshMode.UP) {
                            jobPage--;
                        }
                    }
                });
    }

    /**
     * Always shows the dialog-style loading. The callback runs only on success, after res.list is
     * stored as companyDetail.departments.
     */
    private void loadDepartments(final Runnable callback) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).companyDepartment(companyId),
                LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<CompanyDepartment>() {
            @Override
            protected void showToast(final String text) {
                super.showToast(text);
                // On failure the screen falls back to the detail tab in the title bar and the
                // header, and the list rows stay as they were.
                companyDetail.dataType = RecruitmentCompanyDetailResponseEntity.DATA_DETAIL;
                updateTabs();
                headerView.updateTabs(companyDetail.dataType);
            }

            @Override
            protected void onResponse(Response<CompanyDepartment> res) {
                super.onResponse(res);
                companyDetail.departments = res.list;
                callback.run();
            }
        });
    }

    @Override
    protected void onResume() {
        // Listens for job-type and department changes from the job header. onPause unregisters, so
        // these broadcasts are handled only while the screen is in front.
        super.onResume();
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_JOB_CHANGE");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_DEPARTMENT_CHANGE");
    }

    @Override
    public void onLoginReady() {
        if (companyDetail != null) {
            companyDetail.login = swipeBackHelper.isLoggedIn();
            loadCompanyDetail(RefreshMode.NORMAL, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object tag) {
        // In job-hunter mode both actions only reload the job-hunter list from page 1, and the
        // extras are ignored.
        if (showsHunterJobs()) {
            loadJobHunterJobs(RefreshMode.NORMAL, true);
            return;
        }
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_DEPARTMENT_CHANGE":
                // Keeps the chosen department id, then reloads the current job type from page 1;
                // only the normal-job request uses this id.
                companyDetail.selectedDepartmentId = intent.getStringExtra("id");
                if (companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                    loadNormalJobs(RefreshMode.NORMAL, true);
                } else {
                    loadBaopoJobs(RefreshMode.NORMAL, true);
                }
                break;
            case "com.galvinia.mobile.ui.adapter.recruitment.VHCompanyDetailJobHeader.ACTION_JOB_CHANGE":
                // A missing "jobType" extra means normal jobs.
                companyDetail.jobType = intent.getIntExtra("jobType", RecruitmentCompanyDetailResponseEntity.JOB_NORMAL);
                if (companyDetail.jobType == RecruitmentCompanyDetailResponseEntity.JOB_NORMAL) {
                    loadNormalJobs(RefreshMode.NORMAL, true);
                } else {
                    loadBaopoJobs(RefreshMode.NORMAL, true);
                }
                break;
        }
    }


    /**
     * 设置列表数据(公司详情或职位列表)
     *
     * @param mode        刷新模式
     * @param jobInfoList 职位列表
     */
    void bindJobs(RefreshMode mode, List<JobInfoEntity> jobInfoList) {
        List<CompanyDetailAdapter.CompanyDetailItem> dataList;
        // The detail tab rebuilds its rows on every call, one row for each non-empty section, so
        // mode has no effect here.
        if (companyDetail.dataType == RecruitmentCompanyDetailResponseEntity.DATA_DETAIL) {
            dataItems = new ArrayList<>();
            if (ListUtils.isNotEmpty(companyDetail.company)) {
                if (ListUtils.isNotEmpty(companyDetail.company.intro)) {
                    dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(5, companyDetail, null));
                } else if (ListUtils.isNotEmpty(companyDetail.company.website)) {
                    dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(5, companyDetail, null));
                } else if (ListUtils.isNotEmpty(companyDetail.companyTags)) {
                    dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(5, companyDetail, null));
                } else if (ListUtils.isNotEmpty(companyDetail.company.intro)) {
                    dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(5, companyDetail, null));
                }
            }
            if (ListUtils.isNotEmpty(companyDetail.companyImages)) {
                dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(6, companyDetail, null));
            }
            if (ListUtils.isNotEmpty(companyDetail.companyCourses)) {
                dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(7, companyDetail, null));
            }
            if (ListUtils.isNotEmpty(companyDetail.companyManagers)) {
                dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(8, companyDetail, null));
            }
            if (ListUtils.isNotEmpty(companyDetail.processRate) || ListUtils.isNotEmpty(companyDetail.processTime) || ListUtils.isNotEmpty(companyDetail.loginTimeStr)) {
                dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(12, companyDetail, null));
            }
            // The contact row appears whenever the user is logged out, and when logged in only if
            // a linkman is present.
            if (!companyDetail.login || ListUtils.isNotEmpty(companyDetail.companyLinkman)) {
                dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(9, companyDetail, null));
            }
            if (ListUtils.isNotEmpty(companyDetail.companyAddresses)) {
                dataItems.add(new CompanyDetailAdapter.CompanyDetailItem(10, companyDetail, null));
            }
            dataList = dataItems;
        } else {

            // NORMAL and DOWN drop the gathered rows; UP appends to them.
            if (mode != RefreshMode.UP) {
                jobItems = null;
            }
            if (jobItems == null) {
                jobItems = new ArrayList<>();
                // The department or type header row is added when baopoJobCount is anything but
                // "0", including null, or else when departments are not empty.
                if (!"0".equals(companyDetail.baopoJobCount)) {
                    LogUtils.log("添加爆破类型");
                    jobItems.add(new CompanyDetailAdapter.CompanyDetailItem(4, companyDetail, null));

                } else if (ListUtils.isNotEmpty(companyDetail.departments)) {
                    LogUtils.log("添加部门");
                    jobItems.add(new CompanyDetailAdapter.CompanyDetailItem(4, companyDetail, null));
                }

            }
            // A null list adds no job rows, which is how tab switches rebuild without new data.
            for (int i = 0; jobInfoList != null && i < jobInfoList.size(); i++) {
                jobItems.add(new CompanyDetailAdapter.CompanyDetailItem(3, companyDetail, jobInfoList.get(i)));
            }

            // The empty-state row is added only on NORMAL loads with no jobs; an empty DOWN
            // refresh leaves just the header row.
            if (mode == RefreshMode.NORMAL && !ListUtils.isNotEmpty(jobInfoList)) {
                jobItems.add(new CompanyDetailAdapter.CompanyDetailItem(11, null, null));

            }

            dataList = jobItems;
        }
        // The adapter always gets the complete list for the active tab, not just the new page.
        adapter.setItems(dataList);
    }

    /**
     * Stops whichever indicator is running, so callers can use it on any result.
     */
    private void finishLoading() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }


    /**
     * Adds up the vertical scroll deltas in offset to compute how far the list is from the top.
     */
    class HeaderScrollListener extends RecyclerView.OnScrollListener {
        private int offset = 0;

        HeaderScrollListener() {
            DensityUtils.dp2px(ActivityCompanyDetail.this.asBaseActivity(), 229);
            StatusBarUtils.getStatusBarHeight(asBaseActivity());
        }

        /**
         * Called after scrollToPosition(0): offset goes back to 0, which makes the bar transparent
         * and shows the buttons again.
         */
        void reset() {
            offset = 0;
            updateHeaderAlpha();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            offset += dy;
            updateHeaderAlpha();
        }

        void updateHeaderAlpha() {
            // Opacity grows over twice the header height, e.g. with a 200px header an offset of
            // 100 gives 0.25 and 400 gives 1.0.
            float alpha = offset / (rlHeaderView.getHeight() * 2f);
            // Beyond full opacity the header is set to 1 once and the method returns early; the
            // buttons were already hidden because offset is above 0.
            if (alpha > 1 && offset > rlHeaderView.getHeight() * 2f) {
                if (rlHeaderView.getAlpha() < 1) {
                    ViewCompat.setAlpha(rlHeaderView, 1f);
                }
                return;
            }
            ViewCompat.setAlpha(rlHeaderView, alpha);
            // The floating back and share buttons are shown only at the top (offset 0 or less) and
            // hidden as soon as the list has scrolled.
            btnNav.setVisibility(offset > 0 ? View.GONE : View.VISIBLE);
            ibRight.setVisibility(offset <= 0 ? View.VISIBLE : View.GONE);
            if (statusBarPlaceholder != null) {
                ViewCompat.setAlpha(statusBarPlaceholder, alpha);
            }
        }
    }
}
