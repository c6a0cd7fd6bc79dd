/*
 * Shows a pull-to-refresh, paged news list and splices extra entries into it at positions the
 * server gives. A full load first fetches a map from numeric position keys to JSON arrays of extra
 * entries, then requests a news page by cursor. The page's top items and feeds go into the
 * adapter, and insertNewsInRange turns each extra entry of a known content type into a NewsEntity
 * and inserts it where its key falls in the newly loaded range. The cursor, the running insert
 * offset and the lists of top and inserted items are shared between calls, so a refresh can remove
 * the previous tops and extras and a load-more can continue the positions. Category rows fetch
 * their own follow-up pages on click, and a matching broadcast starts the first load.
 */
package com.galvinia.mobile.ui.activity.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.news.CategoryNewsEntity;
import com.galvinia.mobile.entity.news.CoverStyle;
import com.galvinia.mobile.entity.news.JobRmdEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.home.HomeHeaderVM;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.news.NewsListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 设计资讯列表, 在新闻中按位置插入栏目、职位、问卷和直播内容
 */
public class DesignNewsFragment extends BaseFragment implements NewsListAdapter.OnCategoryClickListener,
        DalvoRoBroadcastManager.Receiver<Object> {

    /**
     * Id sent with the position-map request in fetchOtherNews; it is public and is not set
     * anywhere in this class.
     */
    public String otherNewsId;
    /**
     * Tag sent with each page request and compared with a broadcast's dynamicValue extra; while it
     * is null, broadcasts are ignored.
     */
    public String newsTag;
    /**
     * Type value sent with each page request; it defaults to "1".
     */
    public String newsType = "1";
    protected PullRefreshRecyclerView refreshRecyclerView;
    private LoadMoreHelper loadMoreHelper;
    protected NewsListAdapter newsAdapter;
    private HomeHeaderVM headerVM;
    /**
     * Ordered by each key's integer value, so insertNewsInRange visits positions in ascending
     * order. It is replaced on each successful fetchOtherNews and kept as it is when that fetch
     * fails.
     */
    private Map<String, JsonArray> otherNewsMap;
    /**
     * Count of extra entries inserted since the last fetchOtherNews. It shifts the target index of
     * every later key, so it is reset only where a full reload follows.
     */
    private int insertOffset;
    /**
     * Extra entries added by insertNewsInRange, kept so that a full load can remove them before it
     * inserts them again.
     */
    private List<NewsEntity> insertedNews;
    /**
     * Top items of the last full load, removed from the adapter before the next full load's tops
     * are inserted.
     */
    private List<NewsEntity> topNews;
    /**
     * Gson adapters built on first use by the parse methods below and reused after that.
     */
    private TypeAdapter<NewsEntity> newsEntityParser;
    private TypeAdapter<JobRmdEntity> jobRmdParser;
    private TypeAdapter<CategoryNewsEntity> categoryNewsParser;
    private GIFLoadingView loadingView;

    /**
     * Paging cursor sent as a string with every page request and overwritten by each response's
     * lastCursor, on full loads as well as on load-more.
     */
    private long lastCursor;

    /**
     * Ends whichever loading indicator is active. It runs on both the data path and the error path
     * of loadNews, so neither the footer nor the pull header keeps spinning.
     */
    private void finishLoading() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (refreshRecyclerView.isRefreshing()) {
            refreshRecyclerView.onRefreshComplete();
        }
    }

    private CategoryNewsEntity parseCategoryNews(JsonElement json) {
        if (categoryNewsParser == null) {
            categoryNewsParser = new com.google.gson.Gson().getAdapter(com.google.gson.reflect.TypeToken.get(CategoryNewsEntity.class));
        }
        return categoryNewsParser.fromJsonTree(json);
    }

    /**
     * Inserts extra entries whose key plus insertOffset lies in (beginIndex, endIndex], each at
     * key - 1 + insertOffset, clamped to 0. Example: keys 3 and 5, offset 0, range (0,10]. Key 3
     * goes to index 2 and the offset becomes 1; key 5 then checks 6 and goes to index 5. Several
     * entries under one key land one after another because the offset grows between them, and
     * endIndex grows because the list got longer.
     */
    private void insertNewsInRange(int beginIndex, int endIndex) {
        // With no map, or an empty one, nothing is inserted and the adapter is not notified.
        if (!ListUtils.isNotEmpty(otherNewsMap)) {
            return;
        }
        if (insertedNews == null) {
            insertedNews = new ArrayList<>();
        }
        for (Map.Entry<String, JsonArray> entry : otherNewsMap.entrySet()) {
            // Keys must parse as integers; a non-numeric key throws NumberFormatException.
            int index = Integer.parseInt(entry.getKey());
            if (index + insertOffset > beginIndex && index + insertOffset <= endIndex) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    // Each array element is cast to JsonObject and must carry an integer
                    // contentType.
                    JsonObject json = (JsonObject) entry.getValue().get(i);
                    NewsEntity newsEntity;
                    int contentType = json.get("contentType").getAsInt();
                    // Only content types 2, 4, 7 and 8 produce an item. Category and job entries
                    // are wrapped in a new NewsEntity with a matching cover style, while types 7
                    // and 8 are parsed as news and given item types 9 and 8.
                    switch (contentType) {
                        case 2:
                            CategoryNewsEntity categoryNews = parseCategoryNews(json);
                            LogUtils.log("插入栏目新闻:" + categoryNews);
                            newsEntity = new NewsEntity();
                            newsEntity.coverStyle = CoverStyle.CATEGORY_NEWS.getType();
                            newsEntity.categoryNewsEntity = categoryNews;
                            break;
                        case 4:
                            JobRmdEntity jobRmd = parseJobRmd(json);
                            LogUtils.log("插入职位新闻:" + jobRmd);
                            newsEntity = new NewsEntity();
                            newsEntity.coverStyle = CoverStyle.RMD_JOB.getType();
                            newsEntity.jobRmdEntity = jobRmd;
                            break;
                        case 7: //问卷
                            newsEntity = parseNews(json);
                            LogUtils.log("插入问卷新闻:" + newsEntity);
                            newsEntity.type = 9;
                            // Type 7 entries must also carry totalJoined, which is copied as a
                            // string into participants.
                            newsEntity.participants = json.get("totalJoined").getAsString();
                            break;
                        case 8:
                            newsEntity = parseNews(json);
                            LogUtils.log("插入直播新闻:" + newsEntity);
                            newsEntity.type = 8;
                            // A type 8 entry whose status is "1" gets a separate cover style.
                            if ("1".equals(newsEntity.status)) {
                                newsEntity.coverStyle = 4409;
                            }
                            break;
                        default:
                            // Unknown types are skipped without changing insertOffset or endIndex.
                            continue;
                    }
                    newsAdapter.getItems().add(Math.max(index - 1 + insertOffset, 0), newsEntity);
                    insertOffset++;
                    endIndex++;

                    insertedNews.add(newsEntity);
                }
            }
        }
        // Notifies once for the whole batch, even when no key fell in the range.
        newsAdapter.notifyDataSetChanged();
    }

    private JobRmdEntity parseJobRmd(JsonElement json) {
        if (jobRmdParser == null) {
            jobRmdParser = new com.google.gson.Gson().getAdapter(com.google.gson.reflect.TypeToken.get(JobRmdEntity.class));
        }
        return jobRmdParser.fromJsonTree(json);
    }

    private NewsEntity parseNews(JsonElement json) {
        if (newsEntityParser == null) {
            newsEntityParser = new com.google.gson.Gson().getAdapter(com.google.gson.reflect.TypeToken.get(NewsEntity.class));
        }
        return newsEntityParser.fromJsonTree(json);
    }

    /**
     * Loads the next page of a category row's own news, starting from that row's stored cursor. It
     * stops early on a null adapter, a null item list or a null item.
     */
    @Override
    public void onItemCategoryClick(final int position, String categoryId) {
        if (newsAdapter == null) {
            return;
        }
        if (newsAdapter.getItems() == null) {
            return;
        }
        final NewsEntity newsEntity = newsAdapter.getItems().get(position);
        if (newsEntity == null) {
            return;
        }
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class)
                .getNewsCategoryList(categoryId, newsEntity.categoryNewsEntity.lastCursor),
                LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsEntity>() {

            @Override
            protected void onResponse(Response<NewsEntity> response) {
                super.onResponse(response);
                // The item is read again at the same position when the response arrives, because
                // the list may have changed in the meantime. If that row is no longer a category
                // item, the result is dropped.
                NewsEntity newsEntity = newsAdapter.getItems().get(position);
                if (newsEntity == null || newsEntity.categoryNewsEntity == null) {
                    return;
                }
                // A missing body or a missing feeds list marks the category as having no more
                // news. A missing feeds list is replaced by an empty one so the merge below still
                // runs.
                if (response.data == null) {
                    newsEntity.categoryNewsEntity.hasMoreNewsList = false;
                    return;
                }

                if (response.data.feeds == null) {
                    newsEntity.categoryNewsEntity.hasMoreNewsList = false;
                    response.data.feeds = new ArrayList<>();
                } else {
                    newsEntity.categoryNewsEntity.hasMoreNewsList = true;
                }

                // This reads the cursor before it is updated below. A positive cursor means
                // earlier pages exist, so the new feeds are appended to a copy of the list; zero
                // or less replaces the list.
                if (newsEntity.categoryNewsEntity.lastCursor > 0) {
                    ArrayList<NewsEntity> newslist = new ArrayList<NewsEntity>(newsEntity.categoryNewsEntity.newsList);
                    newslist.addAll(response.data.feeds);
                    newsEntity.categoryNewsEntity.newsList = newslist;
                } else {
                    newsEntity.categoryNewsEntity.newsList = response.data.feeds;
                }
                newsEntity.categoryNewsEntity.lastCursor = response.data.lastCursor;
                newsAdapter.notifyDataSetChanged();
            }


        });


    }

    /**
     * Shows the banner header when the response has banners. Otherwise it detaches the header from
     * both the recycler wrapper and the adapter. Only full loads call it.
     */
    public void handleHeaderResponse(NewsResponse data) {
        if (ListUtils.isNotEmpty(data.banners)) {
            headerVM.setData(data);
        } else {
            refreshRecyclerView.refreshableView.setHeaderView(null);
            if (newsAdapter != null) {
                newsAdapter.removeHeaderView();
            }
        }
    }

    /**
     * Fetches the position map and then starts the page request in the same mode; pull-down
     * refreshes and the broadcast go through here.
     */
    protected void fetchOtherNews(final RefreshMode mode) {
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class).
                loadOtherNews(otherNewsId), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<HashMap<String, JsonArray>>() {
                    @Override
                    protected void onData(HashMap<String, JsonArray> data) {
                        super.onData(data);
                        // The comparator compares keys as numbers, so "10" sorts after "9".
                        otherNewsMap = new TreeMap<>((o1, o2) -> Integer.parseInt(o1) > Integer.parseInt(o2) ? 1 : -1);
                        if (data != null) {
                            otherNewsMap.putAll(data);
                        }
                        // The offset restarts because the full load that follows rescans the list
                        // from position 0.
                        insertOffset = 0;
                        loadNews(mode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the page still loads, using whatever map the last successful
                        // fetch stored, or none.
                        insertOffset = 0;
                        loadNews(mode);
                    }
                });
    }

    /**
     * Set by the first broadcast whose value matches newsTag. Nothing here clears it, so later
     * matching broadcasts are ignored.
     */
    private boolean broadcastHandled = false;

    /**
     * Requests one page at lastCursor; the last argument is true for full loads and false for
     * load-more. DOWN mode also resets the load-more state and turns the no-more tip back on
     * before sending the request.
     */
    public void loadNews(final RefreshMode mode) {
        if (mode == RefreshMode.DOWN) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        layoutHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class)
                .news(String.valueOf(lastCursor), newsType, newsTag, mode != RefreshMode.UP),
                LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsResponse>() {

            @Override
            protected void onData(NewsResponse data) {
                super.onData(data);
                finishLoading();
                // Only full loads touch the header and the top items. The old tops are removed
                // here because the inserts below add the new tops again.
                if (mode == RefreshMode.DOWN || mode == RefreshMode.NORMAL) {
                    handleHeaderResponse(data);
                    if (topNews != null) {
                        newsAdapter.removeAll(topNews);
                    }
                    topNews = data.tops;
                }
                lastCursor = data.lastCursor;
                loadMoreHelper.showLoadingFooter();
                if (mode != RefreshMode.UP) {
                    // A full load removes the earlier extras, puts the feeds at index 0 and the
                    // tops above them, and then scans the whole list for insert positions.
                    if (ListUtils.isNotEmpty(insertedNews)) {
                        newsAdapter.removeAll(insertedNews);
                        insertedNews.clear();
                    }
                    newsAdapter.insertAll(0, data.feeds);
                    newsAdapter.insertAll(0, data.tops);
                    insertNewsInRange(0, newsAdapter.getItems().size());
                } else {
                    // Load-more appends the feeds and scans only the appended range. Example: 20
                    // items plus 10 feeds gives the range (20,30], so key 25 with offset 2 checks
                    // 27 and lands at index 26.
                    newsAdapter.addAll(data.feeds);
                    insertNewsInRange(newsAdapter.getItems().size() - data.feeds.size(), newsAdapter.getItems().size());
                }
                // An empty page ends load-more when the request was a load-more, or when the list
                // is still empty after a full load.
                if (!ListUtils.isNotEmpty(data.feeds)) {
                    if (!ListUtils.isNotEmpty(newsAdapter.getItems()) || mode == RefreshMode.UP) {
                        loadMoreHelper.onLoadComplete();
                    }
                }
                layoutHelper.removeEmptyView();
            }

            // Error path: besides the toast, loading stops and the empty view switches to its
            // error state.
            @Override
            protected void showToast(String message) {
                super.showToast(message);
                finishLoading();
                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);

            }

        });
    }

    /**
     * Uses refreshRecyclerView, so it has to run after initRecyclerView in onViewBound.
     */
    public void initHeaderVM() {
        headerVM = new HomeHeaderVM(getActivity(), R.mipmap.ic_news_type_design);
        refreshRecyclerView.refreshableView.setHeaderView(headerVM.getView());
    }

    /**
     * Shows the loading state and sets up retry but starts no request itself. The retry calls
     * loadNews directly, without fetching the position map again.
     */
    @Override
    public void loadData() {
        layoutHelper.showLoading();
        layoutHelper.getEmptyView().setReloadListener(() -> loadNews(RefreshMode.NORMAL));
    }

    /**
     * Registers for broadcasts, then wires pull-to-refresh to a full reload with the position map
     * and load-more to a plain next-page request. Both share one GIF footer.
     */
    protected void initRecyclerView() {
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.DesignFragment");

        refreshRecyclerView = (PullRefreshRecyclerView) rootView.findViewById(R.id.prrv);
        loadMoreHelper = new LoadMoreHelper<>(refreshRecyclerView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        refreshRecyclerView.refreshableView.setFooterView(loadingView);
        refreshRecyclerView.setOnRefreshListener(refreshView -> fetchOtherNews(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> loadNews(RefreshMode.UP));

        // 分隔线, 顶部横幅头部之后不画
        refreshRecyclerView.refreshableView.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(getActivity(), 8))
                .visibilityProvider((itemPosition, parent) -> hasBannerHeader() && itemPosition == 0)
                .build());
    }

    /**
     * True when the first adapter row has view type 1, which this class treats as the banner
     * header.
     */
    public boolean hasBannerHeader() {
        return newsAdapter != null && newsAdapter.getItemViewType(0) == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initRecyclerView.
        broadcastManager.unregisterReceiver(this);
    }

    /**
     * Starts a load when a broadcast's dynamicValue extra equals newsTag, at most once for each
     * fragment instance.
     */
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object obj) {
        if (broadcastHandled) {
            return;
        }
        if (newsTag == null) {
            return;
        }
        if (newsTag.equals(intent.getStringExtra("dynamicValue"))) {
            broadcastHandled = true;
            fetchOtherNews(RefreshMode.NORMAL);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutHelper.setTopMargin(0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_pull_refresh;
    }

    @Override
    public void onViewBound() {
        // Builds the views in order: recycler and footer first, then the header, then the adapter.
        super.onViewBound();
        initRecyclerView();
        initHeaderVM();
        newsAdapter = new NewsListAdapter(new ArrayList<>(), getActivity()) {

            @Override
            public void onBindViewHolder(BaseViewHolder<NewsEntity> holder, int position) {
                super.onBindViewHolder(holder, position);
                // Prefetches when any of the last seven rows is bound. With 20 items, position 13
                // gives 21 > 20 and triggers a load, while position 12 gives 20 and does not.
                if (position + 8 > getItemCount()) {
                    loadMoreHelper.tryLoadMore();
                }
            }
        };
        newsAdapter.setCategoryListener(this);
        refreshRecyclerView.refreshableView.setAdapter(newsAdapter);

    }

    /**
     * 尝试滚动到最上面并且刷新新闻列表
     */
    public void scrollToTopAndRefresh() {
        // Does nothing on a fast repeat click, before the adapter exists, while loading or
        // refreshing, or while the list is still scrolling.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (newsAdapter == null) {
            return;
        }
        if (loadMoreHelper.isLoading()) {
            return;
        }
        if (refreshRecyclerView.isRefreshing()) {
            return;
        }
        if (refreshRecyclerView.refreshableView.getRecyclerView().getScrollState()
                != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // The delay before the refresh grows with distance. A first visible row past 5 jumps to
        // row 5 and waits 300 ms, a row past 2 waits 100 ms, and otherwise the wait is 50 ms,
        // which gives the smooth scroll to row 0 time to run before the refresh indicator shows.
        long delay = 50;
        LinearLayoutManager layoutManager = (LinearLayoutManager) refreshRecyclerView.refreshableView
                .getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 5) {
                refreshRecyclerView.refreshableView.getRecyclerView().scrollToPosition(5);
                delay = 300;
            } else if (layoutManager.findFirstVisibleItemPosition() > 2) {
                delay = 100;
            }
        }

        refreshRecyclerView.refreshableView.getRecyclerView().smoothScrollToPosition(0);
        refreshRecyclerView.refreshableView.getRecyclerView()
                .postDelayed(() ->
                                refreshRecyclerView.setRefreshing(true)
                        , delay);
    }

}
