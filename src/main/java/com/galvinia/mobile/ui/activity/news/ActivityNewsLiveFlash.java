package com.galvinia.mobile.ui.activity.news;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.UtilString;

public class ActivityNewsLiveFlash extends BaseActivity {

    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.appWebView)
    protected AppWebView appWebView;
    @BindView(R.id.ll_error)
    protected LinearLayout llError;
    @BindView(R.id.iv_error)
    protected ImageView ivError;
    @BindView(R.id.tv_error)
    protected TextView tvError;
    private int errorImageRes;
    private String errorText;

    public boolean isHttpUrl(String url) {

        if (url.startsWith("http://")) {
            return true;
        }
        if (url.startsWith("https://")) {
            return true;
        }
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_live_flash;
    }

    @Override
    public int getTitleResId() {
        // The header title is set from the page in onReceivedTitle.
        return -1;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.layout_h5_header;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        errorText = getIntent().getStringExtra("text");
        // tvError may be absent from the layout, and without a text extra the layout's own error
        // text stays.
        if (tvError != null && errorText != null) {
            tvError.setText(errorText);
        }

        // -1 is the default when the extra is absent, and in that case the layout's own error
        // image is kept.
        errorImageRes = getIntent().getIntExtra("imageRes", -1);
        if (errorImageRes != -1) {
            ivError.setImageResource(errorImageRes);
        }
    }

    @Override
    public void loadData() {

        // 网页视图
        appWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once loading completes, network images are allowed and the error panel is
                // hidden, even if an error was logged earlier.
                if (newProgress >= 100) {
                    view.getSettings().setBlockNetworkImage(false);
                    llError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                runOnUiThread(() -> {
                    tvTitle.setText(title);
                });
            }
        });

        // 网页视图
        appWebView.setWebViewClient(new WebViewClient() {

            // Errors are only logged; the error panel is not shown for them.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("网页视图: onReceivedError");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.log("网页视图: onReceivedHttpError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("网页视图: onReceivedSslError");
            }
        });

        String url = extras.getString("h5Url");
        // Normalized by UtilString.httpUrl before the scheme test.
        url = UtilString.httpUrl(url);
        LogUtils.log("加载网站:" + url);
        if (isHttpUrl(url)) {
            llError.setVisibility(View.GONE);
            appWebView.loadUrl(url);
        } else {
            llError.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.rl_share)
    public void onClickShare(View view) {

    }

    @OnClick(R.id.rl_status)
    public void onClickStatus(View view) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Calls the WebView's public onPause by name through reflection; any failure is
            // printed and ignored, so the lifecycle continues.
            appWebView.getClass().getMethod("onPause").invoke(appWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Same reflective call for onResume, with failures printed and ignored.
            appWebView.getClass().getMethod("onResume").invoke(appWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With history, back navigates within the page and returns; with none it falls through
            // into the btn_close case and finishes.
            case R.id.btn_back:
                if (appWebView.canGoBack()) {
                    appWebView.goBack();
                    return;
                }
            case R.id.btn_close:
                finish();
                break;
        }
    }

}
