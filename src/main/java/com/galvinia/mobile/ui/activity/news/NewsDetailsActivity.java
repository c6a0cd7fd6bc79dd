/*
 * Shows one news article by fetching its details, writing the returned HTML body to a cache file
 * and loading that file into a WebView, with a bottom bar for comments, sharing, favoriting and an
 * audio track. onViewBound sets up the WebView clients, the share receiver and the player
 * receivers; loadData then reads newsId from the extras and calls loadNewsData. The fetched
 * newsDetails feeds refreshNewsViews, buildShareEntity and the audio button. A web video going
 * fullscreen places a black holder over the decor view and rotates the screen, and
 * exitFullscreenVideo undoes both. Comment and favorite actions that need a login are kept in
 * pendingComment and pendingAction, then replayed in onLoginReady.
 */
package com.galvinia.mobile.ui.activity.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.response.FavoriteResponse;
import com.galvinia.mobile.comm.http.service.comm.CommApiService;
import com.galvinia.mobile.comm.http.service.comment.CommentApiService;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.listener.CommentActionListener;
import com.galvinia.mobile.comm.widget.listener.PagePhotoListener;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文章页面
 */
public class NewsDetailsActivity extends BaseActivity
        implements CommentActionListener, PagePhotoListener, DalvoRoBroadcastManager.Receiver<Object> {

    /**
     * Renders the cached article HTML. onViewBound sets this activity as its JS handler bridge, so
     * page scripts can reach comment and showImageGallery through the listener interfaces it
     * implements.
     */
    @BindView(R.id.webView)
    AppWebView webView;
    /**
     * 音频开关
     */
    @BindView(R.id.btn_audio)
    ImageButton btnAudio;
    /**
     * Shown only when commentNum is above zero; hidden otherwise by refreshNewsViews.
     */
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    /**
     * Its selected state stands for "already favorited": the isFavorite response sets it, and
     * every toggleFavorite response flips it.
     */
    @BindView(R.id.btn_favorite)
    ImageButton btnFavorite;
    /**
     * Faded in by the scroll listener in setUpHeader as the article scrolls.
     */
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;

    @BindView(R.id.ll_bottom_bar)
    LinearLayoutCompat llBottomBar;
    /**
     * Visible only while the WebView sits at scrollY 0.
     */
    @BindView(R.id.btn_nav)
    ImageButton btnNav;
    /**
     * Holder added to the decor view while a web video is fullscreen, and null at all other times.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Given by WebChromeClient on show; exitFullscreenVideo calls it to tell the WebView the
     * custom view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Read from the extras in loadData and used as the key for every request and for the cache
     * file name.
     */
    private String newsId;
    /**
     * Null until the first successful details response; refreshNewsViews, buildShareEntity and
     * onClickPlayAudio return early while it is null.
     */
    protected NewsDetailsEntity newsDetails;
    private CommentInputDialog commentDialog;
    /**
     * Non-null exactly while a fullscreen video view is shown; enterFullscreen uses it to turn
     * away a second one.
     */
    private View customView;
    /**
     * Built from newsDetails by buildShareEntity, so it stays null until the details load.
     */
    private ShareEntity shareEntity;
    private ShareDialog shareDialog;
    /**
     * Registered in onViewBound and unregistered in onDestroy.
     */
    private WXShareReceiver wxShareReceiver;
    /**
     * Comment text kept for a resend after login or after a failed send.
     */
    private String pendingComment;
    /**
     * onLoginReady treats 1 as "resend pendingComment" and 3 as "toggle favorite"; any other value
     * does nothing.
     */
    private int pendingAction;
    /**
     * Delays the resend after login; cancelled before a new one is scheduled and in onDestroy.
     */
    private Timer timer;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void onViewBound() {
        // Order matters here: audioPlayer and broadcastManager must exist before the receivers are
        // registered. audioAnimation is cast from btnAudio's drawable, so that drawable must be an
        // AnimationDrawable.
        super.onViewBound();
        // Turns on hardware acceleration for the window, which WebView needs to show HTML5 video.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        audioPlayer = MediaPlayerManager.getInstance(this);
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        // The loading view is removed either by onPageFinished or 200 ms after loadNewsData calls
        // loadUrl, whichever comes first.
        swipeBackHelper.showLoading();
        audioAnimation = (AnimationDrawable) btnAudio.getDrawable();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeBackHelper.removeEmptyView();
            }
        });
        webView.getJsHandler().setBridge(this);

        findViewById(R.id.btn_back).setOnClickListener(v-> finish());
        setUpHeader();
        // Exposed to page scripts as local_obj, the name that the click handler injected by
        // buildVideoScript calls; playing() only logs and reads the orientation.
        webView.addJavascriptInterface((new Object() {
            @JavascriptInterface
            public void playing() {
                Log.i("video", "=======================");
                int mOrientation = getResources().getConfiguration().orientation;
            }
        }), "local_obj");
        // Network images stay blocked until onProgressChanged reports 100, so the text loads
        // first.
        webView.getSettings().setBlockNetworkImage(true);
        // Handles web video going fullscreen. scrollX and scrollY hold the article position across
        // it.
        webView.setWebChromeClient(new WebChromeClient() {
            int scrollX;
            int scrollY;

            @Override
            public View getVideoLoadingProgressView() {
                LogUtils.log("NewsDetailsActivity", "getVideoLoadingProgressView");
                FrameLayout frameLayout = new FrameLayout(NewsDetailsActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                LogUtils.log("NewsDetailsActivity", "onHideCustomView");
                toggleOrientation();
                exitFullscreenVideo();
                webView.setKeepScreenOn(false);
                webView.post(() -> webView.scrollTo(scrollX, scrollY));
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.log("NewsDetailsActivity", "onProgressChanged: " + newProgress);
                // At 100 the images are unblocked and the video script is injected. When no class
                // matches, buildVideoScript returns a bare "javascript:", so loadUrl runs nothing.
                if (newProgress >= 100) {
                    webView.getSettings().setBlockNetworkImage(false);
                    view.loadUrl(buildVideoScript(view.getUrl()));
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogUtils.log("NewsDetailsActivity", "onShowCustomView");
                toggleOrientation();
                enterFullscreen(view, callback);
                webView.setKeepScreenOn(true);
                scrollX = webView.getScrollX();
                scrollY = webView.getScrollY();
                super.onShowCustomView(view, callback);
            }
        });
        // System broadcast receiver for the action com.galvinia.mobile.wxShare, handled by
        // WXShareReceiver.
        wxShareReceiver = new WXShareReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galvinia.mobile.wxShare");
        registerReceiver(wxShareReceiver, intentFilter);
        // Every player action goes to onReceiveDalvoRoBroadcast; all of them are dropped by the
        // single unregisterReceiver call in onDestroy.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_START");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_ERROR");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_PAUSE");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_END");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_TIME");
        // A completed share through ShareAuthManager is reported to the server by
        // reportShareComplete.
        ShareAuthManager.getInstance(this).setShareListener(this::reportShareComplete);
        shareDialog = new ShareDialog(this);
    }

    private View statusBarMask;
    /**
     * From Lollipop on, the status bar is transparent and the header draws beneath it. The header
     * therefore grows by the status bar height, and its top padding pushes its content down by
     * that height. For example, a 168 px toolbar_height and a 72 px status bar give a 240 px
     * header with 72 px of top padding.
     */
    protected void setUpHeader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(layoutParams);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) btnNav.getLayoutParams();
            // 7 dp below the status bar; at density 3 with a 72 px status bar this is 21 + 72 = 93
            // px.
            buttonParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);
            btnNav.setLayoutParams(buttonParams);
            buttonParams = (FrameLayout.LayoutParams) btnAudio.getLayoutParams();
            buttonParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);
            btnAudio.setLayoutParams(buttonParams);
        }
        // Only on API 21 and 22: adds a status-bar-high mask in color_half that starts fully
        // transparent and fades in with the header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarMask = new View(this);
            statusBarMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarMask.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarMask, 0);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarMask);
        }
        // On every scroll, the header and the mask take the same alpha.
        webView.setWebViewScrollChangeListener(() -> {
            // This is the ratio of scroll to twice the header height. For a 200 px header scrolled
            // 100 px it is 0.25. Past 400 px the ratio exceeds 1 and is held at 1.
            float alpha = webView.getScrollY() / (rlHeaderView.getHeight()*2f);
            if (alpha > 1 && webView.getScrollY() > rlHeaderView.getHeight() * 2f) {
                alpha = 1;
            }
            ViewCompat.setAlpha(rlHeaderView, alpha);
            btnNav.setVisibility(webView.getScrollY()> 0? View.GONE : View.VISIBLE);
            if (statusBarMask != null) {
                ViewCompat.setAlpha(statusBarMask, alpha);
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    public void showShareDialog() {
        // Passes the current shareEntity, which is still null if the details have not loaded.
        shareDialog.setShareEntity(shareEntity);
        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The receivers are unregistered and the WebView's history and cache are cleared before it
        // is destroyed. The player is stopped only when it is paused, so a track still playing
        // keeps playing. Cancelling the timer stops a pending resend from firing after the page is
        // gone.
        unregisterReceiver(wxShareReceiver);
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        broadcastManager.unregisterReceiver(this);
        if (audioPlayer.isPaused()) {
            audioPlayer.stopPlayback();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "newsId", the same key that loadData reads from the extras.
        outState.putString("newsId", newsId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to ShareAuthManager and pauses the WebView's processing while the
        // activity is not in the foreground.
        ShareAuthManager.getInstance(this).onActivityPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ShareAuthManager.getInstance(this).onActivityRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareAuthManager.getInstance(this).onActivityResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, which toggleOrientation requests for fullscreen video, hides the status bar;
        // portrait forces it back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * 文章内容模式  1：文章  2：评论
     */
    enum ContentMode {
        NEWS(1),
        COMMENT(2);
        /**
         * The code argument is not stored; only fromCode maps numbers to constants.
         */
        ContentMode(int code) {

        }

        /**
         * Maps 2 to COMMENT and every other value, for example 0 or 5, to NEWS.
         */
        static ContentMode fromCode(int code) {
            switch (code) {
                case 1:
                    return NEWS;
                case 2:
                    return COMMENT;
                default:
                    return NEWS;
            }
        }
    }

    /**
     * Shared by the video view inside the holder and by the holder inside the decor view; both
     * fill their parent.
     */
    private FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * submitComment reads this to choose between a new comment and a reply. comment() sets it from
     * the page, and the bottom comment button resets it to NEWS.
     */
    private ContentMode contentMode = ContentMode.NEWS;

    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        ViewGroup rootView = (FrameLayout) getWindow().getDecorView();
        rootView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, fullscreenLayoutParams);
        rootView.addView(fullscreenContainer, fullscreenLayoutParams);
        customView = view;
        // false here sets FLAG_FULLSCREEN and hides the status bar; exitFullscreenVideo passes
        // true to clear it.
        setFullscreenFlag(false);
        customViewCallback = callback;
    }

    private void setFullscreenFlag(boolean fullscreen) {
        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = getWindow();
        // setFlags(value, mask) changes only the FLAG_FULLSCREEN bit: it is set when the argument
        // is false and cleared when it is true.
        window.setFlags(fullscreen ? 0 : flag, flag);
    }

    private void reportShareComplete(ShareAuthManager.ShareTarget target) {
        // Sends shareComplete with the fixed first argument "12", the newsId and the target's
        // value. The observer adds nothing beyond its default handling. This is called both by the
        // ShareAuthManager listener and by WXShareReceiver.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(CommApiService.class)
                .shareComplete("12", newsId, target.getValue()), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {

                });
    }

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches the video view
     * does not consume stop here and never reach the views beneath in the decor view.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context c) {
            super(c);
            setBackgroundColor(c.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            LogUtils.log("NewsDetailsActivity", "FullscreenHolder onTouchEvent");
            return true;
        }
    }

    /**
     * When a class matches, the script finds the first element with that class and adds a click
     * listener that calls local_obj.playing().
     */
    public static String buildVideoScript(String url) {
        if (getFullscreenButtonClass(url) != null) {
            return "javascript:" +
                    "document.getElementsByClassName('" + getFullscreenButtonClass(url) + "')[0].addEventListener('click',function()" +
                    "{local_obj.playing();return false;});";
        }
        return "javascript:";
    }

    /**
     * Tests plain substrings anywhere in the URL, in the order written, and the first match wins.
     * Returns null when nothing matches; a null url throws NullPointerException.
     */
    public static String getFullscreenButtonClass(String videoUrl) {
        if (videoUrl.contains("letv")) { //乐视
            return "hv_ico_screen";
        } else if (videoUrl.contains("youku")) { //优酷
            return "x-zoomin";
        } else if (videoUrl.contains("bilibili")) {//bilibili
            return "icon-widescreen";
        } else if (videoUrl.contains("qq")) {//QQ
            return "tvp_fullscreen_button";
        }
        return null;
    }

    @Override
    public void comment(String replyId, int contentMode) {
        this.contentMode = ContentMode.fromCode(contentMode);
        replyCommentId = replyId;
        initCommentDialog();
        commentDialog.show();
    }

    @Override
    public void showImageGallery(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The cast requires newsDetails.images to be an ArrayList at run time, or it throws
        // ClassCastException.
        bundle.putStringArrayList("images", (ArrayList<String>) newsDetails.images);
        ActivityNavigator.startActivity(this, ImagePreviewActivity.class, bundle);
    }

    private void submitComment(String content) {
        // Without a login, the text and action 1 are stored and the login page opens; onLoginReady
        // sends them again.
        if (!swipeBackHelper.isLoggedIn()) {
            pendingComment = content;
            pendingAction = 1;
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        if (contentMode == ContentMode.COMMENT) {
            submitReply(content);
            return;
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(CommentApiService.class)
                .sendComment(newsId, content), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<CommentEntity>() {
                    // Whenever the observer shows a message toast, the text is kept and action 1
                    // is set, so the next login resends it.
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        pendingComment = content;
                        pendingAction = 1;
                    }

                    @Override
                    protected void onResponse(Response<CommentEntity> response) {
                        if (response.data == null) {
                            pendingComment = content;
                            swipeBackHelper.showToast("网络请求错误 请重试!");
                        } else {
                            // On success the page's appendComment function gets the new id, quoted
                            // as a JS string.
                            webView.loadUrl("javascript:appendComment('" + response.data.id + "')");
                        }

                    }
                });
    }

    private String replyCommentId;

    private void submitReply(String content) {
        // Uses the replyCommentId set by comment; the page is not updated on success.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(CommentApiService.class)
                .sendReply(replyCommentId, content), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<CommentEntity>() {
                    @Override
                    protected void onResponse(Response<CommentEntity> response) {
                        super.onResponse(response);

                    }
                });
        // Cleared right after the request is built, which already holds the id. Another reply
        // needs comment to set it again.
        replyCommentId = null;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void selectPhoto() {

    }

    @Override
    public void onReload() {
        super.onReload();
        loadNewsData();
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        switch (pendingAction) {
            case 1:
                if (ListUtils.isNotEmpty(pendingComment)) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer(true);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            submitComment(pendingComment);
                            // Cleared once submitComment returns, which happens right after the
                            // request is subscribed.
                            pendingComment = null;
                        }
                    }, 1000);
                }
                break;
            case 3:
                toggleFavorite();
                break;
        }
    }

    protected void refreshNewsViews() {
        if (newsDetails == null) {
            return;
        }
        if (newsDetails.commentNum > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(String.valueOf(newsDetails.commentNum));
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }
        btnShare.setEnabled(true);
        btnFavorite.setEnabled(true);
        // A media type of 1 keeps the audio button. If the player is already playing this
        // article's playId, the animation is started to match; if it is playing another id, that
        // playback is stopped. Any other media, or none, hides the button.
        if (newsDetails.media != null && newsDetails.media.type == 1) {
            if (audioPlayer.isPlaying()) {
                if (audioPlayer.getMediaId().equals(newsDetails.media.playId)) {
                    audioAnimation.start();
                } else {
                    audioPlayer.stopPlayback();
                }
            }
        } else {
            btnAudio.setVisibility(View.GONE);
        }
    }


    private void initCommentDialog() {
        // Created on first use; its send listener passes the text to submitComment.
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this);
            commentDialog.setOnSendListener(this::submitComment);
        }
    }

    private String getNewsHtmlPath() {
        // For a newsId of "8842" this is news_8842.html under the AppPaths cache directory.
        // loadNewsData writes it on success and reads it back as the offline copy on error.
        return AppPaths.getInstance(this).getCacheFilePath(String.format("news_%s.html", newsId));
    }

    private void stopWebVideo() {
        // Calls a function defined by the page to stop all video playing in it.
        webView.loadUrl("javascript:stopAliMediaPlayer()");//停止所有web端视频
    }

    private void exitFullscreenVideo() {
        // Does nothing when no fullscreen video is shown. Otherwise it clears the fullscreen flag
        // and removes the holder, resets the fields, and only then notifies the WebView.
        if (customView == null) {
            return;
        }
        setFullscreenFlag(true);
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    @OnClick(2131297029)
    public void onViewClicked() {
        ActivityNavigator.startActivity(this, CommentListActivity.class, extras);
    }

    @Override
    @OnClick(2131296372)
    public void popBack() {
        finish();
    }

    @Override
    public void loadData() {
        newsId = extras.getString("newsId");
        loadNewsData();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void toggleOrientation() {
        String message;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            message = "视频全屏横屏";
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            message = "退出视频全屏竖屏";
        }
        LogUtils.log("NewsDetailsActivity", message);
    }

    private void loadNewsData() {
        // Sends two independent requests: the article details and whether it is favorited.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class)
                .getNewsDetails(newsId), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsDetailsEntity>() {
                    @Override
                    protected void onData(NewsDetailsEntity newsDetails) {
                        super.onData(newsDetails);
                        // Stores the entity first, because buildShareEntity and refreshNewsViews
                        // both read the field.
                        NewsDetailsActivity.this.newsDetails = newsDetails;
                        buildShareEntity();
                        refreshNewsViews();
                        String newsHtmlPath = getNewsHtmlPath();
                        // The body is written before loadUrl so that the WebView reads the fresh
                        // content.
                        IoUtils.writeToFile(newsDetails.body, newsHtmlPath);
                        webView.loadUrl("file://" + newsHtmlPath);
                        webView.postDelayed(() -> swipeBackHelper.removeEmptyView(), 200L);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure, a copy cached by an earlier success is shown; without one,
                        // the empty view switches to its error state.
                        if (new File(getNewsHtmlPath()).exists()) {
                            webView.loadUrl(String.format("file://%s", getNewsHtmlPath()));
                        } else {
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        }
                    }
                });
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class)
                .isFavorite(newsId), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<FavoriteResponse>() {
                    @Override
                    protected void onData(FavoriteResponse response) {
                        super.onData(response);
                        // Sets the favorite button's starting state that toggleFavorite reads.
                        btnFavorite.setSelected(response.isJoin);
                    }
                });
    }


    private void buildShareEntity() {
        // Copies the four share fields from the details into a new ShareEntity, then swaps it in.
        if (newsDetails == null) {
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = newsDetails.shareTitle;
        shareEntity.linkUrl = newsDetails.shareLink;
        shareEntity.previewImgUrl = newsDetails.shareImage;
        shareEntity.shareDescription = newsDetails.shareSummary;
        this.shareEntity = shareEntity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17417 with RESULT_OK replays an audio button press; the null view is never
        // read by onClickPlayAudio.
        if ((resultCode == RESULT_OK) && (requestCode == 17417)) {
            onClickPlayAudio(null);
        }
    }

    @OnClick({R.id.btn_audio})
    public void onClickPlayAudio(View view) {
        // Guards in order: fast repeat click, no details, no media, and a deleted track (null
        // playId, with a toast).
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (newsDetails == null) {
            return;
        }
        if (newsDetails.media == null) {
            return;
        }
        if (newsDetails.media.playId == null) {
            ToastUtils.showToast(this, "该音频已被删除");
            return;
        }
        // The running animation stands for the playing state: if it is running the player pauses,
        // and if not the web video is stopped, so only one plays. Playback then resumes after a
        // pause or starts fresh through playNews.
        if (audioAnimation.isRunning()) {
            audioAnimation.stop();
            audioPlayer.pause();
        } else {
            audioAnimation.start();
            stopWebVideo();//停止所有web端视频
            if (audioPlayer.isPaused()) {
                audioPlayer.resume();
            } else {
                audioPlayer.playNews(this, newsId, newsDetails.media.playId);
            }
        }
    }

    public class WXShareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the wxShare action with wx_share_callBack true, and reports the
            // target that ShareAuthManager currently holds.
            if (null != intent && intent.getAction().equals("com.galvinia.mobile.wxShare")) {
                if (intent.getBooleanExtra("wx_share_callBack", false)) {
                    reportShareComplete(ShareAuthManager.getInstance(context).getShareTarget());
                }
            }
        }
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object arg) {
        // Only START runs the animation; pause, every stop action and error all stop it, and any
        // other action is ignored.
        switch (intent.getAction()) {
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_START":
                audioAnimation.start();
                break;
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_PAUSE":
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP":
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_END":
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_TIME":
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_ERROR":
                audioAnimation.stop();
                break;
        }
    }

    /**
     * All three are set in onViewBound; audioAnimation also serves as the play-state flag in
     * onClickPlayAudio.
     */
    DalvoRoBroadcastManager broadcastManager;
    AnimationDrawable audioAnimation;//音频铺放动画
    MediaPlayerManager audioPlayer;

    @OnClick({R.id.btn_share, R.id.btn_favorite, R.id.tv_comment})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_share:
                showShareDialog();
                break;
            case R.id.btn_favorite:
                toggleFavorite();
                break;
            case R.id.tv_comment:
                // Resets to NEWS so a reply mode left from the page is not reused for a bottom-bar
                // comment.
                contentMode = ContentMode.NEWS;
                initCommentDialog();
                commentDialog.show();
                break;
        }
    }

    private void toggleFavorite() {
        MineApiService service = RetrofitManager.getInstance().create(MineApiService.class);
        // The current selected state picks the call: selected cancels the favorite, otherwise the
        // article is favorited.
        io.reactivex.Observable<Response<NewsFavoriteEntity>> responseObservable = btnFavorite.isSelected()
                ? service.cancelFavorite(newsId)
                : service.favorite(newsId);
        swipeBackHelper.bindRequest(responseObservable, LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<NewsFavoriteEntity>() {
                    @Override
                    protected void onResponse(Response<NewsFavoriteEntity> response) {
                        super.onResponse(response);
                        // The toast is chosen from the state before the flip: selected true shows
                        // "取消收藏" and then becomes false.
                        if (btnFavorite.isSelected()) {
                            swipeBackHelper.showToastWithGravity("取消收藏", R.mipmap.ic_favorite_white, R.color.whiteColor);
                        } else {
                            swipeBackHelper.showToastWithGravity("收藏成功", R.mipmap.ic_favorite_selected, R.color.darkOrangeColor);
                        }
                        btnFavorite.setSelected(!btnFavorite.isSelected());
                    }
                });
    }

}
