/*
 * Shows a questionnaire's detail followed by its paged comment list, with pull-to-refresh,
 * load-more, replies, likes, deletes and sharing. loadData fetches the detail through loadDetail,
 * which on success sets up the adapter and share data and then calls loadComments. Pull-down and
 * load-more call loadComments directly, and it keeps the page counter in pageIndex. Requests go
 * through swipeBackHelper.bindRequest and report back through ResponseObserver callbacks that
 * update the shared adapter. A reply started while logged out is held in the pending fields and
 * sent from onLoginReady, and broadcasts from other screens trigger a comment reload or a scroll
 * to an offset.
 */
package com.galvinia.mobile.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.news.QuestionnaireApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.questionnaire.QuestionDetailEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.comment.CommentActionListener;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.adapter.questionnaire.QuestionnaireAdapter;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the adapter's CommentActionListener for item clicks, replies, deletes and likes, and
 * as the receiver for the three broadcast actions registered in onViewBound.
 */
public class ActivityNewsQuestionnaire extends BaseActivity implements CommentActionListener, DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    @BindView(R.id.btn_nav)
    ImageButton btnNav;
    /**
     * Status-bar overlay, created by setUpHeader only on API 21 and 22; it stays null on other
     * versions.
     */
    private View statusBarView;

    /**
     * Drives load-more at the list bottom; loadComments resets it when it restarts at page 1, and
     * marks it complete when a later page comes back empty.
     */
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;
    /**
     * Last comment page requested, counted from 1; set to 1 on every non-UP load, raised by one
     * per load-more, and lowered again if that load fails.
     */
    private int pageIndex;
    private QuestionnaireAdapter adapter;
    /**
     * Latest accepted detail; it is null until the first successful loadDetail, and onClickComment
     * does nothing while it is null.
     */
    private QuestionDetailEntity detailEntity;

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void finishPage() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_questionnaire;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onViewBound() {
        // broadcastManager must be assigned here before the receivers are registered below,
        // because onDestroy also unregisters through it.
        super.onViewBound();
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        // The same GIF view is used as the load-more footer and as the list's footer view, and it
        // is allowed to show a no-more tip.
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.getRefreshableView().setFooterView(loadingView);
        RecyclerView recyclerView = pullRefreshView.getRefreshableView().getRecyclerView();
        // The RecyclerView is passed in so the
        // manager can read its scroll state.
        layoutManager = new ControlScrollLayoutManager(this, LinearLayoutManager.VERTICAL, false, recyclerView);
        pullRefreshView.getRefreshableView().getRecyclerView().setLayoutManager(layoutManager);
        // Pull-down reloads only the comments from page 1; the detail itself is reloaded only
        // through loadDetail.
        pullRefreshView.setOnRefreshListener(mode -> loadComments(RefreshMode.DOWN, LoadingTransformer.LoadingType.NORMAL));
        loadMoreHelper.setLoadMoreListener(() -> loadComments(RefreshMode.UP, LoadingTransformer.LoadingType.NORMAL));

        // Adds an 8dp white gap between items; the visibility provider returns false for every
        // position, so no divider is hidden.
        pullRefreshView.getRefreshableView()
                .getRecyclerView()
                .addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                        .colorResId(R.color.whiteColor)
                        .size(DensityUtils.dp2px(asBaseActivity(), 8))
                        .visibilityProvider((position, parent) -> false)
                        .build());

        setUpHeader();
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.news.ActivityCommentQuestionNew.SUCCESS");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.questionnaire.ACTION_ONCLICK_QUESTIONNAIRE");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP");
        // Status bar plus toolbar height in pixels; the scroll-top broadcast subtracts it to turn
        // an absolute offset into one below the header.
        headerOffset = StatusBarUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        pullRefreshView.getRefreshableView().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollDistance;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
            }
        });
    }

    protected void setUpHeader() {
        // On API 21 and up, the header is grown and top-padded by the status bar height so its
        // content sits below the status bar, and the nav button's top margin becomes 7dp plus that
        // height. Example: a 24px status bar and a 112px toolbar give a 136px header with 24px top
        // padding.
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setTopMargin(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(layoutParams);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            FrameLayout.LayoutParams btnLayoutParams = (FrameLayout.LayoutParams) btnNav.getLayoutParams();
            btnLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);
            btnNav.setLayoutParams(btnLayoutParams);
        }
        // On API 21 and 22 only, a view as tall as the status bar is added to fl_header_view, and
        // it starts fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            // 创建透明度的布局用来盖住状态栏遮挡图版布局(root)
            statusBarView = new View(this);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarView, 0.0F);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarView);
        }
    }

    @Override
    public void loadData() {
        // Shows the loading state and points the empty view's reload at a fresh NORMAL detail
        // load, so the error screen can retry.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadDetail(RefreshMode.NORMAL));
        loadDetail(RefreshMode.NORMAL);
    }

    /**
     * Comment id that the reply dialog sends to; onReply sets it, and the dialog reads it at send
     * time.
     */
    private String replyTargetId;

    private ShareEntity shareEntity;
    private ShareDialog shareDialog;

    @OnClick({R.id.btn_back, R.id.btn_nav})
    public void onClickBack(View view) {
        // Both the back button and the nav button close the screen.
        finish();
    }

    @OnClick(R.id.rl_comment)
    public void onClickComment(View view) {
        // Opens the answer-comment screen with the questionnaire id. Fast repeat taps and taps
        // before the detail has loaded are ignored, and a logged-out user is sent to phone login
        // instead.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (detailEntity == null) {
            return;
        }
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("newsId", detailEntity.id);
        ActivityNavigator.startActivity(asBaseActivity(), ActivityCommentQuestionNew.class, bundle);

    }

    private CommentInputDialog commentDialog;

    private void showCommentDialog() {
        // The dialog is built once, and its send listener reads replyTargetId when sending rather
        // than when it was built, so a later onReply retargets the same dialog.
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this);
            commentDialog.setOnSendListener(content -> sendReply(replyTargetId, content));
        }
        commentDialog.show();
    }

    @OnClick(R.id.rl_share)
    public void onClickShare(View view) {
        // The dialog receives the share data on its first use only; shareEntity is built in
        // loadDetail, so the button does nothing until the detail has loaded.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (shareEntity == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }

    /**
     * Ends whichever of load-more or pull refresh is running and does nothing when neither is,
     * which lets every response path call it.
     */
    private void stopRefreshing() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    private DalvoRoBroadcastManager broadcastManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all three registrations made in onViewBound.
        broadcastManager.unregisterReceiver(this);
    }

    private ControlScrollLayoutManager layoutManager;

    /**
     * Fetches the questionnaire named by the newsId extra. With refreshMode NORMAL the adapter is
     * discarded so that a new one replaces the list, and the comments then load with the same
     * mode.
     */
    private void loadDetail(RefreshMode refreshMode) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(QuestionnaireApiService.class)
                .getSurveyDetail(getIntent().getStringExtra("newsId")), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<QuestionDetailEntity>() {
            @Override
            protected void onData(QuestionDetailEntity entity) {
                super.onData(entity);
                // A reloaded detail whose commited flag is explicitly false is dropped and the
                // current one kept, while a null flag or a first load is accepted. Example: a
                // first load with commited false fills the screen; a later reload with commited
                // false only stops refreshing.
                boolean isFill = true;
                if (detailEntity != null) {
                    Boolean commited = entity.commited;
                    if (commited != null && !commited) {
                        stopRefreshing();
                        isFill = false;
                    }
                }
                if (isFill) {
                    stopRefreshing();
                    detailEntity = entity;

                    // Share data comes from the first accepted detail and is not updated by later
                    // reloads.
                    if (shareEntity == null) {
                        shareEntity = new ShareEntity();
                        shareEntity.title = detailEntity.shareTitle;
                        shareEntity.linkUrl = detailEntity.shareLink;
                        shareEntity.previewImgUrl = detailEntity.shareImage;
                        shareEntity.shareDescription = detailEntity.shareSummary;
                    }
                    // NORMAL forces a new adapter; any other mode reuses the existing one and only
                    // reloads the comments and resets the question.
                    if (refreshMode == RefreshMode.NORMAL) {
                        adapter = null;
                    }
                    if (adapter == null) {
                        adapter = new QuestionnaireAdapter(new ArrayList<>(), asBaseActivity());
                        pullRefreshView.getRefreshableView().setAdapter(adapter);
                    }
                    loadComments(refreshMode, LoadingTransformer.LoadingType.NORMAL);
                    adapter.setQuestion(entity);
                }
                // The empty view is removed even when a reload was dropped.
                swipeBackHelper.removeEmptyView();
            }

            @Override
            protected void showToast(String errMsg) {
                super.showToast(errMsg);
                stopRefreshing();
                // On failure the empty view switches to its error state, whose reload listener,
                // set in loadData, retries loadDetail.
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    /**
     * Requests one page of 10 comments for the questionnaire. Any mode other than UP restarts at
     * page 1 and resets load-more, and UP asks for the next page. Example: after pages 1 and 2
     * pageIndex is 2, load-more requests index 3, and if that fails pageIndex drops back to 2 so
     * the next try asks for 3 again.
     */
    private void loadComments(RefreshMode refreshMode, LoadingTransformer.LoadingType loadingType) {
        //加载评论列表
        if (refreshMode != RefreshMode.UP) {
            pageIndex = 1;
            loadMoreHelper.resetState();
        } else {
            pageIndex++;
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(QuestionnaireApiService.class).commentList(new HashMap<String, String>() {
            {
                put("surveyId", getIntent().getStringExtra("newsId"));
                put("index", String.valueOf(pageIndex));
                put("size", "10");
            }
        }), loadingType).subscribe(new ResponseObserver<PageResult<CommentEntity>>() {
            @Override
            protected void onData(PageResult<CommentEntity> result) {
                super.onData(result);
                stopRefreshing();
                //添加评论到adapter
                if (adapter == null) {
                    adapter = new QuestionnaireAdapter(new ArrayList<>(), asBaseActivity());
                    pullRefreshView.getRefreshableView().setAdapter(adapter);
                }
                // A load-more page that has items goes to setComments, and an empty one marks
                // load-more complete; every other mode hands the page to updateComments.
                if (refreshMode == RefreshMode.UP) {
                    if (ListUtils.isNotEmpty(result.content)) {
                        adapter.setComments(result.content);
                    } else {
                        loadMoreHelper.onLoadComplete();
                    }
                } else {
                    adapter.updateComments(result.content);
                }
            }

            @Override
            protected void showToast(String errMsg) {
                super.showToast(errMsg);
                stopRefreshing();
                if (refreshMode == RefreshMode.UP) {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * Reply content and target held while the user logs in; onLoginReady sends them.
     */
    private String pendingReplyContent, pendingReplyTargetId;
    /**
     * 0 before any held reply, 1 while a reply waits for login, and -1 once onLoginReady has taken
     * it.
     */
    private int pendingReplyState;

    /**
     * Posts a reply to targetId. When logged out, the reply is stored and login is opened instead;
     * when logged in, the adapter's reply count for targetId is raised using the returned comment.
     */
    private void sendReply(String targetId, String content) {
        if (!swipeBackHelper.isLoggedIn()) {
            pendingReplyContent = content;
            pendingReplyTargetId = targetId;
            pendingReplyState = 1;
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(QuestionnaireApiService.class).sendReply(targetId, content), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<CommentEntity>() {
                    @Override
                    protected void onData(CommentEntity entity) {
                        super.onData(entity);
                        adapter.incrementReplyCount(targetId, entity);
                    }
                });
    }

    /**
     * Returns true when logged in; otherwise it opens phone login and returns false, and the
     * caller is left to stop.
     */
    public boolean checkLogin() {
        if (swipeBackHelper.isLoggedIn()) {
            return true;
        }
        swipeBackHelper.goToPhoneLogin();
        return false;
    }


    /**
     * Vertical layout manager that keeps the RecyclerView so it can check its scroll state;
     * scrollEnabled starts true, and only a false value lets scrollVerticallyBy refuse movement.
     */
    public class ControlScrollLayoutManager extends LinearLayoutManager {

        private RecyclerView recyclerView;
        private boolean scrollEnabled = true;

        public ControlScrollLayoutManager(Context context, int orientation, boolean reverseLayout, RecyclerView recyclerView) {
            super(context, orientation, reverseLayout);
            this.recyclerView = recyclerView;
        }

        // Ignores scrolling while the list is settling and scrolling is disabled
        @Override
        public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (!scrollEnabled && this.recyclerView != null && this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                // Returning 0 reports that no pixels were consumed, so the content stays still for
                // that step; every other case scrolls normally.
                return 0;
            }
            return super.scrollVerticallyBy(delta, recycler, state);
        }
    }

    @Override
    public void onItemClick(CommentEntity item) {
        // Opens the comment detail screen with the comment marked as deletable and type 5 in the
        // bundle.
        item.isCanDelete = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", item);
        bundle.putInt("type", 5);
        ActivityNavigator.startActivity(this, CommentDetailsActivity.class, bundle);
    }

    @Override
    public void onReply(String id, int position) {
        // The target is stored before the dialog is shown because the dialog's send listener reads
        // this field.
        replyTargetId = id;
        showCommentDialog();
    }

    @Override
    public void onDelete(String id, int position) {
        // Removes the row at position only after the server reports a successful delete.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(QuestionnaireApiService.class).deleteComment(id),
                LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onData(String data) {
                        super.onData(data);
                        adapter.removeAt(position);
                    }
                });
    }

    @Override
    public void onPraise(String id, boolean isPraise, int position) {

        // Chooses like or unlike by isPraise, then copies the server's praised flag and count into
        // the comment at position and redraws that row. The row is found by the position given
        // when the call was made.
        io.reactivex.Observable<Response<PraisedInfo>> observable;
        if (isPraise) {
            observable = RetrofitManager.getInstance().create(QuestionnaireApiService.class).liked(id);
        } else {
            observable = RetrofitManager.getInstance().create(QuestionnaireApiService.class).cancelLiked(id);
        }
        swipeBackHelper.bindRequest(observable,
                LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<PraisedInfo>() {
                    @Override
                    protected void onData(PraisedInfo data) {
                        super.onData(data);
                        CommentEntity item = adapter.getItems().get(position).comment;
                        LogUtils.log("position="+position);
                        item.isPraise = data.isPraised;
                        item.praisedNumber = data.praisedNumber;
                        adapter.notifyItemChanged(position);

                    }
                });
    }

    private int headerOffset = 0;

    @Override
    public void onLoginReady() {
        if (pendingReplyState == 1) {
            pendingReplyState = -1;
            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(QuestionnaireApiService.class).sendReply(pendingReplyTargetId, pendingReplyContent),
                    LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<CommentEntity>() {
                        @Override
                        protected void onData(CommentEntity entity) {
                            super.onData(entity);
                            loadDetail(RefreshMode.NORMAL);
                        }
                    });
            return;
        }
        loadDetail(RefreshMode.NORMAL);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        // Handles the three actions registered in onViewBound; the questionnaire-click action is
        // only logged.
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.news.ActivityCommentQuestionNew.SUCCESS":
                LogUtils.log("通知点击提交答案");
                // After 500ms the list smooth-scrolls to position 1, while page 1 of the comments
                // reloads with the LOADING indicator.
                pullRefreshView.postDelayed(() -> pullRefreshView.getRefreshableView().getRecyclerView().smoothScrollToPosition(1), 500);
                loadComments(RefreshMode.NORMAL, LoadingTransformer.LoadingType.LOADING);
                break;
            case "com.galvinia.mobile.ui.adapter.questionnaire.ACTION_ONCLICK_QUESTIONNAIRE":
                LogUtils.log("通知点击下一题");
                break;
            case "com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP":
                LogUtils.log("通知滚动到顶部");
                // The delay comes from the delay extra and is 200ms when that extra is absent.
                long delay = intent.getIntExtra("delay", 200);

                pullRefreshView.postDelayed(() -> {
                    // A missing or negative offset scrolls to the top; otherwise the header height
                    // is subtracted and item 0 is pulled up by the result. Example: offset 900 and
                    // headerOffset 200 give targetY 700, so item 0's top sits 700px above the list
                    // and its 900px point lands 200px down the list, the header's height.
                    int targetY = intent.getIntExtra("offset", -1);
                    if (targetY < 0)
                        targetY = 0;
                    else
                        targetY  -= headerOffset;
                    ((LinearLayoutManager) pullRefreshView.getRefreshableView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(0, -targetY);
                    intent.getBooleanExtra("smooth", true);
                }, delay);
                break;
            default:
                break;
        }
    }
}
