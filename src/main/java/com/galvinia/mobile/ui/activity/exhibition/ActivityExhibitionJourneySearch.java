/*
 * Searches one exhibition's brands by keyword, lists the results a page at a time, and submits the
 * rows the user selects to addMyJourney. The exhibition id comes from the "exhibitionId" intent
 * extra. The search action, the pull-to-refresh gesture and the load-more footer all route into
 * loadData(RefreshMode). The shared page counter is reset to 1 by NORMAL and DOWN, advanced by UP,
 * and stepped back when an UP request fails. A successful add sends a broadcast with a fixed
 * action string, sets RESULT_OK and finishes the activity.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.AddNoteExhibitionSearch;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.exhibition.AdapterExhibitionJourneySearch;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;

public class ActivityExhibitionJourneySearch extends BaseActivity {
    @BindView(R.id.prrv_exhibition_global)
    protected PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.et_key)
    EditText etKey;


    private GIFLoadingView loadingView;
    private LoadMoreHelper loadMoreHelper;
    /**
     * The 1-based page number sent as a string with a page size of "10".
     */
    int page = 1;
    private AdapterExhibitionJourneySearch adapter;

    /**
     * Ends whichever of load-more or pull-to-refresh is in progress. Both the success and the
     * failure callbacks call it, so neither spinner is left running after a response.
     */
    private void resetRefreshState() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Every call shows loading and installs a reload listener on the empty view that retries with
     * NORMAL, which restarts from page 1.
     */
    private void loadData(RefreshMode pullMode) {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadData(RefreshMode.NORMAL));
        // Any mode other than UP starts over. Example: after pages 1 and 2 are shown, an UP call
        // sends page 3, while a search or a pull-down sends page 1 and resets the load-more state.
        if (pullMode != RefreshMode.UP) {
            page = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        } else {
            page++;
        }
        // The keyword is read from etKey when the request is built, so a refresh or load-more uses
        // whatever text is in the box at that moment.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                        .getExhibitionBrand(getIntent().getStringExtra("exhibitionId"), etKey.getText().toString(),
                                String.valueOf(page), "10")
                , LoadingTransformer.LoadingType.NORMAL
        ).subscribe(new ResponseObserver<AddNoteExhibitionSearch>() {

            @Override
            protected void onResponse(Response<AddNoteExhibitionSearch> response) {
                super.onResponse(response);
                resetRefreshState();
                // The adapter is created on the first response and then reused; later responses
                // only replace or append its items.
                if (adapter == null) {
                    adapter = new AdapterExhibitionJourneySearch(new ArrayList<>(), asBaseActivity());
                    pullRefreshView.refreshableView.setAdapter(adapter);
                }

                // Null data or empty content stops paging; on a first load or refresh the rows are
                // cleared.
                if (response.data == null || !ListUtils.isNotEmpty(response.data.content)) {
                    //没有数据了，需要隐藏“加载更多”
                    loadMoreHelper.onLoadComplete();
                    // A first load or refresh that returns nothing clears the old rows. An empty
                    // UP page leaves them in place.
                    if (pullMode != RefreshMode.UP) {
                        adapter.setItems(new ArrayList<>());
                    }
                } else {
                    // Any non-empty page keeps paging open, even one shorter than 10 rows; paging
                    // stops only when a later page comes back empty.
                    loadMoreHelper.showLoadingFooter();
                    if (pullMode != RefreshMode.UP) {
                        // 首次加载或刷新，替换数据
                        adapter.setItems(response.data.content);
                    } else {
                        // 加载更多
                        adapter.addAll(response.data.content);
                    }
                }
                swipeBackHelper.removeEmptyView();
            }

            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                // A failed UP request undoes its increment so the next load-more asks for the same
                // page again. Example: the request for page 3 fails, page drops back to 2, and the
                // next UP sends 3 again.
                if (pullMode == RefreshMode.UP) {
                    page--;
                }
                resetRefreshState();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    /**
     * On API 21 and up the status bar is made transparent and rlHeader is sized to the status bar
     * height, so the header fills the area behind it. The cast requires rlHeader's parent to be a
     * LinearLayout. Older versions keep a white status bar and leave the header size unchanged.
     */
    void setUpStatusBar() {

        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(asBaseActivity());
            rlHeader.setLayoutParams(layoutParams);
        } else swipeBackHelper.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteColor));

    }

    @Override
    public void loadData() {
        loadData(RefreshMode.NORMAL);
    }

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
        return R.layout.activity_exhibition_journey_search;
    }

    /**
     * loadMoreHelper and loadingView are created before any listener is registered, because
     * loadData and resetRefreshState dereference both.
     */
    @Override
    public void onViewBound() {
        super.onViewBound();
        setUpStatusBar();
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);

        // DOWN resets page and the load-more state the same way NORMAL does.
        pullRefreshView.setOnRefreshListener(v -> loadData(RefreshMode.DOWN));

        loadMoreHelper.setLoadMoreListener(() -> loadData(RefreshMode.UP));
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                        .colorResId(R.color.lightGreyColor)
                        .size(DensityUtils.dp2px(asBaseActivity(), 5))
                        .visibilityProvider((itemPosition, parent) -> true).build());
        // The keyboard's search action runs the same path as onClickSearch. Returning true
        // consumes it, and any other action is passed on.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            //搜索功能
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch(etKey);
                return true;
            }
            return false;
        });
    }

    /**
     * isClickFast drops repeated taps. The keyboard is hidden, then the list reloads from page 1
     * with the current keyword.
     */
    public void onClickSearch(View view) {
        if (UtilDateTime.isClickFast()) return;
        KeyboardUtils.hideKeyboard(this, etKey);
        loadData(RefreshMode.NORMAL);
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View view) {
        if (UtilDateTime.isClickFast()) return;
        finish();
    }

    @OnClick(R.id.tv_positive)
    public void onClickPositive(View view) {
        if (UtilDateTime.isClickFast()) return;
        // A prompt is shown and nothing is sent when no adapter exists yet or no ids are selected.
        if (adapter == null || !ListUtils.isNotEmpty(adapter.selectedIds)) {
            toast("请选择要加入的行程");
            return;
        }
        KeyboardUtils.hideKeyboard(this, etKey);
        // Uses the LOADING transformer type, where the list requests use NORMAL.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                        .addMyJourney(adapter.selectedIds)
                , LoadingTransformer.LoadingType.LOADING
        ).subscribe(new ResponseObserver<String>() {

            @Override
            protected void onResponse(Response<String> response) {
                super.onResponse(response);
                toast("加入行程成功");
                // The broadcast goes out before setResult and finish, so anything listening for
                // this action string is told before the caller gets RESULT_OK.
                DalvoRoBroadcastManager.getInstance(asBaseActivity())
                        .sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionJourneySearch.ACTION");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                // On failure the screen stays open with the selection kept, and the empty view
                // switches to the error state.
                resetRefreshState();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });

    }

}
