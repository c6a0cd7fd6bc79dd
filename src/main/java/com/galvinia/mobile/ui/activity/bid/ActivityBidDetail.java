/*
 * Shows the detail page for one bid. loadData reads the bid id and loadDetails sends two requests.
 * One fetches the detail, writes its HTML body to a local file and loads that file into the web
 * view, falling back to an earlier saved file if the request fails; the other sets the favorite
 * button's state. The bottom bar toggles favorite, opens the share dialog, or opens a comment
 * dialog whose send action goes through sendComment, which posts on the bid or, when replyTarget
 * is COMMENT, replies to replyId. Comment and favorite actions attempted while logged out are
 * recorded in pendingAction and replayed by onLoginReady.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.FavoriteResponse;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.comm.widget.listener.CommentActionListener;
import com.galvinia.mobile.comm.widget.listener.PagePhotoListener;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.io.File;
import java.util.ArrayList;

public class ActivityBidDetail extends BaseActivity implements CommentActionListener, PagePhotoListener {

    @BindView(R.id.webView)
    AppWebView webView;
    @BindView(R.id.ll_bottom_bar)
    LinearLayoutCompat llBottomBar;

    @BindView(R.id.btn_nav)
    ImageButton btnNav;

    /**
     * Created in onViewBound; showShareDialog relies on it existing.
     */
    private ShareDialog shareDialog;
    /**
     * Null until the first detail response; rebuilt from newsDetails on every successful load.
     */
    private ShareEntity shareEntity;
    private CommentInputDialog commentDialog;
    /**
     * Set by comment() and cleared by sendReply once its request is issued.
     */
    private String replyId;
    private String newsId;
    /**
     * Null until the detail request succeeds; showImageGallery checks for this.
     */
    protected NewsDetailsEntity newsDetails;

    @BindView(R.id.btn_favorite)
    ImageButton btnFavorite;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    private WXShareReceiver shareReceiver;
    /**
     * Defaults to 0, which neither branch of onLoginReady matches, so nothing is replayed until an
     * action sets 1 or 3.
     */
    private int pendingAction;
    private String pendingComment;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    /**
     * Starts as NEWS, so text is posted on the bid until comment() switches the target.
     */
    private ReplyTarget replyTarget = ReplyTarget.NEWS;

    /**
     * Decides whether the comment dialog's text becomes a comment on the bid or a reply to
     * replyId.
     */
    enum ReplyTarget {
        NEWS(1),
        COMMENT(2);

        /**
         * The code argument is not stored, so fromCode is the only mapping from numbers to
         * constants.
         */
        ReplyTarget(int code) {
        }

        /**
         * fromCode(0) gives NEWS; fromCode(1) and fromCode(2) both give COMMENT, since every
         * non-zero value maps to COMMENT.
         */
        static ReplyTarget fromCode(int type) {
            return type == 0 ? NEWS : COMMENT;
        }
    }


    @Override
    public void onLoginReady() {
        // The superclass handles login first; the pending action is replayed after it.
        super.onLoginReady();
        // 1: comment pending after login, 3: favorite pending after login
        if (pendingAction == 1) {
            // A comment is re-sent only when one is stored, and it is cleared afterwards so it is
            // not posted again.
            if (ListUtils.isNotEmpty(pendingComment)) {
                sendComment(pendingComment);
                pendingComment = null;
            }
        } else if (pendingAction == 3) {
            toggleFavorite();
        }
    }

    @Override
    @OnClick({R.id.btn_nav, R.id.btn_back_bar})
    public void popBack() {
        finish();
    }

    /**
     * isClickFast drops rapid repeat taps before the switch dispatches on the view id.
     */
    @OnClick({R.id.btn_favorite, R.id.btn_share, R.id.tv_comment})
    public void onViewClicked(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_favorite:
                toggleFavorite();
                break;
            case R.id.tv_comment:
                // Opening the dialog from the bottom bar always targets the bid, overriding any
                // reply target left by an earlier comment() call.
                replyTarget = ReplyTarget.NEWS;
                ensureCommentDialog();
                commentDialog.show();
                break;
            case R.id.btn_share:
                showShareDialog();
                break;
        }
    }

    @OnClick(R.id.rl_comment)
    public void onViewClicked() {
        // Opens the comment list with type 4 and this bid's id.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("newsId", newsId);
        ActivityNavigator.startActivity(this, CommentListActivity.class, bundle);
    }

    private void toggleFavorite() {
        BidApiService service = RetrofitManager.getInstance().create(BidApiService.class);
        // The button's selected state is the only record of favorite status: isFavorite sets it
        // and each response flips it, so selected sends cancelFavorite and unselected sends
        // favorite.
        swipeBackHelper.bindRequest(btnFavorite.isSelected() ? service.cancelFavorite(newsId) : service.favorite(newsId),
                LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<NewsFavoriteEntity>() {
                    @Override
                    protected void onResponse(Response<NewsFavoriteEntity> response) {
                        super.onResponse(response);
                        // The toast is chosen from the state before the flip, so a selected button
                        // shows the removal message with the white icon.
                        if (btnFavorite.isSelected()) {
                            swipeBackHelper.showToastWithGravity("取消收藏", R.mipmap.ic_favorite_white, R.color.whiteColor);
                        } else {
                            swipeBackHelper.showToastWithGravity("收藏成功", R.mipmap.ic_favorite_selected, R.color.darkOrangeColor);
                        }
                        btnFavorite.setSelected(!btnFavorite.isSelected());
                    }
                });
    }

    /**
     * 构造详情页分享参数
     */
    private void buildShareEntity() {
        // Copies four share fields from newsDetails, so it must run only after newsDetails is set,
        // as onData does.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = newsDetails.shareTitle;
        shareEntity.linkUrl = newsDetails.shareLink;
        shareEntity.previewImgUrl = newsDetails.shareImage;
        shareEntity.shareDescription = newsDetails.shareSummary;
        this.shareEntity = shareEntity;
    }

    /**
     * 获取详情Html文档本地地址
     */
    private String getHtmlPath() {
        // The file name embeds the bid id: id "42" gives bid_42.html. Each bid therefore keeps its
        // own cached page for the error fallback.
        return AppPaths.getInstance(this).getFilePath(String.format("bid_%s.html", newsId));
    }

    /**
     * 加载详情
     */
    private void loadDetails() {
        // Detail and favorite-state requests run independently; neither waits for the other.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class).loadBidDetail(newsId),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsDetailsEntity>() {
                    @Override
                    protected void onData(NewsDetailsEntity entity) {
                        super.onData(entity);
                        // newsDetails must be assigned before buildShareEntity and
                        // refreshDetailViews, both of which read it.
                        newsDetails = entity;
                        buildShareEntity();
                        refreshDetailViews();
                        String htmlFilePath = getHtmlPath();
                        // The body is written before the file is loaded so the web view reads the
                        // fresh copy. The same file serves as the offline fallback in onError.
                        IoUtils.writeToFile(entity.body, htmlFilePath);
                        webView.loadUrl("file://" + htmlFilePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, a page saved by an earlier successful load is shown; only
                        // when none exists does the empty view switch to its error state.
                        if (new File(getHtmlPath()).exists()) {
                            webView.loadUrl(String.format("file://%s", getHtmlPath()));
                        } else {
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        }
                    }
                });

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class).isFavorite(newsId),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<FavoriteResponse>() {
                    @Override
                    protected void onData(FavoriteResponse favoriteResponse) {
                        super.onData(favoriteResponse);
                        // Sets the initial favorite state that toggleFavorite later reads.
                        btnFavorite.setSelected(favoriteResponse.isJoin);
                    }
                });
    }


    protected void refreshDetailViews() {
        // The count badge shows only for positive counts; zero hides it.
        if (newsDetails.commentNum > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(String.valueOf(newsDetails.commentNum));
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }
        // Share and favorite are enabled only after detail data exists, since sharing needs
        // shareEntity.
        btnShare.setEnabled(true);
        btnFavorite.setEnabled(true);
    }

    /**
     * H5页面中点击文章中图片，查看原图
     */
    @Override
    public void showImageGallery(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Without loaded details there is no image list, so nothing opens.
        if (newsDetails == null) {
            return;
        }
        // Bundle needs an ArrayList, hence the cast of the images list.
        bundle.putStringArrayList("images", (ArrayList<String>) newsDetails.images);
        ActivityNavigator.startActivity(this, ImagePreviewActivity.class, bundle);
    }

    @Override
    public void comment(String replyId, int type) {
        // replyId is kept until sendReply uses it. replyTarget stays as set here until the next
        // reply request.
        replyTarget = ReplyTarget.fromCode(type);
        this.replyId = replyId;
        ensureCommentDialog();
        commentDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onViewBound.
        unregisterReceiver(shareReceiver);
        webView.clearCache(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view and ShareAuthManager follow the activity's resume and pause.
        webView.onResume();
        ShareAuthManager.getInstance(this).onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        ShareAuthManager.getInstance(this).onActivityPause();
    }

    /**
     * Lazily creates the comment dialog and routes its send action to sendComment. It is called
     * before every show.
     */
    private void ensureCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this);
            commentDialog.setOnSendListener(ActivityBidDetail.this::sendComment);
        }
    }

    public void showShareDialog() {
        // Passes whatever the last detail response built, which is null before any load succeeds.
        shareDialog.setShareEntity(shareEntity);
        shareDialog.show();
    }

    private void reportShareResult(ShareAuthManager.ShareTarget shareTarget) {
        // Sends the bid id and the share target's value; the empty observer leaves any response to
        // the base observer.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class)
                        .shareComplete("12", newsId, shareTarget.getValue()),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {
                });
    }

    private void sendComment(String comment) {
        // A logged-out user's text is kept as pendingComment with action 1, and onLoginReady
        // re-sends it after phone login.
        if (!swipeBackHelper.isLoggedIn()) {
            pendingComment = comment;
            pendingAction = 1;
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        // Replies go to sendReply with replyId instead of being posted on the bid itself.
        if (replyTarget == ReplyTarget.COMMENT) {
            sendReply(comment);
            return;
        }
        // NEWS target: the text is posted as a comment on the bid itself.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class)
                        .sendComment(newsId, comment),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<CommentEntity>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        pendingComment = comment;
                        pendingAction = 1;
                    }

                    @Override
                    protected void onResponse(Response<CommentEntity> response) {
                        // A response without data keeps the text for retry. Otherwise the new
                        // comment id is passed to the page's appendComment, e.g. id 57 gives
                        // "javascript:appendComment('57')".
                        if (response.data == null) {
                            pendingComment = comment;
                            swipeBackHelper.showToast("网络请求错误 请重试!");
                        } else {
                            webView.loadUrl("javascript:appendComment('" + response.data.id + "')");
                        }
                    }
                });
    }

    private void sendReply(String comment) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class)
                        .sendReply(replyId, comment),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<CommentEntity>() {
                    @Override
                    protected void onResponse(Response<CommentEntity> response) {
                        super.onResponse(response);
                    }
                });
        // Cleared as soon as the request is built, which already holds the id; it does not wait
        // for the response.
        replyId = null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bid_detail;
    }


    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_bid_detail;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        MediaPlayerManager.getInstance(this);
        DalvoRoBroadcastManager.getInstance(this);
        // The loading view stays until onPageFinished calls removeEmptyView.
        swipeBackHelper.showLoading();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeBackHelper.removeEmptyView();
            }
        });

        // Passes this activity, which implements CommentActionListener and PagePhotoListener, to
        // the web view's JS handler.
        webView.getJsHandler().setBridge(this);
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A progress value of 100 means the page has finished loading.
                if (newProgress >= 100) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });

        // Receives share callbacks broadcast under "com.galvinia.mobile.wxShare". It is unregistered
        // in onDestroy.
        shareReceiver = new WXShareReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galvinia.mobile.wxShare");
        registerReceiver(shareReceiver, filter);
        ShareAuthManager.getInstance(this).setShareListener(this::reportShareResult);
        // Must exist before showShareDialog is called.
        shareDialog = new ShareDialog(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void loadData() {
        // Reads the same "id" key that onSaveInstanceState writes.
        newsId = extras.getString("id");
        loadDetails();
    }

    @Override
    public void onReload() {
        // Reload repeats both the detail and favorite-state requests.
        super.onReload();
        loadDetails();
    }


    /**
     * Left empty: this page takes no action for these interface callbacks.
     */
    @Override
    public void finishPage() {
    }


    @Override
    public void selectPhoto() {
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // ShareAuthManager is also told when the activity restarts.
        ShareAuthManager.getInstance(this).onActivityRestart();
    }


    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("id", newsId);
    }


    /**
     * An inner class, so onReceive can call the activity's reportShareResult.
     */
    public class WXShareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with the share action are handled.
            if (intent != null && intent.getAction().equals("com.galvinia.mobile.wxShare")) {
                // Reports only when the extra is true. The share target comes from
                // ShareAuthManager, not from the intent.
                boolean call = intent.getBooleanExtra("wx_share_callBack", false);
                if (call) {
                    reportShareResult(ShareAuthManager.getInstance(context).getShareTarget());
                }
            }
        }
    }
}
