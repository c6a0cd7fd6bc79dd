package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.ExhibitionResponse;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionAdapter;

import java.util.ArrayList;

/**
 * Search screen that lists what matches a keyword, to pick the item a bookmark or a note is added
 * to. EXTRA_SEARCH is the first keyword and EXTRA_TYPE what is searched; TYPE_EXHIBITION lists
 * exhibitions, and a tapped exhibition opens its detail page, where notes and journeys are added.
 */
public class ActivityAssociateArtist extends BaseActivity {

    public static final String EXTRA_SEARCH = "search";
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_EXHIBITION = 1;

    EditText etKey;
    PullRefreshRecyclerView pullRefreshView;

    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;
    private ExhibitionAdapter adapter;

    /**
     * The keyword sent. It starts as the EXTRA_SEARCH value, which may be a single space, and an
     * empty box falls back to that value.
     */
    private String keyword;
    private String initialKeyword;
    private int type;
    /**
     * Cursor of the next page; 0 starts from the first page.
     */
    private long cursor;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_associate_artist;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_EXHIBITION);
        initialKeyword = getIntent().getStringExtra(EXTRA_SEARCH);
        if (initialKeyword == null) {
            initialKeyword = "";
        }
        keyword = initialKeyword;

        etKey = findViewById(R.id.et_key);
        pullRefreshView = findViewById(R.id.prrv);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());

        etKey.setText(initialKeyword.trim());
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch(etKey);
                return true;
            }
            return false;
        });

        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.getRefreshableView().setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(refreshView -> loadExhibitions(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> loadExhibitions(RefreshMode.UP));
        pullRefreshView.getRefreshableView().getRecyclerView().addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity())
                        .colorResId(R.color.lightGreyColor)
                        .size(DensityUtils.dp2px(asBaseActivity(), 5))
                        .build());
    }

    @Override
    public void loadData() {
        loadExhibitions(RefreshMode.NORMAL);
    }

    public void onClickSearch(View view) {
        KeyboardUtils.hideKeyboard(this, etKey);
        String text = etKey.getText().toString().trim();
        keyword = text.isEmpty() ? initialKeyword : text;
        loadExhibitions(RefreshMode.NORMAL);
    }

    /**
     * Ends whichever indicator is running, on success and on error.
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
     * NORMAL and DOWN start again from cursor 0 and replace the rows; UP continues from the last
     * page's cursor and appends. Only exhibitions are searched, whatever EXTRA_TYPE holds.
     */
    private void loadExhibitions(RefreshMode refreshMode) {
        if (type != TYPE_EXHIBITION) {
            return;
        }
        if (refreshMode != RefreshMode.UP) {
            cursor = 0;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        // No place or date filter; "status" "-1" is the default state filter of the exhibition
        // search.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                        .exhibitionList(String.valueOf(cursor), keyword, "", "", "", "", "status", "-1"),
                refreshMode == RefreshMode.NORMAL ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionResponse>() {
                    @Override
                    protected void onData(ExhibitionResponse response) {
                        super.onData(response);
                        stopRefreshing();
                        if (adapter == null) {
                            adapter = new ExhibitionAdapter(new ArrayList<>(), asBaseActivity());
                            pullRefreshView.getRefreshableView().setAdapter(adapter);
                        }
                        if (response != null && ListUtils.isNotEmpty(response.exhibitions)) {
                            cursor = response.lastCursor;
                            loadMoreHelper.showLoadingFooter();
                            if (refreshMode != RefreshMode.UP) {
                                adapter.setItems(response.exhibitions);
                            } else {
                                adapter.addAll(response.exhibitions);
                            }
                        } else {
                            if (refreshMode != RefreshMode.UP) {
                                adapter.setItems(null);
                            }
                            loadMoreHelper.onLoadComplete();
                        }
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        stopRefreshing();
                    }
                });
    }
}
