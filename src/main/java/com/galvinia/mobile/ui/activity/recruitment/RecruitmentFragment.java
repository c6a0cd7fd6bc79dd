/*
 * Shows the recruitment job list with two tabs, hot jobs ("1") and high salary jobs ("2"), both
 * held in one RecruitmentResponseEntity whose dataType names the tab now shown. onViewBound builds
 * the load-more footer, header, divider and scroll tracker and registers for three broadcasts.
 * loadData fetches one page for a tab; onData merges it into that tab's list, and refreshJobList
 * hands the shown tab's list to the adapter. Pull-down, load-more and tab taps all go through
 * loadData, with hotPage and highSalaryPage counting pages per tab. Login requests store a pending
 * action that onLoginReady runs once login has finished.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.listener.LoginCallback;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentResponseEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderRecruitment;
import com.galvinia.mobile.ui.adapter.recruitment.RecruitmentJobAdapter;
import com.galvinia.mobile.ui.adapter.recruitment.VHRecruitment;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentFragment extends BaseFragment implements LoginCallback, DalvoRoBroadcastManager.Receiver<Object> {

    private static final int ACTION_SWITCH_TO_PERSONAL = 1;
    private static final int ACTION_SWITCH_TO_COMPANY = 2;

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeaderView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_jobs)
    TextView tvJob;
    @BindView(R.id.v_company)
    View vCompany;
    @BindView(R.id.v_jobs)
    View vJob;

    /**
     * Set in onViewBound; it stays null if the fragment is destroyed before that ran, which
     * onDestroy checks.
     */
    DalvoRoBroadcastManager broadcastManager;
    /**
     * Action to run once login has finished: 1 opens the personal resume, 2 the company recruit center.
     */
    private int pendingAction = 0;

    private ScrollTracker scrollListener;

    HeaderRecruitment header;

    /**
     * Created by the first successful load and afterwards only changed in place; hotJobs and
     * highSalaryJobs hold every page loaded so far for each tab.
     */
    private RecruitmentResponseEntity response;

    private RecruitmentFragment.JobAdapter adapter;

    /**
     * Last page requested for each tab: loadNextPage raises the shown tab's counter before a load,
     * a failed load lowers it again, and any load not in UP mode sets it back to 1.
     */
    private int hotPage;
    private int highSalaryPage;

    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_recruitment;
    }

    @Override
    public void loadData() {
        // The reload listener lets the error view retry the same first-page load.
        layoutHelper.showLoading();
        layoutHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL, false));
        loadData(RefreshMode.NORMAL, false);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_recruitment_fragment;
    }

    @OnClick({R.id.tv_company})
    public void onClickCompany(View view) {
        // Switches to hot jobs using the list already held, with no network call.
        response.dataType = "1";
        header.updateTabColors();
        // Posted to the RecyclerView so the list swap runs after this click has been handled;
        // scrollToPosition(0) comes before reset so the tracker's sum restarts at the top.
        pullRefreshView.refreshableView.getRecyclerView().post(() -> {
            pullRefreshView.refreshableView.getRecyclerView().scrollToPosition(0);
            scrollListener.reset();
            adapter.setItems(response.hotJobs);
            loadMoreHelper.showLoadingFooter();
            updateTabStyle();
        });
    }

    @OnClick({R.id.tv_jobs})
    public void onClickJobs(View view) {
        response.dataType = "2";
        header.updateTabColors();
        pullRefreshView.refreshableView.getRecyclerView().post(() -> {
            pullRefreshView.refreshableView.getRecyclerView().scrollToPosition(0);
            scrollListener.reset();
            adapter.setItems(response.highSalaryJobs);
            loadMoreHelper.showLoadingFooter();
            updateTabStyle();
            // the high salary list is loaded on first use
            if (!ListUtils.isNotEmpty(response.highSalaryJobs)) {
                // A NORMAL load with the loading display forced, which also sets highSalaryPage
                // back to 1 and resets the load-more state.
                loadData(RefreshMode.NORMAL, true);
            }
        });
    }

    @OnClick({R.id.rl_search})
    public void onClickSearch(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // Alpha reaches 1 only after updateSearchAlpha sees the list scrolled past the pager by
        // more than twice the search height.
        float alpha = rlSearch.getAlpha();
        // the search bar only reacts once it is fully shown
        if (alpha < 1.0f) {
            return;
        }
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityRecruitmentSearch.class, bundle);
    }

    @OnClick({R.id.ll_mine})
    public void onClickMine(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityMine.class, bundle);
    }


    /**
     * Fetches one page for the shown tab, or for hot jobs before the first load. Any mode but UP
     * starts that tab over at page 1 and resets the footer; UP uses the counter loadNextPage has
     * just raised. It uses loadMoreHelper and loadingView, so it must run after onViewBound has
     * created them.
     */
    private void loadData(RefreshMode refreshMode, boolean forceDisplayLoading) {
        String dataType = response == null ? "1" : response.dataType;

        int pageIndex = 1;
        switch (dataType) {
            case "1": // hot jobs
                if (refreshMode != RefreshMode.UP) {
                    hotPage = 1;
                    loadMoreHelper.resetState();
                    loadingView.setNeedDisplayNoMoreTip(true);
                }
                pageIndex = hotPage;
                break;
            case "2": // high salary jobs
                if (refreshMode != RefreshMode.UP) {
                    highSalaryPage = 1;
                    loadMoreHelper.resetState();
                    loadingView.setNeedDisplayNoMoreTip(true);
                }
                pageIndex = highSalaryPage;
                break;
        }

        // onClickJobs forces LOADING for a first high salary load; other calls use NORMAL.
        LoadingTransformer.LoadingType loadingType = forceDisplayLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL;
        // The observer captures dataType and refreshMode, so the reply is filed under the tab that
        // asked for it even if the user has switched tabs meanwhile.
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).getIndex(pageIndex, dataType), loadingType)
                .subscribe(new ResponseObserver<RecruitmentResponseEntity>() {

                    @Override
                    protected void onData(RecruitmentResponseEntity data) {
                        super.onData(data);
                        stopRefreshing();

                        // The adapter is made on the first reply and reused; refreshJobList only
                        // swaps its items.
                        if (adapter == null) {
                            adapter = new JobAdapter(new ArrayList<>(), getActivity());
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                        }

                        // On the first load the response is kept whole and nothing is appended; both
                        // counters stand at the page 1 it holds, so the next page of either is 2.
                        if (response == null) {
                            // first load: keep the whole response and start on the hot jobs tab
                            response = data;
                            // The first response always opens on hot jobs; the first request is
                            // for "1" anyway, since response was null.
                            response.dataType = "1";
                            loadMoreHelper.showLoadingFooter();
                            highSalaryPage = 1;
                            hotPage = 1;
                        } else {
                            // NORMAL and pull-down loads also refresh the banners and hunter jobs
                            // used by the header; load-more pages leave them as they were.
                            if (refreshMode != RefreshMode.UP) {
                                response.banners = data.banners;
                                response.hunterJobs = data.hunterJobs;
                                response.hunterJobUrl = data.hunterJobUrl;
                            }

                            List<JobInfoEntity> items = null;
                            if (ListUtils.isNotEmpty(data)) {
                                // Takes the list that matches the requested dataType; items stays
                                // null when ListUtils reports data empty, which leads to the empty
                                // branch below.
                                items = dataType.equals("1") ? data.hotJobs : data.highSalaryJobs;
                            }
                            // The page goes to the tab it was requested for, even if another tab
                            // is shown now.
                            boolean sameTab = dataType.equals(response.dataType);

                            // Example: a third hot jobs page of 10 items in UP mode is appended to
                            // the 20 already held, giving 30; in NORMAL or DOWN mode the list is
                            // cleared first and holds only these 10.
                            if (ListUtils.isNotEmpty(items)) {
                                if (sameTab) {
                                    loadMoreHelper.showLoadingFooter();
                                }
                                appendJobs(dataType, items, refreshMode == RefreshMode.UP ? false : true);
                            } else {
                                // An empty page ends load-more for the shown tab. Only a NORMAL
                                // load clears the tab's list when it is empty; an empty pull-down
                                // or load-more keeps what is there.
                                if (sameTab) {
                                    loadMoreHelper.onLoadComplete();
                                }
                                if (refreshMode == RefreshMode.NORMAL) {
                                    appendJobs(dataType, new ArrayList(), true);
                                }
                            }
                        }

                        // Shows the list of response.dataType, the tab shown now, which need not
                        // be the tab just loaded.
                        refreshJobList();
                        layoutHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        stopRefreshing();
                        // A failed page load leaves the counter at the page that failed.
                        if (refreshMode == RefreshMode.UP) {
                            if ("1".equals(dataType)) {
                                hotPage--;
                            } else if ("2".equals(dataType)) {
                                highSalaryPage--;
                            }
                        }
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    private void refreshJobList() {
        // Needs response and header to be set; the header gets the whole response, the adapter
        // only the shown tab's list.
        updateTabStyle();
        header.setData(response);
        switch (response.dataType) {
            case "1": // hot jobs
                adapter.setItems(response.hotJobs);
                break;
            case "2": // high salary jobs
                adapter.setItems(response.highSalaryJobs);
                break;
        }
    }

    private void updateTabStyle() {
        // The company label and underline belong to dataType "1"; any other value marks the jobs
        // tab.
        boolean isCompanyTab = "1".equals(response.dataType);

        tvCompany.setTextColor(isCompanyTab ? Color.BLACK : Color.DKGRAY);
        vCompany.setVisibility(isCompanyTab ? View.VISIBLE : View.INVISIBLE);

        tvJob.setTextColor(isCompanyTab ? Color.DKGRAY : Color.BLACK);
        vJob.setVisibility(isCompanyTab ? View.INVISIBLE : View.VISIBLE);
    }

    private void stopRefreshing() {
        // Ends whichever indicator started the request, the load-more footer or the
        // pull-to-refresh header.
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }

        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Adds the loaded jobs to the list of a tab.
     *
     * @param dataType        the tab the jobs were loaded for
     * @param items           the loaded jobs
     * @param shouldResetList clear the list first
     */
    private void appendJobs(String dataType, List<JobInfoEntity> items, boolean shouldResetList) {
        // A dataType other than "1" or "2" leaves targetList null, so nothing is added; a missing
        // list is created first so addAll has a target.
        List<JobInfoEntity> targetList = null;
        switch (dataType) {
            case "1": // hot jobs
                if (response.hotJobs == null) {
                    response.hotJobs = new ArrayList<>();
                }

                if (shouldResetList) {
                    response.hotJobs.clear();
                }
                targetList = response.hotJobs;
                break;
            case "2": // high salary jobs
                if (response.highSalaryJobs == null)
                    response.highSalaryJobs = new ArrayList<>();

                if (shouldResetList) {
                    response.highSalaryJobs.clear();
                }
                targetList = response.highSalaryJobs;
                break;
        }

        if (targetList == null) {
            return;
        }
        targetList.addAll(items);
    }

    @Override
    public void finishPage() {

    }

    void openWebPage(String relativePath) {
        String url = AppPaths.getInstance(getActivity()).getPath(AppPaths.PathType.RECRUIT);
        Intent intent = new Intent(getActivity(), ActivityRecruitmentWeb.class);
        intent.putExtra("h5Url", String.format("file://%1$s#%2$s", url, relativePath));
        startActivity(intent);
    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        // Runs the action stored by toLogin or toCompanyLogin before login started.
        int action = pendingAction;
        if (action == ACTION_SWITCH_TO_PERSONAL) {
            ActivityResumeMine.launch(getActivity());
        } else if (action == ACTION_SWITCH_TO_COMPANY) {
            openWebPage("/recruit/recruitCenter");
        }
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        // loadMoreHelper and loadingView must exist before any loadData call; the footer view is
        // set on both the helper and the list.
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);

        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);

        // Pull-down reloads the shown tab from page 1 in DOWN mode.
        pullRefreshView.setOnRefreshListener(pullToRefreshBase -> {
            loadData(RefreshMode.DOWN, false);
        });

        loadMoreHelper.setLoadMoreListener(() -> loadNextPage());

        // divider between the jobs, none above the first item
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // Dividers are 5 dp high; returning true for position 0 tells the divider library to hide
        // that divider.
        HorizontalDividerItemDecoration.Builder recruitmentJobDividerDecorationBuilder = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.driver_line_color)
                .size(DensityUtils.dp2px(getActivity(), 5))
                .visibilityProvider((position, parent) -> position == 0);
        recyclerView.addItemDecoration(recruitmentJobDividerDecorationBuilder.build());

        // header and scrollListener are used by the tab clicks, refreshJobList and ScrollTracker,
        // so they must be set before any of those run.
        header = new HeaderRecruitment(getContext());
        ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(header.getView());
        ((AppRecyclerView) pullRefreshView.getRefreshableView()).getRecyclerView().addOnScrollListener(scrollListener = new ScrollTracker());

        broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
        // onReceiveDalvoRoBroadcast handles each of the three actions registered here, and
        // onDestroy unregisters this receiver.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.recruitment.ACTION_OPEN_CENTER");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.recruitment.ACTION_BID_TYPE_SELECTED");
        LogUtils.log("ACTION_TAB_SELECTED registerReceiver");
    }

    /**
     * Loads the next page of the current tab.
     */
    void loadNextPage() {
        // Example: on hot jobs with hotPage 2, this raises it to 3 and requests page 3 in UP mode,
        // which appends to the list.
        String dataType = response.dataType;
        switch (dataType) {
            case "1": // hot jobs
                hotPage++;
                break;
            case "2": // high salary jobs
                highSalaryPage++;
                break;
        }
        loadData(RefreshMode.UP, false);
    }

    public void scrollToTopAndRefresh() {
        // Returns early on fast repeat taps and while a load-more or pull-refresh is already
        // running.
        if (UtilDateTime.isClickFast()) {
            return;
        }

        if (loadMoreHelper.isLoading()) {
            return;
        }

        if (pullRefreshView.isRefreshing()) {
            return;
        }

        // jump close to the top first so the smooth scroll stays short, then wait for it before refreshing
        long delayTime = 50;
        // Example: with item 12 first visible, the list jumps to 5, then smooth-scrolls to 0 and
        // waits 600 ms; with item 4 first visible, it only smooth-scrolls and waits 400 ms.
        LinearLayoutManager manager = (LinearLayoutManager) ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().getLayoutManager();
        if (manager != null) {
            // When findFirstVisibleItemPosition() exceeds 5 the wait is 600 ms; from 3 to 5 it is 400 ms; otherwise 50 ms.
            if (manager.findFirstVisibleItemPosition() > 5) {
                ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().scrollToPosition(5);
                delayTime = 600;
            } else if (manager.findFirstVisibleItemPosition() > 2) {
                delayTime = 400;
            }
        }

        // The smooth scroll is skipped when the list is already at the top.
        if (((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().computeVerticalScrollOffset() > 0) {
            ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().smoothScrollToPosition(0);
        }

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().postDelayed(() -> {
            // Sets the scroll sum back to 0 to match the top position before the refresh indicator
            // is shown.
            scrollListener.reset();
            pullRefreshView.setRefreshing(true);
        }, delayTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager is set only in onViewBound, so unregistering is skipped when that never
        // ran.
        if (broadcastManager == null) {
            return;
        }
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void toCompanyLogin() {
        // The action is stored before login starts so that onLoginReady can run it afterwards;
        // toCompanyLogin passes true to startLogin and toLogin passes false.
        pendingAction = ACTION_SWITCH_TO_COMPANY;
        layoutHelper.startLogin(true);
    }

    @Override
    public void toLogin() {
        pendingAction = ACTION_SWITCH_TO_PERSONAL;
        layoutHelper.startLogin(false);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object param) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED":
                // Only a type extra of 4 triggers the refresh; a missing extra reads as -1 and is
                // ignored.
                if (4 == intent.getIntExtra("type", -1)) {
                    scrollToTopAndRefresh();
                }
                break;
            case "com.galvinia.mobile.ui.activity.recruitment.ACTION_OPEN_CENTER":
                // Type 1 means the personal center; any other value, a missing extra (-1)
                // included, leads to the company recruit center.
                int type = intent.getIntExtra("type", -1);
                if (type == 1) { // personal center
                    // When not logged in, login runs first and onLoginReady then opens the
                    // personal resume.
                    if (!layoutHelper.isLoggedIn()) {
                        toLogin();
                        return;
                    }

                    // With a company login, a confirm dialog is shown, and confirming starts a
                    // personal login through toLogin.
                    boolean isCompany = AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class);
                    if (!isCompany) {
                        startActivity(new Intent(getActivity(), ActivityMine.class));
                        return;
                    }

                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setContentText("\u8981\u5207\u6362\u4e2a\u4eba\u8d26\u53f7\u767b\u5f55\u5417?");
                    dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onConfirm() {
                            toLogin();
                        }
                    });
                    dialog.show();

                } else { // company recruit center
                    // Mirrors the personal branch: when not logged in, a company login runs; a
                    // company login opens the center page at once; a personal login asks for
                    // confirmation before toCompanyLogin.
                    if (!layoutHelper.isLoggedIn()) {
                        toCompanyLogin();
                        return;
                    }
                    boolean isCompany = AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class);
                    if (isCompany) {
                        openWebPage("/recruit/recruitCenter");
                        return;
                    }

                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setContentText("\u8981\u5207\u6362\u4f01\u4e1a\u8d26\u53f7\u767b\u5f55\u5417?");
                    dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onConfirm() {
                            toCompanyLogin();
                        }
                    });
                    dialog.show();
                }
                break;
            case "com.galvinia.mobile.ui.activity.recruitment.ACTION_BID_TYPE_SELECTED":
                // The header's tabs: index "1" is the hot jobs tab, any other the high salary one.
                if ("1".equals(intent.getStringExtra("index"))) {
                    // Passing null works because both click handlers ignore their view argument.
                    onClickCompany(null);
                } else {
                    onClickJobs(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a running sum of vertical scroll deltas instead of reading the offset. reset must
     * follow any jump to the top, because scrollToPosition reports onScrolled with zero deltas and
     * the sum would not change.
     */
    class ScrollTracker extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            traceScrollY += dy;
            updateSearchAlpha();
            updateTitleBarVisibility();
        }

        private int traceScrollY = 0;

        void reset() {
            traceScrollY = 0;
            updateSearchAlpha();
            updateTitleBarVisibility();
        }

        void updateTitleBarVisibility() {
            // The title bar shows only once the list is scrolled more than the header height; the
            // early return skips setVisibility when nothing changes.
            boolean isTitleBarVisible = traceScrollY > header.getHeaderHeight();
            boolean alreadyVisible = llTitleBar.getVisibility() == View.VISIBLE;
            if (isTitleBarVisible == alreadyVisible) {
                return;
            }
            llTitleBar.setVisibility(isTitleBarVisible ? View.VISIBLE : View.GONE);
        }

        void updateSearchAlpha() {
            // fades the search bar in and the title out while scrolling past the pager
            float pastPager = ((float) traceScrollY - header.getPagerHeight());
            // Example with pager 300 and search height 50: contentH is 100; at scroll 350 factor
            // is 0.5, so the search bar and title both sit at 0.5 alpha; at 450 factor is 1.5, the
            // search bar is fully shown and the title is hidden.
            float contentH = 2 * (float) header.getSearchHeight();
            float factor = pastPager / contentH;
            // For a positive contentH both conditions mean the same; a factor of exactly 1 falls
            // to the else branch, which sets the same values 1 and 0.
            if (factor > 1 && pastPager > 2 * (float) header.getSearchHeight()) {
                if (rlSearch.getAlpha() < 1.0f) {
                    ViewCompat.setAlpha(rlSearch, 1.0f);
                }

                if (ivTitle.getAlpha() > 0) {
                    ViewCompat.setAlpha(ivTitle, 0.0f);
                }
            } else {
                ViewCompat.setAlpha(rlSearch, factor);
                ViewCompat.setAlpha(ivTitle, 1 - factor);
            }
        }
    }

    /**
     * Uses the shared job adapter but binds each row with tvType set to INVISIBLE, so the type
     * label keeps its space without being shown.
     */
    class JobAdapter extends RecruitmentJobAdapter {
        public JobAdapter(List<JobInfoEntity> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new VHRecruitment(inflater.inflate(R.layout.item_recruitment_job, null), context) {
                @Override
                public void bindData() {
                    super.bindData();
                    tvType.setVisibility(View.INVISIBLE);
                }
            };
        }
    }
}
