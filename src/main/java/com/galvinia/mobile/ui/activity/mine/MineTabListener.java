/*
 * Child pages call these on their parent: search, toggle, share.
 */
package com.galvinia.mobile.ui.activity.mine;

/**
 * 我的Tab之间事件回调
 */
public interface MineTabListener {

    void onSearch(String searchKey);

    void toggleTab();

    void showShareDialog();
}
