/*
 * Shows one audio news item in a single RecyclerView: its details, related news, "you may like"
 * items and the first page of comments, while playback runs through the shared MediaPlayerManager.
 * loadData(RefreshMode.NORMAL) sends four independent requests. Each result is stored in its own
 * field and then updateAdapter pushes all four fields into the adapter. The adapter is only
 * created once the detail request succeeds, so results that arrive earlier wait in their fields
 * until then. A broadcast carrying another newsId reloads the page in place, and one
 * CommentInputDialog serves both new comments and replies, depending on inputMode.
 */
package com.galvinia.mobile.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.comm.CommApiService;
import com.galvinia.mobile.comm.http.service.comment.CommentApiService;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.comment.CommentActionListener;
import com.galvinia.mobile.ui.adapter.news.NewsDetailAudioBaseVH;
import com.galvinia.mobile.ui.adapter.news.NewsDetailAudioCagegoryVH;
import com.galvinia.mobile.ui.adapter.news.NewsDetailCommentHeaderVM;
import com.galvinia.mobile.ui.adapter.news.NewsDetailAudioAdapter;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻：音频播放详情页
 */

public class ActivityNewsDetailAudio extends BaseActivity implements NewsDetailAudioBaseVH.OnFavoriteClickListener, NewsDetailAudioCagegoryVH.OnBookingClickListener,
        NewsDetailCommentHeaderVM.OnCommentHeaderClickListener, CommentActionListener, DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    @BindView(R.id.btn_nav)
    ImageButton btnNav;
    /**
     * Despite its name, this is bound to the btn_nav_close view, whose clicks go to
     * onClickCloseFinish; it is moved and hidden exactly like btnNav.
     */
    @BindView(R.id.btn_nav_close)
    ImageButton btnShare;
    /**
     * Created only on API 21–22 and null on every other level, which is why the scroll listener
     * checks it before fading it.
     */
    private View statusBarMask;

    private GIFLoadingView loadingView; // 加载视图
    LoadMoreHelper refreshHelper;       // 分页加载帮助类
    private MediaPlayerManager playerManager;   // 播放管理器

    NewsDetailAudioAdapter adapter;     // 适配器
    /**
     * Registered in onViewBound and unregistered in onDestroy, so this activity only receives
     * broadcasts between those two calls.
     */
    DalvoRoBroadcastManager broadcastManager;
    /**
     * Read from the "newsId" intent extra in loadData(), and replaced when a broadcast arrives;
     * every request in this class sends this value.
     */
    private String newsId;
    /**
     * Each of these four fields is filled by its own request in loadData(RefreshMode) and is set
     * to null when that request fails; updateAdapter passes them to the adapter as they are.
     */
    NewsDetailsEntity newsDetails;
    List<NewsEntity> relevanceNewsList;
    List<NewsEntity> likeNewsList;
    List<CommentEntity> comments;
    /**
     * Holds the text of a comment whose send failed or returned no data; it is set in both failure
     * paths of sendComment.
     */
    String pendingComment;

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void finishPage() {

    }

    /**
     * Ends whichever loading state is active: the load-more footer and the pull-to-refresh
     * indicator are each stopped only if running. It is called when the detail request finishes
     * either way, and for any refresh mode other than NORMAL.
     */
    private void finishRefresh() {
        if (refreshHelper.isLoading()) {
            refreshHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @OnClick({R.id.btn_back2, R.id.btn_nav,})
    public void onClickFinish(View view) {
        // Only a paused player is stopped here, so audio that is still playing keeps going after
        // the page closes; finish() makes the same paused check again.
        if (playerManager.isPaused()) {
            playerManager.stopPlayback();
        }
        finish();
    }

    @OnClick({R.id.btn_nav_close, R.id.btn_back})
    public void onClickCloseFinish(View view) {
        // With nothing playing or paused the page closes at once. Otherwise a dialog asks first:
        // confirming stops playback and closes, while cancelling leaves both the page and the
        // audio running.
        if (!playerManager.isPlaying() && !playerManager.isPaused()) {
            finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(ActivityNewsDetailAudio.this);
            dialog.setSureText("不听了");
            dialog.setCancelText("继续收听");
            dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    playerManager.stopPlayback();
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
            dialog.setContentText("播报正在进行,确认不再收听吗?");
            dialog.show();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_details_audio;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        swipeBackHelper.setSwipeEnabled(false);
        // Every lifecycle method and click handler below uses playerManager, so they all depend on
        // onViewBound having run first.
        playerManager = MediaPlayerManager.getInstance(this);

        // 注册广播
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        // The action string must match the case in onReceiveDalvoRoBroadcast, or the reload
        // broadcast is never handled.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.news.NewsDetailAudioBaseVH");

        swipeBackHelper.showLoading();
        // On API 21 and later the status bar is made transparent and the header is grown by the
        // status-bar height, then padded down by the same amount, so the toolbar row sits below
        // the status bar. For example, a 72px status bar and a 168px toolbar give a 240px header
        // with 72px top padding. The two buttons are pushed down by the status-bar height plus
        // 7dp.
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            flp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flp.height = StatusBarUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.toolbar_height);
            rlHeaderView.setLayoutParams(flp);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

            FrameLayout.LayoutParams navParams = (FrameLayout.LayoutParams) btnNav.getLayoutParams();
            navParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
            btnNav.setLayoutParams(navParams);

            FrameLayout.LayoutParams shareParams = (FrameLayout.LayoutParams) btnShare.getLayoutParams();
            shareParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
            btnShare.setLayoutParams(shareParams);
        }

        // Only on API 21–22, a bar-sized view in the half colour is added over the status bar,
        // starting fully transparent; the scroll listener fades it in with the same percent as the
        // header.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarMask = new View(this);
            statusBarMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarMask.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarMask, 0);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarMask);
        }

        // 初始化分页帮助类
        refreshHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(false);
        refreshHelper.setFooter(loadingView);

        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);

        // Pull-to-refresh reloads all four sections. Load-more passes RefreshMode.UP, which only
        // ends the loading state, so no further comment pages are fetched.
        pullRefreshView.setOnRefreshListener(base -> loadData(RefreshMode.NORMAL));

        refreshHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP));

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 8))
                .visibilityProvider((position, parent) -> true)
                .build());

        // 添加RecyclerView滚动监听器
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of all vertical scroll deltas in pixels since the listener was added; it stands
            // for the current distance from the top of the list.
            private float totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Waiting until the header has been measured avoids dividing by a zero height
                // below.
                if (rlHeaderView.getHeight() == 0) {
                    return;
                }
                totalDy = totalDy + dy;
                // The header fades in over twice its own height. With a 240px header, scrolling
                // 120px gives alpha 0.25, 480px gives 1, and anything further is clamped to 1 by
                // the check below.
                float percent = totalDy / (rlHeaderView.getHeight() * 2f);
                // Past twice the header height, alpha is held at 1.
                if (percent > 1) {
                    if (totalDy > rlHeaderView.getHeight() * 2f) {
                        percent = 1;
                    }
                }
                ViewCompat.setAlpha(rlHeaderView, percent);

                // Both floating buttons show only when the list is at the very top (totalDy ≤ 0)
                // and are hidden as soon as it moves.
                btnNav.setVisibility(totalDy > 0 ? View.GONE : View.VISIBLE);
                btnShare.setVisibility(totalDy > 0 ? View.GONE : View.VISIBLE);
                if (statusBarMask != null) {
                    ViewCompat.setAlpha(statusBarMask, percent);
                }
            }
        });

        commentInputDialog = new CommentInputDialog(this);
        // Every send goes through sendComment, which reads inputMode to choose between posting a
        // new comment and replying to replyCommentId.
        commentInputDialog.setOnSendListener(text -> sendComment(text));

        // After a share to some target, the share is reported to the server with newsId and the
        // target's value; the observer has no overrides, so the response does not change this
        // page.
        ShareAuthManager.getInstance(this).setShareListener(target -> shareNews(target));
    }

    private void shareNews(ShareAuthManager.ShareTarget target) {
        Observable<Response<String>> observable = RetrofitManager.getInstance().create(CommApiService.class).shareComplete("12", newsId, target.getValue());
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<String>() {
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareAuthManager.getInstance(this).onActivityResume();
        // Progress reporting is switched off while this page is in the foreground and switched
        // back on in onPause.
        playerManager.setProgressEnabled(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ShareAuthManager.getInstance(this).onActivityRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShareAuthManager.getInstance(this).onActivityPause();
        playerManager.setProgressEnabled(true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        // A player that is still playing is left running; only paused audio is stopped when the
        // page closes.
        if (playerManager.isPaused()) {
            playerManager.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void loadData() {
        // The id must be read before the reload, because every request in loadData(RefreshMode) is
        // built from newsId.
        newsId = getIntent().getStringExtra("newsId");
        loadData(RefreshMode.NORMAL);
    }

    /**
     * 更新适配器
     */
    synchronized void updateAdapter() {
        if (adapter != null) {
            adapter.setDetails(newsDetails);
            adapter.setRecommends(likeNewsList);
            adapter.setComments(comments);
            adapter.setNewsList(relevanceNewsList);
            adapter.updateItems();
        }
    }

    public void loadData(RefreshMode refresh) {
        // Only NORMAL sends requests. The four below run in parallel and may complete in any
        // order, which is why each one calls updateAdapter on its own.
        if (refresh != RefreshMode.NORMAL) {
            finishRefresh();
            return;
        }

        // 资讯详情
        Observable<Response<NewsDetailsEntity>> detailRequest = RetrofitManager.getInstance().create(NewsApiService.class).getNewsDetails(newsId);
        // Only this request uses the LOADING indicator and decides the page state: success creates
        // the adapter once (later reloads reuse it) and removes the empty view, while failure
        // switches the empty view to ERROR.
        swipeBackHelper.bindRequest(detailRequest, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<NewsDetailsEntity>() {

            @Override
            protected void onData(NewsDetailsEntity data) {
                super.onData(data);

                newsDetails = data;
                finishRefresh();
                if (adapter == null) {
                    adapter = new NewsDetailAudioAdapter(asBaseActivity());
                    adapter.setDetails(newsDetails);
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                }
                updateAdapter();
                swipeBackHelper.removeEmptyView();
            }

            @Override
            protected void showToast(String message) {
                super.showToast(message);
                finishRefresh();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });

        // 相关新闻
        Observable<Response<NewsEntity>> relatedRequest = RetrofitManager.getInstance().create(NewsApiService.class).getAudioRelevanceNewsList(newsId);
        swipeBackHelper.bindRequest(relatedRequest, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsEntity>() {

            // On failure the list is set to null, so a reload for another newsId does not keep the
            // old entries; unlike the detail observer, this one does not call super.showToast.
            @Override
            protected void onResponse(Response<NewsEntity> response) {
                super.onResponse(response);
                relevanceNewsList = response.list;
                updateAdapter();
            }

            @Override
            protected void showToast(String message) {
                relevanceNewsList = null;
                updateAdapter();
            }
        });

        // 您可能感兴趣
        Observable<Response<NewsEntity>> likeRequest = RetrofitManager.getInstance().create(NewsApiService.class).getNewsLike(newsId);
        swipeBackHelper.bindRequest(likeRequest, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsEntity>() {

            @Override
            protected void onResponse(Response<NewsEntity> response) {
                super.onResponse(response);
                likeNewsList = response.list;
                updateAdapter();
            }

            @Override
            protected void showToast(String message) {
                likeNewsList = null;
                updateAdapter();
            }
        });

        // 新闻评论
        Observable<Response<PageResult<CommentEntity>>> commentRequest = RetrofitManager.getInstance().create(CommentApiService.class).commentList(new HashMap<String, String>() {
            {
                put("subjectId", newsId);
                put("index", "1");
                put("size", "10");
            }
        });

        // A plain Observer is used here, so any error, including a failed request, lands in
        // onError and clears the comments.
        swipeBackHelper.bindRequest(commentRequest, LoadingTransformer.LoadingType.NORMAL).subscribe(new Observer<Response<PageResult<CommentEntity>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<PageResult<CommentEntity>> pageResultResponse) {
                // Reads data.content directly, so a response without data makes this line throw.
                comments = pageResultResponse.data.content;
                updateAdapter();
            }

            @Override
            public void onError(Throwable e) {
                comments = null;
                updateAdapter();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onItemClick(CommentEntity commentEntity) {

    }

    @Override
    public void onFavoriteClick(NewsDetailAudioBaseVH holder) {
        Observable<Response<NewsFavoriteEntity>> observable;
        // The icon's current selection decides the request: selected means cancel, unselected
        // means add. The toast below is chosen from that same old state, so it must run before the
        // selection is flipped on the last line.
        if (holder.ivFavorite.isSelected()) {
            observable = RetrofitManager.getInstance().create(MineApiService.class).cancelFavorite(newsId);
        } else {
            observable = RetrofitManager.getInstance().create(MineApiService.class).favorite(newsId);
        }
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<NewsFavoriteEntity>() {

            @Override
            protected void onResponse(Response<NewsFavoriteEntity> response) {
                super.onResponse(response);
                if (holder.ivFavorite.isSelected()) {
                    swipeBackHelper.showToastWithGravity("取消收藏", R.mipmap.ic_favorite_white, R.color.whiteColor);
                } else {
                    swipeBackHelper.showToastWithGravity("收藏成功", R.mipmap.ic_favorite_selected, R.color.darkOrangeColor);
                }
                holder.ivFavorite.setSelected(!holder.ivFavorite.isSelected());
            }
        });
    }

    @Override
    public void onBookingClick(NewsDetailAudioCagegoryVH holder) {
        // Subscribing requires login; without it the user is sent to phone login and no request is
        // made.
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            return;
        }

        Observable<Response<String>> observable;
        // The local isSubscribe flag picks the request and is flipped only after the server
        // succeeds, together with the holder's icon, so a failed request leaves both unchanged.
        if (newsDetails.catalog.isSubscribe) {
            observable = RetrofitManager.getInstance().create(NewsApiService.class).cancelSubscribeCategory(newsDetails.catalog.id);
        } else {
            observable = RetrofitManager.getInstance().create(NewsApiService.class).subscribeCategory(newsDetails.catalog.id);
        }
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onResponse(Response<String> response) {
                super.onResponse(response);

                if (newsDetails.catalog.isSubscribe) {
                    newsDetails.catalog.isSubscribe = false;
                    ToastUtils.showToast(asBaseActivity(), "取消订阅成功");
                    holder.tvBooking.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audio_detail_booking, 0, 0, 0);
                } else {
                    newsDetails.catalog.isSubscribe = true;
                    ToastUtils.showToast(asBaseActivity(), "订阅成功");
                    holder.tvBooking.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audio_detail_booked, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onDelete(String commentId, int position) {

    }

    @Override
    public void onPraise(String commentId, boolean isPraise, int position) {
        Observable<Response<PraisedInfo>> observable;
        // isPraise picks like or unlike. On success, the first comment whose id matches takes the
        // server's praised flag and count, and the whole list is redrawn.
        if (isPraise) {
            observable = RetrofitManager.getInstance().create(CommentApiService.class).liked(commentId);
        } else {
            observable = RetrofitManager.getInstance().create(CommentApiService.class).cancelLiked(commentId);
        }
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PraisedInfo>() {

            @Override
            protected void onData(PraisedInfo data) {
                super.onData(data);
                for (CommentEntity commentEntity : comments) {
                    if (commentEntity.id.equals(commentId)) {
                        commentEntity.isPraise = data.isPraised;
                        commentEntity.praisedNumber = data.praisedNumber;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    private CommentInputDialog commentInputDialog;
    private String replyCommentId;
    /**
     * Defaults to NEWS. onCommentHeaderClicked resets it to NEWS, and onReply sets it to COMMENT
     * together with replyCommentId before opening the dialog.
     */
    private NewsDetailsActivity.ContentMode inputMode = NewsDetailsActivity.ContentMode.NEWS;

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object data) {
        // Switches this page to another news item in place: newsId is replaced, all sections
        // reload into the existing adapter, and the list jumps back to the top.
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.adapter.news.NewsDetailAudioBaseVH":
                newsId = intent.getStringExtra("newsId");
                loadData(RefreshMode.NORMAL);
                ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onCommentHeaderClicked(NewsDetailCommentHeaderVM commentHeaderVM) {
        inputMode = NewsDetailsActivity.ContentMode.NEWS;
        commentInputDialog.show();
    }

    private void sendComment(String comment) {
        // Login is checked first for both new comments and replies, because sendReply is only
        // reached from here.
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        if (inputMode == NewsDetailsActivity.ContentMode.COMMENT) {
            sendReply(comment);
            return;
        }
        // On success the new comment is put at the top of the list, creating the list if comments
        // are still null, for example when the comment request failed.
        Observable<Response<CommentEntity>> observable = RetrofitManager.getInstance().create(CommentApiService.class).sendComment(newsId, comment);
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>() {

            @Override
            protected void showToast(String message) {
                super.showToast(message);
                pendingComment = comment;
            }

            @Override
            protected void onResponse(Response<CommentEntity> response) {
                // A response without data is treated as a failure: the text is kept in
                // pendingComment and an error toast is shown.
                if (response.data == null) {
                    pendingComment = comment;
                    swipeBackHelper.showToast("网络请求错误 请重试!");
                    return;
                }
                if (comments == null) {
                    comments = new ArrayList<>();
                }
                comments.add(0, response.data);
                updateAdapter();
            }
        });
    }

    private void sendReply(String reply) {
        // On success the reply count of the comment being replied to goes up by one. When that
        // comment is found, the method returns before replyCommentId is cleared; the id is only
        // cleared when no comment matches.
        Observable<Response<CommentEntity>> observable = RetrofitManager.getInstance().create(CommentApiService.class).sendReply(replyCommentId, reply);
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>() {

            @Override
            protected void onResponse(Response<CommentEntity> response) {
                super.onResponse(response);
                for (CommentEntity commentEntity : comments) {
                    if (commentEntity.id.equals(replyCommentId)) {
                        // replyCount is a string. If it can't be parsed, newReplyCount stays -1 and
                        // the count is left unchanged. For example, "5" becomes "6", "99" becomes
                        // "99+", and "99+" is not parsed, so it stays.
                        int newReplyCount = -1;
                        try {
                            newReplyCount = Integer.parseInt(commentEntity.replyCount) + 1;
                        } catch (Exception e) {
                        }
                        if (newReplyCount > 0) {
                            commentEntity.replyCount = newReplyCount > 99 ? "99+" : String.valueOf(newReplyCount);
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                replyCommentId = null;
            }
        });
    }

    @Override
    public void onReply(String commentId, int position) {
        // 回复
        inputMode = NewsDetailsActivity.ContentMode.COMMENT;
        // Stored so that sendReply, reached later through the dialog and sendComment, knows which
        // comment to answer.
        replyCommentId = commentId;
        commentInputDialog.show();
    }

    @Override
    public void onLoginReady() {
        // Adds nothing to the base behaviour.
        super.onLoginReady();

    }
}
