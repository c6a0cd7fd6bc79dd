/*
 * Shows one exhibition brand and its notes in a pull-to-refresh list, using the "exhibitionId"
 * extra from the launching intent. loadBrand fetches the brand first, then its onResponse calls
 * loadNotes for the current page. loadNotes either replaces the brand's notes or appends to them,
 * and hands a one-element list holding the brand to the adapter. The fields page, brand, notesList
 * and shareEntity are shared across these callbacks. loadBrand uses loadMoreHelper and
 * loadingView, which are created in onViewBound, so onViewBound must run before any load.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.ExhibitionNotes;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionBrandAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 展会品牌动态详情
 */

public class ActivityExhibitionBrandDetail extends BaseActivity {

    /**
     * Holds the adapter; pulling it down reloads in DOWN mode, and its footer is the shared
     * loading view.
     */
    @BindView( R.id.prrv )
    PullRefreshRecyclerView pullRefreshView;
    /**
     * Closes the screen like the back button and is hidden whenever the list is scrolled away from
     * the top.
     */
    @BindView( R.id.btn_nav )
    ImageButton btnNav;
    /**
     * Fades in as the list scrolls; on API 21 and later it is enlarged by the status bar height so
     * it sits behind the transparent status bar.
     */
    @BindView( R.id.rl_header_view )
    RelativeLayout rlHeaderView;
    /**
     * Created only on API 21 and 22, otherwise null, which is why the scroll listener checks it
     * before use.
     */
    View statusBarView;
    /**
     * Created on the first successful notes response; later responses reuse it through setItems.
     */
    private ExhibitionBrandAdapter notesAdapter;
    /**
     * One-based notes page. NORMAL and DOWN reset it to 1, UP increments it, and a failed UP
     * request decrements it again.
     */
    private int page = 1;
    private GIFLoadingView loadingView;
    private LoadMoreHelper loadMoreHelper;

    /**
     * Built on the first share tap and reused for every later tap.
     */
    private ShareDialog shareDialog;
    /**
     * Created on the first brand response; later responses overwrite its fields on the same
     * instance.
     */
    private ShareEntity shareEntity;
    /**
     * Holds at most one element, the current brand, because every notes response clears it before
     * adding.
     */
    private List<ExhibitionBrand> notesList = new ArrayList<>();
    /**
     * Null until the first brand response arrives; the journey and note buttons do nothing while
     * it is null.
     */
    ExhibitionBrand brand;

