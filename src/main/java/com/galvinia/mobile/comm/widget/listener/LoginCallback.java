package com.galvinia.mobile.comm.widget.listener;

/**
 * A page that starts the personal or the company login when asked, e.g. by its web page through
 * JSHandler.
 */
public interface LoginCallback {
    void toLogin();

    void toCompanyLogin();
}
