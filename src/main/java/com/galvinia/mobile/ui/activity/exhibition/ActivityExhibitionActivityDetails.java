/*
 * Shows one exhibition activity's detail, requested by the "activityId" extra, as HTML in a web
 * view whose header fades in as the page scrolls. loadDetail writes the response body to an HTML
 * file for that id and loads it by file URL. On error, that file is shown if an earlier load left
 * it, and otherwise the error empty view appears. The loading view shown in onViewBound is removed
 * when the page finishes loading. The web view's JS handler calls back into this class as
 * CommentActionListener and PagePhotoListener; showImageGallery opens the image preview.
 */
package com.galvinia.mobile.ui.activity.exhibition;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.listener.CommentActionListener;
import com.galvinia.mobile.comm.widget.listener.PagePhotoListener;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * @Description: 展会活动详情
 */
public class ActivityExhibitionActivityDetails extends BaseActivity implements CommentActionListener, PagePhotoListener {
    @BindView(R.id.webView)
    AppWebView webView;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    @BindView(R.id.btn_nav)
    ImageButton btnNav;
    /**
     * Null until the first successful response; showImageGallery ignores calls made before then.
     */
    NewsDetailsEntity details;
    /**
     * Null except on API 21–22, so the scroll listener checks it before use.
     */
    View statusBarView;

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_activity_details;
    }

    @Override
    public void comment(String event, int value) {

    }


    @Override
    public void finishPage() {

    }

    @Override
    public void onReload() {
        // The reload sends the request again through the same path as the first load.
        super.onReload();
        loadDetail();
    }

    @Override
    public void selectPhoto() {

    }

    @Override
    public void showImageGallery(int index) {
        if (details == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        // The cast needs images to be an ArrayList at runtime; another List type throws
        // ClassCastException here.
        bundle.putStringArrayList("images", (ArrayList<String>) details.images);
        ActivityNavigator.startActivity(asBaseActivity(), ImagePreviewActivity.class, bundle);
    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
    }


    @Override
    public void loadData() {
        loadDetail();
    }

    private void loadDetail() {
        // Reads the same "activityId" key that the list screen puts in the bundle.
        final String activityId = extras.getString("activityId");
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getActivityDetail(activityId), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsDetailsEntity>() {
            @Override
            protected void onData(NewsDetailsEntity news) {
                super.onData(news);
                LogUtils.log(news);
                // details is set before buildShareEntity runs, because that method reads from it.
                details = news;
                buildShareEntity();
                String path = cachedDetailPath();
                // The file is written before loadUrl, so the web view reads this response's body;
                // each load for the same id overwrites the file.
                IoUtils.writeToFile(news.body, path);
                webView.loadUrl("file://" + path);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An earlier successful load for this id leaves its HTML on disk, so the page can
                // still open after the request fails.
                File fi = new File(cachedDetailPath());
                if (fi.exists()) {
                    webView.loadUrl(String.format("file://%s", cachedDetailPath()));
                } else {
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                }
            }
        });
    }

    // 活动详情 HTML 的本地缓存路径
    private String cachedDetailPath() {
        // For id "42" the file name is ex_activity_42.html, resolved by AppPaths; a null id gives
        // ex_activity_null.html.
        return AppPaths.getInstance(this).getFilePath(String
                .format("ex_activity_%s.html",  extras.getString("activityId")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the web view's own cache; the HTML file written by loadDetail stays on disk
        // for the error fallback.
        webView.clearCache(true);
    }


    private void buildShareEntity() {
        ShareEntity dto = new ShareEntity();
        dto.title = details.shareTitle;
        dto.linkUrl = details.shareLink;
        dto.previewImgUrl = details.shareImage;
        dto.shareDescription = details.shareSummary;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The loading state stays up until the WebViewClient below reports onPageFinished.
        swipeBackHelper.showLoading();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeBackHelper.removeEmptyView();
            }
        });
        // JS calls from the page reach the listener methods of this activity.
        webView.getJsHandler().setBridge(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        // With a 24px status bar and a 48px toolbar, the header becomes 72px tall with 24px of top
        // padding, so its content sits below the status bar; the nav button moves down by 7dp plus
        // 24px.
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setTopMargin(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(layoutParams);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

            FrameLayout.LayoutParams navParams = (FrameLayout.LayoutParams) btnNav.getLayoutParams();
            navParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                    this.getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);
            btnNav.setLayoutParams(navParams);

        }
        // Only on API 21–22 is an extra color_half view of status-bar height added to
        // fl_header_view. Its ViewCompat.setAlpha value starts at 0 and follows the header on scroll.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            int height = StatusBarUtils.getStatusBarHeight(asBaseActivity());
            statusBarView = new View(this);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarView,  0);
            FrameLayout parentView = (FrameLayout) findViewById(R.id.fl_header_view);
            parentView.addView(statusBarView);
        }

        // ratio = scrollY / (2 × header height). With an 80px header, scrolling 40px gives 0.25
        // and 160px gives 1.0. Past twice the header height the ratio is held at 1.
        webView.setWebViewScrollChangeListener(() -> {
            float ratio = webView.getScrollY() / (rlHeaderView.getHeight() * 2.0f);
            if (ratio > 1f && webView.getScrollY() > rlHeaderView.getHeight() * 2.0f) ratio = 1f;
            ViewCompat.setAlpha(rlHeaderView,  ratio);
            // The nav button is shown only while the page is scrolled to the very top.
            btnNav.setVisibility(webView.getScrollY() > 0 ? View.GONE : View.VISIBLE);
            if (statusBarView != null)
                ViewCompat.setAlpha(statusBarView, ratio);
        });
    }

    /**
     * The generated binding calls this when btn_nav is clicked.
     */
    @Override
    @OnClick(R.id.btn_nav)
    public void popBack() {
        finish();
    }

}
