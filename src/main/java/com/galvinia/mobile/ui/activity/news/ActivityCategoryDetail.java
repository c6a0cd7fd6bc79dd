/*
 * Shows one news category: it loads the category's details by id, then fills a pull-to-refresh
 * list with that category's news feed one cursor page at a time, adding date rows between the
 * items. Each list request is chained from a category response, so the header, the share data and
 * the cursor refresh together. A pull-down restarts the feed from cursor 0 and replaces the items,
 * while load-more (UP) appends the page after the stored cursor. The subscribe toggle is held in
 * pendingCategory until onLoginReady when the user is not logged in. The callbacks use
 * loadMoreHelper, loadingView and header, which onViewBound creates.
 */
package com.galvinia.mobile.ui.activity.news;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.entity.news.NewsCategoryItem;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.news.NewsCategoryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the header's action listener, so share and subscribe taps on the list header come back
 * to this activity.
 */
public class ActivityCategoryDetail extends BaseActivity implements CategoryDetailHeader.OnActionListener {
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;

    @BindView(R.id.ib_left_c)
    ImageButton ibLeft;
    @BindView(R.id.ib_right_c)
    ImageButton ibRight;

    private NewsCategoryAdapter adapter;
    private NewsCategory category;
    private View statusBarPlaceholder;
    /**
     * Timestamp of the last news item buildItems placed. It carries over between UP pages so a day
     * that continues across pages gets no second date row. Any non-UP load sets it back to 0.
     */
    private long lastPublishTimestamp;
    LoadMoreHelper loadMoreHelper;
    private ShareDialog shareDialog;
    GIFLoadingView loadingView;
    /**
     * Category whose subscribe toggle is waiting for login; onLoginReady replays it once.
     */
    private NewsCategory pendingCategory;
    private String categoryId;
    /**
     * Stays null until the first category response, and onClickShare does nothing while it is
     * null.
     */
    private ShareEntity shareEntity;
    private CategoryDetailHeader header;
    /**
     * Backing list handed to the adapter when the adapter is first created.
     */
    private List<NewsEntity> entities;
    /**
     * It is 0 before the first page and after a pull-down; each feed response replaces it with
     * newsEntity.lastCursor.
     */
    private long lastCursor;// used to build cursor-based query next page

    @Override
    public void loadData() {
        // Both the category request and the feed request use this id.
        categoryId = extras.getString("categoryId");
        swipeBackHelper.showLoading();
        // A retry from the error view reruns the whole chain, category first, then the feed.
        swipeBackHelper.getEmptyView().setReloadListener(() ->{
            loadCategory(RefreshMode.NORMAL);
        });
        loadCategory(RefreshMode.NORMAL);
    }

    @Override
    public void finishPage() {

    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }


