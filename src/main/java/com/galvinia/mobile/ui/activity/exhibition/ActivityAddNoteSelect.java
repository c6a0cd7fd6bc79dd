/*
 * Lets the user search the brands of one exhibition, pick one from a paged list, and hand its id
 * and name back to the screen that opened it. loadData shows the loading state and starts the
 * first request. Pull-down, load-more, the keyboard's search key and the empty view's reload all
 * go through loadBrands, each with a different refresh mode. loadBrands takes the exhibition id
 * from the launch intent and the keyword from the search field, and its response handler fills one
 * adapter that is created once. A tap on a row records its id and name, which the commit button
 * checks and returns as the result.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.AddNoteExhibitionSearch;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.exhibition.AdapterAddNoteSelect;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddNoteSelect extends BaseActivity {

    /**
     * Created only on API 21 and 22, so it stays null on other versions.
     */
    View statusBarView;

    @BindView(R.id.etkey)
    EditText etKey;

    @BindView(R.id.add_note_search_refresh)
    PullRefreshRecyclerView pullRefreshRecyclerView;

    private LoadMoreHelper pullHelper;

    private GIFLoadingView loadingView;

    /**
     * Page number sent to the server, starting at 1. Every non-UP load resets it to 1 and every
     * load-more request adds one.
     */
    private int page = 1;

    private AdapterAddNoteSelect adapter;

    @BindView(R.id.rl_header)
    RelativeLayout rlHeaderView;

    private List<ContentBean> selectedBeen = new ArrayList<>();

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_note_select;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // Retrying from the empty view runs a fresh first-page load, so any page count reached
        // before the error is dropped.
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadBrands(RefreshMode.NORMAL));
        loadBrands(RefreshMode.NORMAL);

    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        // On API 21 and later the header grows by the status bar height and gets the same top
        // padding, so its content sits below the status bar. Example: a 56px toolbar dimension and
        // a 24px status bar give an 80px header with 24px top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setTopMargin(0);

            // The cast needs the header's parent to be a FrameLayout; any other parent type throws
            // ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(params);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
        // Semi-transparent background behind the status bar on API 21-22
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarView = new View(this);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            // The view starts fully transparent, so it shows nothing until its alpha is raised.
            ViewCompat.setAlpha(statusBarView, 0.0F);
            FrameLayout fl = findViewById(R.id.fl_header_view);
            fl.addView(statusBarView);
        }

        // loadBrands and finishLoading use this helper without a null check, so it must exist
        // before any load starts.
        this.pullHelper = new LoadMoreHelper<>(this.pullRefreshRecyclerView);

        loadingView = new GIFLoadingView(asBaseActivity());
        // One GIF view serves as the footer for both the helper and the recycler view. loadBrands
        // turns its no-more tip back on for every fresh load.
        loadingView.setNeedDisplayNoMoreTip(true);
        pullHelper.setFooter(loadingView);

        this.pullRefreshRecyclerView.getRefreshableView().setFooterView(loadingView);

        // DOWN is not UP, so a pull-down starts over from page 1.
        this.pullRefreshRecyclerView.setOnRefreshListener(refreshView -> {
            loadBrands(RefreshMode.DOWN);

        });

        pullHelper.setLoadMoreListener(() -> {
            loadBrands(RefreshMode.UP);
        });

        AppRecyclerView recyclerView = pullRefreshRecyclerView.getRefreshableView();
        // Adds a light grey divider 5dp thick, converted with dp2px for the screen density.
        recyclerView.getRecyclerView().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(asBaseActivity())
                        .colorResId(R.color.lightGreyColor)
                        .size(DensityUtils.dp2px(asBaseActivity(), 5))
                        .visibilityProvider((position, parent) -> true)
                        .build());

        pullRefreshRecyclerView.getRefreshableView().getRecyclerView();


        // If the field does not take focus, it is made focusable in touch mode, focused again and
        // given the keyboard. When focus succeeds on the first try, nothing more happens.
        etKey.setOnClickListener(v -> {
            if (!etKey.requestFocus()) {
                etKey.setFocusable(true);
                etKey.setFocusableInTouchMode(true);
                etKey.requestFocus();
                KeyboardUtils.showKeyboard(ActivityAddNoteSelect.this, etKey);
            }
        });

        // The keyboard's search action runs the same search as onClickSearch and consumes the
        // event. Any other action returns false, so default handling goes on.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch(etKey);
                return true;
            }
            return false;
        });


    }


    // Stops the load-more and pull-to-refresh indicators
    private void finishLoading() {
        if (pullHelper.isLoading()) {
            pullHelper.cancelReload();
        }
        if (pullRefreshRecyclerView.isRefreshing()) {
            pullRefreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * Requests one page of 10 brands for the exhibition from the launch intent, filtered by the
     * current search text. Any mode but UP resets to page 1 and restores load-more state, while UP
     * moves to the next page. Example: after two load-mores page is 3, and a new search sets it
     * back to 1.
     */
    public void loadBrands(RefreshMode refreshMode) {
        if (refreshMode != RefreshMode.UP) {
            page = 1;
            pullHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        } else {
            page++;
        }

        swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(ExhibitionApiService.class)
                .getExhibitionBrand(getIntent().getStringExtra("exhibitionId"), etKey.getText().toString(), page + "", "10"),
                LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<AddNoteExhibitionSearch>() {
            @Override
            protected void showToast(String message) {
                super.showToast(message);
                // A failed load-more steps the page back so the next UP asks for the same page
                // again. Example: page 3 fails and drops to 2, then the retry raises it to 3.
                if (refreshMode == RefreshMode.UP) {
                    page--;
                }
                finishLoading();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<AddNoteExhibitionSearch> resp) {
                super.onResponse(resp);
                finishLoading();
                // The adapter is built once and reused, so its click callback keeps recording the
                // tapped row's id and name across searches.
                if (adapter == null) {
                    adapter = new AdapterAddNoteSelect(new ArrayList<>(), ActivityAddNoteSelect.this, position -> {
                        selectedId = adapter.getItems().get(position).id;
                        selectedName = adapter.getItems().get(position).companyName;
                    });
                }
                pullRefreshRecyclerView.getRefreshableView().setAdapter(adapter);
                // A non-empty page keeps the footer for further loads. It replaces the items on a
                // fresh load and appends them on UP. Missing or empty data ends load-more, clears
                // the items on a fresh load and keeps them on UP.
                if (resp.data != null && ListUtils.isNotEmpty(resp.data.content)) {
                    pullHelper.showLoadingFooter();
                    if (refreshMode != RefreshMode.UP) {
                        adapter.setItems(resp.data.content);
                    } else {
                        adapter.addAll(resp.data.content);
                    }
                } else {
                    pullHelper.onLoadComplete();
                    if (refreshMode != RefreshMode.UP) {
                        adapter.setItems(new ArrayList<>());
                    }
                }
                // Runs after both branches, so a response with no items also removes the empty
                // view.
                swipeBackHelper.removeEmptyView();
            }
        });
    }


    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        finish();
    }

    /**
     * 这是品牌的ID
     */
    private String selectedId;

    /**
     * Set together with selectedId from the tapped row. It stays null until a tap, and a new
     * search clears neither value.
     */
    private String selectedName;


    @OnClick(R.id.commit_btn)
    public void btnCommit(View v) {
        // If selectedId fails the ListUtils.isNotEmpty check, a toast is shown and the screen
        // stays open without a result.
        if (!ListUtils.isNotEmpty(selectedId)) {
            toast("请选择公司/品牌");
            return;
        }

        // The result carries the extras "id" and "name" under result code 103, and the caller must
        // match that code to read them.
        Intent intent = new Intent();
        intent.putExtra("id", selectedId);
        intent.putExtra("name", selectedName);
        setResult(103, intent);
        finish();
    }

    /**
     * Hides the keyboard, then runs a fresh first-page search with the current text. The
     * keyboard's search action also leads here.
     */
    public void onClickSearch(View view) {
        KeyboardUtils.hideKeyboard(this, etKey);
        loadBrands(RefreshMode.NORMAL);
    }
}
