/*
 * Builds and drives the shared page frame for a fragment or activity that implements
 * BaseFragmentCallback. bindView finds the toolbar, content, cover and root views, sets up the
 * toolbar, inflates the page content, binds views with ButterKnife, then loads data or sends the
 * user to login. Login runs as request code 3 so handleActivityResult can resume loading on
 * success or finish the page on cancel. The helper also hosts the empty view fed to the
 * LoadingTransformer, relays permission requests and results, and offers small toolbar, margin,
 * swipe and toast helpers.
 */
package com.galvinia.mobile.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.PermissionManager;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.SwipeBackLayout;
import com.galvinia.mobile.ui.ButtonSpec;
import com.galvinia.mobile.ui.activity.user.CompanyLoginActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;

/**
 * 这个类是基础框架层和各页面的交互协议
 */
public class PageLayoutHelper {

    private Activity activity;
    private Context context;
    private Fragment fragment;
    /**
     * True only for the fragment constructor; it turns off the status bar placeholder and the root
     * top margin in setupToolbar.
     */
    private boolean fragmentMode;

    //内容区域
    public FrameLayout contentLayout;

    //用来显示空页面或者加载页面
    private FrameLayout coverLayout;

    public View rootView;
    //整体布局
    private FrameLayout rootLayout;
    private Toolbar toolbar;

    //右滑退出
    private SwipeBackLayout swipeBackLayout;
    //右滑时页面后面的遮罩
    public View maskView;

    /**
     * The page itself, cast from the fragment or activity; a host that does not implement
     * BaseFragmentCallback fails with ClassCastException in the constructor.
     */
    private BaseFragmentCallback callback;
    private EmptyView emptyView;

    /**
     * Wraps request observables with loading handling and is told about each empty view this
     * helper installs.
     */
    private LoadingTransformer requestHelper;

    private LayoutInflater inflater;
    private PermissionManager permissionHelper;

    public PageLayoutHelper(Fragment fragment) {
        fragmentMode = true;
        this.fragment = fragment;
        callback = (BaseFragmentCallback) fragment;
        // Context and activity are read from the fragment now, so it must already be attached or
        // both are null.
        context = fragment.getContext();
        activity = fragment.getActivity();
        this.inflater = LayoutInflater.from(context);
        this.requestHelper = LoadingTransformer.create(context);
    }

    public PageLayoutHelper(Activity activity) {
        this.activity = activity;
        this.callback = (BaseFragmentCallback) activity;
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
        this.requestHelper = LoadingTransformer.create(activity);
    }

    private ImageButton createIconButton(ButtonSpec buttonSpec) {
        return new ImageButton(context);
    }

    /**
     * Builds a single-line, centered, 14sp black text item as wide as text_menu_width and as tall
     * as the menu row.
     */
    private TextView createTextButton(ButtonSpec buttonSpec) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
        textView.setText(buttonSpec.label);

