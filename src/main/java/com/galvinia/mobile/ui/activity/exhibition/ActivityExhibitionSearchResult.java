/*
 * Shows exhibition search results in a pull-to-refresh list, filtered by keyword, a region and
 * sub-location, a start and end month, and a status tag. A drop-down popup handles picking places
 * and months. Each search path resets paging and calls loadExhibitions: the keyboard search
 * action, the status tabs, and popup picks through applyFilter. loadExhibitions builds the request
 * from the current filter fields and either replaces or appends the adapter's items, depending on
 * the refresh mode. The inner popup has two panes and two levels: level 0 lists regions with their
 * sub-locations, and level 1 lists start months with their end months. It fetches cities and dates
 * lazily and caches them on itself and on the entities. loadData sends no list request itself; it
 * opens the location popup once the anchor row is laid out.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.exhibition.DateEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionResponse;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionAdapter;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionLocationAdapter;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionLocationListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.inject.InjectId;
import com.dalvoro.util.inject.Injector;

import java.util.ArrayList;
import java.util.List;

public class ActivityExhibitionSearchResult extends BaseActivity {


    /**
     * Sub-location picked in the popup. Its locationId is sent as the location filter, and
     * onClickDate prefers its dates over the region's.
     */
    private CityEntity location;
    /**
     * Region picked in the popup; its id is sent as the cityId filter.
     */
    private CityEntity city;

    /**
     * Month range of the date filter; each one's value string goes into the request, or an empty
     * string when null.
     */
    private DateEntity startDate;
    private DateEntity endDate;


    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.ll_location_date)
    LinearLayout llLocationDate;


    /**
     * Status tag sent with every list request. "-1" is the starting value, matching the
     * highlighted tvStart tab, and "0" selects the other tab.
     */
    private String status = "-1";

    @BindView(R.id.tv_location)
    TextView tvLocaltion;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_timeout)
    TextView tvTimeOut;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.v_half)
    View vHalf;

    /**
     * Paging cursor, sent as a string. 0 asks for the first page, and after each non-empty page it
     * takes the server's lastCursor.
     */
    private long cursor;
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;

    /**
     * Created lazily by onClickLocation or onClickDate and then reused, so loaded cities, dates
     * and selections survive between openings.
     */
    FilterPopupWindow filterPopup;

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_search_result;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();

        // loadingView is both the load-more helper's footer and the list's footer view, so one
        // widget shows paging progress and the no-more tip.
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);

        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.getRefreshableView().setFooterView(loadingView);

        // A pull reloads with DOWN, which replaces the items; load-more uses UP, which appends the
        // next page from the current cursor.
        pullRefreshView.setOnRefreshListener(refreshView -> loadExhibitions(RefreshMode.DOWN, false));

        loadMoreHelper.setLoadMoreListener(() -> loadExhibitions(RefreshMode.UP, false));

        tvLocaltion.setText("全球");

        // The visibility provider hides the divider after position 0 only, so every later item is
        // separated by a 10dp white gap.
        pullRefreshView.getRefreshableView().getRecyclerView().addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                        .colorResId(R.color.whiteColor)
                        .size(DensityUtils.dp2px(asBaseActivity(), 10))
                        .visibilityProvider((position, parent) -> position == 0)
                        .build());

        // Tapping the search field closes an open popup so it does not sit over the field while
        // typing.
        etKey.setOnClickListener(v -> {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        });

        // Only the IME search action is consumed; returning false leaves other actions to default
        // handling.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch(etKey);
                return true;
            }
            return false;
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword follows every edit, so pulls, load-more and filter changes use the
                // current text even if search was never pressed. It stays null until the first
                // edit.
                keyword = s.toString();
            }
        });
    }

    // 结束加载更多和下拉刷新的状态
    private void finishLoading() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void loadData() {
        // Posted so the anchor row is attached and measured before showAsDropDown uses it. The
        // null view is harmless because onClickLocation never reads it.
        llLocationDate.post(() -> onClickLocation(null));
    }


    /**
     * Used only by the popup. It overwrites all four filter fields together, so a null argument
     * clears that filter, then runs a first-page search.
     */
    void applyFilter(CityEntity city, CityEntity location, DateEntity startDate, DateEntity endDate) {
        this.city = city;
        this.location = location;
        this.startDate = startDate;
        this.endDate = endDate;
        onClickSearch(null);
    }

    /**
     * The popup is dismissed first so it does not outlive the activity, and so dismiss re-enables
     * swipe-back.
     */
    public void onClickBackground(View v) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        finish();
    }

    /**
     * Highlights the location tab by swapping arrow icons. switchLevel(0) runs first: if the popup
     * is already open on dates, it rebuilds both panes for places; if the popup is closed, it only
     * records the level and showAsDropDown fills the panes.
     */
    public void onClickLocation(View v) {
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(asBaseActivity());
        }
        KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);

        tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_black, 0);
        tvLocaltion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        filterPopup.switchLevel(0);

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llLocationDate, 0, 3);
        }
    }


    /**
     * Highlights the date tab and hands the popup the month list that belongs to the current place
     * before switching to level 1.
     */
    public void onClickDate(View v) {
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(asBaseActivity());
        }
        KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);

        tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_orange, 0);
        tvLocaltion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_combo_black, 0);
        filterPopup.dates = null;
        // Location dates override city dates. With neither set, no list is kept, and the
        // generic dates are then fetched.
        if (city != null) {
            filterPopup.dates = city.dates;
        }
        LogUtils.log(location);
        if (location != null) {
            filterPopup.dates = location.dates;
            LogUtils.log("赋值城市的日期" + filterPopup.dates);
        }

        filterPopup.switchLevel(1);
        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(llLocationDate, 0, 3);
        }
    }

    public void onClickHidePopWindow(View v) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /**
     * The clicked view's tag is the status value. Only "-1" and "0" change the tab colours; other
     * tags are still stored and sent. The LOADING type shows a loading indicator, and the list
     * scrolls back to the top only when it has rows.
     */
    public void onClickFilterType(View v) {
        String status = (String) v.getTag();
        this.status = status;
        switch (status) {
            case "-1":
                tvStart.setBackgroundColor(ContextCompat.getColor(asBaseActivity(), R.color.orangeColor));
                tvTimeOut.setBackgroundColor(ContextCompat.getColor(asBaseActivity(), R.color.whiteColor));
                break;
            case "0":
                tvStart.setBackgroundColor(ContextCompat.getColor(asBaseActivity(), R.color.whiteColor));
                tvTimeOut.setBackgroundColor(ContextCompat.getColor(asBaseActivity(), R.color.orangeColor));
                break;
            default:
        }
        // loadExhibitions also resets the cursor for every mode except UP, so this first-page
        // request never carries an old cursor.
        cursor = 0;
        loadExhibitions(RefreshMode.NORMAL, true);
        if (exhibitionAdapter != null && exhibitionAdapter.getItemCount() > 0)
            pullRefreshView.getRefreshableView().getRecyclerView().scrollToPosition(0);
    }

    /**
     * The view argument is unused. applyFilter passes null and the IME action passes etKey.
     */
    public void onClickSearch(View v) {
        KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);
        cursor = 0;
        loadExhibitions(RefreshMode.NORMAL, false);
    }

    private String keyword;


    private ExhibitionAdapter exhibitionAdapter;

    /**
     * Every mode except UP starts over: cursor 0, load-more state reset, and the no-more tip
     * re-enabled. Null filters become empty strings. Example: the first search returns a page with
     * lastCursor 20, a load-more then sends "20" and appends, and a later pull sends "0" and
     * replaces.
     */
    private void loadExhibitions(RefreshMode refreshMode, boolean isLoading) {
        if (refreshMode != RefreshMode.UP) {
            cursor = 0;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        String cityId = city == null ? "" : city.id;
        String locationId = location == null ? "" : location.locationId;

        String startDate = this.startDate == null ? "" : this.startDate.value;
        String endDate = this.endDate == null ? "" : this.endDate.value;

        // The request is bound through swipeBackHelper; isLoading picks LOADING for the status
        // tabs and NORMAL for everything else.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).exhibitionList(String.valueOf(cursor), keyword, cityId, locationId, startDate, endDate, "status", status),
                                          isLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionResponse>() {
                    @Override
                    protected void onData(ExhibitionResponse baseResponse) {
                        super.onData(baseResponse);

                        finishLoading();
                        // The adapter is created on the first response, so the list has no adapter
                        // until a request has come back with data.
                        if (exhibitionAdapter == null) {
                            exhibitionAdapter = new ExhibitionListAdapter(new ArrayList<>(), asBaseActivity());
                            pullRefreshView.getRefreshableView().setAdapter(exhibitionAdapter);

                        }
                        // A non-empty page moves the cursor forward and shows the loading footer
                        // for further paging. NORMAL and DOWN replace the items; UP appends them.
                        if (ListUtils.isNotEmpty(baseResponse) && ListUtils.isNotEmpty(baseResponse.exhibitions)) {
                            cursor = baseResponse.lastCursor;
                            loadMoreHelper.showLoadingFooter();
                            if (refreshMode != RefreshMode.UP) {
                                exhibitionAdapter.setItems(baseResponse.exhibitions);
                            } else {
                                exhibitionAdapter.addAll(baseResponse.exhibitions);
                            }
                        } else {
                            // An empty page clears the list only for NORMAL searches. A pull or
                            // load-more that returns nothing keeps the rows already shown, and the
                            // helper is told loading is complete.
                            if (refreshMode == RefreshMode.NORMAL) {
                                exhibitionAdapter.setItems(null);
                            }
                            loadMoreHelper.onLoadComplete();
                        }
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        if (refreshMode == RefreshMode.NORMAL) {
                            if (exhibitionAdapter != null) {
                                exhibitionAdapter.setItems(null);
                            }
                        }
                        finishLoading();

                    }
                });
    }

    
    /**
     * Gives the first row a rounded-top background and every other row plain white. Both branches
     * set a background because holders are recycled, and a recycled former top row would otherwise
     * keep its rounded shape.
     */
    class ExhibitionListAdapter extends ExhibitionAdapter {
        public ExhibitionListAdapter(List<ExhibitionEntity> list, Context context) {
            super(list, context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ExhibitionEntity> holder, int position) {
            super.onBindViewHolder(holder, position);
            View v=holder.itemView;
            if (position == 0) {
                v.setBackgroundResource(R.drawable.bg_exhibition_top_round);
            }else{
                v.setBackgroundColor(ContextCompat.getColor(context,R.color.whiteColor));
            }

        }
    }

    /**
     * Two-pane drop-down: cityListView on the left and itemListView on the right. Both levels
     * share the listItems and subItems lists, which the adapters receive at construction. Panes
     * are updated by mutating those lists in place and notifying, never by reassigning them.
     */
    class FilterPopupWindow extends PopupWindow {
        @InjectId(id = R.id.lv_menu)
        ListView cityListView;
        @InjectId(id = R.id.rv_menu)
        RecyclerView itemListView;

        /**
         * Null means not loaded yet, which makes showAsDropDown fetch them. dates also changes
         * with the chosen place through loadDates and onClickDate.
         */
        List<CityEntity> cities;
        List<DateEntity> dates;

        /**
         * 0 shows places and 1 shows months. Both click handlers branch on it, and switchLevel
         * compares against it to skip redundant rebuilds.
         */
        int level;

        List<Object> listItems = new ArrayList<>();
        List<Object> subItems = new ArrayList<>();

        ExhibitionLocationListAdapter cityAdapter;
        ExhibitionLocationAdapter itemAdapter;
        DateEntity selectedStartDate;
        DateEntity selectedEndDate;

        CityEntity selectedCity;//选择的地区,

        CityEntity selectedLocation;//选择的城市

        /**
         * Set after cities load to the first city whose id is empty; either level-0 pick clears
         * it.
         */
        CityEntity firstCity;//第一个id为空的

        /**
         * Returns firstCity while it is set. Both level-0 handlers clear it before calling, so
         * only the end-month pick can receive it, and only when no place has been tapped since the
         * cities loaded.
         */
        CityEntity getSelectedCity() {
            if (firstCity != null) {
                return firstCity;
            }
            return selectedCity;
        }

        FilterPopupWindow(Context context) {
            super(context, null, 0, R.style.PopWindow);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View v = LayoutInflater.from(context).inflate(R.layout.popwindow_exhibition_search, null, false);
            setContentView(v);
            setFinishOnTouchOutside(true);

            // Binds the two annotated list fields from the inflated view. It must run before the
            // adapters are attached below, because those fields are null until then.
            Injector.injecting(this, v);

            cityAdapter = new ExhibitionLocationListAdapter(asBaseActivity(), listItems);
            itemAdapter = new ExhibitionLocationAdapter(asBaseActivity(), itemListView, subItems);

            cityListView.setAdapter(cityAdapter);
            itemListView.setAdapter(itemAdapter);

            // At level 0, a selectable city is a final choice: location and months are reset, its
            // dates are preloaded, the labels change, only the city filter is applied and the
            // popup closes. A non-selectable city instead expands its sub-locations into the right
            // pane. At level 1, a left row is a start month, and the right pane shows its end
            // months.
            cityListView.setOnItemClickListener((parent, view, position, id) -> {
                if (level == 0) {
                    firstCity = null;
                    selectedCity = (CityEntity) cityAdapter.getItem(position);
                    if (selectedCity.selectAble) {
                        //重置各种选择
                        selectedLocation = null;
                        selectedStartDate = null;
                        selectedEndDate = null;

                        loadDates(selectedCity);
                        tvLocaltion.setText(selectedCity.nameCn);
                        tvDate.setText("月份");
                        itemAdapter.showSubItems(null);
                        cityAdapter.setSelectedPosition(-1);

                        applyFilter(getSelectedCity(), null, null, null);
                        dismiss();
                    } else {
                        cityAdapter.setSelectedPosition(position);
                        itemAdapter.showSubItems(selectedCity);
                    }
                } else {
                    selectedStartDate = (DateEntity) cityAdapter.getItem(position);
                    cityAdapter.setSelectedPosition(position);
                    itemAdapter.showSubItems(selectedStartDate);
                }
            });
            // At level 0, a right-pane row is a sub-location under the current city; months are
            // reset and its dates are loaded before the filter is applied. At level 1, it is an
            // end month, and the label becomes the start name followed by the end name. Both
            // branches close the popup.
            itemAdapter.setOnItemClickListener((parent, view, position, id) -> {
                if (level == 0) {
                    firstCity = null;
                    selectedStartDate = null;
                    selectedEndDate = null;

                    selectedLocation = (CityEntity) itemAdapter.getItem(position);
                    tvLocaltion.setText(selectedLocation.nameCn);
                    tvDate.setText("月份");
                    itemAdapter.showSubItems(null);
                    cityAdapter.setSelectedPosition(-1);
                    loadDates(selectedLocation);
                    applyFilter(getSelectedCity(), selectedLocation, null, null);
                } else {
                    selectedEndDate = (DateEntity) itemAdapter.getItem(position);

                    // selectedStartDate is set by the left-pane click that fills this pane with
                    // end months.
                    tvDate.setText(selectedStartDate.name);
                    tvDate.append(selectedEndDate.name);
                    itemAdapter.showSubItems(null);
                    cityAdapter.setSelectedPosition(-1);
                    applyFilter(getSelectedCity(), selectedLocation, selectedStartDate, selectedEndDate);
                }
                dismiss();
            });
        }

        /**
         * Rebuilds the panes only while the popup is showing and the level actually changes;
         * otherwise it just records the level for showAsDropDown. The local selectedCity shadows
         * the field and only holds the initChecked fallback found below.
         */
        void switchLevel(int level) {
            if (isShowing()) {
                if (this.level == level) {
                    return;
                }
                CityEntity selectedCity = null;
                listItems.clear();
                subItems.clear();
                itemAdapter.selectedPosition = -1;
                cityAdapter.selectedPosition = -1;


                LogUtils.log(this.selectedCity == null ? "null" : this.selectedCity);
                LogUtils.log(this.selectedLocation == null ? "null" : this.selectedLocation);

                if (level == 0) {
                    if (ListUtils.isNotEmpty(cities)) {
                        listItems.addAll(cities);
                        //如果前面已经选中了城市,是不是要默认勾上
                        if (this.selectedCity != null && ListUtils.isNotEmpty(this.selectedCity.items)) {
                            // Relies on CityEntity equality. Example: with cities [A, B, C] and B
                            // chosen before, the left row at index 1 is highlighted and B's
                            // sub-items fill the right pane; if B is no longer listed, the index
                            // is -1 and no sub-items are added.
                            cityAdapter.selectedPosition = cities.indexOf(this.selectedCity);
                            if (cityAdapter.selectedPosition != -1) {
                                subItems.addAll(this.selectedCity.items);
                            }
                            itemAdapter.showSubItems(this.selectedCity);
                        } else {
                            // With no earlier choice, the first initChecked city is highlighted
                            // and its sub-items are shown, without changing the field
                            // selectedCity.
                            for (int i = 0; i < listItems.size(); i++) {
                                CityEntity city = (CityEntity) listItems.get(i);
                                if (city.initChecked) {
                                    cityAdapter.selectedPosition = i;
                                    subItems.addAll(city.items);
                                    selectedCity = city;
                                    break;

                                }
                            }
                            if (selectedCity != null) {
                                itemAdapter.showSubItems(selectedCity);
                            }
                        }
                    }
                } else {//加载日期
                    LogUtils.log(dates);
                    if (ListUtils.isNotEmpty(dates)) {
                        listItems.addAll(dates);
                    } else {
                        // No months are known for the current place, so the generic list is
                        // fetched, and loadDates(null) appends it to the left pane when it
                        // arrives.
                        loadDates(null);
                    }
                    itemAdapter.showSubItems(selectedCity);
                }

                // The left pane is a ListView adapter, invalidated to redraw its selection; the
                // right pane is notified as a RecyclerView adapter.
                cityAdapter.notifyDataSetInvalidated();
                itemAdapter.notifyDataSetChanged();
            }
            this.level = level;

        }

        /**
         * Three cases. With a null city, the generic months are fetched and appended to the left
         * pane. With months already cached on the entity, they are reused. Otherwise they are
         * fetched by id, or by locationId when id is empty, and cached on the entity so the next
         * call takes the second case. The last two cases only set dates, which the panes read the
         * next time level 1 is built.
         */
        void loadDates(CityEntity city) {
            if (city == null) {
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getExhibitionDate(""), LoadingTransformer.LoadingType.LOADING)
                        .subscribe(new ResponseObserver<DateEntity>() {
                            @Override
                            protected void onResponse(Response<DateEntity> response) {
                                listItems.addAll(response.list);
                                cityAdapter.notifyDataSetInvalidated();
                            }
                        });
                return;
            }

            if (city.dates != null) {
                this.dates = city.dates;

                return;
            }

            String id = ListUtils.isNotEmpty(city.id) ? city.id : city.locationId;
            LogUtils.log("id:" + city.id);
            LogUtils.log("locationId:" + city.locationId);
            LogUtils.log("id=" + id);
            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getExhibitionDate(id), LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<DateEntity>() {
                        @Override
                        protected void onResponse(Response<DateEntity> response) {
                            dates = response.list;
                            city.dates = dates;
                            LogUtils.log("加载完,设置值" + city);
                        }
                    });
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Hides the dim overlay shown by showAsDropDown.
            vHalf.setVisibility(View.GONE);
            // Pairs with showAsDropDown. Swipe-back is switched off while the popup is shown and
            // back on here. Every path that hides the popup must come through this override, or
            // swipe-back stays off.
            swipeBackHelper.setSwipeEnabled(true);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            super.showAsDropDown(anchor, xoff, yoff);

            // Shows the dim overlay under the popup; dismiss hides it again.
            vHalf.setVisibility(View.VISIBLE);
            // Disabled only after super.showAsDropDown succeeds. The popup's own city and date
            // requests below go through swipeBackHelper too.
            swipeBackHelper.setSwipeEnabled(false);

            // Data source for the opening: level 0 with no cities fetches them, level 1 with no
            // dates fetches the generic months, and otherwise the panes are rebuilt from what is
            // cached.
            io.reactivex.Observable observable;
            if (level == 0 && cities == null) {
                observable = swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getExhibitionCity(),
                                               LoadingTransformer.LoadingType.LOADING);
                observable.subscribe(new ResponseObserver<CityEntity>() {
                    @Override
                    protected void onResponse(Response<CityEntity> response) {
                        cities = response.list;

                        listItems.clear();
                        if (cities != null) {
                            listItems.addAll(cities);
                        }
                        cityAdapter.notifyDataSetInvalidated();
                        // Posted so the refreshed list is in place first. The first initChecked
                        // city is clicked through the same listener a tap uses; the null parent
                        // and view are fine because that listener reads only the position.
                        // firstCity is recorded after the click, so the click's clearing of
                        // firstCity does not erase it.
                        cityListView.post(() -> {
                            for (int i = 0; i < listItems.size(); i++) {
                                CityEntity city = (CityEntity) listItems.get(i);
                                if (city.initChecked) {
                                    cityListView.getOnItemClickListener().onItemClick(null, null, i, 0);
                                    break;
                                }
                            }

                            for (int i = 0; i < listItems.size(); i++) {
                                CityEntity city = (CityEntity) listItems.get(i);
                                if (!ListUtils.isNotEmpty(city.id)) {
                                    firstCity = city;
                                    break;
                                }
                            }
                        });

                    }
                });
            } else if (level == 1 && dates == null) {
                observable = swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getExhibitionDate(""),
                                               LoadingTransformer.LoadingType.LOADING);
                observable.subscribe(new ResponseObserver<DateEntity>() {
                    @Override
                    protected void onResponse(Response<DateEntity> response) {
                        // Cached, so later openings at level 1 take the cached branch instead of
                        // fetching again.
                        dates = response.list;

                        listItems.clear();
                        if (dates != null) {
                            listItems.addAll(dates);
                        }
                        cityAdapter.notifyDataSetInvalidated();
                    }
                });
            } else {
                // Cached data: the left pane is refilled, and both selection highlights and the
                // right pane are cleared.
                listItems.clear();
                if (level == 0) {
                    if (cities != null) listItems.addAll(cities);
                    // On a reopen, the first initChecked city is clicked only while no city is
                    // chosen. The first open's click has already chosen it, so in practice a reopen
                    // clicks nothing and the city, location and dates picked before stay. firstCity
                    // is not searched for again here.
                    cityListView.post(() -> {
                        for (int i = 0; i < listItems.size(); i++) {
                            CityEntity city = (CityEntity) listItems.get(i);
                            if (city.initChecked && selectedCity == null) {
                                cityListView.getOnItemClickListener().onItemClick(null, null, i, 0);
                                break;
                            }
                        }
                    });
                } else if (dates != null) {
                    listItems.addAll(dates);
                }
                // Any highlighted row and the right pane's earlier contents are dropped, so each
                // reopening starts from an unselected left pane.
                itemAdapter.selectedPosition = -1;
                itemAdapter.showSubItems(null);
                cityAdapter.selectedPosition = -1;
                cityAdapter.notifyDataSetInvalidated();
            }
        }

    }
}
