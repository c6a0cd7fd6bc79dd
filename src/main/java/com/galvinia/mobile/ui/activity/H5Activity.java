/*
 * Shows a web page, a bundled HTML asset or a shared HTML string in an AppWebView. loadData picks
 * the source: an http, https or file URL from the h5Url extra, else an asset when a path extra is
 * present, else the static sharedHtml, else the error view. A WebChromeClient moves full-screen
 * video into a black container on the window decor and flips orientation on entry and exit, using
 * the customView, customViewContainer and customViewCallback fields and restoring the saved scroll
 * position afterwards. Lifecycle pause and resume are passed on to the web view, and the back
 * button walks web history before closing.
 */
package com.galvinia.mobile.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.AppWebView;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 本地或网络的Html页面显示Activity
 */
public class H5Activity extends BaseActivity {

    /**
     * Static fallback HTML, shown only when neither a web URL nor a path extra is supplied.
     */
    public static String sharedHtml;

    @BindView(R.id.appWebView)
    protected AppWebView appWebView;

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.ll_error)
    protected LinearLayout llError;

    @BindView(R.id.tv_error)
    protected TextView tvError;

    @BindView(R.id.iv_error)
    protected ImageView ivError;

    private FrameLayout customViewContainer;

    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private String errorText;
    private int errorImageRes;

    private FrameLayout.LayoutParams customViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * 打开H5页面
     *
     * @param h5Url
     */
    public static void startWithUrl(Activity sourceActivity, String h5Url) {
        // Only h5Url is set, so pages opened this way never take the asset branch in loadData.
        Bundle extras = new Bundle();
        extras.putString("h5Url", h5Url);
        ActivityNavigator.startActivity(sourceActivity, H5Activity.class, extras);
    }

    private void exitFullscreen() {
        // 如果全屏视图不存在,那直接返回
        if (customView == null) {
            // Nothing to undo when no full-screen view is showing.
            return;
        }
        // Passing true clears the full-screen window flag, restoring the status bar.
        setFullscreenFlag(true);
        // 移除全屏视图
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // Tells the web content the custom view is gone so playback can leave full-screen mode.
        customViewCallback.onCustomViewHidden();
        // 显示内容视图
        appWebView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void toggleOrientation() {
        // Portrait switches to landscape and any other orientation switches to portrait, so
        // calling it on show and again on hide swaps back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // A second full-screen request while one is showing is refused at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        // The black container covers the whole decor and consumes touches, so nothing beneath the
        // video reacts.
        customViewContainer = new BlackFrameLayout(this);
        customViewContainer.addView(view, customViewLayoutParams);
        decor.addView(customViewContainer, customViewLayoutParams);
        customView = view;
        // Passing false sets FLAG_FULLSCREEN, hiding the status bar during playback.
        setFullscreenFlag(false);
        customViewCallback = callback;
    }

    private void setFullscreenFlag(boolean enable) {
        // The mask limits the change to the full-screen flag; other window flags are kept.
        int flags = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isWebUrl(String url) {

        if (url == null) {
            return false;
        }

        if (url.startsWith("http://")) {
            return true;
        }

        if (url.startsWith("https://")) {
            return true;
        }

        if(url.startsWith("file://")){
            return true;
        }

        return false;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.layout_h5_header;
    }

    @Override
    public void loadData() {
        appWebView.setWebChromeClient(new WebChromeClient() {
            // Scroll position saved when video goes full-screen and restored when it returns.
            int scrollX, scrollY;

            @Override
            public View getVideoLoadingProgressView() {// 视频加载时显示的视图
                FrameLayout fl = new FrameLayout(H5Activity.this);
                fl.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)); // 设置宽高
                return fl;
            }

            @Override
            public void onHideCustomView() {// 视频全屏播放隐藏按钮事件
                // Orientation flips back and the overlay is removed before the web view scrolls
                // again.
                toggleOrientation();
                exitFullscreen();

                appWebView.setKeepScreenOn(false);// 取消屏幕常亮
                // Posted so the scroll runs after the web view is laid out again.
                appWebView.post(() -> {
                    appWebView.scrollTo(scrollX, scrollY);// 返回之前的scrollTo
                });
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At full progress image loading is re-enabled and any error view is hidden.
                if (progress >= 100) {// 当WebView加载的进度为100时显示内容的布局
                    view.getSettings().setBlockNetworkImage(false); // 当加载完毕,取消禁止加载图片
                    llError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {// 获取页面网址标题
                super.onReceivedTitle(view, title);
                // The title is posted to the UI thread before the header label changes.
                runOnUiThread(() -> tvTitle.setText(title));
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {// 视频全屏播放
                toggleOrientation();
                enterFullscreen(view, callback);

                appWebView.setKeepScreenOn(true);// 设置视频进入不锁屏
                // Saved after entering full-screen, while the web view still holds its scroll
                // position.
                scrollX = appWebView.getScrollX();
                scrollY = appWebView.getScrollY();
                super.onShowCustomView(view, callback);
            }
        });
        // The error callbacks only log and keep the default WebViewClient handling.
        appWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("\u7f51\u9875\u89c6\u56fe: onReceivedError");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.log("\u7f51\u9875\u89c6\u56fe: onReceivedHttpError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("\u7f51\u9875\u89c6\u56fe: onReceivedSslError");
            }
        });

        // The stored URL goes through StringUtils.addHttpPrefix before the scheme check, and only
        // a result with a known scheme is loaded directly.
        String h5Url = StringUtils.addHttpPrefix(extras.getString("h5Url"));
        LogUtils.log("\u52a0\u8f7d\u7f51\u7ad9:" + h5Url);
        if (isWebUrl(h5Url)) {
            llError.setVisibility(View.GONE);
            appWebView.loadUrl(h5Url);
        } else {
            // A non-empty path extra selects an asset, whose file name comes from the name extra.
            if (ListUtils.isNotEmpty(extras.getString("path"))) {
                try {
                    //从assets中读取本地html文件
                    String html = IoUtils.readString(getAssets().open(extras.getString("name")));
                    appWebView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed asset read shows the error view instead of a blank page.
                    llError.setVisibility(View.VISIBLE);
                }
            } else if (ListUtils.isNotEmpty(sharedHtml)) {
                appWebView.loadDataWithBaseURL(null, sharedHtml, "text/html; charset=UTF-8", null, null);
            } else {
                llError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The web view's own pause is called by reflection; a failure is only printed.
            Method method = appWebView.getClass().getMethod("onPause");
            method.invoke(appWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Method method = appWebView.getClass().getMethod("onResume");
            method.invoke(appWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // With web history, back steps one page back and the screen stays open.
                if (appWebView.canGoBack()) {
                    appWebView.goBack();
                    return;
                }
            // Back with no history falls through here, so it closes the screen like the close
            // button.
            case R.id.btn_close:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Optional error text and image come from the text and imageRes intent extras; -1 means no
        // image was supplied.
        errorText = getIntent().getStringExtra("text");
        if (tvError != null && errorText != null) {
            tvError.setText(errorText);
        }
        errorImageRes = getIntent().getIntExtra("imageRes", -1);
        if (errorImageRes != -1) {
            ivError.setImageResource(errorImageRes);
        }
    }

    /**
     * Black full-screen host for custom video views.
     */
    static class BlackFrameLayout extends FrameLayout {
        public BlackFrameLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes every touch so it never reaches the views underneath.
            return true;
        }
    }

}
