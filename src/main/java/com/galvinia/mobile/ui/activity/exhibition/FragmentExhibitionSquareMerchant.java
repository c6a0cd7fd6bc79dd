/*
 * Shows a searchable, paged list of merchants for one exhibition, with pull-down refresh and
 * loading more at the end of the list. Every load goes through requestData, which keeps the page
 * counter and calls getExhibitionBrands with the exhibitionId argument, the current keyword and a
 * page size of 20. On data it fills or appends to a MerchantAdapter created on first use, and
 * switches between the list and the llEmpty layout. The search button, the Enter key, pull-down
 * refresh, load-more and the empty view's reload all lead into it with different RefreshMode
 * values. Two broadcast actions are registered in onViewBound and unregistered in onDestroy.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.StatefulEmptyView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullToRefreshBase;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.AddNoteExhibitionSearch;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own key listener for etKey and the receiver for both broadcast actions it
 * registers.
 */
public class FragmentExhibitionSquareMerchant extends BaseFragment implements View.OnKeyListener,
        DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.prrv)
    protected PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.et_key)
    protected EditText etKey;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Its reset, completion and footer calls in requestData decide whether further load-more
     * requests fire and what the footer shows.
     */
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;
    /**
     * Created only once the first response arrives, so the list has no adapter before then.
     */
    MerchantAdapter adapter;
    /**
     * Null until a search is made; requestData turns null into an empty string, so the first loads
     * send an empty keyword.
     */
    String keyword;

    /**
     * Sent as the dy extra when a tab change broadcast carries position 2.
     */
    private float totalScrolled = 0;

    /**
     * Page index of the last request, starting at 1; UP raises it before the request, and a failed
     * UP lowers it again.
     */
    private int page = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition_square_merchant;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        // These registrations pair with the unregister in onDestroy, and both actions arrive in
        // onReceiveDalvoRoBroadcast.
        broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_SEARCH_MERCHANT_KEYBORD");

        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        // The same footer object goes to the helper and to the list, so load-more state changes
        // show in the list's footer.
        pullRefreshView.getRefreshableView().setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Pull-down starts over from page 1.
                requestData(RefreshMode.DOWN);
            }
        });
        loadMoreHelper.setLoadMoreListener(new LoadMoreHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end asks for the next page, which is appended to the list.
                requestData(RefreshMode.UP);
            }
        });
        RecyclerView recyclerView = pullRefreshView.getRefreshableView().getRecyclerView();
        // Divider between items, hidden for the first position
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.whiteColor)
                .size(DensityUtils.dp2px(getActivity(), 8))
                .visibilityProvider((position, parent) -> position == 0)
                .build());
        pullRefreshView.getRefreshableView().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Lets Enter in the search box run the same search as the button, through onKey.
        etKey.setOnKeyListener(this);
    }

    @OnClick({R.id.ib_search})
    public void onClickSearch(View view) {
        // Trimmed, so a query of only spaces searches with an empty keyword.
        keyword = etKey.getText().toString().trim();
        requestData(RefreshMode.DOWN);
        hideKeyboard();
    }

    // UP loads the next page; any other mode starts again from the first page
    private void requestData(RefreshMode mode) {
        if (RefreshMode.UP != mode) {
            page = 1;
            // Clearing load-more state and turning the no-more tip back on lets a fresh list page
            // further after an earlier end of list.
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }else {
            // Example: the first UP after a refresh asks for page 2, and a third UP in a row asks
            // for page 4.
            page++;
        }
        if (keyword == null) {
            keyword = "";
        }
        // The fragment must have arguments holding the exhibitionId string. bindRequest routes the
        // call through the shared layoutHelper with the NORMAL loading type.
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                        .getExhibitionBrands(getArguments().getString("exhibitionId"), keyword, page, 20),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<AddNoteExhibitionSearch>() {
                    @Override
                    protected void onData(AddNoteExhibitionSearch result) {
                        super.onData(result);
                        // Stops the footer and the pull spinner first, so both end even when a
                        // branch below returns early.
                        finishLoading();
                        if (adapter == null) {
                            adapter = new MerchantAdapter(new ArrayList<>(), getActivity());
                            pullRefreshView.getRefreshableView().setAdapter(adapter);
                        }
                        // A null body shows llEmpty in place of the list, whatever the mode.
                        if (result == null) {
                            llEmpty.setVisibility(View.VISIBLE);
                            pullRefreshView.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            pullRefreshView.setVisibility(View.VISIBLE);
                            if (mode == RefreshMode.UP) {
                                // An empty next page marks load-more complete and returns without
                                // changing the list or reaching the removeEmptyView call at the
                                // end.
                                if (!ListUtils.isNotEmpty(result.content)) {
                                    loadMoreHelper.onLoadComplete();
                                    return;
                                }
                                // Appends, keeping the pages already shown.
                                adapter.addAll(result.content);
                            }else {
                                loadMoreHelper.showLoadingFooter();
                                if (mode == RefreshMode.DOWN) {
                                    // A refresh puts the list back at the top, so the new first
                                    // page is seen from its start.
                                    pullRefreshView.getRefreshableView().getRecyclerView().scrollToPosition(0);
                                    if (!ListUtils.isNotEmpty(result.content)) {
                                        loadMoreHelper.onLoadComplete();
                                    }
                                    loadMoreHelper.resetState();
                                }
                                // NORMAL comes from the first load and from reload. In that mode,
                                // whether the content is empty chooses between the list and
                                // llEmpty.
                                if (mode == RefreshMode.NORMAL) {
                                    layoutHelper.removeEmptyView();
                                    if (!ListUtils.isNotEmpty(result.content)) {
                                        llEmpty.setVisibility(View.VISIBLE);
                                        pullRefreshView.setVisibility(View.GONE);
                                    } else {
                                        llEmpty.setVisibility(View.GONE);
                                        pullRefreshView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Every mode other than UP replaces all items with the fresh first
                                // page.
                                adapter.setItems(result.content);
                            }
                        }
                        layoutHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String errorMessage) {
                        super.showToast(errorMessage);
                        finishLoading();
                        if (mode == RefreshMode.UP) {
                            // Undoes the increment made in requestData, so the next load-more asks
                            // for the same page again; for example, a failed request for page 3
                            // leaves page at 2.
                            page--;
                        }
                        // Puts the shared empty view into its error state; its reload listener,
                        // set in loadData, retries with NORMAL.
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Adapter of ContentBean rows whose holders are built from the item_exhibiton_square_merchant
     * layout.
     */
    class MerchantAdapter extends BaseListAdapter<ContentBean> {

        public MerchantAdapter(List<ContentBean> list, Context context) {
            super(list, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflated with no parent view; the holder also gets the adapter's context and the
            // value 2.
            return new ItemFragmentExhibitionSquareMerchant(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_square_merchant, null, false),
                    context, 2);
        }
    }

    private void hideKeyboard() {
        // Uses the search box's window token, so it hides the keyboard opened for etKey.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(etKey.getWindowToken(), 0);
    }

    private void finishLoading() {
        // Each check ends only a load or refresh that is running. Both the success and the failure
        // paths call this method.
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void loadData() {
        // The empty view is installed before the first request, so a failure can switch it to the
        // error state.
        layoutHelper.setEmptyView(new StatefulEmptyView(getActivity()));
        layoutHelper.getEmptyView().setReloadListener(() -> FragmentExhibitionSquareMerchant.this.requestData(RefreshMode.NORMAL));
        requestData(RefreshMode.NORMAL);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key-down acts, so one press searches once and not again on key up;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            // onClickSearch does not use its view argument, so null is passed.
            onClickSearch(null);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object object) {
        LogUtils.log("onReceiveDalvoRoBroadcast:mTotalScrolled");
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE":
                // Falls back to -1 when the intent has no position, which takes the else branch
                // and hides the keyboard.
                int position = intent.getIntExtra("position", -1);
                // At position 2 the stored scroll offset is broadcast back as dy; any other
                // position hides the keyboard.
                if (position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putFloat("dy", totalScrolled);
                    broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE", bundle);
                } else {
                    hideKeyboard();
                }
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_SEARCH_MERCHANT_KEYBORD":
                // Posting to etKey's message queue puts off showing the keyboard until the view
                // handles queued work.
                etKey.post(() -> KeyboardUtils.showKeyboard(getActivity(), etKey));
                break;
        }
    }
}
