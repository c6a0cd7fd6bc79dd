/*
 * Shows one job's detail: a header with the job data sits above a list of similar jobs, with
 * favorite, apply and share actions. fetchJobDetail handles the first load, reloads from the empty
 * view, pull-down refresh and load-more. Each response replaces jobDetail, which gates every
 * action and drives the two action icons. Favorite and apply refuse company accounts, send users
 * who are not logged in to phone login, and change the local flags only after the server succeeds.
 * onViewBound creates refreshHelper, loadingView and header, which fetchJobDetail and its
 * callbacks use.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentJobDetailResponseEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderJobDetail;
import com.galvinia.mobile.ui.adapter.recruitment.RecruitmentJobAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityJobDetail extends BaseActivity {
    /**
     * "id" and "source" are sent together on every request this screen makes: detail, favorite,
     * cancel and apply.
     */
    public static void start(Activity activity, String jid, String source) {
        final Bundle args = new Bundle();
        args.putString("id", jid);
        args.putString("source", source);
        ActivityNavigator.startActivity(activity, ActivityJobDetail.class, args);
    }

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_submit)
    ImageView ivSend;

    HeaderJobDetail header;

    private GIFLoadingView loadingView;
    private LoadMoreHelper refreshHelper;
    private JobDetailAdapter adapter;
    private ShareDialog shareDialog;
    /**
     * Null until a response arrives, and set back to null by a null response. Every click handler
     * returns immediately while it is null.
     */
    RecruitmentJobDetailResponseEntity jobDetail;

    public void goToLogin() {
        swipeBackHelper.goToPhoneLogin();
    }

    class JobDetailAdapter extends RecruitmentJobAdapter {
        public JobDetailAdapter(List<JobInfoEntity> list, Context activity) {
            super(list, activity);
        }
    }

    /**
     * Any mode other than UP resets the load-more state and hides the no-more tip. Every mode
     * fetches the whole detail again, so load-more replaces the similar-jobs list rather than
     * appending to it. needShowLoading picks LOADING over NORMAL; only onLoginReady passes true.
     */
    private void fetchJobDetail(final RefreshMode refreshType, final boolean needShowLoading) {
        if (refreshType != RefreshMode.UP) {
            refreshHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }
        io.reactivex.Observable<Response<RecruitmentJobDetailResponseEntity>> observable =
                RetrofitManager.getInstance().create(RecruitmentApiService.class)
                        .getJobDetail(
                                getIntent().getStringExtra("id"),
                                getIntent().getStringExtra("source"));
        swipeBackHelper.bindRequest(observable, needShowLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<RecruitmentJobDetailResponseEntity>() {
                    @Override
                    protected void onData(RecruitmentJobDetailResponseEntity result) {
                        super.onData(result);
                        // Assigned before the null check, so an empty result also clears the
                        // previous detail and disables the actions.
                        jobDetail = result;
                        stopRefreshing();
                        // Created on the first response, even a null one, so the list has an
                        // adapter before the error branch returns.
                        if (adapter == null) {
                            adapter = new JobDetailAdapter(new ArrayList<>(), asBaseActivity());
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                        }
                        if (jobDetail == null) {
                            toast("无效职位 请稍后重试");
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                            return;
                        }
                        updateActionIcons();
                        header.setData(result);
                        // Replaces the list contents with this response's similarJobs.
                        adapter.setItems(jobDetail.similarJobs);
                        refreshHelper.onLoadComplete();
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        stopRefreshing();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Favorite icon follows collected and send icon follows applyed.
     */
    void updateActionIcons() {
        if (jobDetail == null) {
            return;
        }
        ivFavorite.setImageResource(jobDetail.collected ? R.mipmap.ic_job_favorite : R.mipmap.ic_job_nofavorite);
        ivSend.setImageResource(jobDetail.applyed ? R.mipmap.ic_job_send : R.mipmap.ic_job_nosend);
    }


    @Override
    public void onLoginReady() {
        // Fetches again after a login, using the LOADING type, so collected and applyed reflect
        // the account that is now logged in.
        fetchJobDetail(RefreshMode.NORMAL, true);
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> fetchJobDetail(RefreshMode.NORMAL, false));
        // The first load uses the NORMAL type, with showLoading supplying the visible loading
        // state through the empty view.
        fetchJobDetail(RefreshMode.NORMAL, false);
    }

    @OnClick(R.id.iv_favorite)
    public void onClickFavorite(View view) {
        if (jobDetail == null) {
            return;
        }
        // A company account is rejected before the login check, so it never reaches the login
        // screen from here.
        final Boolean companyLogin = AppPreferences.getInstance(asBaseActivity()).getValue("isCompanyLogin", Boolean.class);
        if (companyLogin) {
            toast("请登录个人账户后收藏该职位");
            return;
        }
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        io.reactivex.Observable<Response<String>> observable;
        // Sends a cancel request when the job is already collected and a favorite request
        // otherwise, both with the same id and source.
        if (jobDetail.collected) {
            observable = RetrofitManager.getInstance().create(RecruitmentApiService.class).favoriteCancel(getIntent().getStringExtra("id"), getIntent().getStringExtra("source"));
        } else {
            observable = RetrofitManager.getInstance().create(RecruitmentApiService.class).favorite(getIntent().getStringExtra("id"), getIntent().getStringExtra("source"));
        }
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onData(String result) {
                super.onData(result);
                // The flag flips only after the server returns data, and the toast text is chosen
                // from the new value.
                jobDetail.collected = !jobDetail.collected;
                updateActionIcons();
                toast(jobDetail.collected ? "收藏成功" : "取消收藏成功");
            }
        });
    }

    /**
     * The dialog and its share entity are built from jobDetail.share on the first click only.
     * Later clicks show the same content even after a refresh.
     */
    public void onClickShare(View view) {
        if (jobDetail == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.title = jobDetail.share.shareTitle;
            shareEntity.linkUrl = jobDetail.share.shareLink;
            shareEntity.previewImgUrl = jobDetail.share.shareImage;
            shareEntity.shareDescription = jobDetail.share.shareSummary;
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }

    @OnClick(R.id.iv_submit)
    public void onClickSubmit(View view) {
        if (jobDetail == null) {
            return;
        }
        // Once the job has been applied for, the button does nothing further.
        if (jobDetail.applyed) {
            return;
        }
        final Boolean companyLogin = AppPreferences.getInstance(asBaseActivity()).getValue("isCompanyLogin", Boolean.class);
        if (companyLogin) {
            toast("请登录个人账户后投递该职位");
            return;
        }
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        io.reactivex.Observable<Response<String>> observable = RetrofitManager.getInstance().create(RecruitmentApiService.class).sendJobRequest(getIntent().getStringExtra("id"), getIntent().getStringExtra("source"));
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onNext(Response<String> response) {
                        if (response.code.equals("1216037") || response.code.equals("1216043")) {
                            if (ListUtils.isNotEmpty(response.message)) {
                                toast(response.message);
                            }
                            ActivityResumeMine.launch(asBaseActivity());
                            return;
                        }
                        super.onNext(response);
                    }

                    @Override
                    protected void onData(String result) {
                        super.onData(result);
                        // Set locally after success, so the icon changes without a refetch and
                        // further submit clicks return early.
                        jobDetail.applyed = true;
                        updateActionIcons();
                        toast("投递成功");
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        // Adds a 44dp square share button to the title bar's right menu container.
        LinearLayout rightMenus = (LinearLayout) findViewById(R.id.ll_right_menus);
        ImageView imageButton = new ImageView(this);
        imageButton.setOnClickListener(this::onClickShare);
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setImageResource(R.mipmap.ic_share_black);
        int width = DensityUtils.dp2px(this, 44);
        int height = DensityUtils.dp2px(this, 44);
        rightMenus.addView(imageButton, new LinearLayout.LayoutParams(width, height));

        // Load-more uses a GIF footer. Pull-down fetches with DOWN and load-more with UP; only
        // DOWN resets the helper state.
        refreshHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        // The tip starts enabled and is turned off by every fetch whose mode is not UP.
        loadingView.setNeedDisplayNoMoreTip(true);
        refreshHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener((refreshView -> fetchJobDetail(RefreshMode.DOWN, false)));
        refreshHelper.setLoadMoreListener(() -> fetchJobDetail(RefreshMode.UP, false));

        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration dividerDecor = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.driver_line_color)
                .size(DensityUtils.dp2px(asBaseActivity(), 5))
                .visibilityProvider((itemPosition, parent) -> itemPosition == 0)
                .build();
        recyclerView.addItemDecoration(dividerDecor);

        // The header view is set here, so header.setData in onData always has a view to fill.
        header = new HeaderJobDetail(this);
        ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(header.getView());
    }

    /**
     * Ends whichever indicator is active, load-more or pull-down. It runs on both the success and
     * the error path.
     */
    private void stopRefreshing() {
        if (refreshHelper.isLoading()) {
            refreshHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.job_detail;
    }
}
