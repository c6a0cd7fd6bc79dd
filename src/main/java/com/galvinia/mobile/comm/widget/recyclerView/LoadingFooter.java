/*
 * Footer states driven by LoadMoreHelper and ListLoader: loading, loading more, complete, a reload
 * button with its callback, and a no-more-data tip flag.
 */
package com.galvinia.mobile.comm.widget.recyclerView;

public interface LoadingFooter {

    void showLoadingMore();

    void showLoadComplete();

    void showReloadButton();

    void dismissLoading();

    void showLoading();

    void setNeedDisplayNoMoreTip(boolean needDisplayNoMoreTip);

    void setReLoadListener(ReloadListener reloadListener);

    public interface ReloadListener {
        void onReload();
    }
}
