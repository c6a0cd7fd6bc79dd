/*
 * Callback for requesting logout; MineAccountSettingActivity implements it.
 */
package com.galvinia.mobile.ui.activity.mine;

/**
 * 退出登录事件回调
 */
public interface LogoutListener {
    void loginOut();
}
