/*
 * Shows a personal user's job subscription in one recycler list that switches between two views:
 * the paged list of jobs that match the subscription, and a one-row form for editing the
 * subscription settings. loadByMode picks a loader from the viewMode it is given. Each loader's
 * success callback then sets the viewMode field, the bottom bar, the edit and clear icons and the
 * adapter items, so the screen shows whichever request answered last. Pull-down and load-more
 * gestures re-run the loader for the current viewMode, and pageNumber tracks the job page. The
 * settings object is shared with the adapter: reset replaces it, and save checks it, posts it and
 * returns to the job list. onViewBound must run first, because it creates the adapter, the
 * load-more helper and the footer that every loader uses.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.mine.BookingJobsResponse;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentJobSubscriberSetting;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.BookingAdapterResume;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookingResume extends BaseFragment {
    private BookingAdapterResume adapter;
    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_booking)
    TextView tvBooking;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    private GIFLoadingView loadingView;
    private LoadMoreHelper loadMoreController;
    /**
     * One-based index of the last job page requested. A load-more raises it before the request,
     * and a failed load-more lowers it back.
     */
    private int pageNumber = 1;
    ActivityBooking bookingActivity;
    // 1代表订阅职位列表，2代表订阅设置
    private int viewMode = 1;
    /**
     * Settings being edited, or null until the first settings load or reset. The same instance is
     * handed to the adapter, so the form and the save handler read one object.
     */
    private RecruitmentJobSubscriberSetting subscriberSetting;

    /**
     * Stops whichever progress indicator is running, the load-more footer or the pull-down
     * spinner. Every response path, success or error, calls it so no spinner is left running.
     */
    private void finishLoading() {
        if (loadMoreController.isLoading())
            loadMoreController.cancelReload();
        if (pullRefreshView.isRefreshing())
            pullRefreshView.onRefreshComplete();
    }

    /**
     * The viewMode parameter, not the field, picks the loader: 1 loads jobs and any other value
     * loads settings. The field changes only later, in the chosen loader's success callback.
     */
    public void loadByMode(RefreshMode mode, final int viewMode, boolean loading) {
        if (viewMode == 1) {
            loadBookings(mode, loading);
        } else {
            loadSubscriberSetting(mode, loading);
        }
    }

    /**
     * NORMAL and DOWN restart from page 1 and reset the load-more helper, while UP asks for the
     * next page of 20. For example, after pages 1 and 2 have loaded, an UP call requests page 3.
     */
    public void loadBookings(final RefreshMode mode, boolean loading) {
        if (mode != RefreshMode.UP) {
            loadMoreController.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            pageNumber = 1;
        } else {
            pageNumber++;
        }

        layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).getBookingJobs(pageNumber, 20), loading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL).
                subscribe(new ResponseObserver<BookingJobsResponse>() {
                    @Override
                    protected void onData(BookingJobsResponse data) {
                        super.onData(data);
                        PageResult<JobInfoEntity> pageResult = data.pageResult;
                        // Returning to the job view hides the settings bar.
                        viewMode = 1;
                        llBottomBar.setVisibility(View.GONE);
                        finishLoading();
                        // Evaluates as (page has jobs) or (mode is UP), so a load-more that
                        // returns nothing still keeps the list visible and goes on to stop paging.
                        if (pageResult != null && ListUtils.isNotEmpty(pageResult.content) || mode == RefreshMode.UP) {
                            llEmpty.setVisibility(View.GONE);
                            pullRefreshView.setVisibility(View.VISIBLE);
                            if (pageResult != null && ListUtils.isNotEmpty(pageResult.content)) {
                                ivEdit.setVisibility(View.VISIBLE);
                                ivClean.setVisibility(View.VISIBLE);
                                List<BookingAdapterResume.BookingItem> bookingItems = new ArrayList<>();
                                for (JobInfoEntity job : pageResult.content) {
                                    // Type 1 wraps one job row; type 2 is used in
                                    // loadSubscriberSetting for the form row.
                                    BookingAdapterResume.BookingItem bookingItem = new BookingAdapterResume.BookingItem(1, job);
                                    bookingItems.add(bookingItem);
                                }

                                if (mode != RefreshMode.UP) {
                                    adapter.setItems(bookingItems);
                                } else {
                                    adapter.addAll(bookingItems);
                                }

                                // The load-more footer stays armed only once the list holds at
                                // least 5 rows. A first page of 3 jobs calls onLoadComplete, so no
                                // further page is requested.
                                if (adapter.getItemCount() >= 5) {
                                    loadMoreController.showLoadingFooter();
                                }
                                else {
                                    loadMoreController.onLoadComplete();
                                }

                            } else {
                                // Reached only by a load-more that came back empty, which ends
                                // paging.
                                loadMoreController.onLoadComplete();
                            }


                            // A load-more leaves the empty view as it is; only a full reload
                            // decides it below.
                            if (mode == RefreshMode.UP) {
                                return;
                            }

                            if (adapter.getItemCount() > 0) {
                                layoutHelper.removeEmptyView();
                            } else {
                                // With no rows, the empty view gets an opaque white background and
                                // shows the text set in onViewBound.
                                layoutHelper.getEmptyView().findViewById(R.id.fl_root).setBackgroundColor(0xffffffff);
                                layoutHelper.setEmptyView(layoutHelper.getEmptyView());
                                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                            }


                        } else if (!ListUtils.isNotEmpty(data.subscribeId)) {
                            llEmpty.setVisibility(View.VISIBLE);
                            ivEdit.setVisibility(View.INVISIBLE);
                            ivClean.setVisibility(View.INVISIBLE);
                            layoutHelper.removeEmptyView();
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            ivEdit.setVisibility(View.VISIBLE);
                            ivClean.setVisibility(View.VISIBLE);
                            pullRefreshView.setVisibility(View.INVISIBLE);
                            layoutHelper.getEmptyView().findViewById(R.id.fl_root).setBackgroundColor(0x00000000);
                            if (layoutHelper.getEmptyView().getParent() == null)
                                layoutHelper.setEmptyView(layoutHelper.getEmptyView());

                            layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                        }
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        finishLoading();
                        // Undoes the page increment made before a failed load-more, so the next
                        // load-more asks for the same page again.
                        if (mode == RefreshMode.UP) {
                            pageNumber--;
                        }
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Fetches the single settings record and does not use pageNumber. For a full load, the
     * load-more helper is reset and its no-more tip is turned off for this view.
     */
    public void loadSubscriberSetting(final RefreshMode mode, boolean loading) {
        if (mode != RefreshMode.UP) {
            loadMoreController.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }

        layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).getJobSubscriberSetting(), loading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL).
                subscribe(new ResponseObserver<RecruitmentJobSubscriberSetting>() {

                    @Override
                    protected void onData(RecruitmentJobSubscriberSetting data) {
                        super.onData(data);
                        llEmpty.setVisibility(View.GONE);
                        pullRefreshView.setVisibility(View.VISIBLE);
                        // A null answer becomes a blank settings object, so the form and the save
                        // handler always have an instance to fill.
                        subscriberSetting = data == null ? new RecruitmentJobSubscriberSetting() : data;
                        adapter.subscriberSetting = subscriberSetting;
                        viewMode = 2;
                        llBottomBar.setVisibility(View.VISIBLE);
                        ivEdit.setVisibility(View.INVISIBLE);
                        ivClean.setVisibility(View.INVISIBLE);
                        finishLoading();
                        loadMoreController.onLoadComplete();
                        List<BookingAdapterResume.BookingItem> bookingItems = new ArrayList<>();
                        // A single type 2 item replaces all job rows with the settings form.
                        BookingAdapterResume.BookingItem bookingItem = new BookingAdapterResume.BookingItem(2);
                        bookingItems.add(bookingItem);
                        adapter.setItems(bookingItems);
                        layoutHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        finishLoading();
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override
                    protected void onResponse(Response<RecruitmentJobSubscriberSetting> response) {
                        super.onResponse(response);
                        // Passes the first element of a list-shaped response to onData; an empty
                        // list adds nothing here.
                        if (ListUtils.isNotEmpty(response.list))
                            onData(response.list.get(0));
                    }
                });
    }

    /**
     * Reloads whichever view was last shown, with the loading indicator.
     */
    @Override
    public void onLoginReady() {
        // This runs only for personal logins.
        if (!AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class)) {
            tvBooking.setText("马上订阅");
            loadByMode(RefreshMode.NORMAL, viewMode, true);
        }
    }

    /**
     * Always reloads the job list, whatever view was last shown.
     */
    @Override
    public void onReload() {
        loadBookings(RefreshMode.NORMAL, true);
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void loadData() {
        LogUtils.log("setDataToView");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation first. After the server call to clear the subscription answers, it
     * reloads the job list from page 1.
     */
    @OnClick(R.id.iv_clean)
    public void onClickClean(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).cleanJobSubscriber(), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        loadBookings(RefreshMode.NORMAL, true);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.setContentText("确定要删除职位订阅吗?");
        confirmDialog.show();
    }

    /**
     * Opens the settings form by passing an explicit mode of 2.
     */
    @OnClick(R.id.iv_edit)
    public void onClickEdit(View view) {
        loadByMode(RefreshMode.NORMAL, 2, true);
    }

    /**
     * Replaces every setting with a blank object but keeps the record id, so the next save still
     * targets the existing subscription. The adapter gets the new instance and redraws. The
     * isClickFast guard drops a repeated tap.
     */
    @OnClick(R.id.tv_reset)
    public void onClickReset(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        String originId = subscriberSetting == null ? null : subscriberSetting.id;
        subscriberSetting = new RecruitmentJobSubscriberSetting();
        subscriberSetting.id = originId;
        adapter.subscriberSetting = subscriberSetting;
        adapter.notifyDataSetChanged();

    }

    /**
     * Checks required fields in a fixed order and stops at the first missing one with a prompt:
     * email, push cycle, position type, industry, city. Company size, publish time, salary, work
     * years, degree, keyword and status are sent as they are, possibly empty. Nothing happens
     * until settings have been loaded or reset, since a null object returns early.
     */
    @OnClick(R.id.tv_save)
    public void onClickSave(View view) {
        //重复点击过滤
        if (UtilDateTime.isClickFast()) {
            return;
        }

        if (subscriberSetting == null) {
            return;
        }

        if (!ListUtils.isNotEmpty(subscriberSetting.email)) {
            bookingActivity.toast("请输入接收邮箱");
            return;
        }
        if (!ListUtils.isNotEmpty(subscriberSetting.pushCycle)) {
            bookingActivity.toast("请选择发送周期");
            return;
        }
        if (!ListUtils.isNotEmpty(subscriberSetting.positionType)) {
            bookingActivity.toast("请选择岗位类别");
            return;
        }
        if (!ListUtils.isNotEmpty(subscriberSetting.industry)) {
            bookingActivity.toast("请选择行业类别");
            return;
        }
        if (!ListUtils.isNotEmpty(subscriberSetting.city)) {
            bookingActivity.toast("请选择工作地点");
            return;
        }
        if (!ListUtils.isNotEmpty(subscriberSetting.email)) {
            bookingActivity.toast("请输入接收邮箱");
            return;
        }

        layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).
                saveJobSubscriberSetting(subscriberSetting.id, subscriberSetting.email, subscriberSetting.pushCycle, subscriberSetting.positionType,
                        subscriberSetting.city, subscriberSetting.companySize, subscriberSetting.industry, subscriberSetting.publishTime, subscriberSetting.salary,
                        subscriberSetting.workYear, subscriberSetting.degree, subscriberSetting.keyWord, subscriberSetting.status),
                LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            // On success, shows a toast and reloads the job list, whose callback switches the view
            // back to mode 1.
            @Override
            protected void onResponse(Response<String> response) {
                super.onResponse(response);
                ToastUtils.showToast(getActivity(), "保存成功");
                loadBookings(RefreshMode.NORMAL, true);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_booking_resume;
    }

    /**
     * Order matters here: the load-more helper and footer exist before the listeners that use
     * them, and the adapter is set before any load. Both gesture listeners read the viewMode field
     * when they fire, so each reloads the view that is current at that moment.
     */
    @Override
    public void onViewBound() {
        super.onViewBound();
        bookingActivity = (ActivityBooking) getActivity();
        loadMoreController = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreController.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);

        pullRefreshView.setOnRefreshListener(refreshView -> loadByMode(RefreshMode.DOWN, viewMode, false));
        loadMoreController.setLoadMoreListener(() -> loadByMode(RefreshMode.UP, viewMode, false));

        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // The visibility provider hides no divider, so every row is separated by a 5 dp light grey
        // gap.
        HorizontalDividerItemDecoration spaceItem = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(getActivity(), 5))
                .visibilityProvider((position, parent) -> false)
                .build();
        recyclerView.addItemDecoration(spaceItem);

        // A logged-in personal user opens the settings form; anyone else, including a company
        // login, is sent to phone login.
        tvBooking.setOnClickListener(v -> {
            if (layoutHelper.isLoggedIn() && !AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class)) {
                loadSubscriberSetting(RefreshMode.NORMAL, false);
            } else layoutHelper.goToPhoneLogin();
        });

        if (layoutHelper.isLoggedIn()) {
            ivEdit.setVisibility(View.VISIBLE);
            ivClean.setVisibility(View.VISIBLE);
            tvBooking.setText("马上订阅");
        } else {
            ivEdit.setVisibility(View.INVISIBLE);
            ivClean.setVisibility(View.INVISIBLE);
            tvBooking.setText("马上登陆");
        }

        adapter = new BookingAdapterResume(new ArrayList<>(), getActivity());
        ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);

        layoutHelper.showLoading();

        // Text for the empty view shown when a subscription has no matching jobs.
        layoutHelper.getEmptyView().setEmptyText("当前订阅没有匹配职位");

        // A personal login loads the current view and returns. A company login hides the icons and
        // relabels the button, then falls through with logged-out users to show the placeholder
        // without the empty view.
        if (layoutHelper.isLoggedIn()) {
            if (!AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class)) {
                loadByMode(RefreshMode.NORMAL, viewMode, false);
                return;
            }
            ivEdit.setVisibility(View.INVISIBLE);
            ivClean.setVisibility(View.INVISIBLE);
            tvBooking.setText("请登陆个人账户");
        }

        layoutHelper.removeEmptyView();
        llEmpty.setVisibility(View.VISIBLE);
    }
}