        textView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.text_menu_width),
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setClickable(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);

        textView.setSingleLine(true);

        textView.setId(buttonSpec.iconRes);
        return textView;
    }

    /**
     * Adds a new full-size EmptyView to the cover layer, routes its reload action to the page's
     * onReload and registers it with the request helper.
     */
    private void showEmptyView() {
        emptyView = new EmptyView(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverLayout.addView(emptyView);

        emptyView.setReloadListener(() -> callback.onReload());

        requestHelper.setEmptyView(emptyView);
    }

    /**
     * Adds one view per spec to the toolbar's ll_right_menus row in array order; a style other
     * than TEXT or BUTTON adds nothing. Called only when getRightMenus is non-null.
     */
    private void buildRightMenus() {
        LinearLayout rightMenus = (LinearLayout) toolbar.findViewById(R.id.ll_right_menus);
        ButtonSpec[] btnSpecs = callback.getRightMenus();
        for (ButtonSpec btnSpec : btnSpecs) {
            View view;
            switch (btnSpec.style) {
                case TEXT:
                    view = createTextButton(btnSpec);
                    break;
                case BUTTON:
                    view = createIconButton(btnSpec);
                    break;
                default:
                    continue;
            }
            rightMenus.addView(view);
        }
    }

    /**
     * Needs toolbar, rootLayout and rootView, so it runs only from bindView after they are found.
     */
    private void setupToolbar() {

        // 5.x 系统下单独设置状态栏占位高度
        if (!this.fragmentMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && callback.isToolbarVisible() ) {
            View topView = rootView.findViewById(R.id.statusBar);
            if (callback.isToolbarVisible()) {
                // This cast needs the statusBar view to sit in a CoordinatorLayout.
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) topView.getLayoutParams();
                lp.height = StatusBarUtils.getStatusBarHeight(context);
                topView.setLayoutParams(lp);
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
        }

        // setTitle and hideBackButton use views inflated further down, so they need a visible
        // toolbar.
        if (!callback.isToolbarVisible()) {
            toolbar.setVisibility(View.GONE);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The toolbar grows by the status bar height and pads its content down by the same
            // amount; a 144 px toolbar_height and a 72 px status bar give a 216 px toolbar with 72
            // px top padding.
            int height = StatusBarUtils.getStatusBarHeight(context);
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            lp.height =  context.getResources().getDimensionPixelSize(R.dimen.toolbar_height) + height;
            toolbar.setLayoutParams(lp);
            toolbar.setPadding(0, height, 0, 0);
            if (!this.fragmentMode) {
                // In activity mode the content root starts below the whole toolbar, 216 px in that
                // example; the cast needs rootLayout's parent to be a CoordinatorLayout.
                CoordinatorLayout.LayoutParams rootParams = (CoordinatorLayout.LayoutParams) rootLayout.getLayoutParams();
                rootParams.topMargin = lp.height;
                rootLayout.setLayoutParams(rootParams);
            }
        }
        //子类要重写toolbar内容
        if (-1 != callback.getToolbarLayoutId()) {
            // A custom toolbar layout is inflated as is; title, icon, back button and right menus
            // are then left to the page.
            inflater.inflate(callback.getToolbarLayoutId(), toolbar);
        } else {
        //统一使用统一toolbar
            inflater.inflate(R.layout.layout_comm_toolbar, toolbar);

                TextView tv_title = (TextView) toolbar.findViewById(R.id.tv_title);
                ImageView iconView = (ImageView) toolbar.findViewById(R.id.tv_iv);
                // -1 from the page keeps the layout's default text or image.
                if (-1 != callback.getTitleResId()) {
                    tv_title.setText(context.getResources().getString(callback.getTitleResId()));
                }
                if (-1 != callback.getIconResId()) {
                    iconView.setImageResource(callback.getIconResId());
                }

            // Back finishes the host activity and then tells the page through popBack; in fragment
            // mode this is the activity captured at construction.
            toolbar.findViewById(R.id.btn_back).setOnClickListener(v -> {
                activity.finish();
                callback.popBack();
            });

            if (callback.getRightMenus() != null) {
                buildRightMenus();
            }
        }
    }

    /**
     * When login is needed and no token is stored, loading waits: the login screen opens with code
     * 3 and handleActivityResult later calls onLoginReady and loadData. Pages without needLogin go
     * straight to loadData without onLoginReady.
     */
    private void checkLoginAndLoad() {
        if (callback.needLogin()) {
            if (!isLoggedIn()) {
                goToPhoneLogin();
                return;
            }
            callback.onLoginReady();
        }
        callback.loadData();
    }

    public <T> io.reactivex.Observable<Response<T>> bindRequest(io.reactivex.Observable<Response<T>> resp, LoadingTransformer.LoadingType loadType) {
        // For INIT_LOADING the cover empty view is created once if absent, so the transformer has
        // a view to drive; other types use whatever view exists.
        if (loadType == LoadingTransformer.LoadingType.INIT_LOADING) {
            if (emptyView == null) {
                showEmptyView();
            }
        }
        return requestHelper.applyLoading(loadType, resp);
    }


    /**
     * Adds a fresh EmptyView through showEmptyView, replacing the emptyView reference, and sets it
     * to LOADING.
     */
    public void showLoading() {
        showEmptyView();
        emptyView.setEmptyType(EmptyView.EmptyType.LOADING);
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The context is cast to Activity, so it must be one; the window call is skipped when
            // the color already matches.
            Window window = ((Activity) context).getWindow();
            if (window.getStatusBarColor() == color) {
                return;
            }
            window.setStatusBarColor(color);
        }
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3, the one startLogin uses, is handled; any other request or result
        // code is ignored.
        if (requestCode == 3 && resultCode == Activity.RESULT_CANCELED) {
            callback.finishPage();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            callback.onLoginReady();
            callback.loadData();
        }
    }

    /**
     * 请求权限，需要用{@link #onRequestPermissionsResult(int  , String[] , int[] )} 处理返回结果
     * 需要在Activity或fragment将onRequestPermissionsResult传递下来
     */
    public void requestPermissions(int code, String... permissions) {
        // Fetched on first use and shared with onRequestPermissionsResult.
        if (permissionHelper == null)
            permissionHelper = PermissionManager.getInstance();

        // Below M nothing is requested; permissions are granted at install, so the grant is reported at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If hasPermissions reports them held, the grant is reported at once with the same
            // code; otherwise the answer arrives later through onRequestPermissionsResult, which
            // the host must forward here.
            if (permissionHelper.hasPermissions(context, permissions)) {
                callback.onPermissionGranted(code);
            } else {
                // Falls back to fragment.getActivity() when no activity was known at construction.
                permissionHelper.requestPermissions(code, activity == null ? fragment.getActivity() : activity, permissions);
            }
        } else {
            callback.onPermissionGranted(code);
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (permissionHelper == null)
            permissionHelper = PermissionManager.getInstance();

        // Denied and granted outcomes are forwarded to the page with their request code.
        permissionHelper.onRequestPermissionsResult(context, requestCode, permissions, grantResults, new PermissionManager.PermissionCallback() {
            @Override
            public void onDenied(int requestCode) {
                callback.onPermissionDenied(requestCode);
            }

            @Override
            public void onGranted(int requestCode) {
                callback.onPermissionGranted(requestCode);
            }

            // Permanent denials are ignored.
            @Override
            public void onPermanentlyDenied(final int requestCode) {

            }
        });
    }

    /**
     * Order matters: toolbar setup needs the found views, ButterKnife can bind only after the
     * content is inflated into fl_content, onViewBound runs once fields are set, and loading or
     * login comes last. Swipe layout and mask are found only when an activity is known, which
     * setSwipeEnabled and setMaskColor depend on.
     */
    public void bindView(View view) {
        if(activity != null){
            swipeBackLayout = (SwipeBackLayout) view.findViewById(R.id.swipeBackLayout);
            maskView = view.findViewById(R.id.v_mask);
        }
        rootLayout = (FrameLayout) view.findViewById(R.id.fl_root);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        coverLayout = (FrameLayout) view.findViewById(R.id.fl_cover);
        rootView = view.findViewById(R.id.root);

        setupToolbar();

        inflater.inflate(callback.getContentLayoutId(), contentLayout);
        // Binds the fragment's annotated fields when there is a fragment, otherwise the
        // activity's, against the whole frame.
        ButterKnife.bind(fragment == null ? activity : fragment, view);
        callback.onViewBound();

        checkLoginAndLoad();
    }

    /**
     * Swaps any current empty view in the cover layer for the given one, wires reload and the
     * request helper as showEmptyView does, and starts it in LOADING.
     */
    public void setEmptyView(EmptyView emptyView) {
        if (this.emptyView != null) {
            coverLayout.removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverLayout.addView(this.emptyView);
        emptyView.setReloadListener(() -> callback.onReload());
        requestHelper.setEmptyView(emptyView);

        emptyView.setEmptyType(EmptyView.EmptyType.LOADING);
    }

    /**
     * 设置导航栏标题
     */
    public void setTitle(String title) {
        TextView tv_title = (TextView) toolbar.findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void showToastWithGravity(String message, int icon, int duration) {
        ToastUtils.showIconToast(context, message, icon, duration);
    }

    /**
     * Top margin of the content root; pages that draw their own header under the status bar set 0.
     */
    public void setTopMargin(int topMargin) {
        // Unlike setupToolbar, this cast only needs margin-capable layout params, whatever the
        // parent.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        lp.topMargin = topMargin;
        rootLayout.setLayoutParams(lp);
    }

    public void setMaskColor(int color) {
        maskView.setBackgroundColor(color);
    }

    public void setSwipeEnabled(boolean enable) {
        swipeBackLayout.setDragEnable(enable);
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void showToast(String message) {
        ToastUtils.showToast(context, message);
    }

    public void goToPhoneLogin() {
        startLogin(false);
    }


    /**
     * asOwner picks CompanyLoginActivity over LoginByPhoneActivity. Code 3 ties the result to
     * handleActivityResult; starting through the fragment sends the result to its
     * onActivityResult, which BaseFragment forwards here. SINGLE_TOP reuses a login screen already
     * on top.
     */
    public void startLogin(boolean asOwner) {
        Intent intent = new Intent();
        intent.setClass(context, asOwner ? CompanyLoginActivity.class : LoginByPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (fragment != null ) {
            fragment.startActivityForResult(intent, 3);
        } else {
            activity.startActivityForResult(intent, 3);
        }
    }


    public void hideBackButton() {
        toolbar.findViewById(R.id.btn_back).setVisibility(View.GONE);
    }

    public boolean isLoggedIn() {
        // Logged in means only that the stored "token" preference passes ListUtils.isNotEmpty.
        return ListUtils.isNotEmpty(AppPreferences.getInstance(context).getValue("token", String.class));
    }

    public void removeEmptyView() {
        // Only detaches the view; emptyView keeps its reference, so getEmptyView still returns it
        // and bindRequest will not create another.
        coverLayout.removeView(emptyView);
    }
}
