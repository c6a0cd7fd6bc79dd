/*
 * Shows a pull-to-refresh list that switches between two views: the user's booked news feed and a
 * category list for choosing bookings. loadData wires pull-down refresh and scroll-to-bottom
 * load-more to loadByType, which sends the call to loadCategories or loadNews depending on the
 * mode. Each request's success callback sets the bookingMode field, swaps the adapter in the
 * recycler view, and updates the empty layout and buttons. Categories page by an index counter,
 * while news pages by a cursor the server returns; every non-UP load resets both. Logged-out users
 * see only the empty layout with a login prompt.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.BookingAdapterCategory;
import com.galvinia.mobile.ui.adapter.mine.BookingAdapterNews;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentBookingNews extends BaseFragment {

    /**
     * Footer shown under the list during load-more; the same instance is given to loadMoreHelper
     * and the recycler view, so both control one footer.
     */
    private GIFLoadingView loadingView;

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_booking)
    TextView tvBooking;
    @BindView(R.id.tv_category_complete)
    TextView tvBookingComplete;
    @BindView(R.id.iv_booking)
    ImageView ivBooking;
    private LoadMoreHelper loadMoreHelper;
    /**
     * Whichever of newsAdapter or categoryAdapter is attached to the recycler view; callbacks
     * compare against it so setAdapter runs only when the list type changes.
     */
    private BaseListAdapter currentAdapter;
    private BookingAdapterNews newsAdapter;
    private BookingAdapterCategory categoryAdapter;
    // 1 = booked news, 2 = category selection
    private int bookingMode = 1;
    /**
     * News paging position: 0 requests the first page, and after each non-empty news response it
     * holds the cursor the server returned for the next request.
     */
    private long lastCursor;
    /**
     * Category page number sent as the index parameter; it starts at 1 here, but every non-UP
     * category load resets it to 0 before the request.
     */
    private int pageIndex = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_booking_news;
    }

    @Override
    public void loadData() {
        // The helper must exist before the listeners below, because both the refresh and load-more
        // lambdas reach loadByType, which uses it.
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);

        loadMoreHelper.setFooter(loadingView);
        AppRecyclerView currentView = (AppRecyclerView) pullRefreshView.refreshableView;
        currentView.setFooterView(loadingView);
        // The lambdas read the bookingMode field when they fire, so refresh and load-more follow
        // whichever mode the last successful response set.
        pullRefreshView.setOnRefreshListener(refreshView -> loadByType(RefreshMode.DOWN, bookingMode, false));
        loadMoreHelper.setLoadMoreListener(() -> loadByType(RefreshMode.UP, bookingMode, false));

        AppRecyclerView viewHolderAppRecyclerView = (AppRecyclerView) pullRefreshView.refreshableView;
        RecyclerView orgRecyclerView = viewHolderAppRecyclerView.getRecyclerView();

        // The visibility provider returns false for every position, so a 5 dp light grey divider
        // is drawn between all rows.
        orgRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(getActivity(), 5))
                .visibilityProvider((position, parent) -> false)
                .build());

        // Logged-out users are sent to phone login; logged-in users switch to the category list
        // with a loading indicator.
        tvBooking.setOnClickListener(v -> {
            if (!layoutHelper.isLoggedIn()) {
                layoutHelper.goToPhoneLogin();
            } else {
                loadByType(RefreshMode.NORMAL, 2, true);
            }
        });
        // The add-category image is hidden when logged out, so the category list cannot be opened
        // from it.
        if (layoutHelper.isLoggedIn()) {
            ivBooking.setVisibility(View.VISIBLE);
            tvBooking.setText("马上订阅");
        } else {
            ivBooking.setVisibility(View.INVISIBLE);
            tvBooking.setText("马上登陆");
        }

        // Both adapters are created once and reused; loads swap between them instead of rebuilding
        // them.
        newsAdapter = new BookingAdapterNews(new ArrayList<>(), getActivity());
        categoryAdapter = new BookingAdapterCategory(new ArrayList<>(), getActivity());

        // The loading state is shown in both branches; the logged-out branch removes it at once
        // and shows llEmpty instead of sending a request.
        layoutHelper.showLoading();
        if (layoutHelper.isLoggedIn()) {
            loadByType(RefreshMode.NORMAL, bookingMode, false);
        } else {
            layoutHelper.removeEmptyView();
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached through the view binding's click listener; opens the category list with a loading
     * indicator.
     */
    @OnClick(R.id.iv_booking)
    public void onClickAddCategory(View view) {
        loadByType(RefreshMode.NORMAL, 2, true);
    }

    /**
     * Returns from the category list to the booked news list; bookingMode becomes 1 only once the
     * news response arrives.
     */
    @OnClick(R.id.tv_category_complete)
    public void onClickAddComplete(View view) {
        loadByType(RefreshMode.NORMAL, 1, true);
    }

    /**
     * Mode 2 loads categories and any other value loads news, each with the given refresh mode.
     */
    public void loadByType(RefreshMode type, int bookingMode, boolean showLoading) {
        if (bookingMode == 2) {
            loadCategories(type, showLoading);
        } else {
            loadNews(type, showLoading);
        }
    }

    /**
     * Requests 30 categories per page from catalogFavorite. A non-UP call resets load-more state
     * and sets the page to 0, while UP increments it first; for example, after a refresh at 0, the
     * next two load-mores request pages 1 and 2.
     */
    public void loadCategories(final RefreshMode type, boolean showLoading) {
        if (type != RefreshMode.UP) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            pageIndex = 0;
        }
        if (type == RefreshMode.UP) {
            pageIndex += 1;
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(pageIndex));
        params.put("size", "30");
        ExhibitionApiService exhibitionService = RetrofitManager.getInstance().create(ExhibitionApiService.class);
        // LOADING is chosen only when showLoading is true, as for the button-driven mode switches;
        // refresh and load-more pass false and use NORMAL.
        layoutHelper.bindRequest(
                exhibitionService.catalogFavorite(params),
                showLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsCategory>() {
                    @Override
                    protected void showToast(String error) {
                        super.showToast(error);
                        // Undoes the increment made for a failed load-more, so a retry asks for
                        // the same page: a failed page 2 drops back to 1, and the next load-more
                        // requests 2 again.
                        if (type == RefreshMode.UP) {
                            pageIndex -= 1;
                        }
                        stopLoading();
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override
                    protected void onResponse(Response<NewsCategory> data) {
                        super.onResponse(data);
                        // The mode changes only on success, so a failed switch leaves refresh and
                        // load-more on the previous list.
                        bookingMode = 2;
                        tvBookingComplete.setVisibility(View.VISIBLE);
                        // While categories are being chosen, the add image is hidden and the
                        // complete button is shown in its place.
                        ivBooking.setVisibility(View.INVISIBLE);
                        stopLoading();
                        if (categoryAdapter != currentAdapter) {
                            currentAdapter = categoryAdapter;
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(currentAdapter);
                        }
                        if (data != null || type == RefreshMode.UP) {
                            // An empty page marks load-more as finished; on load-more it leaves
                            // the existing rows untouched.
                            if (!ListUtils.isNotEmpty(data.list)) {
                                loadMoreHelper.onLoadComplete();
                                if (type != RefreshMode.UP) {
                                    currentAdapter.setItems(new ArrayList<>());
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-empty page keeps load-more enabled; an UP page is
                                // appended, and any other page replaces the rows.
                                loadMoreHelper.showLoadingFooter();
                                if (type == RefreshMode.UP) {
                                    currentAdapter.addAll(data.list);
                                } else {
                                    currentAdapter.setItems(data.list);
                                    if (ListUtils.isNotEmpty(data.list)) {
                                        llEmpty.setVisibility(View.GONE);
                                    } else {
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        // Removes the layout helper's loading or empty view after each successful
                        // response; llEmpty is the fragment's own empty state.
                        layoutHelper.removeEmptyView();
                    }
                });
    }

    /**
     * Fetches booked news starting at lastCursor; a non-UP call resets the cursor to 0 and clears
     * load-more state, so the feed restarts from its first page.
     */
    public void loadNews(final RefreshMode type, boolean showLoading) {
        if (type != RefreshMode.UP) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
            lastCursor = 0;
        }
        NewsApiService newsService = RetrofitManager.getInstance().create(NewsApiService.class);
        layoutHelper.bindRequest(
                newsService.getBookingNews(String.valueOf(lastCursor)),
                showLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsResponse>() {

                    @Override
                    protected void onData(NewsResponse data) {
                        super.onData(data);
                        // Switching to news hides the complete button; the add image's visibility
                        // is set below from the result.
                        bookingMode = 1;
                        tvBookingComplete.setVisibility(View.GONE);
                        stopLoading();
                        if (newsAdapter != currentAdapter) {
                            currentAdapter = newsAdapter;
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(currentAdapter);
                        }
                        if (data != null || type == RefreshMode.UP) {
                            // A null body or an empty feed both mark load-more as finished; on a
                            // non-UP load they also clear the rows and show llEmpty.
                            if (data == null || !ListUtils.isNotEmpty(data.feeds)) {
                                loadMoreHelper.onLoadComplete();
                                if (type != RefreshMode.UP) {
                                    ivBooking.setVisibility(View.VISIBLE);
                                    currentAdapter.setItems(new ArrayList<>());
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The add-category button is shown again when the feed
                                // returns items.
                                ivBooking.setVisibility(View.VISIBLE);
                                // The cursor advances only on a non-empty page, so the next
                                // load-more continues after the last item received.
                                lastCursor = data.lastCursor;
                                loadMoreHelper.showLoadingFooter();
                                if (type == RefreshMode.UP) {
                                    currentAdapter.addAll(data.feeds);
                                } else {
                                    currentAdapter.setItems(data.feeds);
                                    if (ListUtils.isNotEmpty(data.feeds)) {
                                        llEmpty.setVisibility(View.GONE);
                                    } else {
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        layoutHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String error) {
                        super.showToast(error);
                        // No paging state needs undoing here, because lastCursor changes only on
                        // success.
                        stopLoading();
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * Ends whichever indicator started the request, load-more or pull-down, so the list can be
     * scrolled or pulled again; each is checked before it is stopped.
     */
    private void stopLoading() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * After a login change, the button text is updated and, when logged in, the list for the
     * current mode is reloaded.
     */
    @Override
    public void onLoginReady() {
        if (layoutHelper.isLoggedIn()) {
            tvBooking.setText("马上订阅");
        } else {
            tvBooking.setText("马上登陆");
            // Logged out: hides the add image and shows llEmpty without sending a request,
            // matching the logged-out branch of loadData.
            ivBooking.setVisibility(View.INVISIBLE);
            layoutHelper.removeEmptyView();
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        loadByType(RefreshMode.NORMAL, bookingMode, false);
    }


}
