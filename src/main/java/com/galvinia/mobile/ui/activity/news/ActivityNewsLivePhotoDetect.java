/*
 * Shows photos from a live news item that match a given face image, as rows of three under a
 * header, with sort, multi-select download and share actions. launch passes a news id and an image
 * through a Bundle, onViewBound reads them and builds the share icon, footer, divider and header,
 * and loadData starts the first loadPhotos. loadPhotos asks LiveApiService for matches to newsId
 * and image.id. The first non-null response creates the LiveDetailEntity shared by the header and
 * rows, and a share entity when there are photos. buildItems turns the sorted photos into rows,
 * and the click handlers move detail in and out of selection mode.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.DownloadImageService;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.LiveApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.live.LiveDetailEntity;
import com.galvinia.mobile.entity.live.LiveImageFaceResponse;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.news.HeaderNewsLivePhotoDetect;
import com.galvinia.mobile.ui.adapter.news.NewsLiveAdapter;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description : 直播人像比对
 */
public class ActivityNewsLivePhotoDetect extends BaseActivity {

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    @BindView(R.id.ll_download)
    LinearLayout llDownload;

    @BindView(R.id.ll_photo_btn)
    LinearLayout llPhotoBtn;

    private HeaderNewsLivePhotoDetect header;
    private String newsId;
    /**
     * Created once, from the first non-null response, and reused by later loads; the click
     * handlers treat null as "nothing loaded yet".
     */
    private LiveDetailEntity detail;
    private NewsLiveAdapter adapter;
    private GIFLoadingView loadingView;
    private LoadMoreHelper pullRefreshHelper;
    private int page = 1;
    private ImageEntity image;
    private List<ImageEntity> images;
    /**
     * False sorts by cursor descending and true ascending, both case-insensitive; onClickSort
     * flips it.
     */
    private boolean sortAscending=false; //升序

    private ShareDialog shareDialog;
    /**
     * Set only when the first response has photos; while it stays null, onClickShare does nothing.
     */
    private ShareEntity shareEntity;

    /**
     * 结束加载
     */
    private void finishLoading() {
        // Stops whichever spinner is active, the load-more footer or the pull-down header, so that
        // success and error paths can share one call.
        if (pullRefreshHelper.isLoading()) {
            pullRefreshHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * activity启动器
     */
    public static void launch(Activity activity, String newsId, ImageEntity image) {
        // The keys "newsId" and "images" must match the ones onViewBound reads.
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putParcelable("images", image);
        ActivityNavigator.startActivity(activity, ActivityNewsLivePhotoDetect.class, bundle);
        // Only callers that are ActivityNewsLivePreview get extra handling: the first one is
        // recorded in ActivityNewsLive.instance, and any other preview is finished after this
        // screen starts.
        if (!(activity instanceof ActivityNewsLivePreview)) {
            return;
        }
        if (ActivityNewsLive.instance == null) {
            ActivityNewsLive.instance = activity;
        } else if (ActivityNewsLive.instance != activity) {
            activity.finish();
        }
    }

    /**
     * 请求相似图片
     *
     * @param refreshMode 加载模式（下拉，上拉，初始）
     */
    private final void loadPhotos(RefreshMode refreshMode) {
        // NORMAL and DOWN start over from page 1 and reset the load-more state; UP advances page.
        if (refreshMode != RefreshMode.UP) {
            page = 1;
            pullRefreshHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        } else {
            page++;
        }
        swipeBackHelper.bindRequest(
                RetrofitManager.getInstance().create(LiveApiService.class)
                        .getFaceMatchImage(newsId, image.id), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<LiveImageFaceResponse>() {
                    @Override
                    protected void onData(LiveImageFaceResponse response) {
                        super.onData(response);
                        finishLoading();
                        // The adapter is created on the first callback, even when the response is
                        // null, so later setItems calls always have an adapter.
                        if (adapter == null) {
                            adapter = new NewsLiveAdapter(new ArrayList<>(), asBaseActivity());
                            pullRefreshView.refreshableView.setAdapter(adapter);
                        }
                        // A null response leaves the current rows in place and switches the empty
                        // view to ERROR.
                        if (response == null) {
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                            return;
                        }

                        // Only the first response fills detail, so for example seven photos give
                        // imageCount "7" and later loads keep that count.
                        if(detail==null){
                            detail = new LiveDetailEntity();
                            detail.id = newsId;
                            detail.selectedAble = false;
                            detail.showType = 2;
                            detail.photoType = 1;
                            detail.mainImage = image;

                            if (ListUtils.isNotEmpty((response.photos))) {
                                detail.imageCount = String.valueOf(response.photos.size());

                                // 构建分享实体
                                shareEntity = new ShareEntity();
                                shareEntity.linkUrl = response.shareLink;
                                shareEntity.previewImgUrl = response.shareImage;
                                shareEntity.shareDescription = response.shareSummary;
                                shareEntity.title = response.shareTitle;

                            } else {
                                detail.imageCount = "0";
                            }
                        }

                        // Each response replaces the whole photo list, which buildItems then sorts
                        // in place.
                        images = response.photos;
                        pullRefreshHelper.onLoadComplete();
                        header.setData(detail);
                        adapter.setItems(buildItems());
                        swipeBackHelper.removeEmptyView();
                    }

                    // Besides showing the message, this ends any active spinner and switches the
                    // empty view to ERROR.
                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * 构建数据集合
     *
     * @return 数据集合
     */
    private List<ActivityNewsLive.LiveItem> buildItems() {
        // Returns null when there are no images, and that null is passed straight to setItems.
        List<ActivityNewsLive.LiveItem> liveItemList = null;
        if (ListUtils.isNotEmpty(images)) {
            // The sort changes images itself, so every row item shares one list in the current
            // order.
            Collections.sort(images, new Comparator<ImageEntity>() {
                @Override
                public int compare(ImageEntity o1, ImageEntity o2) {
                    return sortAscending?o1.cursor.compareToIgnoreCase(o2.cursor):o2.cursor.compareToIgnoreCase(o1.cursor);
                }
            });
            liveItemList = new ArrayList<>();
            // Rows are the image count divided by three and rounded up; for example 7 images give
            // ceil(2.33) = 3 rows.
            int imageRow = (int) Math.ceil(images.size() / 3f);
            ActivityNewsLive.LiveItem liveItem;
            for (int row = 0; row < imageRow; row++) {
                // Each row item has type 13, the shared detail, the full image list and its own
                // row index.
                liveItem = new ActivityNewsLive.LiveItem(13, detail);
                liveItem.images = images;
                liveItem.imageIndex = row;
                liveItemList.add(liveItem);
            }
        }
        return liveItemList;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.news_live_photo_detect;
    }


    @Override
    public void onViewBound() {
        super.onViewBound();
        // Reads the extras that launch put in, and loadPhotos needs image to be non-null.
        newsId = getIntent().getStringExtra("newsId");
        image = getIntent().getParcelableExtra("images");

        // Adds a square share icon, toolbar_height on each side with a 5dp right margin, to the
        // toolbar's right-hand menu group.
        LinearLayout llRightMenus = (LinearLayout) findViewById(R.id.ll_right_menus);
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(toolbarHeight, toolbarHeight);
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 5), 0);

        ImageView shareImageView = new ImageView(this);;
        shareImageView.setImageResource(R.mipmap.ic_share);
        shareImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        llRightMenus.addView(shareImageView,layoutParams);
        shareImageView.setOnClickListener((view)-> onClickShare(view));

        // One GIFLoadingView serves as the footer for both the load-more helper and the recycler
        // view.
        pullRefreshHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        pullRefreshHelper.setFooter(loadingView);

        AppRecyclerView appRecyclerView = pullRefreshView.refreshableView;
        appRecyclerView.setFooterView(loadingView);

        pullRefreshView.setOnRefreshListener(refreshView -> loadPhotos(RefreshMode.DOWN));

        pullRefreshHelper.setLoadMoreListener(() -> loadPhotos(RefreshMode.UP));

        // The visibility provider always returns true, so an 8dp white divider follows every item.
        appRecyclerView.getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.whiteColor)
                .size(DensityUtils.dp2px(asBaseActivity(), 8))
                .visibilityProvider((i, recyclerView) -> true)
                .build());
        // The header is built here, and loadPhotos fills it through setData once detail exists.
        header = new HeaderNewsLivePhotoDetect(this);
        appRecyclerView.setHeaderView(header.getView());
    }


    @Override
    public void loadData() {
        // The retry listener repeats the initial NORMAL load from the error or empty view.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(
                () -> loadPhotos(RefreshMode.NORMAL)
        );
        loadPhotos(RefreshMode.NORMAL);
    }

