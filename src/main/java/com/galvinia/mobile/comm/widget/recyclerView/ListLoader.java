/*
 * Drives paged loading of a list shown in a pull-to-refresh view whose inner view is a ListView or
 * an AppRecyclerView. A LoaderConfig builder supplies the refresh view, the adapter, and a target
 * object plus a method name. The constructor wires the empty view, the loading footer, the
 * adapter, a LoadMoreHelper and the pull-refresh listener. refresh, onRefresh and onLoadMore each
 * set loadType and the page index and dispose any running request. requestData then calls the
 * target method through reflection with the page parameters, subscribing on the io scheduler and
 * observing on the main thread. Every response and error first calls resetState, then goes to
 * onListLoaded or onLoadError.
 */
package com.galvinia.mobile.comm.widget.recyclerView;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ListViewUtils;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullToRefreshBase;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.ItemList;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * Receives pull-refresh callbacks from the refresh view and load-more callbacks from the
 * LoadMoreHelper.
 */
public class ListLoader<T> implements PullToRefreshBase.OnRefreshListener, LoadMoreHelper.LoadMoreListener {

    /**
     * Shared by all request and result paths: its pageParams hold the current page and its adapter
     * holds the shown items.
     */
    private LoaderConfig<T> config;
    private EmptyView emptyView;
    private LoadMoreHelper loadMoreHelper;
    private LoadListener listener;
    /**
     * 用来在到达最后一页时是否显示【无更多数据】提示
     */
    private boolean showNoMoreTip = true;

    /**
     * The running subscriptions are kept so cancelRequests can dispose them before a new request
     * starts. That stops a late response from an older page from being applied.
     */
    private ResponseObserver<PageResult<T>> pageSubscriber;
    private ResponseObserver<List<T>> listSubscriber;

    /**
     * index is the 1-based page number and size is the page length. Both are turned into a field
     * map that becomes the reflective method's HashMap argument.
     */
    public static class PageParams {

        public int index = 1;
        public int size = 10;

        public PageParams() {
        }

    }

    /**
     * A builder whose setters return itself for chaining. setRefreshView must be called before
     * build, because the ListLoader constructor and getLoadingFooter both use the refresh view.
     */
    public static class LoaderConfig<T> {
        private PullToRefreshBase refreshView;
        private io.reactivex.Observable<Response<List<T>>> listCall;
        private ResponseObserver<List<T>> listCallback;
        private boolean showEmptyView = true, enablePullRefresh = true, bindAdapter = true;
        private PageParams pageParams;
        private ItemList<T> adapter;
        private Object target;
        private String methodName;
        private LoadingFooter loadingFooter;
        //使用PageResult 还是 List
        private boolean usePageResult;
        private ResponseObserver<PageResult<T>> pageCallback;

        public LoaderConfig() {
        }

        public LoaderConfig setRefreshView(PullToRefreshBase refreshView) {
            this.refreshView = refreshView;
            return this;
        }


        public LoaderConfig setPageParams(PageParams pageParams) {
            this.pageParams = pageParams;
            return this;
        }

        public LoaderConfig setAdapter(ItemList adapter) {
            this.adapter = adapter;
            return this;
        }

        public LoaderConfig setTarget(Object target) {
            this.target = target;
            return this;
        }

        public LoaderConfig setMethodName(String methodName) {
            this.methodName = methodName;
            return this;
        }

        public LoaderConfig setShowEmptyView(boolean showEmptyView) {
            this.showEmptyView = showEmptyView;
            return this;
        }


        public ListLoader<T> build() {
            return new ListLoader<T>(this);
        }


        /**
         * The footer is created lazily from the refresh view's context. The same instance is then
         * shared by the list footer, the AppRecyclerView footer and the LoadMoreHelper.
         */
        public LoadingFooter getLoadingFooter() {
            if (loadingFooter == null) {
                loadingFooter = new GIFLoadingView(refreshView.getContext());
            }
            return loadingFooter;
        }


        public LoaderConfig setUsePageResult(boolean usePageResult) {
            this.usePageResult = usePageResult;
            return this;
        }


