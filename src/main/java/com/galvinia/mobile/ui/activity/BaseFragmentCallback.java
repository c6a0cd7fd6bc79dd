/*
 * Contract a page implements so PageLayoutHelper can build its toolbar and content, gate loading
 * on login, and pass permission, reload and back events back to it.
 */
package com.galvinia.mobile.ui.activity;

import com.galvinia.mobile.ui.ButtonSpec;

/**
 * 页面与UI框架的交互协议
 */
public interface BaseFragmentCallback {
    void loadData();

    int getContentLayoutId();

    int getToolbarLayoutId();

    boolean isToolbarVisible();

    int getTitleResId();

    int getIconResId();

    ButtonSpec[] getRightMenus();

    void finishPage();

    void popBack();

    void onViewBound();

    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);

    void onReload();

    boolean needLogin();

    void onLoginReady();
}
