/*
 * Shows either an HTML string or a URL full-screen under a transparent header that fades in as the
 * page scrolls. loadData reads layout and content options from the intent extras; onViewBound
 * shows a loading view until the page finishes, connects the web view's JavaScript handler to this
 * activity and sizes the header for the status bar. The header's opacity is derived from the
 * scroll offset in the scroll listener. On API 21 and 22 only, an extra status-bar holder view
 * fades together with the header.
 */
package com.galvinia.mobile.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.AppWebView;

public class HtmlActivity extends BaseActivity {

    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;

    @BindView(R.id.btn_nav)
    ImageButton btnNav;

    @BindView(R.id.webView)
    AppWebView webView;

    @BindView(R.id.v_status_holder)
    View webViewStatusbar;

    View statusHolderView;

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.html_activity;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void loadData() {

        Bundle extras = getIntent().getExtras();
        // With presentStatusBar on API 21 and above, the placeholder above the web view grows to
        // the status bar height and the bar turns white.
        boolean presentStatusbar = extras.getBoolean("presentStatusBar", false);
        if(presentStatusbar && Build.VERSION.SDK_INT >= 21){
            swipeBackHelper.setStatusBarColor(Color.WHITE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)webViewStatusbar.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(asBaseActivity());
            webViewStatusbar.setLayoutParams(params);
        }

        LinearLayout.LayoutParams params = null;
        // Only positive margins apply; a missing extra reads as -1 and zero is ignored too. One
        // LayoutParams object collects every margin and is set once.
        if(extras.getInt("marginLeft", -1)> 0){
            params = (LinearLayout.LayoutParams)webView.getLayoutParams();
            params.leftMargin = extras.getInt("marginLeft");
        }
        if(extras.getInt("marginRight", -1)> 0){
            params = params == null ? (LinearLayout.LayoutParams)webView.getLayoutParams() : params;
            params.rightMargin = extras.getInt("marginRight");
        }
        if(extras.getInt("topRight", -1)> 0){
            params = params == null ? (LinearLayout.LayoutParams)webView.getLayoutParams() : params;
            // The topRight extra sets the top margin.
            params.topMargin = extras.getInt("topRight");
        }
        if(params != null) {
            webView.setLayoutParams(params);
        }
        // An html extra takes priority over url, and either one gets a default font size scaled
        // from 16.
        if(extras.getString("html") != null){
            webView.getSettings().setDefaultFontSize(DensityUtils.scaleFontSize(asBaseActivity(), 16));
            webView.loadDataWithBaseURL(null, extras.getString("html"), "text/html", "UTF-8", null);
        }else if(extras.getString("url") != null){
            webView.getSettings().setDefaultFontSize(DensityUtils.scaleFontSize(asBaseActivity(), 16));
            webView.loadUrl(extras.getString("url"));
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_nav})
    public void onClickBack(View v) {
        // Both the back and nav buttons close the screen.
        this.finish();
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        // The loading view stays until onPageFinished removes it.
        swipeBackHelper.showLoading();

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeBackHelper.removeEmptyView();
            }
        });
        webView.getJsHandler().setBridge(this);
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Header height is the toolbar height plus the status bar, with the status bar height
            // added as top padding so the toolbar content sits below it.
            params.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(asBaseActivity());
            rlHeaderView.setLayoutParams(params);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(asBaseActivity()), 0, 0);

            FrameLayout.LayoutParams btnNavParams = (FrameLayout.LayoutParams) btnNav.getLayoutParams();
            // The nav button drops by 7dp plus the status bar; at density 3 with a 72px status bar
            // that is 21 + 72 = 93px.
            btnNavParams.topMargin = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics())
                    + StatusBarUtils.getStatusBarHeight(asBaseActivity());
            btnNav.setLayoutParams(btnNavParams);
        }
        // Only API 21 and 22 get a holder view inside the header, starting fully transparent and
        // faded with it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusHolderView = new View(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusHolderView.setLayoutParams(params);
            statusHolderView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusHolderView, 0);
            FrameLayout headerView = (FrameLayout)findViewById(R.id.fl_header_view);
            headerView.addView(statusHolderView);
        }
        webView.setWebViewScrollChangeListener(()-> {
            // Opacity is the scroll divided by twice the header height; with a 200px header, a
            // 100px scroll gives 0.25 and 600px gives 1.5, capped to 1.
            float scrollOffset = webView.getScrollY()/ (2.0F * rlHeaderView.getHeight());
            if(scrollOffset > 1 && webView.getScrollY() > 2 * rlHeaderView.getHeight()){
                scrollOffset = 1;
            }
            ViewCompat.setAlpha(rlHeaderView, scrollOffset);
            // The nav button shows only while the page is at the very top.
            btnNav.setVisibility(webView.getScrollY() > 0 ? View.GONE : View.VISIBLE);
            if(statusHolderView != null){
                ViewCompat.setAlpha(statusHolderView, scrollOffset);
            }
        });
    }

}