        /**
         * Looks up a public method named methodName that takes a HashMap on the target's class,
         * and invokes it with the current page parameters. An exception is printed, and the method
         * then returns listCall as last stored, which is null if no call has succeeded.
         */
        public io.reactivex.Observable<Response<List<T>>> requestList() {
            try {
                Method m = target.getClass().getMethod(methodName, HashMap.class);
                listCall = (io.reactivex.Observable<Response<List<T>>>) m.invoke(target, ReflectFieldMapper.toFieldMap(getPageParams()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return listCall;
        }


        /**
         * Same lookup as requestList. Any failure here yields null, and requestData then shows
         * the load error.
         */
        public io.reactivex.Observable<Response<PageResult<T>>> requestPage() {
            io.reactivex.Observable<Response<PageResult<T>>> observable = null;
            try {
                Method m = target.getClass().getMethod(methodName, HashMap.class);
                observable = (io.reactivex.Observable<Response<PageResult<T>>>) m.invoke(target, ReflectFieldMapper.toFieldMap(getPageParams()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return observable;
        }



        /**
         * Creates default parameters on first use: page 1, 10 items per page.
         */
        public PageParams getPageParams() {
            if (pageParams == null) {
                pageParams = new PageParams();
                pageParams.index = 1;
                pageParams.size = 10;
            }
            return pageParams;
        }

    }


    /**
     * type is one of the LOAD_TYPE constants (0 initial, 1 refresh, 2 load more). The two
     * callbacks run on either side of onListLoaded, so onBeforeLoad sees the adapter before the
     * new items arrive and onAfterLoad sees it after.
     */
    public interface LoadListener<T> {
        //在刷新/加载更多请求响应之前，提示数据刷新。
        void onBeforeLoad(int type, Response<T> response);

        void onAfterLoad(int type, Response<T> response);
    }

    /**
     * Any refreshable view other than a ListView or an AppRecyclerView ends in a RuntimeException.
     * The constructor starts no request; refresh must be called for the first load.
     */
    private ListLoader(LoaderConfig<T> config) {
        this.config = config;
        View refreshableView = config.refreshView.getRefreshableView();
        boolean isListView = refreshableView instanceof ListView;
        if (isListView || refreshableView instanceof AppRecyclerView) {
            //init emptyView
            if (config.showEmptyView) {
                emptyView = new EmptyView(config.refreshView.getContext());
                // The empty view's reload action runs a full initial refresh.
                emptyView.setReloadListener(() -> refresh());
            }
            //add emptyView
            if (isListView) {
                ListView listView = (ListView) refreshableView;
                // Clears any earlier scroll listener on the list. The LoadMoreHelper created
                // further down then installs its own listener, which replaces this one, so the
                // helper must stay after this call.
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                if (config.showEmptyView) {
                    ListViewUtils.attachEmptyView(listView, emptyView);
                }
                // The footer is added before the adapter is set, which older ListView versions
                // require for footers to show.
                listView.addFooterView((View) config.getLoadingFooter());

                // ExpandableListView is a ListView subclass that takes an expandable adapter, so
                // the adapter must be cast to match.
                if (refreshableView instanceof ExpandableListView) {
                    ExpandableListView expandableListView = (ExpandableListView) listView;
                    if (config.bindAdapter) {
                        expandableListView.setAdapter((BaseExpandableListAdapter) config.adapter);
                    }
                } else {
                    if (config.bindAdapter) {
                        listView.setAdapter((ListAdapter) config.adapter);
                    }
                }
            } else {
                AppRecyclerView appRecyclerView = (AppRecyclerView) refreshableView;
                if (config.showEmptyView) {
                    appRecyclerView.setEmptyView(emptyView);
                }
                // Only a BaseListAdapter gets the footer. The footer is set before setAdapter
                // because AppRecyclerView passes it on only inside setAdapter.
                if (config.adapter instanceof BaseListAdapter) {
                    BaseListAdapter recyclerAdapter = (BaseListAdapter) config.adapter;
                    appRecyclerView.setFooterView((View) config.getLoadingFooter());
                    if (config.bindAdapter) {
                        appRecyclerView.setAdapter(recyclerAdapter);
                    }
                }
            }
            //binding load more helper
            loadMoreHelper = new LoadMoreHelper(config.refreshView);
            loadMoreHelper.setFooter(config.getLoadingFooter());
            loadMoreHelper.setLoadMoreListener(this);
            if (config.enablePullRefresh) {
                config.refreshView.setOnRefreshListener(this);
            }
        } else {
            throw new RuntimeException("refresh view must be ListView or BerRecyclerView");
        }
    }

    /**
     * An initial load that fails, or a refresh that fails while no items are shown, turns the
     * empty view into its error state. Any other failure keeps the items and shows a reload button
     * in the footer. That button re-runs requestData with the same loadType and page, so a failed
     * load-more of page 3 asks for page 3 again.
     */
    private void onLoadError(String msg) {
        resetState();
        if (loadType == LOAD_TYPE_INITIAL || (loadType == LOAD_TYPE_REFRESH && !ListUtils.isNotEmpty(config.adapter.getItems()))) {
            if (config.showEmptyView) {
                emptyView.setEmptyType(EmptyView.EmptyType.ERROR);
            }
        } else {
            //如果数据已显示，显示 reload button;
            loadMoreHelper.showReload(() -> requestData());
        }
    }

    /**
     * Initial and refresh results replace the adapter's items, and load-more results are appended.
     * A page shorter than size marks the end: with size 10, a result of 7 items calls
     * onLoadComplete, which stops further scroll triggers. A full page of 10 calls
     * showLoadingFooter, which lets the next scroll trigger page index+1.
     */
    private void onListLoaded(List<T> items) {
        resetState();
        if (loadType == LOAD_TYPE_INITIAL || loadType == LOAD_TYPE_REFRESH) {
            config.adapter.setItems(items);
        } else if (loadType == LOAD_TYPE_LOAD_MORE) {
            config.adapter.addAll(items);
        }
        //判断是否可以加载更多
        if (items == null || items.size() < config.pageParams.size) {   //已加载全部数据
            loadMoreHelper.onLoadComplete();
        } else {
            if (showNoMoreTip) {
                // The no-more tip is enabled only once the adapter holds at least one full page. A
                // list of fewer than size items never shows it.
                if (config.adapter.getItems().size() >= config.getPageParams().size) {
                    loadMoreHelper.getFooter().setNeedDisplayNoMoreTip(true);
                }
            }
            loadMoreHelper.showLoadingFooter();
        }
    }


    private void cancelRequests() {
        if (listSubscriber != null) {
            listSubscriber.dispose();
        }
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
    }

    /**
     * The request and result shapes depend on usePageResult. A PageResult carries the items in its
     * content field, while the list mode receives the items directly. A null observable from
     * reflection is handled as a load error right away.
     */
    private void requestData() {
        if (config.usePageResult) {
            io.reactivex.Observable<Response<PageResult<T>>> observable = config.requestPage();
            if (observable == null) {
                onLoadError(null);
                return;
            }
            // A caller-supplied callback replaces the default observer, and then onListLoaded and
            // the LoadListener are not called by this loader.
            pageSubscriber = config.pageCallback;
            if (pageSubscriber == null) {
                pageSubscriber = new ResponseObserver<PageResult<T>>() {
                    @Override
                    protected void onData(PageResult<T> data) {
                        super.onData(data);
                    }

                    @Override
                    public void showToast(String message) {
                        // Messages sent to showToast are routed into onLoadError, which is how
                        // failures reach the empty view or the reload button.
                        onLoadError(message);
                    }

                    @Override
                    protected void onResponse(Response<PageResult<T>> response) {
                        super.onResponse(response);
                        if (listener != null) {
                            listener.onBeforeLoad(loadType, response);
                        }
                        onListLoaded(response.data.content);
                        if (listener != null) {
                            listener.onAfterLoad(loadType, response);
                        }
                    }
                };
            }
            // Observing on the main thread matters because the callbacks update the adapter, the
            // empty view and the footer.
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pageSubscriber);
        } else {

            io.reactivex.Observable<Response<List<T>>> observable = config.requestList();
            if (observable == null) {
                onLoadError(null);
                return;
            }
            listSubscriber = config.listCallback;
            if (listSubscriber == null) {
                listSubscriber = new ResponseObserver<List<T>>() {
                    @Override
                    public void showToast(String message) {
                        onLoadError(message);
                    }

                    @Override
                    public void onData(List<T> data) {
                        super.onData(data);
                    }

                    @Override
                    protected void onResponse(Response<List<T>> response) {
                        super.onResponse(response);
                        if (listener != null) {
                            listener.onBeforeLoad(loadType, response);
                        }
                        onListLoaded(response.data);
                        if (listener != null) {
                            listener.onAfterLoad(loadType, response);
                        }
                    }
                };
            }
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listSubscriber);
        }

    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Changes the empty view from LOADING to EMPTY, ends the pull-refresh animation, and
        // clears the helper's loading and reload flags. It runs at the start of every result, so
        // both success and error leave the controls idle.
        if (config.showEmptyView && EmptyView.EmptyType.LOADING.equals(emptyView.getEmptyType())) {
            emptyView.setEmptyType(EmptyView.EmptyType.EMPTY);
        }
        if (config.refreshView.isRefreshing()) {
            config.refreshView.onRefreshComplete();
        }
        if (loadMoreHelper != null && loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
    }

    /**
     * Advances the page before requesting, so after page 1 the request asks for page 2. This reads
     * config.pageParams directly, so refresh must already have created it through getPageParams.
     */
    @Override
    public void onLoadMore() {
        cancelRequests();
        loadType = LOAD_TYPE_LOAD_MORE;
        config.pageParams.index++;
        requestData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        cancelRequests();
        loadType = LOAD_TYPE_REFRESH;
        config.pageParams.index = 1;
        requestData();
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Values stored in loadType and passed to LoadListener. The field's default of 0 means a
     * loader that has never loaded counts as an initial load.
     */
    private static final int LOAD_TYPE_INITIAL = 0;
    //【下拉刷新】
    private static final int LOAD_TYPE_REFRESH = 1;
    //【加载更多】
    private static final int LOAD_TYPE_LOAD_MORE = 2;
    //默认为 初始化
    private int loadType;

    /**
     * 设置是否显示 “无更多数据”提示
     */
    public void setShowNoMoreTip(boolean showNoMoreTip) {
        this.showNoMoreTip = showNoMoreTip;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * The initial or full reload: it clears the adapter, resets the helper and the page index, and
     * puts the empty view into LOADING before requesting page 1. Unlike a pull refresh, nothing
     * stays visible while the request runs.
     */
    public void refresh() {
        cancelRequests();
        loadType = LOAD_TYPE_INITIAL;
        loadMoreHelper.resetState();
        config.getPageParams().index = 1;
        config.adapter.clear();
        if (config.showEmptyView) {
            emptyView.setEmptyType(EmptyView.EmptyType.LOADING);
        }
        requestData();
    }


}
