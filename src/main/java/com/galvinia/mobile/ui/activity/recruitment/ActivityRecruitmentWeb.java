/*
 * Shows a recruitment web app in an AppWebView and links it to native screens, photo picking and
 * login. onViewBound sets up the status-bar header, installs a WebViewClient whose first finished
 * page triggers one-time setup and detail routing, and starts KeyboardResizer. loadData unpacks
 * the bundled web files if the local folder is missing, then loads either the h5Url extra or the
 * local page. A picked photo comes back through onActivityResult, is uploaded, and the server's
 * reply is passed to the page's updateUserAvatar function. previousUrl, set when a detail is
 * routed, decides whether finishPage closes the activity or routes the page back.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.ApiService;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.listener.LoginCallback;
import com.galvinia.mobile.comm.widget.listener.PagePhotoListener;
import com.galvinia.mobile.ui.activity.BaseActivity;

import app.gallery.GalleryLauncher;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ActivityRecruitmentWeb extends BaseActivity implements LoginCallback, PagePhotoListener {

    /**
     * Filled by ActivityRecruitmentWeb_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.appWebView)
    AppWebView appWebView;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    private View statusBarPlaceholder;
    /**
     * URL the web view showed just before a job or company detail was routed. While it is null,
     * finishPage closes the activity instead of routing inside the page.
     */
    private String previousUrl;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recruitment;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void toCompanyLogin() {
        swipeBackHelper.setSwipeEnabled(true);
    }

    @Override
    public void toLogin() {
        swipeBackHelper.goToPhoneLogin();
    }

    @Override
    public void selectPhoto() {
        // The square crop is 100 dp converted to pixels. Request code 6 must match the check in
        // onActivityResult, or the picked photo is never uploaded.
        int cropSize = DensityUtils.dp2px(this, 100);
        GalleryLauncher.Builder builder = new GalleryLauncher.Builder();
        builder.setCropSize(cropSize, cropSize);
        builder.build().start(this, GalleryActivity.CropType.CROP, 6);
    }

    /**
     * Makes the one-time setup in onPageFinished run only after the first finished load. Later
     * navigations inside the web view skip it.
     */
    private boolean firstPageLoaded;

    @Override
    public void onViewBound() {
        super.onViewBound();
        AppPreferences.getInstance(asBaseActivity());
        // On API 21 and above, the header strip is made exactly as tall as the status bar and
        // given the same color passed to setStatusBarColor. The cast requires the header's parent
        // to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setStatusBarColor(Color.parseColor("#ffc31d"));
            LinearLayout.LayoutParams ll_param = (LinearLayout.LayoutParams) rlHeaderView.getLayoutParams();
            ll_param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_param.height = StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setBackgroundColor(Color.parseColor("#ffc31d"));
            rlHeaderView.setLayoutParams(ll_param);
        }
        // Only on API 21 and 22, a full-width view of status-bar height is added to
        // fl_header_view. Its alpha is 0, so it starts fully transparent.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarPlaceholder = new View(this);
            statusBarPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarPlaceholder.setBackgroundColor(Color.parseColor("#ffc31d"));
            ViewCompat.setAlpha(statusBarPlaceholder, 0);
            FrameLayout frameLayout = findViewById(R.id.fl_header_view);
            frameLayout.addView(statusBarPlaceholder);
        }
        // Page scripts reach the LoginCallback and PagePhotoListener methods of this activity
        // through this bridge.
        appWebView.getJsHandler().setBridge(this);
        appWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!firstPageLoaded) {
                    swipeBackHelper.removeEmptyView();
                    applyRecruitmentStatusColor();
                    firstPageLoaded = true;
                    // Routing runs again after the first page finishes, so the detail route and
                    // the showNativeBackBtn call are sent to a page that is loaded. previousUrl
                    // then holds that loaded page's URL.
                    routeToRequestedDetail();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        swipeBackHelper.showLoading();
        routeToRequestedDetail();
        // The constructor registers its own layout listener, so the instance does not need to be
        // stored.
        new KeyboardResizer(this);
    }

    // Routes the web page to a job or company detail passed in the intent
    private void routeToRequestedDetail() {
        // The two extras are checked separately. If both are present, both routes are sent and the
        // company route goes last.
        String jobId = getIntent().getStringExtra("jobId");
        if (jobId != null) {
            previousUrl = appWebView.getUrl();
            appWebView.getJsHandler().invokeJavaScript("showNativeBackBtn");
            appWebView.getJsHandler().routeIntent(String.format("/my/jobDetail/%s", jobId));
        }
        String companyId = getIntent().getStringExtra("companyId");
        if (companyId != null) {
            previousUrl = appWebView.getUrl();
            appWebView.getJsHandler().invokeJavaScript("showNativeBackBtn");
            appWebView.getJsHandler().routeIntent(String.format("/my/company/desc/%s?type=jobs", companyId));
        }
    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        appWebView.getJsHandler().loginSuccess();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history, and only leaves the activity when there
        // is nothing left to go back to.
        if (appWebView.canGoBack()) {
            appWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    private void applyRecruitmentStatusColor() {
        swipeBackHelper.setStatusBarColor(ContextCompat.getColor(asBaseActivity(), R.color.recruitment_status_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 6 is handled, and only the first path in
        // selectPhotos is uploaded.
        if (resultCode == RESULT_OK && requestCode == 6) {
            ArrayList<String> strings = data.getStringArrayListExtra("selectPhotos");
            String path = strings.get(0);
            uploadAvatar(path);
        }
    }

    private void uploadAvatar(String filePath) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        ApiService apiService = retrofitManager.create(ApiService.class);

        // The token comes from the page's JS handler, and r is a random number from 0 to 99, for
        // example "r=42".
        String wsUrl = String.format("upload/?service=resumePicture&token=%s&r=%d", appWebView.getJsHandler().getToken(), new Random().nextInt(100));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        // The map key itself carries a filename attribute after the part name, so the file part is
        // labeled "avatar.jpeg" whatever the local file is called.
        hashMap.put("file\";filename=\"avatar.jpeg", requestBody);
        apiService.uploadFile(wsUrl, hashMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<String>() {

            @Override
            protected void onResponse(Response<String> response) {
                super.onResponse(response);
                // On KitKat and above the script runs through evaluateJavascript. Older versions
                // load the same call as a javascript: URL.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    appWebView.evaluateJavascript("javascript:updateUserAvatar('" + response.data + "')", null);
                } else {
                    appWebView.loadUrl("javascript:updateUserAvatar('" + response.data + "')");
                }
            }
        });
    }

    @Override
    public void showImageGallery(int height) {


    }

    @Override
    public void finishPage() {
        if (previousUrl == null) {
            finish();
        } else {
            // Only the text after the last '/' of the stored URL is routed. For example,
            // ".../www/index.html" becomes "index.html", which is replaced by "/", while
            // ".../list" routes "list".
            String s = previousUrl.substring(previousUrl.lastIndexOf('/') + 1);
            if (s.endsWith("index.html")) {
                s = "/";
            }
            appWebView.getJsHandler().routeIntent(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appWebView.destroy();
    }

    @Override
    public void loadData() {
        // If the recruitment path is missing, jjrw.zip from the assets is unpacked into a "jjrw"
        // folder under the assets folder, unless that folder already exists. A failure is only
        // logged, and loading goes on anyway.
        File file = new File(AppPaths.getInstance(asBaseActivity()).getPath(AppPaths.PathType.RECRUIT));
        if (!file.exists()) {
            LogUtils.log("文件不存在,解压access压缩包文件");
            try {
                String accessPath = AppPaths.getInstance(JJRWAApplication.getInstance()).getFolder(AppPaths.PathType.ASSETS.getFolderName());
                File dir = new File(accessPath);
                File wwwDir = new File(dir, "jjrw");
                if (!wwwDir.exists()) {
                    IoUtils.unzip(getAssets().open("jjrw.zip"), wwwDir.getAbsolutePath());
                }
            } catch (Exception e) {
                LogUtils.log("解压access压缩包文件失败:" + e);
            }
        }
        String h5Url = getIntent().getStringExtra("h5Url");
        if (h5Url == null)
            h5Url = "file://" + AppPaths.getInstance(asBaseActivity()).getPath(AppPaths.PathType.RECRUIT);

        LogUtils.log("H5:" + h5Url);
        appWebView.loadUrl(h5Url);
    }

    /**
     * Shrinks the web view to the visible window area while the keyboard takes up space, and
     * restores its full height afterwards.
     */
    public class KeyboardResizer {
        private View rootView;
        private FrameLayout.LayoutParams webLayoutParams;
        private int lastVisibleHeight; //上一次布局可见高度
        private int fullHeight = 0;//web视图第一次布局, 以此作为全屏状态

        private KeyboardResizer(Activity activity) {
            // Setup waits 200 ms after the web view is posted so that it has been measured. The
            // height measured then is kept as fullHeight, the height with no keyboard.
            appWebView.postDelayed(() -> {
                rootView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustWebViewHeight());
                webLayoutParams = (FrameLayout.LayoutParams) appWebView.getLayoutParams();
                fullHeight = appWebView.getMeasuredHeight();
            }, 200);
        }

        private int getVisibleFrameHeight() {
            Rect r = new Rect();
            // The visible display frame leaves out the area covered by the soft keyboard.
            rootView.getWindowVisibleDisplayFrame(r);
            return (r.bottom - r.top);

        }

        private void adjustWebViewHeight() {
            int newVisibleHeight = getVisibleFrameHeight(); //键盘弹出后,获取当前有效显示区域的高度
            if (newVisibleHeight == lastVisibleHeight) { //避免重复触发
                return;
            }
            int heightDifference = fullHeight - newVisibleHeight;
            // A drop of more than a quarter counts as the keyboard being shown. With fullHeight
            // 1600 and a visible height of 900, the difference is 700, which is over 400, so the
            // height becomes 900. A visible height of 1500 gives a difference of 100, so the
            // height goes back to 1600.
            if (heightDifference > (fullHeight / 4)) {
                // keyboard probably just became visible
                webLayoutParams.height = fullHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                webLayoutParams.height = fullHeight;
            }
            appWebView.requestLayout();
            // Stored so that layout passes with an unchanged visible height return early.
            lastVisibleHeight = newVisibleHeight;
        }
    }

}