    @Override
    public int getTitleResId() {
        return R.string.ai_face_detect;
    }


    @OnClick(R.id.iv_photo_sort)
    public void onClickSort(View v) {
        // Skipped when clicks come too fast or before the first response has created the adapter;
        // otherwise flips the order and rebuilds all rows.
        if (UtilDateTime.isClickFast()) return;
        if (adapter == null) return;
        sortAscending=!sortAscending;
        adapter.setItems(buildItems());

    }

    /**
     * 照片下载点击事件
     */
    @OnClick(R.id.iv_photo_download)
    public void onClickDownloadImage(View v) {
        if (UtilDateTime.isClickFast()) return;
        // Enters selection mode with an empty selection and rebinds every row. INVISIBLE keeps the
        // photo bar's space while the download bar appears.
        if (detail == null) return;
        detail.selectedAble = true;
        detail.selectedImage.clear();
        adapter.notifyDataSetChanged();
        llPhotoBtn.setVisibility(View.INVISIBLE);
        llDownload.setVisibility(View.VISIBLE);
    }

    /**
     * 取消下载点击事件
     */
    @OnClick(R.id.tv_cancel_download)
    public void onClickCancelDownload(View v) {
        // Leaves selection mode, drops the selection and brings back the photo button bar.
        if (UtilDateTime.isClickFast()) return;
        llPhotoBtn.setVisibility(View.VISIBLE);
        llDownload.setVisibility(View.GONE);
        detail.selectedAble = false;
        detail.selectedImage.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 确认下载点击事件
     */
    @OnClick(R.id.tv_download)
    public void onClickDownload(View v) {
        if (UtilDateTime.isClickFast()) return;
        if(detail==null){
            return;
        }
        // Passes the current selection to DownloadImageService and then leaves selection mode. The
        // selection itself is cleared the next time selection mode starts.
        DownloadImageService.startImageDownload(this, detail.selectedImage);
        llPhotoBtn.setVisibility(View.VISIBLE);
        llDownload.setVisibility(View.GONE);
        detail.selectedAble = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 分享点击事件
     */
    public void onClickShare(View view) {
        if (UtilDateTime.isClickFast()) return;
        if(detail==null){
            return;
        }
        if(shareEntity==null){
            return;
        }
        // The dialog is built once, with the share entity from the first response, and then
        // reused.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }

}
