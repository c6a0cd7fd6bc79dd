/*
 * Shows a paged list of job search results and lets the user narrow it with a drop-down filter
 * popup. The list starts from a keyword or job type passed in the starting Intent. Every search
 * goes through loadJobs, which turns the current keyword and filter fields into one searchJobs
 * request of 20 items per page. Pull-down, the Enter key, the empty view's reload and closing the
 * popup restart at page 1, while reaching the list's end asks for the next page. The popup holds
 * four filter pages, and only when it closes does onDismiss copy their selections into the
 * activity's fields, recolour the tab arrows and search again. Filter keys are fetched on the
 * first filter click and reused after that.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentFilterKeyResponseEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.RecruitmentJobAdapter;
import com.galvinia.mobile.ui.adapter.recruitment.RecruitmentFilterView;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecruitmentSearchResult extends BaseActivity implements View.OnKeyListener, DalvoRoBroadcastManager.Receiver<Object>, PopupWindow.OnDismissListener {
    @BindView(R.id.prrv) PullRefreshRecyclerView pullRefreshView;
    private LoadMoreHelper pageHelper;
    private ResultAdapter adapter;
    private GIFLoadingView loadingView;
    private String keyword;
    /**
     * The 1-based page the next request asks for. Every load that is not UP resets it to 1.
     * pageLoad raises it before an UP load, and a failed UP load lowers it back.
     */
    private int pageNumber;
    @BindView(R.id.et_key) EditText etKey;
    @BindView(R.id.ll_filter) LinearLayout llLocationDate;
    @BindView(R.id.v_half) View vHalf;
    @BindView(R.id.tv_location) TextView tvLocaltion;
    @BindView(R.id.tv_industry) TextView tvIndustry;
    @BindView(R.id.tv_salary) TextView tvSalary;
    @BindView(R.id.tv_more) TextView tvMore;

    /**
     * Filter ids sent with each search; loadJobs sends null as "". jobType starts from the
     * "source" extra until the first popup dismissal replaces it with the popup's selection.
     */
    private String experience;
    private String education;
    private String jobType;

    private String area;
    private String industry;
    /**
     * Unlike the other filters, salary is passed to the request as it is, with no null-to-"" step.
     * It starts at "1-50" and after each dismissal holds the salary page's value range.
     */
    private String salary = "1-50";

    /**
     * The "text" extra becomes both the initial keyword and the search box text in onViewBound.
     */
    public static void startWithText(Activity activity, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        ActivityNavigator.startActivity(activity, ActivityRecruitmentSearchResult.class, bundle);
    }
    /**
     * The "source" extra is read into jobType, so the first search is filtered by it.
     */
    public static void startWithSource(Activity activity, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        ActivityNavigator.startActivity(activity, ActivityRecruitmentSearchResult.class, bundle);
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.header_activity_recruitment_search_result;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recruitment_search_result;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        this.broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        pageHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        pageHelper.setFooter(loadingView);
        pullRefreshView.getRefreshableView().setFooterView(loadingView);

        pullRefreshView.setOnRefreshListener(refreshView -> loadJobs(RefreshMode.DOWN, false));
        pageHelper.setLoadMoreListener(() -> pageLoad());

        // Only the default label is set here; onDismiss later changes this tab's arrow icon but
        // never its text.
        tvLocaltion.setText("全国");

        // Either extra may be missing and so null, which loadJobs turns into an empty filter.
        keyword = getIntent().getStringExtra("text");
        jobType = getIntent().getStringExtra("source");

        RecyclerView recyclerView = pullRefreshView.getRefreshableView().getRecyclerView();
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity());
        builder.colorResId(R.color.driver_line_color);
        builder.size(DensityUtils.dp2px(asBaseActivity(), 5));
        // divider is never hidden
        builder.visibilityProvider((position, parent) -> false);
        recyclerView.addItemDecoration(builder.build());
        // The text is set before the watcher is added, and keyword already holds the same value.
        // From then on the watcher keeps keyword equal to the box text, so Enter, refresh and
        // filter dismissal search what is currently typed.
        etKey.setText(keyword);
        etKey.setOnKeyListener(this);
        // Tapping the search box closes an open popup, and through onDismiss that also reruns the
        // search.
        etKey.setOnClickListener(v -> {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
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
                keyword = s.toString();
            }
        });
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadJobs(RefreshMode.NORMAL, false));
        loadJobs(RefreshMode.NORMAL, false);
    }

    /**
     * The page is raised before the request so that the UP load fetches the next page. If the
     * request fails, showToast lowers it again, so a retry asks for the same page.
     */
    private void pageLoad() {
        pageNumber++;
        loadJobs(RefreshMode.UP, false);
    }

    /**
     * Any mode other than UP starts over: after pages 1 to 3 have loaded, a pull-down sends page 1
     * and replaces the list. isShowLoading chooses the LOADING transformer type for the Enter-key
     * and dismissal searches, and NORMAL for the rest.
     */
    private void loadJobs(final RefreshMode mode, boolean isShowLoading) {
        if (mode != RefreshMode.UP) {
            pageNumber = 1;
            pageHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        String key = keyword == null ? "" : keyword;
        String exp = experience == null ? "" : experience;
        String edu = education == null ? "" : education;
        String ind = industry == null ? "" : industry;
        String type = jobType == null ? "" : jobType;
        String loc = area == null ? "" : area;

        // Arguments go in the service's order: keyword, experience, education, salary, industry,
        // job type, area, page, page size 20.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).searchJobs(key, exp, edu, salary, ind, type, loc, pageNumber, 20),
                isShowLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<PageResult<JobInfoEntity>>() {

                    @Override
                    protected void onData(PageResult<JobInfoEntity> pageResult) {
                        super.onData(pageResult);
                        // Both indicators stop first, whatever the page holds.
                        finishLoading();
                        // The adapter is created on the first successful response, with an empty
                        // list that the branch below fills.
                        if (adapter == null) {
                            adapter = new ResultAdapter(new ArrayList<>(), asBaseActivity());
                            pullRefreshView.getRefreshableView().setAdapter(adapter);
                        }

                        // A non-empty page replaces the rows, or for UP appends to them, and keeps
                        // the loading footer so another load can start. An empty page ends paging
                        // through onLoadComplete. Only a NORMAL load then clears the rows, so an
                        // empty pull-down refresh or an empty next page leaves the existing rows
                        // in place.
                        if (ListUtils.isNotEmpty(pageResult) && ListUtils.isNotEmpty(pageResult.content)) {
                            pageHelper.showLoadingFooter();
                            if (mode != RefreshMode.UP) {
                                adapter.setItems(pageResult.content);
                            } else {
                                adapter.addAll(pageResult.content);
                            }
                        } else {
                            pageHelper.onLoadComplete();
                            if (mode == RefreshMode.NORMAL) {
                                adapter.clear();
                            }
                        }
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        if (mode == RefreshMode.NORMAL && adapter != null) {
                            adapter.setItems(null);
                        }
                        if (mode == RefreshMode.UP) {
                            pageNumber--;
                        }
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Each indicator is stopped only if it is active, so calling this when neither is running does
     * nothing.
     */
    private void finishLoading() {
        if (pageHelper.isLoading()) {
            pageHelper.cancelReload();
        }

        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Closing the popup first also runs onDismiss and FilterPopup.dismiss, which hide the dimming
     * view and turn swipe-back on again.
     */
    public void onClickBack(View view) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        finish();
    }

    /**
     * Tapping the dimmed background closes the popup; onDismiss then applies the filters and
     * reloads.
     */
    public void onClickBackground(View v) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /**
     * Opens the popup on the clicked tab. A null view opens tab 0. The first call fetches the
     * filter keys with a loading indicator, and later calls reuse filterKeys. Both paths build the
     * popup once, show it 1 pixel below the filter bar if it is hidden, and switch tabs. If the
     * fetch fails, only a toast appears, filterKeys stays null and the next click tries again.
     */
    public void onClickFilter(View v) {
        // the tab index is stored as the tag of the clicked group's first child
        final int index = v == null ? 0 : Integer.parseInt((String)((ViewGroup)v).getChildAt(0).getTag());
        KeyboardUtils.hideKeyboard(this, etKey);
        if (filterKeys == null) {
            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).getFilterKey(), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<RecruitmentFilterKeyResponseEntity>() {
                @Override
                protected void onData(RecruitmentFilterKeyResponseEntity entity) {
                    super.onData(entity);
                    filterKeys = entity;
                    filterKeys.removeAllNullId();
                    if (filterPopup == null) {
                        filterPopup = new FilterPopup(ActivityRecruitmentSearchResult.this, filterKeys);
                        filterPopup.setOnDismissListener(ActivityRecruitmentSearchResult.this);
                    }
                    if (! filterPopup.isShowing()) {
                        filterPopup.showAsDropDown(llLocationDate, 0, 1);
                    }
                    filterPopup.selectTab(index);
                }

                @Override
                protected void showToast(String msg) {
                    super.showToast(msg);
                }
            });
        } else  {
            if (filterPopup == null) {
                filterPopup = new FilterPopup(this, filterKeys);
                filterPopup.setOnDismissListener(this);
            }
            if (! filterPopup.isShowing()) {
                filterPopup.showAsDropDown(llLocationDate, 0, 1);
            }
            filterPopup.selectTab(index);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    /**
     * Every dismissal reads all six values back from the four pages. This replaces the activity's
     * fields, including a jobType that came from the "source" extra. A tab arrow turns orange when
     * its value is non-empty, and the More tab turns orange if experience, education or job type
     * is set. The search then reloads page 1 with a loading indicator.
     */
    @Override
    public void onDismiss() {
        area = filterPopup.pagerAdapter.getAreaId();
        industry = filterPopup.pagerAdapter.getIndustryIds();
        salary = filterPopup.pagerAdapter.getSalaryRange();
        experience = filterPopup.pagerAdapter.getExperienceId();
        education = filterPopup.pagerAdapter.getEducationId();
        jobType = filterPopup.pagerAdapter.getJobTypeId();

        int moreStatus = (! ListUtils.isNotEmpty(experience)) && (! ListUtils.isNotEmpty(education)) && (! ListUtils.isNotEmpty(jobType)) ?  R.mipmap.ic_combo_black : R.mipmap.ic_combo_orange;
        tvLocaltion.setCompoundDrawablesWithIntrinsicBounds(0, 0, ListUtils.isNotEmpty(area)? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvIndustry.setCompoundDrawablesWithIntrinsicBounds(0, 0, ListUtils.isNotEmpty(industry)? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvSalary.setCompoundDrawablesWithIntrinsicBounds(0, 0, ListUtils.isNotEmpty(salary)? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, moreStatus, 0);
        loadJobs(RefreshMode.NORMAL, true);
        // This scroll runs right after the request is issued, so it moves the rows already shown.
        if (adapter != null && adapter.getItemCount()> 0) {
            pullRefreshView.getRefreshableView().getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Only Enter key-down starts a search and is consumed. Key-up and all other keys return false
     * and stay with the EditText.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);
            loadJobs(RefreshMode.NORMAL, true);
            return true;
        }
        return false;
    }

    /**
     * Set in onViewBound and used by selectTab to announce the chosen tab; onDestroy unregisters
     * this activity from it.
     */
    DalvoRoBroadcastManager broadcastManager;
    /**
     * Built on the first filter click and never cleared, so the same pages and their selections
     * last for the activity's lifetime.
     */
    FilterPopup filterPopup;
    /**
     * Cached filter-key response; it stays null until the first fetch succeeds.
     */
    private RecruitmentFilterKeyResponseEntity filterKeys;
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object objects) {

    }

    /**
     * onDismiss uses this count to decide whether to scroll to the top. For example, 20 jobs plus
     * a footer and no header gives 21.
     */
    class ResultAdapter extends RecruitmentJobAdapter {
        public ResultAdapter(List<JobInfoEntity> infos, Context context) {
            super(infos, context);
        }

        // items plus the optional header and footer rows
        @Override
        public int getItemCount() {
            int count = getItems().size() + (header != null ? 1 : 0);
            return footer != null ? count + 1 : count;
        }
    }


    /**
     * A full-width drop-down that holds a pager of four filter pages. Showing it makes vHalf
     * visible and turns swipe-back off, and dismissing it undoes both.
     */
    class FilterPopup extends PopupWindow {
        HackyViewPager pager;
        FilterPagerAdapter pagerAdapter;
        RecruitmentFilterKeyResponseEntity filterKeys;
        FilterPopup(Context context, RecruitmentFilterKeyResponseEntity filterKeys) {
            super(context, null, 0, R.style.PopWindow);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.filterKeys = filterKeys;
            View popView = LayoutInflater.from(context).inflate(R.layout.popwindow_pager, null, false);
            setContentView(popView);
            pager = (HackyViewPager) popView.findViewById(R.id.hvp);
            pager.setBackgroundColor(Color.TRANSPARENT);
            pager.setLocked(true);
            // With four pages and a limit of four, every page stays attached. As a result
            // destroyItem, which the adapter leaves to PagerAdapter's default, is never called.
            pager.setOffscreenPageLimit(4);
            pager.setAdapter(pagerAdapter = new FilterPagerAdapter(context));
        }

        /**
         * Switches without animation, then posts a broadcast with the tab index on the pager's
         * message queue, so it goes out after the switch has been queued.
         */
        void selectTab(int index) {
            pager.setCurrentItem(index, false);
            pager.post(() -> broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_LOAD_DATA", index));
        }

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
         * All four pages are built up front, each with the popup, its index and the shared filter
         * keys. Index 0 is read as area, 1 as industry, 2 as salary and 3 as the combined More
         * page. instantiateItem only adds the ready-made view, which is why isViewFromObject
         * compares by identity.
         */
        class FilterPagerAdapter extends PagerAdapter {
            RecruitmentFilterView[] pages;
            public FilterPagerAdapter(Context context) {
                pages = new RecruitmentFilterView[4];
                pages[0] = new RecruitmentFilterView(FilterPopup.this, context, 0, filterKeys);
                pages[1] = new RecruitmentFilterView(FilterPopup.this, context, 1, filterKeys);
                pages[2] = new RecruitmentFilterView(FilterPopup.this, context, 2, filterKeys);
                pages[3] = new RecruitmentFilterView(FilterPopup.this, context, 3, filterKeys);
            }
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            /**
             * Single choice: walks the selected groups in SparseArray key order and returns the id
             * of the first selected child of the first group that has one. For example, {2: [0]}
             * returns areas.items[2].items[0].id, and no selection returns "".
             */
            String getAreaId() {
                SparseArray<List<Integer>> areas = pages[0].getSelectedData();
                for (int i = 0; i < areas.size(); i++) {
                    int firstIndex = areas.keyAt(i);
                    List<Integer> secondIndexs = areas.get(firstIndex);
                    if (ListUtils.isNotEmpty(secondIndexs)) {
                        return ActivityRecruitmentSearchResult.this.filterKeys.areas.items.get(firstIndex).items.get(secondIndexs.get(0)).id;
                    }
                }
                return "";
            }

            /**
             * Multiple choice: joins every selected child id with commas, group by group in key
             * order and then in selection order. For example, {0: [1, 3], 4: [0]} gives "a,b,c"
             * for the ids at (0,1), (0,3) and (4,0). No selection returns "".
             */
            String getIndustryIds() {
                SparseArray<List<Integer>> selected = pages[1].getSelectedData();
                StringBuffer strs = null;
                for (int i = 0; i < selected.size(); i++) {
                    int firstIndex = selected.keyAt(i);
                    List<Integer> secondIndexs = selected.get(firstIndex);
                    if (ListUtils.isNotEmpty(secondIndexs)) {
                        for (Integer index : secondIndexs) {
                            if (strs == null) {
                                strs = new StringBuffer(ActivityRecruitmentSearchResult.this.filterKeys.industrys.items.get(firstIndex).items.get(index).id);
                            } else {
                                strs.append(",").append(ActivityRecruitmentSearchResult.this.filterKeys.industrys.items.get(firstIndex).items.get(index).id);
                            }
                        }
                    }
                }
                return strs == null ? "" : strs.toString();
            }

            String getSalaryRange() {
                return pages[2].getValueRange();
            }

            /**
             * Page 3 keeps one selection map for several groups, so the group is picked by a fixed
             * substring of its name, and the first selected child's id is returned. The education
             * and job type getters below follow the same steps with their own substrings. If no
             * selected group matches, the result is "".
             */
            String getExperienceId() {
                SparseArray<List<Integer>> selected = pages[3].getSelectedData();
                for (int i = 0; i < selected.size(); i++) {
                    int firstIndex = selected.keyAt(i);
                    List<Integer> secondIndexs = selected.get(firstIndex);
                    if (ListUtils.isNotEmpty(secondIndexs)) {
                        CityEntity group = ActivityRecruitmentSearchResult.this.filterKeys.more.items.get(firstIndex);
                        if (group.name.contains("经历")) {
                            return group.items.get(secondIndexs.get(0)).id;
                        }
                    }
                }
                return "";
            }

            String getEducationId() {
                SparseArray<List<Integer>> selected = pages[3].getSelectedData();
                for (int i = 0; i < selected.size(); i++) {
                    int firstIndex = selected.keyAt(i);
                    List<Integer> secondIndexs = selected.get(firstIndex);
                    if (ListUtils.isNotEmpty(secondIndexs)) {
                        CityEntity group = ActivityRecruitmentSearchResult.this.filterKeys.more.items.get(firstIndex);
                        if (group.name.contains("学历")) {
                            return group.items.get(secondIndexs.get(0)).id;
                        }
                    }
                }
                return "";
            }
            String getJobTypeId() {
                SparseArray<List<Integer>> selected = pages[3].getSelectedData();
                for (int i = 0; i < selected.size(); i++) {
                    int firstIndex = selected.keyAt(i);
                    List<Integer> secondIndexs = selected.get(firstIndex);
                    if (ListUtils.isNotEmpty(secondIndexs)) {
                        CityEntity group = ActivityRecruitmentSearchResult.this.filterKeys.more.items.get(firstIndex);
                        if (group.name.contains("类型")) {
                            return group.items.get(secondIndexs.get(0)).id;
                        }
                    }
                }
                return "";
            }
        }
    }

}