    @OnClick( {R.id.btn_back, R.id.brand_detail_add_journey, R.id.brand_detail_add_note, R.id.brand_detail_share, R.id.btn_nav} )
    public void onClickFinish(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_nav:
                finish();
                break;
            case R.id.brand_detail_add_journey:
                if (brand != null) {
                    // A user who is not logged in is sent to phone login, and no request is made.
                    if (swipeBackHelper.isLoggedIn()) {
                        addJourney();
                    } else {
                        swipeBackHelper.goToPhoneLogin();
                    }
                }
                break;
            case R.id.brand_detail_add_note:
                if (brand != null) {
                    if (swipeBackHelper.isLoggedIn()) {
                        // The new-note screen receives the brand id as "companyId" together with
                        // the nested brand's company name.
                        Bundle bundle = new Bundle();
                        bundle.putString("companyId", brand.id);
                        bundle.putString("companyName", brand.brand.companyName);
                        ActivityNavigator.startActivity(asBaseActivity(), ActivityExhibitionNoteAdd.class, bundle);
                    } else {
                        swipeBackHelper.goToPhoneLogin();
                    }
                }
                break;
            case R.id.brand_detail_share:
                // Share taps are ignored until a brand response has filled shareEntity.
                if (shareEntity != null) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this);
                        shareDialog.setShareEntity(shareEntity);
                    }
                    shareDialog.show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends a one-element id list to addMyJourney with the LOADING indicator, and shows a toast on
     * success or with the error message on failure.
     */
    private void addJourney() {
        List<String> ids = new ArrayList<>();
        ids.add(brand.id);
        ExhibitionApiService service = RetrofitManager.getInstance().create(ExhibitionApiService.class);
        swipeBackHelper.bindRequest(service.addMyJourney(ids), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        toast(message);
                    }

                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        toast("加入行程成功");
                    }
                });

    }

    /**
     * The layout supplies its own header and back buttons, so the base toolbar is hidden.
     */
    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getTitleResId() {
        // -1 means no title resource for this screen.
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_brand_detail;
    }

    /**
     * The empty view's reload callback repeats the same NORMAL load, so a retry after an error
     * starts again from page 1.
     */
    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadBrand(RefreshMode.NORMAL));
        loadBrand(RefreshMode.NORMAL);
    }


    @Override
    public void onViewBound() {
        super.onViewBound();
        // One GIFLoadingView instance serves as both the load-more footer and the list footer;
        // reaching the end triggers an UP load.
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(refreshView -> loadBrand(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> loadBrand(RefreshMode.UP));
        // Adds an 8dp white gap between items; the visibility provider returns false for every
        // position.
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.whiteColor)
                .size(DensityUtils.dp2px(this, 8))
                .visibilityProvider((itemPosition, recyclerView) -> false)
                .build());
        // From API 21, the header height becomes toolbar height plus status bar height, with top
        // padding equal to the status bar. The nav button's top margin becomes 7dp plus the status
        // bar height; for example, a 24px bar at density 3 gives 21 + 24 = 45px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(layoutParams);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            CoordinatorLayout.LayoutParams flToolBarParams = (CoordinatorLayout.LayoutParams) btnNav.getLayoutParams();
            float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, getResources().getDisplayMetrics());
            flToolBarParams.topMargin = (int) offset + StatusBarUtils.getStatusBarHeight(this);
            btnNav.setLayoutParams(flToolBarParams);
        }
        // Only on API 21 and 22, a status-bar-high view in color_half is added to fl_header_view.
        // It starts fully transparent and fades in with the header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarView, 0f);
            FrameLayout fl = (FrameLayout) findViewById(R.id.fl_header_view);
            fl.addView(statusBarView);
        }
        pullRefreshView.getRefreshableView().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas, kept for the listener's lifetime; the alpha
            // is derived from it.
            private int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDistance += dy;
                // The fade completes over twice the header height. For a 200px header, scrolling
                // 100px gives 0.25 and scrolling 400px gives 1.
                float alpha = scrolledDistance / (rlHeaderView.getHeight() * 2.0f);
                if (alpha > 1) {
                    // Once scrolled past twice the header height, alpha is held at 1 so the header,
                    // nav button and status bar view never receive values above 1.
                    if (scrolledDistance > rlHeaderView.getHeight() * 2.0f) alpha = 1;
                }
                ViewCompat.setAlpha(rlHeaderView, alpha);
                // Any downward scroll hides the button; it comes back only when the summed
                // distance returns to 0 or below.
                btnNav.setVisibility(scrolledDistance > 0 ? View.GONE : View.VISIBLE);
                if (statusBarView != null) {
                    ViewCompat.setAlpha(statusBarView, alpha);
                }
            }
        });
    }

    //品牌动态详情 根据id获取
    private void loadBrand(RefreshMode refreshMode) {
        // Example: after two UP loads, page is 3; if the third UP request fails, it returns to 3
        // from 4.
        if (refreshMode != RefreshMode.UP) {
            page = 1;
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        } else {
            page++;
        }
        ExhibitionApiService service = RetrofitManager.getInstance().create(ExhibitionApiService.class);
        // The brand is fetched again for every mode, including UP; the notes page is requested
        // only after the brand arrives.
        swipeBackHelper.bindRequest(service.getExhibitionBrand(getIntent().getStringExtra("exhibitionId")),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionBrand>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        // A failure stops both spinners and switches the empty view to its error
                        // state.
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        if (refreshMode == RefreshMode.UP) {
                            page--;
                        }
                    }

                    @Override
                    protected void onResponse(Response<ExhibitionBrand> response) {
                        super.onResponse(response);
                        loadMoreHelper.showLoadingFooter();
                        // The notes gathered so far are kept before brand is replaced. An UP load
                        // reattaches them, so the new page is appended to the full list rather
                        // than to a brand with no notes.
                        ExhibitionNotes loadedNotes = brand != null ? brand.notes : null;
                        brand = response.data;
                        if (refreshMode == RefreshMode.UP && loadedNotes != null) {
                            brand.notes = loadedNotes;
                        }
                        // Requests 20 notes per page, using the page number set at the start of
                        // loadBrand.
                        loadNotes(brand.id, page, 20, refreshMode, false);
                        if (shareEntity == null) {
                            shareEntity = new ShareEntity();
                        }
                        shareEntity.title = brand.shareTitle;
                        shareEntity.linkUrl = brand.shareLink;
                        shareEntity.previewImgUrl = brand.shareImage;
                        shareEntity.shareDescription = brand.shareSummary;
                    }
                });
    }

    /**
     * Fetches one page of notes for the brand id and merges it into brand.notes according to the
     * refresh mode.
     */
    private void loadNotes(String id, int page, int size, RefreshMode refreshMode, boolean needReload) {
        ExhibitionApiService service = RetrofitManager.getInstance().create(ExhibitionApiService.class);
        swipeBackHelper.bindRequest(service.getExhibitionNot(id, page, size),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionNotes>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        if (refreshMode == RefreshMode.UP) {
                            // The outer field is named explicitly because the page parameter
                            // shadows it.
                            ActivityExhibitionBrandDetail.this.page--;
                        }
                    }

                    @Override
                    protected void onResponse(Response<ExhibitionNotes> response) {
                        super.onResponse(response);
                        // NORMAL and DOWN replace the notes wholesale. UP appends both myNotes and
                        // publicNotes to the lists carried over in loadBrand, and a null page
                        // leaves everything unchanged.
                        if (refreshMode != RefreshMode.UP) {
                            brand.notes = response.data;
                            if (notesList != null && notesList.size() > 0) {
                                notesList.clear();
                            }
                            notesList.add(brand);
                        } else {
                            if (response.data != null) {
                                if (ListUtils.isNotEmpty(response.data.myNotes)) {
                                    brand.notes.myNotes.addAll(response.data.myNotes);
                                }
                                if (ListUtils.isNotEmpty(response.data.publicNotes)) {
                                    brand.notes.publicNotes.addAll(response.data.publicNotes);
                                }
                                notesList.clear();
                                notesList.add(brand);
                            }
                        }
                        finishLoading();
                        LogUtils.log(brand);
                        // The delete listener forwards the note id to deleteNote, which reloads
                        // the screen on success.
                        if (notesAdapter == null) {
                            notesAdapter = new ExhibitionBrandAdapter(notesList, asBaseActivity(), new ExhibitionBrandAdapter.NoteDeleteListener() {
                                @Override
                                public void onNoteDelete(View view, String id) {
                                        deleteNote(id);
                                }
                            });
                            pullRefreshView.refreshableView.setAdapter(notesAdapter);
                        }
                        if (ListUtils.isNotEmpty(brand)) {
                            notesAdapter.setItems(notesList);
                        }
                        // The loading or error empty view is removed only after notes have been
                        // applied.
                        swipeBackHelper.removeEmptyView();
                    }
                });
    }

    /**
     * Called from both success and failure paths; it stops whichever indicator is running, the
     * load-more footer or the pull refresh.
     */
    private void finishLoading() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Deletes a note by id; a failure only reaches the base error handling, and the list is left
     * as it was.
     */
    private void deleteNote(String id) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).deleteNote(id),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                    }

                    @Override
                    protected void onResponse(Response<String> response) {
                        // After a delete, the brand and its notes are reloaded from page 1 in
                        // NORMAL mode, which replaces brand.notes instead of appending to it.
                        loadBrand(RefreshMode.NORMAL);
                    }
                });

    }
}
