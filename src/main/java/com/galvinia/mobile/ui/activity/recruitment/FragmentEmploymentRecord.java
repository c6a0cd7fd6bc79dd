/*
 * Lists one category of records from resumeMineRecord as a paged pull-to-refresh list, and expands
 * a record in place with interview or weedout details when it is tapped. The no-argument
 * loadData() sets up the list, footer, refresh and load-more listeners. For category 4 it also
 * adds a filter header and registers for its broadcast. The first page is then requested by
 * onLoginReady(). Every page request goes through loadData(RefreshMode, boolean), which tracks
 * pageNo, builds a status filter from filterType and fills an adapter it creates on the first
 * response. Taps arrive through onRecordClick, which picks a detail request from the category and
 * the record's status.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentInterview;
import com.galvinia.mobile.entity.recruitment.RecruitmentWeedout;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.recruitment.AdapterEmploymentRecord;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderEmploymentRecord;
import com.dalvoro.util.UtilColor;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;

public class FragmentEmploymentRecord extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object>, AdapterEmploymentRecord.OnRecordClickListener {

    /**
     * Action that the filter header's broadcast must carry; its int extra "type" becomes
     * filterType.
     */
    private static final String BROADCAST_ACTION = "ACTION_HEADER_EMPLOYMENT_RECORD_ONCLICK";

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;

    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;

    /**
     * recordType picks the server key in getRecordTypeKey and the tap behaviour in onRecordClick;
     * only the value 4 adds the filter header.
     */
    private int recordType;
    /**
     * filterType stays 0, meaning no status filter, until a header broadcast changes it.
     */
    private int filterType;
    /**
     * pageNo starts at 1 and is reset to 1 on any non-UP load. It is incremented before an UP
     * request and decremented again if that request fails.
     */
    private int pageNo;

    private AdapterEmploymentRecord adapter;

    ActivityEmploymentRecord activity;

    private HeaderEmploymentRecord headerView;

    DalvoRoBroadcastManager broadcastManager;

    /**
     * The record type travels in the arguments under "type", which loadData() reads back. A
     * fragment created without these arguments has null getArguments() and fails during setup.
     */
    public static FragmentEmploymentRecord newInstance(int recordType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", recordType);
        FragmentEmploymentRecord fragment = new FragmentEmploymentRecord();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_employment_record;
    }

    /**
     * Requests interview details for the tapped entity through the host activity's
     * swipeBackHelper, with a loading indicator. It stores the first returned item on the entity,
     * marks the entity expanded and redraws the whole list. An empty list leaves the entity
     * unchanged.
     */
    private void loadInterviewCompany(JobInfoEntity entity) {
        activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(RecruitmentApiService.class).resumeInterviewCompany(entity.id), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<RecruitmentInterview>() {

                    @Override
                    protected void onResponse(Response<RecruitmentInterview> response) {
                        super.onResponse(response);
                        if (ListUtils.isNotEmpty(response.list)) {
                            entity.interview = response.list.get(0);
                            entity.isExpanded = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Same flow as loadInterviewCompany but calls resumeInterviewPerson; used for status 4 in
     * category 0.
     */
    private void loadInterviewPerson(JobInfoEntity entity) {
        activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(RecruitmentApiService.class).resumeInterviewPerson(entity.id), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<RecruitmentInterview>() {
                    @Override
                    protected void onResponse(Response<RecruitmentInterview> response) {
                        super.onResponse(response);
                        if (ListUtils.isNotEmpty(response.list)) {
                            entity.interview = response.list.get(0);
                            entity.isExpanded = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Unlike the interview loads, the result here is a single object delivered to onData. Whatever
     * arrives is stored and the entity is expanded without any emptiness check.
     */
    private void loadWeedout(JobInfoEntity entity) {
        activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(RecruitmentApiService.class).resumeWeedout(entity.id), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<RecruitmentWeedout>() {
                    @Override
                    protected void onData(RecruitmentWeedout data) {
                        super.onData(data);
                        entity.weedout = data;
                        entity.isExpanded = true;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Stops whichever indicator started the request, the load-more footer or the pull-down
     * spinner. This lets both the success path and the error path call it unconditionally.
     */
    private void finishRefresh() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Loads one page of ten records. UP appends the next page; DOWN (pull) and NORMAL restart at
     * page 1 and reset the load-more state. showPageLoading picks the LOADING indicator over
     * NORMAL. Example: after pages 1 and 2 an UP load sets pageNo to 3; if it fails, showToast
     * sets it back to 2, so the next scroll asks for page 3 again.
     */
    public void loadData(RefreshMode refreshMode, boolean showPageLoading) {
        if (refreshMode != RefreshMode.UP) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            pageNo = 1;
        } else {
            pageNo++;
        }
        // 0: no filter, 1: true, any other value: false
        Boolean statesFilter = null;
        switch (filterType) {
            case 0:
                break;
            case 1:
                statesFilter = true;
                break;
            default:
                statesFilter = false;
                break;
        }
        // The record-type key, page number, page size 10 and status filter are sent to
        // resumeMineRecord; a null filter means unfiltered.
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeMineRecord(getRecordTypeKey(), pageNo, 10, statesFilter),
                (showPageLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)).subscribe(new ResponseObserver<PageResult<JobInfoEntity>>() {

            // On error, an UP load undoes its page increment, both indicators are stopped, and the
            // empty view switches to its error state.
            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                if (refreshMode == RefreshMode.UP) {
                    pageNo--;
                }
                finishRefresh();
                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<PageResult<JobInfoEntity>> data) {
                super.onResponse(data);
                finishRefresh();
                // The adapter is created on the first successful response, not during setup, which
                // is why reloadIfEmpty treats a null adapter as needing a load.
                if (adapter == null) {
                    adapter = new AdapterEmploymentRecord(new ArrayList(), getActivity(), FragmentEmploymentRecord.this, recordType);
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                }
                // When appending, an empty page means the end has been reached. The footer is told
                // loading is complete and the current items stay.
                if (refreshMode == RefreshMode.UP) {
                    if (ListUtils.isNotEmpty(data.data) && ListUtils.isNotEmpty(data.data.content)) {
                        adapter.addAll(data.data.content);
                    } else {
                        loadMoreHelper.onLoadComplete();
                    }
                } else {
                    // A fresh load with content replaces all items and shows the footer again, so
                    // scrolling can request page 2.
                    if (ListUtils.isNotEmpty(data.data) && ListUtils.isNotEmpty(data.data.content)) {
                        loadMoreHelper.showLoadingFooter();
                        adapter.setItems(data.data.content);
                    } else {
                        loadMoreHelper.onLoadComplete();
                        // Only a NORMAL load with no content clears the list and shows the empty
                        // view. It returns before removeEmptyView(). An empty DOWN refresh keeps the
                        // old items on screen.
                        if (refreshMode == RefreshMode.NORMAL) {
                            adapter.setItems(null);
                            layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                            return;
                        }
                    }
                }
                // Reached by every successful response except an empty NORMAL load, and hides the
                // empty or error view.
                layoutHelper.removeEmptyView();
            }
        });
    }

    @Override
    public void onRecordClick(JobInfoEntity entity) {
        // Decides which detail, if any, to fetch. In category 0, status 5 loads weedout and status
        // 4 loads the person interview. In category 2, status 4 loads the company interview. In
        // category 3, status 5 loads weedout. Category 1, other statuses and other categories do
        // nothing. Example: a status-4 record tapped in category 0 calls loadInterviewPerson.
        switch (recordType) {
            case 0:
                switch (entity.status) {
                    case 5:
                        loadWeedout(entity);
                        return;
                    case 4:
                        loadInterviewPerson(entity);
                        return;
                }
                break;
            case 1:
                return;
            case 2:
                if (entity.status == 4) {
                    loadInterviewCompany(entity);
                }
                return;
            case 3:
                if (entity.status == 5) {
                    loadWeedout(entity);
                    return;
                }
                return;
        }
    }

    @Override
    public void onLoginReady() {
        loadData(RefreshMode.NORMAL, false);
    }

    /**
     * Maps recordType to the server key; 0, 4 and any unlisted value fall through to "all".
     */
    String getRecordTypeKey() {
        switch (recordType) {
            case 1:
                return "communicate";
            case 2:
                return "interview";
            case 3:
                return "weedout";
        }
        return "all";
    }

    @Override
    public void loadData() {
        activity = (ActivityEmploymentRecord) getActivity();
        broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
        recordType = getArguments().getInt("type");
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        // The same GIFLoadingView serves as both the load-more footer and the list's footer view.
        // Its no-more tip is switched back on at every fresh load.
        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        // A pull-down reloads from page 1 and reaching the end loads the next page; neither shows
        // the LOADING indicator.
        pullRefreshView.setOnRefreshListener(pullRefreshBase -> loadData(RefreshMode.DOWN, false));
        loadMoreHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP, false));

        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // 5dp divider between the records
        FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> builder = new HorizontalDividerItemDecoration.Builder(getActivity());
        builder.color(UtilColor.parse("#F9F9F9F9"));
        ((HorizontalDividerItemDecoration.Builder) builder).size(DensityUtils.dp2px(getActivity(), 5));
        ((HorizontalDividerItemDecoration.Builder) builder).visibilityProvider((position, parent) -> false);
        recyclerView.addItemDecoration(((HorizontalDividerItemDecoration.Builder) builder).build());
        layoutHelper.showLoading();
        // Only category 4 gets the filter header and listens for BROADCAST_ACTION; each such
        // broadcast sets filterType and reloads.
        if (recordType == 4) {
            headerView = new HeaderEmploymentRecord(getActivity());
            ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(headerView.getView());
            broadcastManager.registerReceiver(this, BROADCAST_ACTION);
        }
    }

    public void reloadIfEmpty() {
        // Reloads unless more than five items are already held. Example: with exactly five items
        // it reloads page 1, and with a null adapter it always reloads.
        if (adapter != null && adapter.getItemCount() > 5) {
            return;
        }
        loadData(RefreshMode.NORMAL, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        switch (intent.getAction()) {
            case BROADCAST_ACTION:
                // A missing extra gives 0, which clears the status filter. The NORMAL reload shows
                // the loading indicator, and an empty result clears the list and shows the empty
                // view.
                filterType = intent.getIntExtra("type", 0);
                loadData(RefreshMode.NORMAL, true);
                break;
        }
    }
}
