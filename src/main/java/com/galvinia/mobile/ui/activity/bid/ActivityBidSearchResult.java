/*
 * Shows a paged list of bid search results that the user can narrow by a keyword and five filters.
 * Intent extras from the static starters seed the keyword, the filter codes and their labels in
 * onViewBound. loadBidList sends these values, with a page number and a page size of 20, to the
 * bid search service and fills BidListAdapter. Filter choices come back as a local broadcast: the
 * receiver stores the chosen code, updates the matching label and icon, and reloads from page 1.
 * Pull-down refresh restarts at page 1, and reaching the list footer fetches the next page.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.entity.bid.BidStatementType;
import com.galvinia.mobile.entity.bid.BidType;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.bid.BidListAdapter;
import com.dalvoro.util.DalvoRoBroadcastManager;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnKeyListener so that Enter in the keyword box runs a search, and implements Receiver
 * so that it gets filter picks from the popup pages.
 */
public class ActivityBidSearchResult extends BaseActivity implements View.OnKeyListener, DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.et_key)
    EditText etKey;

    /**
     * The current search keyword. It stays null until an intent extra or a search sets it, and
     * loadBidList turns null into an empty string before any request.
     */
    String key;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    private GIFLoadingView loadingView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.tv_are)
    TextView tvAre;

    /**
     * Neither list is filled by the code shown here. selectedCategories is rebuilt in the
     * broadcast handler only when the type filter state changes.
     */
    List<BidType> categories;
    List<BidType> selectedCategories;

    @BindView(R.id.v_half)
    View vHalf;
    /**
     * The no-more-data text view inside loadingView. Its text is rewritten after every successful
     * load to say whether anything was found.
     */
    TextView noMoreTip;

    /**
     * Filter codes sent with every search. Each starts as an intent extra, may be null until
     * loadBidList blanks it, and is replaced by the broadcast handler when the user picks a
     * filter.
     */
    String industry;
    String type;
    String timeRange;
    String amountSort;
    String province;
    String city;

    private BidListAdapter adapter;
    private LoadMoreHelper loadMoreHelper;
    /**
     * This is 1 after a type pick whose code is "3" and 0 after any other type pick, starting at
     * 0. The broadcast handler compares against it to skip repeated picks.
     */
    int typeFilterState;
    /**
     * Passes both the code (sn) and the display name, so onViewBound can filter by the code and
     * show the name on the category label.
     */
    public static void startWithIndustry(Activity activity, BidStatementType industry) {
        Bundle bundle = new Bundle();
        bundle.putString("industry", industry.sn);
        bundle.putString("industry_text", industry.name);

        ActivityNavigator.startActivity(activity, ActivityBidSearchResult.class, bundle);
    }

    /**
     * The type code goes to the search request and typeTxt becomes the type label. Other filters
     * are left unset and are sent as empty strings.
     */
    public static void startWithType(Activity activity, String typeTxt, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("type_text", typeTxt);
        ActivityNavigator.startActivity(activity, ActivityBidSearchResult.class, bundle);
    }

    public static void startWithKey(Activity activity, String key, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("tag", tag);
        ActivityNavigator.startActivity(activity, ActivityBidSearchResult.class, bundle);
    }


    private void onTabChanged(int position) {
    }

    /**
     * Shows the loading state and runs the first page-1 load. The same load is wired to the empty
     * view's reload action, so a failed first load can be retried from there.
     */
    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> {
            loadBidList(RefreshMode.NORMAL, false);
        });

        loadBidList(RefreshMode.NORMAL, false);
    }

    /**
     * Ends whichever indicator is active, load-more or pull-to-refresh, so that neither spinner is
     * left running after a response or a failure.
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
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Page number of the most recent request, 1-based. A new query resets it to 1, and a load-more
     * raises it before the request.
     */
    int page;
    /**
     * NORMAL and DOWN modes start a fresh query at page 1 and reset the load-more footer. UP asks
     * for the next page. isReload chooses the LOADING overlay instead of the NORMAL loading type.
     * This method needs loadMoreHelper, loadingView and noMoreTip, which onViewBound creates, so
     * it must not run before onViewBound.
     */
    private void loadBidList(RefreshMode refreshMode, boolean isReload) {

        if (refreshMode != RefreshMode.UP) {
            page = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        } else {
            ++page;
        }
        // Null filters become empty strings, so the service always gets all seven text parameters.
        // An unset filter is sent as "".
        if (key == null) {
            key = "";
        }
        if (industry == null) {
            industry = "";
        }
        if (type == null) {
            type = "";
        }
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        if (timeRange == null) {
            timeRange = "";
        }
        if (amountSort == null) {
            amountSort = "";
        }
        // Page size is fixed at 20. For example, a third load-more after a fresh query asks for
        // page 4 with 20 rows.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class).loadBidSearch(key, industry, type, province, city, timeRange, amountSort, page, 20), isReload ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<BidEntity>() {
            // Treated as the failure path: the spinners stop and the empty view switches to its
            // error type.
            @Override
            protected void showToast(String message) {
                super.showToast(message);
                stopRefreshing();
                // Undoes the increment from a failed load-more. For example, page goes 2 to 3, the
                // request fails and page returns to 2, so the next scroll asks for page 3 again.
                if (refreshMode == RefreshMode.UP) {
                    --page;
                }
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<BidEntity> response) {
                // Runs for every reply. The adapter is created lazily here on the first reply,
                // which is why later code can use it without a null check.
                super.onResponse(response);
                stopRefreshing();
                if (adapter == null) {
                    adapter = new BidListAdapter(new ArrayList<>(), asBaseActivity());
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
                }
                if (response == null) {
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                } else {
                    // Stamps the keyword on each result when a keyword is set. With an empty key,
                    // entities keep whatever searchKey they arrived with.
                    if (ListUtils.isNotEmpty(response.list) && ListUtils.isNotEmpty(key)) {
                        for (BidEntity entity : response.list)
                            entity.searchKey = key;
                    }
                    // A fresh query from the search box or a filter jumps back to the top if rows
                    // are already shown. Pull-down refresh leaves the scroll position alone.
                    if (refreshMode == RefreshMode.NORMAL) {
                        if (adapter.getItemCount() > 0) {
                            ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().scrollToPosition(0);
                        }
                    }
                    // Load-more appends. A non-empty page keeps the loading footer so the next
                    // page can be requested, and an empty page marks loading complete.
                    if (refreshMode == RefreshMode.UP) {
                        if (ListUtils.isNotEmpty(response.list)) {
                            loadMoreHelper.showLoadingFooter();
                            adapter.addAll(response.list);
                        } else {
                            loadMoreHelper.onLoadComplete();
                        }
                        // Chooses the first tip when the adapter holds at most one item, and the
                        // second otherwise.
                        noMoreTip.setText(adapter.getItemCount() <= 1 ? "本次搜索到0条数据" : "本次搜索信息到底了");

                    } else {

                        llEmpty.setVisibility(View.GONE);
                        // Replaces all rows with page 1. The footer stays active only when at
                        // least 5 rows came back. For example, 4 rows call onLoadComplete and 12
                        // rows keep the footer for page 2.
                        adapter.setItems(response.list);
                        if (ListUtils.isNotEmpty(response.list)) {
                            if (refreshMode == RefreshMode.NORMAL) {
                                swipeBackHelper.removeEmptyView();
                            }
                                if (response.list.size() >= 5) {
                                    loadMoreHelper.showLoadingFooter();
                                } else {
                                    loadMoreHelper.onLoadComplete();
                                }
                        } else {
                            loadMoreHelper.onLoadComplete();
                        }
                        swipeBackHelper.removeEmptyView();
                        noMoreTip.setText(adapter.getItemCount() <= 1 ? "本次搜索到0条数据" : "本次搜索信息到底了");
                    }
                }
            }
        });

    }
    /**
     * Created on the first tab click and reused after that. The filter values it receives are
     * bound to its pages only at construction.
     */
    FilterPopup filterPopup;

    /**
     * The five tab handlers differ only in the index passed to selectTab: 0 category, 1 type, 2
     * area, 3 date, 4 money. These indexes match the positions read by the broadcast handler. Each
     * handler hides the keyboard and opens the popup below llCategory if it is not already shown.
     * The handler then switches the page even when the popup is already open.
     */
    public void onClickAre(View view) {
        if (filterPopup == null) {
            filterPopup = new FilterPopup(this, type, industry, province, city, timeRange, amountSort);
        }
        KeyboardUtils.hideKeyboard(this, etKey);
        etKey.clearFocus();

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llCategory, 0, 1);
        }
        filterPopup.selectTab(2);
        onTabChanged(2);
    }

    public void onClickBid(View view) {
        if (filterPopup == null) {
            filterPopup = new FilterPopup(this, type, industry, province, city, timeRange, amountSort);
        }
        KeyboardUtils.hideKeyboard(this, etKey);
        etKey.clearFocus();

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llCategory, 0, 1);
        }
        filterPopup.selectTab(1);
        onTabChanged(1);
    }

    public void onClickCategory(View view) {
        if (filterPopup == null) {
            filterPopup = new FilterPopup(this, type, industry, province, city, timeRange, amountSort);
        }
        KeyboardUtils.hideKeyboard(this, etKey);
        etKey.clearFocus();

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llCategory, 0, 1);
        }
        filterPopup.selectTab(0);
        onTabChanged(0);
    }

    public void onClickDate(View view) {
        if (filterPopup == null) {
            filterPopup = new FilterPopup(this, type, industry, province, city, timeRange, amountSort);
        }
        KeyboardUtils.hideKeyboard(this, etKey);

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llCategory, 0, 1);
        }
        filterPopup.selectTab(3);
        onTabChanged(3);
    }

    public void onClickMoney(View view) {
        if (filterPopup == null) {
            filterPopup = new FilterPopup(this, type, industry, province, city, timeRange, amountSort);
        }
        KeyboardUtils.hideKeyboard(this, etKey);
        etKey.clearFocus();

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llCategory, 0, 1);
        }
        filterPopup.selectTab(4);
        onTabChanged(4);
    }

    /**
     * The dim view behind the popup is visible only while the popup shows, so tapping it closes
     * the popup.
     */
    @OnClick(R.id.v_half)
    public void onClickBackground(View view) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            onTabChanged(-1);
        }
    }

    /**
     * Closes the popup first so that it is not left attached to the finishing activity.
     */
    public void onClickCancel(View view){
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        finish();
    }
    DalvoRoBroadcastManager broadcastManager;

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bid_search_result;
    }

    /**
     * Pairs with the registerReceiver call in onViewBound, so the activity stops getting filter
     * broadcasts once it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    /**
     * Builds the list machinery before reading the extras: the load-more helper, a GIF footer that
     * holds the no-more tip, the refresh and load-more listeners that call loadBidList, and a 5dp
     * divider under every row.
     */
    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
        categories = new ArrayList<>();
        selectedCategories = new ArrayList<>();

        loadMoreHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        noMoreTip = (TextView) loadingView.findViewById(R.id.tv_no_more);
        noMoreTip.setText("本次搜索到0条数据");
        loadMoreHelper.setFooter(loadingView);
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(base -> loadBidList(RefreshMode.DOWN, false));

        loadMoreHelper.setLoadMoreListener(() -> loadBidList(RefreshMode.UP, false));

        ((AppRecyclerView)pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.darkGreyColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 5))
                .visibilityProvider((position, parent) -> true)
                .build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Extras that the starter used did not set come back null here. loadBidList blanks them
        // before the request.
        key = getIntent().getStringExtra("key");
        type = getIntent().getStringExtra("type");
        industry = getIntent().getStringExtra("industry");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        timeRange = getIntent().getStringExtra("timeRange");
        amountSort = getIntent().getStringExtra("amountSort");

        if (ListUtils.isNotEmpty(key)) {
            etKey.setText(key);
        }
        // A filter label and its orange icon change only when the matching code is present.
        // Otherwise the layout's default label is kept.
        if (ListUtils.isNotEmpty(type)) {
            tvType.setText(getIntent().getStringExtra("type_text"));
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        }
        if (ListUtils.isNotEmpty(industry)) {
            tvCategory.setText(getIntent().getStringExtra("industry_text"));
            tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        }
        // The city label overrides the province label unless the city text is the literal "全部". In
        // that case the province label stays.
        String text = getIntent().getStringExtra("province_text");
        if (ListUtils.isNotEmpty(text)) {
            tvAre.setText(text);
            tvAre.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        }
        text = getIntent().getStringExtra("city_text");
        if (ListUtils.isNotEmpty(text)) {
            if (!"全部".equals(text)) {
                tvAre.setText(text);
                tvAre.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
            }
        }

        if (ListUtils.isNotEmpty(timeRange)) {
            tvDate.setText(getIntent().getStringExtra("timeRange_text"));
            tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        }
        if (ListUtils.isNotEmpty(amountSort)) {
            tvMoney.setText(getIntent().getStringExtra("amountSort_text"));
            tvMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        }

        etKey.setOnKeyListener(this);
        // Focusing the keyword box closes an open filter popup, so the keyboard and the popup are
        // not shown together.
        etKey.setOnFocusChangeListener((v, hasFocus) -> {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        });
        // Subscribes to the item-click action that the broadcast handler processes. It is
        // unregistered in onDestroy.
        broadcastManager.registerReceiver(this,
                "com.galvinia.mobile.ui.activity.bid.ACTION_ONCLICK_ITEM");

    }

    /**
     * Handles only the Enter key down event and consumes it. The up event and all other keys
     * return false, so the EditText still handles them. A search runs only if the trimmed text
     * differs from key. For example, with key "abc", typing " abc " does not reload.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                asBaseActivity();
                KeyboardUtils.hideKeyboard(this, etKey);
                String typedKey = etKey.getText().toString().trim();
                if (!typedKey.equals(key)) {
                    key = typedKey;
                    loadBidList(RefreshMode.NORMAL, true);
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Does the same as Enter in onKey: it reloads page 1 with the loading overlay only when the
     * trimmed keyword changed.
     */
    @OnClick(R.id.tv_search)
    public void onClickSearch(View view){
        asBaseActivity();
        KeyboardUtils.hideKeyboard(this, etKey);
        String typedKey = etKey.getText().toString().trim();
        if (!typedKey.equals(key)) {
            key = typedKey;
            loadBidList(RefreshMode.NORMAL, true);
        }
    }
    /**
     * Gets a filter pick and closes the popup. The "type" extra holds the tab index, "left" holds
     * the code, and "text" holds the label. The icon is orange when the code is set and black when
     * it is empty. Whatever case runs, the list then reloads from page 1 with the loading overlay.
     */
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object param) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.bid.ACTION_ONCLICK_ITEM":

                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                int position = intent.getIntExtra("type", -1);
                int res = R.mipmap.ic_combo_orange;
                switch (position) {
                    case 0:
                        industry = intent.getStringExtra("left");
                        tvCategory.setText(intent.getStringExtra("text"));
                        if (!ListUtils.isNotEmpty(industry)) {
                            res = R.mipmap.ic_combo_black;
                        }
                        tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                        break;
                    case 1:
                        type = intent.getStringExtra("left");
                        tvType.setText(intent.getStringExtra("text"));
                        // Breaking out here leaves the inner switch early. The type code and label
                        // are already updated and the reload below still runs, but
                        // selectedCategories and the icon are left unchanged. For example, picking
                        // "3" twice rebuilds them only the first time.
                        if ("3".equals(type)){
                            if (typeFilterState==1){
                                break;
                            }
                            typeFilterState =1;
                        }else {
                            if (typeFilterState==0){
                                break;
                            }
                            typeFilterState=0;
                        }
                        selectedCategories.clear();
                        // The state value, 0 or 1, is compared with the list size. For example,
                        // with two categories either state passes, and with one category only
                        // state 0 passes.
                        if (typeFilterState < categories.size()) {
                            // only the first type without an id is taken
                            for (BidType bidType : categories) {
                                if (bidType.id == null) {
                                    selectedCategories.add(bidType);
                                    break;
                                }
                            }
                        }
                        if (!ListUtils.isNotEmpty(selectedCategories)) {
                            res = R.mipmap.ic_combo_black;
                        }
                        tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                        break;
                    case 2:
                        province = intent.getStringExtra("left");
                        // The area tab gives two codes. The label shows "text_right" unless it is
                        // empty or "全部". The icon turns black only when both province and city are
                        // empty.
                        city = intent.getStringExtra("right");
                        tvAre.setText(intent.getStringExtra("text"));
                        String text = intent.getStringExtra("text_right");
                        if (ListUtils.isNotEmpty(text)) {
                            if (!"全部".equals(text)) {
                                tvAre.setText(text);
                            }
                        }
                        if (!ListUtils.isNotEmpty(province) && !ListUtils.isNotEmpty(city)) {
                            res = R.mipmap.ic_combo_black;
                        }
                        tvAre.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                        break;
                    case 3:
                        timeRange = intent.getStringExtra("left");
                        tvDate.setText(intent.getStringExtra("text"));
                        if (!ListUtils.isNotEmpty(timeRange)) {
                            res = R.mipmap.ic_combo_black;
                        }
                        tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                        break;
                    case 4:
                        amountSort = intent.getStringExtra("left");
                        tvMoney.setText(intent.getStringExtra("text"));
                        if (!ListUtils.isNotEmpty(amountSort)) {
                            res = R.mipmap.ic_combo_black;
                        }
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                        break;
                    default:
                        break;
                }
                loadBidList(RefreshMode.NORMAL, true);
                onTabChanged(-1);
                break;

            default:
                break;
        }
    }

    /**
     * Drop-down panel holding five filter pages in a pager. While it is shown, it dims the
     * activity through vHalf and disables swipe-back.
     */
    class FilterPopup extends PopupWindow {


        FilterPopup(Context context, String type, String industry, String province, String city, String timeRange, String amountSort) {
            // Calls PopupWindow's four-argument constructor with no attribute set, so
            // R.style.PopWindow supplies the popup's style.
            super(context,null,0,R.style.PopWindow);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Assigns the activity's shared broadcastManager field, so selectTab sends through the
            // same manager that receives the item clicks.
            broadcastManager = DalvoRoBroadcastManager.getInstance(context);

            View view = LayoutInflater.from(context).inflate(R.layout.popwindow_bid_search,null,false);
            this.setContentView(view);

            this.pager = (HackyViewPager) view.findViewById(R.id.hvp);
            this.pager.setLocked(true);
            // A limit of 5 matches the page count, so the pager keeps all filter pages attached
            // instead of rebuilding them.
            this.pager.setOffscreenPageLimit(5);
            this.adapter = new FilterPagerAdapter(context);
            this.pager.setAdapter(this.adapter);
            // Every page gets the full set of current filter codes, not only its own, at the
            // moment the popup is built.
            this.adapter.bindSearchParams(type, industry, province, city, timeRange, amountSort);
        }

        /**
         * Switches to the page without animation, then posts the load-data broadcast with the tab
         * index. Posting puts the send on the pager's message queue, so it runs after the current
         * call returns.
         */
        void selectTab(int tab) {
            this.pager.setCurrentItem(tab, false);
            this.pager.post(() -> broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_LOAD_DATA", tab));
        }

        HackyViewPager pager;
        FilterPagerAdapter adapter;
        /**
         * Undoes what showAsDropDown set: the dim view is hidden again and swipe-back is turned
         * back on.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            vHalf.setVisibility(View.GONE);
            swipeBackHelper.setSwipeEnabled(true);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            super.showAsDropDown(anchor, xoff, yoff);
            vHalf.setVisibility(View.VISIBLE);
            swipeBackHelper.setSwipeEnabled(false);

        }

        /**
         * Serves five page views that are built once, one per filter tab, in the same index order
         * as the tab handlers.
         */
        class FilterPagerAdapter extends PagerAdapter {
            ViewBidSearchPage[] pages;

            public FilterPagerAdapter(Context context) {
                this.pages = new ViewBidSearchPage[5];
                this.pages[0] = new ViewBidSearchPage(context, 0, "result");
                this.pages[1] = new ViewBidSearchPage(context, 1, "result");
                this.pages[2] = new ViewBidSearchPage(context, 2, "result");
                this.pages[3] = new ViewBidSearchPage(context, 3, "result");
                this.pages[4] = new ViewBidSearchPage(context, 4, "result");
            }

            @Override
            public int getCount() {
                return 5;
            }

            /**
             * Adds and returns the prebuilt view for the position. Because the view itself is the
             * key, isViewFromObject can use a plain identity check.
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(this.pages[position]);
                return this.pages[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            void bindSearchParams(String type, String industry, String province, String city, String timeRange, String amountSort) {
                this.pages[0].setInitialIds(type, industry, province, city, timeRange, amountSort);
                this.pages[1].setInitialIds(type, industry, province, city, timeRange, amountSort);
                this.pages[2].setInitialIds(type, industry, province, city, timeRange, amountSort);
                this.pages[3].setInitialIds(type, industry, province, city, timeRange, amountSort);
                this.pages[4].setInitialIds(type, industry, province, city, timeRange, amountSort);
            }
        }

    }
}
