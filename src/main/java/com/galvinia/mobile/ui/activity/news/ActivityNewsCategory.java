/*
 * Shows one news category as a pull-to-refresh list: the category details are fetched first, then
 * one page of its feed, keyed by a cursor. A full load or pull-down rebuilds the list as a
 * category header row followed by stories, with date rows inserted where the day changes;
 * load-more appends stories and date rows only. A subscribe tap made while logged out is kept in
 * pendingCategory and replayed by onLoginReady. Scrolling fades the header bar in, and the share
 * button opens a dialog built from the share fields of the category response.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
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
import com.galvinia.mobile.ui.adapter.news.VHNewsCategoryHeader;
import com.galvinia.mobile.ui.adapter.news.NewsCategoryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityNewsCategory extends BaseActivity implements VHNewsCategoryHeader.CategoryActionListener {

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    @BindView(R.id.ib_left_c)
    ImageButton ibLeft;
    @BindView(R.id.ib_right_c)
    ImageButton ibRight;

    private NewsCategory category;
    private String categoryId;
    private NewsCategoryAdapter adapter;
    private long lastPublishTimestamp; //上次处理数据的发布时间戳，用来判断下次拼接数据时候是否是新一天，保障多次add同时是同一天，只会显示一个date
    /**
     * Cursor passed to getNewCategoryAllNews. It is replaced by each response's lastCursor and
     * reset to 0 only for RefreshMode.DOWN.
     */
    private long lastCursor;
    private List<NewsEntity> newsList;
    private ShareEntity shareEntity;
    private ShareDialog shareDialog;
    /**
     * Category whose subscribe tap came while logged out; it is held until onLoginReady replays
     * it.
     */
    private NewsCategory pendingCategory;
    /**
     * Created only on API 21 and 22, so it stays null elsewhere; the scroll listener checks for
     * that before fading it.
     */
    private View statusBarPlaceholder;

    /**
     * The categoryId put here is what loadData later reads from extras, and it is used for every
     * request on this screen.
     */
    public static final void start(Activity activity, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        ActivityNavigator.startActivity(activity, ActivityNewsCategory.class, bundle);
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
     * Every refresh and load-more goes through here, so the category is fetched again each time.
     * On success the category and share data are replaced, then loadNews runs with the same mode.
     * On failure any running indicator stops and the empty view switches to its error type.
     */
    void loadCategoryInfo(RefreshMode refreshMode) {
        //先请求category信息，成功后再请求列表
        if (refreshMode == RefreshMode.DOWN) {
            // A pull-down starts over: the load-more state and the no-more tip are restored, and
            // lastCursor goes back to 0 so the first feed page is requested.
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            lastCursor = 0;
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class).getNewCategory(categoryId), com.galvinia.mobile.comm.http.LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsCategory>() {
                    @Override
                    protected void onData(NewsCategory userNewsCategory) {
                        super.onData(userNewsCategory);
                        ActivityNewsCategory.this.category = userNewsCategory;
                        // A new ShareEntity is built on each success. Until the first success
                        // shareEntity is null and onClickShare does nothing.
                        shareEntity = new ShareEntity();
                        shareEntity.title = userNewsCategory.shareTitle;
                        shareEntity.linkUrl = userNewsCategory.shareLink;
                        shareEntity.previewImgUrl = userNewsCategory.shareImage;
                        shareEntity.shareDescription = userNewsCategory.shareSummary;
                        loadNews(refreshMode);
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        stopRefreshing();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    @Override
    public void onMoreClick(NewsCategory data) {
        ActivityNewsCategoryInfo.start(this, data);
    }

    @Override
    public void onShareClick(NewsCategory data) {
        onClickShare(rlHeaderView);
    }

    @Override
    public void onSubscribeClick(NewsCategory data) {
        // When logged out, the login page is opened and the category is remembered instead of
        // sending a request.
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            this.pendingCategory = data;
            return;
        }
        // The current isSubscribe flag decides the call: subscribed categories are cancelled, all
        // others are subscribed.
        io.reactivex.Observable<Response<String>> observable = data.isSubscribe ? RetrofitManager.getInstance().create(NewsApiService.class).cancelSubscribeCategoryMp(data.id)
                : RetrofitManager.getInstance().create(NewsApiService.class).subscribeCategoryMp(data.id);
        swipeBackHelper.bindRequest(observable, com.galvinia.mobile.comm.http.LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void showToast(String errorMsg) {
                        super.showToast(errorMsg);
                        swipeBackHelper.removeEmptyView();
                        BaseActivity activity = ActivityNewsCategory.this.asBaseActivity();
                        com.galvinia.mobile.comm.utils.ToastUtils.showToast(activity, "网络错误 请重试");
                    }

                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        swipeBackHelper.removeEmptyView();
                        BaseActivity activity;
                        // The flag is flipped locally from its value before the request, and the
                        // adapter is redrawn so the header shows the new state without reloading.
                        if (data.isSubscribe) {
                            data.isSubscribe = false;
                            adapter.notifyDataSetChanged();
                            activity = ActivityNewsCategory.this.asBaseActivity();
                            com.galvinia.mobile.comm.utils.ToastUtils.showToast(activity, "取消关注成功");
                        } else {
                            data.isSubscribe = true;
                            adapter.notifyDataSetChanged();
                            activity = ActivityNewsCategory.this.asBaseActivity();
                            com.galvinia.mobile.comm.utils.ToastUtils.showToast(activity, "关注成功");
                        }
                    }
                });
    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        //这里逻辑处理的是，向得到请求关注操作，跳转登录页面，登录成功回来后，对未完成的操作进行处理
        if (pendingCategory != null) {
            onSubscribeClick(pendingCategory);
            // Cleared after the call, so each stored tap is replayed once.
            pendingCategory = null;
        }
    }

    /**
     * Requests the page after lastCursor. The adapter is created on the first response of any
     * kind. A null body ends load-more and returns before the empty view is removed. An empty feed
     * also ends load-more but keeps the current rows.
     */
    void loadNews(RefreshMode refreshMode) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class).getNewCategoryAllNews(categoryId, lastCursor), com.galvinia.mobile.comm.http.LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsEntity>() {
                    @Override
                    protected void onData(NewsEntity data) {
                        super.onData(data);
                        stopRefreshing();
                        if (adapter == null) {
                            newsList = new ArrayList<>();
                            adapter = new NewsCategoryAdapter(newsList, ActivityNewsCategory.this.asBaseActivity());
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                        }
                        if (data == null) {
                            loadMoreHelper.onLoadComplete();
                            return;
                        }
                        // The cursor is updated before the feed is checked, so an empty page still
                        // moves it to the value the server returned.
                        lastCursor = data.lastCursor;
                        if (ListUtils.isNotEmpty(data.feeds)) {
                            // DOWN and NORMAL replace all rows, with a fresh category header; UP
                            // appends to the rows already shown.
                            if (refreshMode != RefreshMode.UP) {
                                adapter.setItems(buildItems(refreshMode, category, data.feeds));
                            } else {
                                adapter.addAll(buildItems(refreshMode, category, data.feeds));
                            }

                            // Fewer than 3 adapter items ends load-more. Otherwise the loading
                            // footer is shown so the next scroll to the end fetches another page.
                            if (adapter.getItemCount() < 3) {
                                loadMoreHelper.onLoadComplete();
                            } else {
                                loadMoreHelper.showLoadingFooter();
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            loadMoreHelper.onLoadComplete();
                        }
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        stopRefreshing();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    //非加载更多时先添加category信息，再按天在数据前拼接日期
                    private ArrayList<NewsEntity> buildItems(RefreshMode refreshMode, NewsCategory category, List<NewsEntity> data) {
                        // The category row and the date rows are NewsCategoryItem entries of kinds
                        // 3 and 4, placed in the same list as the stories.
                        ArrayList<NewsEntity> items = new ArrayList<>(); //本次添加需要展示的数据
                        if (refreshMode != RefreshMode.UP) {
                            // Resetting to 0 makes isSameDay false for the first story, so a
                            // rebuilt list always opens its first day with a date row.
                            lastPublishTimestamp = 0;
                            items.add(new NewsCategoryItem(3, category));
                        }
                        // Example on a refresh with stories at today 09:00, yesterday 20:00 and
                        // yesterday 08:00: category row; today 09:00 is today's only story, so its
                        // publishTimes string is the date row; yesterday 20:00 differs in day from
                        // 09:00, so a year-month-day row is added; yesterday 08:00 matches the
                        // previous day and gets no row.
                        for (int i = 0; data != null && i < data.size(); i++) {
                            NewsEntity newsEntity = data.get(i);
                            //当天的消息且当天仅此一条时，直接用publishTimes作为日期
                            if (isToday(newsEntity.publishTimestamp)) {
                                // On load-more the rows already in the adapter also count, so a
                                // story from today that is already shown means a new one from
                                // today is not the first of the day.
                                if (isFirstOfDay(newsEntity.publishTimestamp, data, refreshMode != RefreshMode.UP ? null : adapter.getItems())) {
                                    items.add(new NewsCategoryItem(4, newsEntity.publishTimes));
                                } else if (!isSameDay(lastPublishTimestamp, newsEntity.publishTimestamp)) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(newsEntity.publishTimestamp);
                                    // %1$t takes the first argument and %< reuses it, so the
                                    // string is a four-digit year, then month and day as two
                                    // digits each, joined by dashes.
                                    String time_str = String.format("%1$tY-%<tm-%<td", calendar);
                                    items.add(new NewsCategoryItem(4, time_str));
                                }
                            } else if (!isSameDay(lastPublishTimestamp, newsEntity.publishTimestamp)) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(newsEntity.publishTimestamp);
                                String time_str = String.format("%1$tY-%<tm-%<td", calendar);
                                items.add(new NewsCategoryItem(4, time_str));
                            }
                            // Stories are compared only with the story placed just before them, so
                            // days are grouped correctly only if the feed is ordered by time.
                            lastPublishTimestamp = newsEntity.publishTimestamp;
                            items.add(newsEntity);
                        }
                        return items;
                    }

                    //判断时间戳是否为今天
                    private boolean isToday(long lastPublishTimestamp) {
                        // Compares local calendar dates as year-month-day strings in the default
                        // time zone, so the time of day does not matter.
                        Calendar calendar_now = Calendar.getInstance();
                        calendar_now.setTimeInMillis(System.currentTimeMillis());
                        String time_now = String.format("%1$tY%<tm%<td", calendar_now);
                        calendar_now.setTimeInMillis(lastPublishTimestamp);
                        String time_itemTime = String.format("%1$tY%<tm%<td", calendar_now);
                        return time_now.equals(time_itemTime);
                    }

                    // Returns false as soon as a second entry on the same day is found in newData
                    // and existData combined. The story being checked is itself in newData, so
                    // true means it is the only story of its day.
                    private boolean isFirstOfDay(long lastPublishTimestamp, List<NewsEntity> newData, List<NewsEntity> existData) {
                        int count = 0;
                        for (int i = 0; newData != null && i < newData.size(); i++) {
                            if (isSameDay(lastPublishTimestamp, newData.get(i).publishTimestamp)) {
                                if (count > 0) {
                                    return false;
                                }
                                count++;
                            }
                        }
                        for (int i = 0; existData != null && i < existData.size(); i++) {
                            if (isSameDay(lastPublishTimestamp, existData.get(i).publishTimestamp)) {
                                if (count > 0) {
                                    return false;
                                }
                                count++;
                            }
                        }
                        return true;
                    }

                    //判断两个时间戳是否为同一天，前者小于1时返回false
                    public boolean isSameDay(long lastPublishTimestamp, long currentPublishTimestamp) {
                        if (lastPublishTimestamp < 1) {
                            return false;
                        }
                        // Dates are compared as formatted local strings, so 23:59 and 00:01 the
                        // next day count as different days.
                        Calendar calendar_now = Calendar.getInstance();
                        calendar_now.setTimeInMillis(lastPublishTimestamp);
                        String time_prev = String.format("%1$tY%<tm%<td", calendar_now);
                        calendar_now.setTimeInMillis(currentPublishTimestamp);
                        String time_next = String.format("%1$tY%<tm%<td", calendar_now);
                        return time_prev.equals(time_next);
                    }
                });
    }

    /**
     * Used on both success and error, so whichever indicator started the request, pull-down or
     * load-more, is stopped.
     */
    private void stopRefreshing() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void loadData() {
        // Reloading from the error view uses NORMAL mode, which rebuilds the rows without
        // resetting lastCursor or the load-more state.
        categoryId = extras.getString("categoryId");
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadCategoryInfo(RefreshMode.NORMAL));
        loadCategoryInfo(RefreshMode.NORMAL);
    }

    /**
     * Both the overlay back button and the header back button close the screen.
     */
    @OnClick({R.id.ib_left_c, R.id.btn_back})
    public void onClickBack(View v) {
        finish();
    }

    @OnClick({R.id.ib_right_c, R.id.btn_right})
    public void onClickShare(View v) {
        if (shareEntity == null) {
            return;
        }
        // The dialog is built once and keeps the ShareEntity it had at that moment; later reloads
        // replace the field but not the dialog's copy.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(asBaseActivity());
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    GIFLoadingView loadingView;
    LoadMoreHelper loadMoreHelper;

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle step is forwarded to the ShareAuthManager instance for this activity, so
        // share flows started from the dialog can follow pause, restart and resume.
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
        return R.layout.activity_news_category;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // From API 21 the header is drawn under the status bar. Its height becomes the toolbar
        // height plus the status bar height, the content is padded down by the status bar, and
        // both buttons are pushed down by the same amount on top of dimen_7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setTopMargin(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(layoutParams);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) ibLeft.getLayoutParams();
            leftParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7) + StatusBarUtils.getStatusBarHeight(this);
            ibLeft.setLayoutParams(leftParams);
            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) ibRight.getLayoutParams();
            rightParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7) + StatusBarUtils.getStatusBarHeight(this);
            ibRight.setLayoutParams(rightParams);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //5.0 - 6.0 在状态栏位置添加一个半透明的占位View
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarPlaceholder = new View(this);
            statusBarPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            // The placeholder starts transparent; the scroll listener gives it the same alpha as
            // the header.
            ViewCompat.setAlpha(statusBarPlaceholder, 0.0F);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarPlaceholder);
        }

        // loadMoreHelper and loadingView are created here, and loadCategoryInfo depends on both on
        // its DOWN path and when a page finishes loading.
        this.loadMoreHelper = new LoadMoreHelper(pullRefreshView);

        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        ((TextView) loadingView.findViewById(R.id.tv_no_more)).setText("数据已加载完毕");
        ((TextView) loadingView.findViewById(R.id.tv_no_more)).setTextColor(Color.parseColor("#A3A3A3"));
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);

        // Pull-down is mode DOWN and reaching the list end is mode UP. Both go through
        // loadCategoryInfo, so each page also fetches the category again.
        pullRefreshView.setOnRefreshListener(base -> loadCategoryInfo(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> loadCategoryInfo(RefreshMode.UP));

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 8))
                .visibilityProvider((position, parent) -> true).build());

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas since the listener was added, so scrolling
            // back up lowers it.
            private int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.scrolledDistance += dy;
                int headHeight = rlHeaderView.getHeight();
                //根据滑动距离计算头部透明度，滑动距离达到头部高度两倍时为1
                float alpha = this.scrolledDistance / (headHeight * 2f);
                // Beyond twice the header height alpha is held at 1, so the header ends fully
                // opaque.
                if (alpha > 1 && this.scrolledDistance > headHeight * 2f) alpha = 1;
                // Example with a 150 px header: 75 px of scroll gives 0.25, 150 px gives 0.5, and
                // 300 px or more gives 1.
                ViewCompat.setAlpha(rlHeaderView, alpha);
                // The floating left button is hidden as soon as the list has scrolled at all and
                // shown again only when the sum returns to 0.
                ibLeft.setVisibility(this.scrolledDistance > 0 ? View.GONE : View.VISIBLE);
                if (statusBarPlaceholder != null) {
                    ViewCompat.setAlpha(statusBarPlaceholder, alpha);
                }
            }
        });
    }
}
