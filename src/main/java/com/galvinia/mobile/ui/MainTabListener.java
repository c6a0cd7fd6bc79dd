/*
 * Callbacks a tab host offers its pages: open details, switch tabs, report path type.
 */
package com.galvinia.mobile.ui;

import com.galvinia.mobile.comm.utils.AppPaths;

public interface MainTabListener {

    void openCompanyDetail(String recruitId);

    void onKeywordChanged(String keyword);

    void openJobDetail(String jobId);

    void selectTab(int index);

    AppPaths.PathType getTabType();
}