    /**
     * Requests the category and, on success, loads the feed. Only DOWN resets the load-more state
     * and the cursor; NORMAL relies on lastCursor still being at its initial 0.
     */
    void loadCategory(final RefreshMode mode) {
        if (mode == RefreshMode.DOWN) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            lastCursor = 0L;
        }
        swipeBackHelper.bindRequest(
                RetrofitManager.getInstance().create(NewsApiService.class)
                        .getCategoryDetail(categoryId), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsCategory>() {
                    @Override
                    protected void onData(NewsCategory newsCategory) {
                        super.onData(category);
                        // Each call replaces the category, then rebuilds the share data and
                        // refreshes the header from it.
                        category = newsCategory;
                        shareEntity = new ShareEntity();
                        shareEntity.title = category.shareTitle;
                        shareEntity.linkUrl = category.shareLink;
                        shareEntity.previewImgUrl = category.shareImage;
                        shareEntity.shareDescription = category.shareSummary;
                        // The feed is requested only after the category arrives, so a failed
                        // category request means the list is not refreshed.
                        loadNewsList(mode);
                        header.setData(category);
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        stopRefreshing();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Requests the page after lastCursor. The mode decides whether the page replaces the list
     * (NORMAL, DOWN) or is appended to it (UP).
     */
    void loadNewsList(final RefreshMode mode) {
        swipeBackHelper.bindRequest(
                RetrofitManager.getInstance().create(NewsApiService.class)
                        .getCategoryNewsList(categoryId, lastCursor), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsEntity>() {
                    @Override
                    protected void onData(NewsEntity newsEntity) {
                        super.onData(newsEntity);
                        stopRefreshing();
                        // The adapter is created lazily on the first successful page and attached
                        // to the recycler.
                        if (adapter == null) {
                            entities = new ArrayList<>();
                            adapter = new NewsCategoryAdapter(entities, asBaseActivity());
                            ((AppRecyclerView)pullRefreshView.refreshableView).setAdapter(adapter);
                        }

                        // A null body is treated as the end of the feed.
                        if(newsEntity == null) {
                            loadMoreHelper.onLoadComplete();
                            return;
                        }
                        else {
                            // The cursor moves forward before the feeds are checked, so the next
                            // UP request continues after this page.
                            lastCursor = newsEntity.lastCursor;
                            if (ListUtils.isNotEmpty(newsEntity.feeds)) {
                                // A non-empty page keeps the loading footer so that load-more can
                                // fire again.
                                loadMoreHelper.showLoadingFooter();
                                if (mode != RefreshMode.UP) {
                                    adapter.setItems(buildItems(mode, category, newsEntity.feeds));
                                } else {
                                    adapter.addAll(buildItems(mode, category, newsEntity.feeds));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page ends load-more.
                                loadMoreHelper.onLoadComplete();
                            }
                        }
                        // The empty view is removed after any successful response, including a
                        // null or empty one.
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        stopRefreshing();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    // Walks the page in order and puts a date row (NewsCategoryItem with 4) before
                    // each item whose day differs from the previous item's day. A today item that
                    // is the only one of its day uses its publishTimes text; otherwise the row
                    // text is the item's date as year-month-day. Example, non-UP page with two
                    // items from today: the first item is not alone in its day, and isSameDay(0,
                    // …) is false, so a formatted row is added before it. The second item is on
                    // the same day as lastPublishTimestamp, so it gets no row.
                    private ArrayList<NewsEntity> buildItems(RefreshMode mode, NewsCategory category, List<NewsEntity> list) {
                        ArrayList<NewsEntity> items = new ArrayList<>();

                        // Replacing the list starts over, so the first item always gets a row.
                        if (mode != RefreshMode.UP) {
                            lastPublishTimestamp = 0L;
                        }
                        for (int i = 0; list != null && i < list.size(); i++) {
                            NewsEntity item = list.get(i);
                            if (isToday(item.publishTimestamp)) {
                                // For UP the current adapter items count too, so a today item that
                                // shares its day with items already shown is not treated as alone.
                                if (isFirstOfDay(item.publishTimestamp, list, mode != RefreshMode.UP ? null : adapter.getItems())) {
                                    items.add(new NewsCategoryItem(4, item.publishTimes));
                                } else if (!isSameDay(lastPublishTimestamp, item.publishTimestamp)) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(item.publishTimestamp);
                                    items.add(new NewsCategoryItem(4, String.format("%1$tY-%<tm-%<td", cal)));
                                }
                            } else {
                                if (!isSameDay(lastPublishTimestamp, item.publishTimestamp)) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(item.publishTimestamp);
                                    items.add(new NewsCategoryItem(4, String.format("%1$tY-%<tm-%<td", cal)));
                                }
                            }

                            // Remembered for the next item and for the next UP page.
                            lastPublishTimestamp = item.publishTimestamp;
                            items.add(item);
                        }

                        return items;
                    }

                    // Counts the entries in news, then in adapterState, that fall on the
                    // timestamp's day. It returns false as soon as a second one is found and true
                    // if there is at most one. The item itself is in news, so true means it is the
                    // only one of its day.
                    private boolean isFirstOfDay(long timestamp, List<NewsEntity> news, List<NewsEntity> adapterState) {
                        int count = 0;
                        for (int i = 0; news != null && i < news.size(); i++) {
                            if (isSameDay(timestamp, news.get(i).publishTimestamp)) {
                                if (count > 0) {
                                    return false;
                                } else {
                                    count++;
                                }
                            }
                        }

                        for (int i = 0; adapterState != null && i < adapterState.size(); i++) {
                            if (isSameDay(timestamp, adapterState.get(i).publishTimestamp)) {
                                if (count > 0) {
                                    return false;
                                } else {
                                    count++;
                                }
                            }
                        }

                        return true;
                    }

                    // Compares year-month-day keys in the default calendar's time zone. A first
                    // timestamp below 1 gives false, which is how a lastPublishTimestamp of 0
                    // forces a row.
                    public boolean isSameDay(long timestamp1, long timestamp2) {
                        if (timestamp1 < 1) {
                            return false;
                        }

                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(timestamp1);
                        String firstDayKey = String.format("%1$tY%<tm%<td", cal);
                        cal.setTimeInMillis(timestamp2);
                        String secondDayKey = String.format("%1$tY%<tm%<td", cal);
                        return firstDayKey.equals(secondDayKey);
                    }

                    // Uses the same day key as isSameDay, compared against the current time.
                    private boolean isToday(long timestamp) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(System.currentTimeMillis());
                        String todayKey = String.format("%1$tY%<tm%<td", cal);
                        cal.setTimeInMillis(timestamp);
                        String thatDayKey = String.format("%1$tY%<tm%<td", cal);

                        return todayKey.equals(thatDayKey);
                    }
                });
    }

    /**
     * Stops whichever indicator is running; both the success and error callbacks call it.
     */
    private void stopRefreshing() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * The header's share action takes the same path as the right-hand button.
     */
    @Override
    public void onShare(NewsCategory category) {
        onClickShare(ibRight);
    }

    @Override
    public void onSubscribe(final NewsCategory category) {
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            pendingCategory = category;
            return;
        }
        io.reactivex.Observable<Response<String>> observable;
        if (category.isSubscribe) {
            observable = RetrofitManager.getInstance().create(NewsApiService.class).cancelSubscribeCategory(category.id);
        } else {
            observable = RetrofitManager.getInstance().create(NewsApiService.class).subscribeCategory(category.id);
        }

        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        swipeBackHelper.removeEmptyView();
                        ToastUtils.showToast(asBaseActivity(), "网络错误 请重试");
                    }

                    // The flag flips only after a successful response, so a failed request leaves
                    // the header state unchanged.
                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        if (category.isSubscribe) {
                            category.isSubscribe = false;
                            ToastUtils.showToast(asBaseActivity(), "取消关注成功");
                        } else {
                            category.isSubscribe = true;
                            ToastUtils.showToast(asBaseActivity(), "关注成功");
                        }
                        header.updateSubscribeState(category.isSubscribe);
                    }
                });
    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        if (pendingCategory != null) {
            onSubscribe(pendingCategory);
            pendingCategory = null;
        }
    }

    /**
     * Both back-button ids, the one over the content and the one in the header bar, close the
     * page.
     */
    @OnClick({R.id.ib_left_c, R.id.ib_left})
    public void onClickBack(View v){
        finish();
    }

    @OnClick({R.id.ib_right_c, R.id.ib_right})
    public void onClickShare(View v) {
        if (shareEntity == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this.asBaseActivity());
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }

    @Override
    protected void onPause() {
        // Pause, restart and resume are forwarded to ShareAuthManager.getInstance(this).
        super.onPause();
        ShareAuthManager.getInstance(this).onActivityPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ShareAuthManager.getInstance(this).onActivityRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareAuthManager.getInstance(this).onActivityResume();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_category_detail;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setTopMargin(0);

            FrameLayout.LayoutParams headerLayoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            headerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            headerLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height)
                    + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(headerLayoutParams);
            rlHeaderView.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0, 0);

            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) ibLeft.getLayoutParams();
            leftParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7)
                    + StatusBarUtils.getStatusBarHeight(this);
            ibLeft.setLayoutParams(leftParams);

            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) ibRight.getLayoutParams();
            rightParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7)
                    + StatusBarUtils.getStatusBarHeight(this);
            ibRight.setLayoutParams(rightParams);

        }

        // Status bar background view on API 21-22, faded in together with the header
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarPlaceholder = new View(this);
            statusBarPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight));
            statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarPlaceholder, 0.0f);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarPlaceholder);
        }

        // The loading footer doubles as the load-more footer and shows a no-more tip when loading
        // ends.
        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadingView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        ((TextView)loadingView.findViewById(R.id.tv_no_more)).setText("数据已加载完毕");
        ((TextView)loadingView.findViewById(R.id.tv_no_more)).setTextColor(Color.parseColor("#A3A3A3"));
        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        // Pull-down (DOWN) and load-more (UP) both fetch the category again before the feed.
        pullRefreshView.setOnRefreshListener(refreshView -> loadCategory(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> loadCategory(RefreshMode.UP));

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 8))
                .visibilityProvider((position, parent) -> true)
                .build());

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Running sum of dy, the vertical scroll offset since the listener was
                    // attached.
                    private int scrolled = 0;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        scrolled += dy;
                        // Example: with a 100px header, scrolled 50 gives alpha 0.25, and the
                        // header is fully opaque at 200px.
                        float alpha = (float) scrolled / (2*(float) rlHeaderView.getHeight());
                        // Past twice the header height, updates are skipped, so the header and
                        // buttons keep their last state.
                        if (alpha > 1 && scrolled > 2*(float)rlHeaderView.getHeight()) {
                            return;
                        }
                        ViewCompat.setAlpha(rlHeaderView, alpha);
                        // The floating buttons show only at scroll offset 0 or below.
                        ibLeft.setVisibility(scrolled > 0 ? View.GONE : View.VISIBLE);
                        ibRight.setVisibility(scrolled > 0 ? View.GONE : View.VISIBLE);
                        if (statusBarPlaceholder != null) {
                            ViewCompat.setAlpha(statusBarPlaceholder, alpha);
                        }
                    }
                });

        // The category header is the first row of the list and reports share and subscribe actions
        // back through this.
        header = new CategoryDetailHeader(asBaseActivity());
        header.setListener(this);
        ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(header.getView());
    }
}
