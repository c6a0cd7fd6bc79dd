/*
 * Shows either an HTML string or a URL taken from intent extras in an `AppWebView` below the
 * toolbar. `onViewBound` shows a loading view, installs a `WebViewClient` that removes it once a
 * page finishes, and hands this activity to the web view's JS handler as its bridge. `loadData`
 * prefers the `html` extra over `url` and sets a scaled 16 default font size in either case. If
 * neither extra is present, nothing loads and the loading view stays.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import java.nio.charset.Charset;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityHowFromHtml extends BaseActivity {
    @BindView(R.id.v_status_holder)
    View webViewStatusbar;
    @BindView(R.id.webView)
    protected AppWebView webView;

    @Override
    public int getTitleResId() {
        return R.string.title_how_from;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.how_from_t;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void loadData() {
        // The intent must carry extras, since `bundle` is used without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getString("html") != null) {
            webView.getSettings().setDefaultFontSize(DensityUtils.scaleFontSize(asBaseActivity(), 16));
            String html = bundle.getString("html");

            // The charset comes from the MIME type. The string is passed base64 encoded so that
            // characters such as '#' and '%' are kept as content.
            String encoded = Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING);
            webView.loadData(encoded, "text/html; charset=UTF-8", "base64");
        } else if (bundle.getString("url") != null) {
            webView.getSettings().setDefaultFontSize(DensityUtils.scaleFontSize(asBaseActivity(), 16));
            webView.loadUrl(bundle.getString("url"));
        }
    }

    @OnClick({R.id.btn_back})
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_how_from_html;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        swipeBackHelper.showLoading();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page load, including later navigations; the first one
                // clears the loading view.
                swipeBackHelper.removeEmptyView();
            }
        });
        // Gives the page's JavaScript handler this activity as its bridge.
        webView.getJsHandler().setBridge(this);
    }
}
