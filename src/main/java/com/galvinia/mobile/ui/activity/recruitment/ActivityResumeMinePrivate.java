/*
 * Shows the user's masked companies in a pull-refresh list, with a header switch for resume
 * privacy and a footer, and supports pull-to-refresh and load-more. onViewBound wires the views
 * and registers for the header's broadcast, then loadData starts the first fetch. Every load path
 * runs through loadMaskedCompanies, whose response replaces or appends adapter rows. A delete tap
 * goes from the row holder to deleteMaskedCompany, then a confirm dialog, a delete request and a
 * full reload. A switch toggle arrives as a broadcast; on success it updates resumeOpen and sets
 * RESULT_OK so the caller can refresh.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer.LoadingType;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.recruitment.RecruitmentWork;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.FooterResumeMinePreview;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderResumeMinePrivate;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ActivityResumeMinePrivate extends BaseActivity implements DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    private HeaderResumeMinePrivate header;
    private FooterResumeMinePreview footer;
    private LoadMoreHelper pageHelper;
    private GIFLoadingView loadingView;
    private ConfirmDialog deleteDialog;
    /**
     * Starts from the "resume_open" extra. The header switch always shows its inverse (checked
     * when false), and the broadcast handler inverts the header's "open" extra the same way, so
     * the two stay comparable.
     */
    private boolean resumeOpen;
    private MyAdapter adapter;
    private DalvoRoBroadcastManager broadcastManager;

    /**
     * Request code 1; the caller gets RESULT_OK only after a privacy toggle succeeds on the
     * server.
     */
    public static void start(Activity context, boolean resumeOpen) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("resume_open", resumeOpen);
        ActivityNavigator.startActivityForResult(context, ActivityResumeMinePrivate.class, bundle, 1);
    }

    @Override
    public int getTitleResId() {
        return R.string.private_setting;
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // The reload listener repeats the same normal, non-blocking load, so a failed first load
        // can be retried from the error view.
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadMaskedCompanies(RefreshMode.NORMAL, false));
        loadMaskedCompanies(RefreshMode.NORMAL, false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_private;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        resumeOpen = getIntent().getBooleanExtra("resume_open", false);
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        // The GIF loading view serves both as the load-more indicator and as a list footer; it
        // never shows a "no more" tip because that flag is kept false here and on every non-UP
        // load.
        pageHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(false);
        pageHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(base -> loadMaskedCompanies(RefreshMode.DOWN, false));
        pageHelper.setLoadMoreListener(() -> loadMaskedCompanies(RefreshMode.UP, false));
        // In this divider library the visibility provider returns true to hide a divider, so only
        // the divider at position 0 is hidden.
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.driver_line_color)
                .size(DensityUtils.dp2px(asBaseActivity(), 1))
                .visibilityProvider((position, parent) -> position == 0)
                .build());
        header = new HeaderResumeMinePrivate(this);
        footer = new FooterResumeMinePreview(this);
        pullRefreshView.refreshableView.setHeaderView(header.getView());
        pullRefreshView.refreshableView.setFooterView(footer.getView());
        // Registered after the header exists, because the receiver callback calls
        // header.setSwitchChecked; onDestroy unregisters it.
        broadcastManager.registerReceiver(this, "ACTION_HEADER_RESUME_MINE_PRIVATE_OPEN");
    }

    /**
     * 结束加载更多和下拉刷新状态
     */
    private void finishLoading() {
        // Clears whichever indicator is active; both the success and the error paths call this so
        // neither spinner is left running.
        if (pageHelper.isLoading()) {
            pageHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * 加载列表
     *
     * @param loadmode     刷新模式
     * @param showLoadding 是否显示进度
     */
    private void loadMaskedCompanies(RefreshMode loadmode, boolean showLoadding) {
        // NORMAL and DOWN restart paging state, because their results replace the list; UP keeps
        // it so results are appended.
        if (loadmode != RefreshMode.UP) {
            pageHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }
        // showLoadding picks the blocking LOADING style or the quiet NORMAL style for this
        // request.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeMinePrivateMask(),
                showLoadding ? LoadingType.LOADING : LoadingType.NORMAL)
                .subscribe(new ResponseObserver<RecruitmentWork>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        finishLoading();
                        // Marks the empty view as an error, so its reload listener offers a retry.
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override
                    protected void onResponse(Response<RecruitmentWork> response) {
                        super.onResponse(response);
                        finishLoading();
                        // The adapter is created only on the first successful response, so it
                        // stays null until then.
                        if (null == adapter) {
                            adapter = new MyAdapter(new ArrayList<>(), asBaseActivity());
                            pullRefreshView.refreshableView.setAdapter(adapter);
                        }
                        pageHelper.onLoadComplete();
                        // A non-empty NORMAL or DOWN result replaces the rows, and a non-empty UP
                        // result appends them. An empty NORMAL result clears the list, while an
                        // empty DOWN or UP result leaves the current rows. For example, the NORMAL
                        // reload after deleting the last company clears the list.
                        if (ListUtils.isNotEmpty(response) && ListUtils.isNotEmpty(response.list)) {
                            if (loadmode != RefreshMode.UP) {
                                adapter.setItems(response.list);
                            } else {
                                adapter.addAll(response.list);
                            }
                        } else if (loadmode == RefreshMode.NORMAL) {
                            adapter.setItems(null);
                        }
                        // Each successful load re-syncs the switch to the inverse of resumeOpen.
                        header.setSwitchChecked(!resumeOpen);
                        swipeBackHelper.removeEmptyView();
                    }

                });
    }

    /**
     * A null work is ignored. The dialog is built once and reused, but its callback is replaced on
     * every call, so confirming deletes the most recently tapped company. The isShowing check
     * keeps a second tap from showing the dialog twice.
     */
    public void deleteMaskedCompany(RecruitmentWork work) {
        if (work == null) {
            return;
        }
        if (null == deleteDialog) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setContentText("确定要删除该屏蔽企业吗?");
        }
        deleteDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                // Deletes with blocking progress, then reloads in NORMAL mode, so removing the
                // last entry leaves an empty list rather than the old row.
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                        .resumeDeleteMinePrivateMask(work.id), LoadingType.LOADING)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void onData(String response) {
                                loadMaskedCompanies(RefreshMode.NORMAL, false);
                            }
                        });
            }
        });
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; RESULT_OK triggers a NORMAL reload with visible progress.
        if (resultCode == RESULT_OK) {
            loadMaskedCompanies(RefreshMode.NORMAL, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object bundle) {
        String action = intent.getAction();
        switch (action) {
            case "ACTION_HEADER_RESUME_MINE_PRIVATE_OPEN":
                // open is the inverse of the header's extra, and nothing is sent if it already
                // equals resumeOpen. Example: resumeOpen is false and the header sends open=false,
                // so open becomes true; the request goes out with true, and on success resumeOpen
                // becomes true.
                Boolean open = !intent.getBooleanExtra("open", false);
                if (resumeOpen == open) {
                    return;
                }
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                        .resumeSetMinePrivateMask(open), LoadingType.LOADING)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void showToast(String message) {
                                super.showToast(message);
                                // resumeOpen has not changed on failure, so this puts the switch
                                // back to its previous position.
                                header.setSwitchChecked(!resumeOpen);
                            }

                            @Override
                            protected void onResponse(Response<String> response) {
                                super.onResponse(response);
                                // resumeOpen changes only once the server accepts the change;
                                // RESULT_OK tells the activity that called start() that the
                                // setting changed.
                                resumeOpen = open;
                                setResult(Activity.RESULT_OK);
                            }
                        });
                break;
        }
    }

    /**
     * A static nested class, so the header and footer read in getItemCount are the adapter's own
     * inherited references, not the activity's fields.
     */
    static class MyAdapter extends BaseListAdapter<RecruitmentWork> {
        public MyAdapter(List<RecruitmentWork> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflated without a parent; the holder gets the adapter's context, which
            // onClickDelete checks.
            return new VH(inflater.inflate(R.layout.item_resume_mine_private, null), context);
        }

        @Override
        public int getItemCount() {
            // Counts the items, plus 1 for a header, plus 1 for a footer only when the running
            // count is above zero. Example: 3 items with header and footer gives 5; 0 items with a
            // header gives 2; 0 items with no header gives 0.
            int defCount = getItems() != null ? getItems().size() : 0;
            defCount += header != null ? 1 : 0;
            if (null != footer && defCount > 0) {
                defCount += 1;
            }
            return defCount;
        }

        static class VH extends BaseViewHolder<RecruitmentWork> {
            @BindView(R.id.tv_title)
            TextView tvName;

            public VH(final View itemView, final Context context) {
                super(itemView, context);
            }

            @Override
            public void bindData() {
                tvName.setText(item.companyName);
            }

            @OnClick(R.id.rl_delete)
            public void onClickDelete(View v) {
                // Deletion is delegated only when the holder's context is this activity; in any
                // other context the tap does nothing.
                if (context instanceof ActivityResumeMinePrivate) {
                    ((ActivityResumeMinePrivate) context).deleteMaskedCompany(item);
                }
            }

        }
    }

}
