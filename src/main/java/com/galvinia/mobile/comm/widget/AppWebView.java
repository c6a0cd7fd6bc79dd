/*
 * Sets up a WebView for app pages with JavaScript, DOM storage and database storage on, no HTTP
 * cache and zoom off. It adds a JSHandler bridge that page scripts reach as window.jsHandler and
 * native code reaches through getJsHandler. Network images stay blocked until the chrome client
 * reports 100% progress, and each scroll change is passed on to an optional listener.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvinia.mobile.comm.utils.JSHandler;

public class AppWebView extends WebView {

    /**
     * Built in init with this view and registered with the page as jsHandler, so page scripts and
     * getJsHandler callers share one instance.
     */
    private JSHandler jsHandler;
    private ScrollChangeListener scrollListener;

    public AppWebView(Context context) {
        super(context);
        init();
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        jsHandler = new JSHandler(this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);


        // Final so the anonymous WebChromeClient below can lift the image block on this same
        // settings object once loading finishes.
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Pages are fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setSaveFormData(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Network images are held back at first; onProgressChanged clears this at 100%, so pages
        // lay out their text before any network image is fetched.
        settings.setBlockNetworkImage(true);
        settings.setLightTouchEnabled(false);
        settings.setStandardFontFamily("sans-serif");
        settings.setFixedFontFamily("monospace");
        settings.setDefaultFontSize(14);
        // Scripts on file URLs may not read other file URLs or other origins, even though
        // setAllowFileAccess above still lets file URLs load.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes jsHandler to page scripts as window.jsHandler; on API 17 and above only its
        // methods annotated @JavascriptInterface can be called.
        addJavascriptInterface(jsHandler, "jsHandler");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. At 100 images are unblocked, and nothing here
                // blocks them again, so later loads in this view show images from the start.
                if (newProgress >= 100) {
                    settings.setBlockNetworkImage(false);
                }
            }
        });
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The default returns false, so the WebView itself loads each link rather than
                // handing it to another app.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Safe Browsing is available from API 26 on.
            settings.setSafeBrowsingEnabled(true);
        }
    }

    public JSHandler getJsHandler() {
        return jsHandler;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    public void setWebViewScrollChangeListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollChangeListener {
        void onScroll();
    }
}
