/*
 * Shows a live news detail screen: it fetches the live detail by the intent's id, then a page of
 * comments, and turns the shared liveDetail model into a flat list of LiveItem rows for one
 * adapter. buildItems picks the video, text or photo row builder from liveDetail.type plus the
 * current showType and photoType. Every header, tab, layout, sort and comment callback changes
 * liveDetail or a flag and then calls buildItems again. The cached header-row lists (items,
 * photoItems, textItems) are reused until a non-UP loadDetail clears them. Pull-to-refresh reloads
 * the detail and then comment page 1, while load-more asks for the next comment page. Favoriting,
 * sharing, selecting photos to download, replying (held until after login) and the face lookup
 * (gallery or camera, crop, Base64 upload) are also handled here.
 */
package com.galvinia.mobile.ui.activity.news;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.gallery.GalleryLauncher;
import app.gallery.util.CameraUtils;
import app.gallery.util.ImageCropper;
import app.gallery.util.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.DownloadImageService;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.LiveApiService;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.live.LiveDetailEntity;
import com.galvinia.mobile.entity.live.LivePhoto;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.activity.comment.CommentActionListener;
import com.galvinia.mobile.ui.adapter.news.VHNewsLiveHeader;
import com.galvinia.mobile.ui.adapter.news.VHNewsLiveHeaderDetail;
import com.galvinia.mobile.ui.adapter.news.VHNewsLiveHeaderPhoto;
import com.galvinia.mobile.ui.adapter.news.NewsLiveAdapter;
import com.dalvoro.base64.Base64;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the header, detail, photo-layout, broadcast and comment callbacks itself, so row
 * views report clicks straight into this activity, which mutates liveDetail and rebuilds the row
 * list.
 */
public class ActivityNewsLive extends BaseActivity implements VHNewsLiveHeader.OnLiveHeaderClickListener, VHNewsLiveHeaderDetail.OnLiveDetailClickListener, VHNewsLiveHeaderPhoto.OnPhotoLayoutListener, DalvoRoBroadcastManager.Receiver<Object>, CommentActionListener {
    /**
     * onResume clears this to null; no code shown here gives it another value.
     */
    public static Activity instance;
    /**
     * Read once from the intent in onViewBound; used as the live id for the detail request and the
     * face upload, and copied into liveDetail.id after each detail response.
     */
    private String newsId;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    /**
     * Cached fixed header rows for the video view; null means buildVideoItems creates them again
     * on its next call.
     */
    private List<LiveItem> items;
    /**
     * Cached fixed header rows for the photo view, rebuilt when null just like items.
     */
    private List<LiveItem> photoItems;
    /**
     * Cached fixed header rows for the text view; loadDetail with any mode other than UP sets all
     * three caches to null so refreshed detail data gets fresh rows.
     */
    private List<LiveItem> textItems;
    private NewsLiveAdapter adapter;
    /**
     * Shared model for every row; stays null until the first detail response arrives, except that
     * buildItems creates an empty one if it is called first.
     */
    LiveDetailEntity liveDetail;
    @BindView(R.id.rl_header_view)
    RelativeLayout rlHeaderView;
    @BindView(R.id.btn_nav)
    ImageButton btnNav;
    @BindView(R.id.btn_favorite)
    ImageButton btnFavorite;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    private ShareEntity shareEntity;
    @BindView(R.id.ll_photo_btn)
    LinearLayout llPhotoBtn;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private ShareDialog shareDialog;
    private GIFLoadingView loadingView;
    /**
     * Drives the load-more footer; its loading state is cancelled by finishRefreshing and reset
     * whenever comments restart from page 1.
     */
    private LoadMoreHelper listController;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    /**
     * Set to 1 when a reply is attempted while logged out; onLoginReady sends the saved reply and
     * then sets it to -1 so it is not sent twice.
     */
    private int pendingReplyState;

    /**
     * 1-based comment page number: incremented before a load-more request, reset to 1 for any
     * other mode, and stepped back when a load-more request fails.
     */
    private int pageIndex = 1;
    private CommentInputDialog commentEditDialog;

    /**
     * Read by both comparators at build time; the default false sorts images by cursor and photos
     * by timerShaftTimes in descending order.
     */
    private boolean sortAscending;
    /**
     * Comment id chosen in onReply; the send listener reads it when the text is sent, so the
     * latest reply target is used.
     */
    private String pendingTargetId;
    /**
     * Target id and text of a reply made while logged out, kept until onLoginReady can send them.
     */
    private String pendingReplyId;
    private String pendingContent;

    private DalvoRoBroadcastManager broadcastManager;

    public ActivityNewsLive() {
        ContentType contentType = ContentType.NEWS;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The id must be read before loadData runs, because loadDetail passes it to the detail
        // request.
        newsId = getIntent().getStringExtra("newsId");
        swipeBackHelper.setSwipeEnabled(false);

        broadcastManager = DalvoRoBroadcastManager.getInstance(this);

        // The same GIF footer view is given to the load-more helper and to the list, so both
        // control one footer.
        listController = new LoadMoreHelper<>(pullRefreshView);

        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(false);
        listController.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);

        // Pulling down reloads the detail with DOWN, and loadDetail passes DOWN on to
        // loadComments, which starts again at page 1.
        pullRefreshView.setOnRefreshListener(refreshView -> loadDetail(RefreshMode.DOWN));
        // Reaching the list end asks for the next comment page; a failed request rolls pageIndex
        // back so the same page is asked for again.
        listController.setLoadMoreListener(() -> loadComments(RefreshMode.UP));

        RecyclerView recyclerView = pullRefreshView.refreshableView.getRecyclerView();
        // The decoration halves the 5dp value, so staggered photo cells get that half on every
        // side.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5)));

        //透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(Color.BLACK);

            Window window = getWindow();
            // Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clearing FLAG_TRANSLUCENT_STATUS stops
            // content from being drawn under the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) swipeBackHelper.contentLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
            swipeBackHelper.contentLayout.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarView = new View(this);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarView.setBackgroundColor(Color.BLACK);
            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(statusBarView);
        }


        // On API 21 and 22 an extra black view of status bar height is also added to the header
        // frame; it is not kept in a field, so the scroll listener never fades it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            View compatView = new View(this);
            compatView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            compatView.setBackgroundColor(Color.BLACK);

            ((FrameLayout) findViewById(R.id.fl_header_view)).addView(compatView);
        }

        pullRefreshView.getRefreshableView().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll since the listener was attached; positive dy moves
            // content upward, so the total grows as the user scrolls down.
            private int scrolled = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向上滚动dy>0,向下滚动dy<0
                scrolled += dy;
                // The header fades in over twice its own height: with a 100px header, scrolled 50
                // gives alpha 0.25 and scrolled 200 gives alpha 1.
                float fraction = scrolled / (rlHeaderView.getHeight() * 2.0f);
                // Past twice the header height, the fraction is held at 1.
                if (fraction > 1.0f && scrolled > rlHeaderView.getHeight() * 2.0f) {//不要让它变为透明的
                    fraction = 1.0f;
                }
                ViewCompat.setAlpha(rlHeaderView, fraction);
                // The floating nav button is shown only while the list is back at its starting
                // position (net scroll 0 or less).
                btnNav.setVisibility(scrolled > 0 ? View.GONE : View.VISIBLE);
                if(statusBarView != null) {
                    ViewCompat.setAlpha(statusBarView, fraction);
                }
            }
        });
    }

    private void showCommentEditor() {
        // Created lazily once; the listener reads pendingTargetId when the text is sent, not when
        // the dialog is built.
        if (commentEditDialog == null) {
            commentEditDialog = new CommentInputDialog(this);
            commentEditDialog.setOnSendListener(content -> sendReply(pendingTargetId, content));
        }
        commentEditDialog.show();
    }

    /**
     * Stops both indicators, the load-more footer and the pull-refresh spinner; called on success
     * and failure of both the detail and the comment requests.
     */
    private void finishRefreshing() {
        if (listController.isLoading()) {
            listController.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * UP fetches the next page; NORMAL and DOWN start again at page 1 and reset the load-more
     * helper. Each page asks for 50 comments.
     */
    private void loadComments(RefreshMode mode) {
        if (mode == RefreshMode.UP) {
            pageIndex++;
        } else {
            pageIndex = 1;
            listController.resetState();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", getIntent().getStringExtra("newsId"));
        params.put("index", String.valueOf(pageIndex));
        params.put("size", String.valueOf(50));
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(LiveApiService.class).commentList(params), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<PageResult<CommentEntity>>() {
                    @Override
                    protected void onData(PageResult<CommentEntity> data) {
                        super.onData(data);
                        finishRefreshing();
                        // A non-empty page keeps the footer in loading mode. A first page replaces
                        // liveDetail.comments and a load-more page appends to it, then all rows
                        // are rebuilt. This relies on liveDetail having been set by loadDetail.
                        if (ListUtils.isNotEmpty(data.content)) {
                            listController.showLoadingFooter();
                            if (mode != RefreshMode.UP)
                                liveDetail.comments = new ArrayList<>(data.content);
                            else if (liveDetail.comments != null) {
                                liveDetail.comments.addAll(data.content);
                            } else {
                                liveDetail.comments = new ArrayList<>(data.content);
                            }
                            adapter.setItems(buildItems());
                        } else {//没有正常数据
                            // An empty result shows the "no more" tip only when paging; an empty
                            // first page just ends loading with no tip.
                            loadingView.setNeedDisplayNoMoreTip(mode == RefreshMode.UP);
                            listController.onLoadComplete();
                        }
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        finishRefreshing();
                        if (mode == RefreshMode.UP && pageIndex > 1)
                            pageIndex--;
                    }
                });
    }

    private void sendReply(String targetId, String content) {
        // When logged out, the reply is stored and login is opened; onLoginReady sends it
        // afterwards and then reloads the detail.
        if (!swipeBackHelper.isLoggedIn()) {
            pendingContent = content;
            pendingReplyId = targetId;
            pendingReplyState = 1;
            swipeBackHelper.goToPhoneLogin();
            return;
        }

        swipeBackHelper.bindRequest(
                RetrofitManager.getInstance().create(LiveApiService.class).sendReply(targetId, content), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<CommentEntity>() {
            @Override
            protected void onData(CommentEntity data) {
                super.onData(data);
                // On success the adapter inserts the returned comment under the replied-to comment
                // instead of reloading the list.
                adapter.addReply(targetId, data);
            }
        });
    }

    private void loadDetail(RefreshMode mode) {
        // Any mode other than UP drops the cached header rows so the builders recreate them from
        // the new detail.
        if (mode != RefreshMode.UP) {
            items = photoItems = textItems = null;
            listController.resetState();
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(LiveApiService.class).getDetail(newsId), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<LiveDetailEntity>() {
            @Override
            protected void onData(LiveDetailEntity data) {
                super.onData(data);
                finishRefreshing();
                liveDetail = data;
                // The response's id is replaced with newsId because favorite, comment-list and
                // comment-post requests read liveDetail.id.
                liveDetail.id = newsId;
                // Sets the starting tab: type "2" opens in photo view (showType 2), every other
                // type in showType 1, which buildItems shows as video rows for types "1" and "3".
                if ("2".equals(liveDetail.type)) {
                    liveDetail.showType = 2;
                } else {
                    liveDetail.showType = 1;
                }

                // The adapter is created on the first successful load only; later refreshes reuse
                // it and just replace its items.
                if (adapter == null) {
                    adapter = new NewsLiveAdapter(new ArrayList<>(), asBaseActivity());
                    pullRefreshView.refreshableView.setAdapter(adapter);
                }
                // One ShareEntity object is kept and its fields are overwritten, so the reference
                // already given to shareDialog is the one being updated.
                if (shareEntity == null)
                    shareEntity = new ShareEntity();
                shareEntity.title = liveDetail.shareTitle;
                shareEntity.linkUrl = liveDetail.shareLink;
                shareEntity.previewImgUrl = liveDetail.shareImage;
                shareEntity.shareDescription = liveDetail.shareSummary;

                // Only the NORMAL path (first load or reload from the error view) removes the
                // loading/empty view.
                if (mode == RefreshMode.NORMAL)
                    swipeBackHelper.removeEmptyView();

                btnFavorite.setSelected(liveDetail.join);
                adapter.setItems(buildItems());
                // The photo download button is visible only while the photo view (showType 2) is
                // showing.
                llPhotoBtn.setVisibility(liveDetail.showType == 2 ? View.VISIBLE : View.INVISIBLE);
                // Comments are requested only after the detail has arrived, with the same mode, so
                // NORMAL and DOWN both restart from page 1.
                loadComments(mode);
            }

            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                finishRefreshing();
                // Failure switches the empty view to its error state; its reload listener, set in
                // loadData, calls loadDetail(NORMAL).
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.ll_nav_back})
    public void onClickBack(View view) {
        // Stops any playing media before closing so playback does not continue after the screen is
        // gone.
        MediaPlayerManager playerManager = MediaPlayerManager.getInstance(this);
        if (playerManager.isPlaying()) {
            playerManager.stopPlayback();
        }
        finish();
    }

    @OnClick(R.id.tv_all_comment)
    public void onClickAllComment(View view) {
        // isClickFast filters double taps, and the null check ignores taps before the detail has
        // loaded.
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        Bundle bundle = new Bundle();
        // Request code 1: an OK result comes back to onActivityResult, which reloads comments from
        // page 1.
        bundle.putInt("type", 1);
        bundle.putString("newsId", liveDetail.id);
        ActivityNavigator.startActivityForResult(this, CommentListActivity.class, bundle, 1);
    }

    @OnClick(R.id.btn_favorite)
    public void onClickFavorite(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;
        toggleFavorite();
    }

    @OnClick(R.id.btn_share)
    public void onClickShare(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        // The dialog is built once with the shared ShareEntity and shown again on later taps.
        if (shareEntity == null)
            return;

        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }

    @OnClick(R.id.ll_photo_btn)
    public void onClickPhotoDownload(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        // Enters selection mode: the bottom bar swaps to the download bar, old selections are
        // cleared, and a full rebind lets rows show their selectable state.
        llPhotoBtn.setVisibility(View.INVISIBLE);
        llComment.setVisibility(View.INVISIBLE);
        llDownload.setVisibility(View.VISIBLE);
        liveDetail.selectedAble = true;
        liveDetail.selectedImage.clear();

        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_download_positive)
    public void onClickDownloadPositive() {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        // Hands the selected images to the download service, then leaves selection mode; the
        // selection list itself is cleared the next time selection mode is entered.
        DownloadImageService.startImageDownload(this, liveDetail.selectedImage);

        llPhotoBtn.setVisibility(View.VISIBLE);
        llComment.setVisibility(View.VISIBLE);
        llDownload.setVisibility(View.INVISIBLE);
        liveDetail.selectedAble = false;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_download_cancel)
    public void onClickDownloadCancel() {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;
        // Leaves selection mode without downloading; the rows are rebound so selection controls
        // disappear.
        liveDetail.selectedAble = false;
        llPhotoBtn.setVisibility(View.VISIBLE);
        llComment.setVisibility(View.VISIBLE);
        llDownload.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_comment)
    public void onClickComment(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;
        // Unlike sendReply, nothing is saved here, so after login onLoginReady only reloads the
        // detail.
        if (!swipeBackHelper.isLoggedIn()) {
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        Bundle bundle = new Bundle();
        // Opens the comment editor with type 6 and request code 1, so a posted comment reloads the
        // comment list.
        bundle.putInt("type", 6);
        bundle.putString("newsId", liveDetail.id);
        ActivityNavigator.startActivityForResult(asBaseActivity(), ActivityCommentQuestionNew.class, bundle, 1);
    }


    @Override
    public void onLoginReady() {
        // The state is set to -1 before the request, so a second login callback cannot send the
        // same reply again; the detail is reloaded only once the reply succeeds.
        if (pendingReplyState == 1) {
            pendingReplyState = -1;

            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(LiveApiService.class).sendReply(pendingReplyId, pendingContent)
                    , LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<CommentEntity>() {
                @Override
                protected void onData(CommentEntity data) {
                    super.onData(data);

                    loadDetail(RefreshMode.DOWN);
                }
            });
        } else
            loadDetail(RefreshMode.DOWN);
    }

    @Override
    public int getTitleResId() {
        // -1 and false together mean the base activity shows no title or toolbar; this screen
        // draws its own header.
        return -1;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void loadData() {
        // The loading view is shown first, and the error view's reload is wired to the same NORMAL
        // load as the first request.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadDetail(RefreshMode.NORMAL));
        loadDetail(RefreshMode.NORMAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Code 10 is the gallery pick, 998 a camera photo that is
        // cropped to a 100dp square, 69 the crop result, and 1 a posted comment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10: {// 选择图像
                    ArrayList<String> selectPhotos = data.getStringArrayListExtra("selectPhotos");
                    LogUtils.log(selectPhotos);
                    // An empty or missing selection list ends handling; otherwise only the first
                    // picked path is uploaded.
                    if (!ListUtils.isNotEmpty(selectPhotos))
                        return;
                    uploadFace(selectPhotos.get(0));
                    break;
                }
                case 998: {// Android原生CameraIntent
                    // The new photo is scanned into the media store, then sent to the cropper; the
                    // crop result comes back as another onActivityResult call.
                    ImageUtils.scanMediaFile(this, CameraUtils.getCurrentPhotoPath());
                    int cropSize = DensityUtils.dp2px(this, 100);
                    ImageCropper.cropImage(this, CameraUtils.getCurrentPhotoPath(), cropSize, cropSize);
                    break;
                }
                case 69: {// 裁剪好的回调
                    // The cropped file's path is taken from the URI that UCrop.getOutput reads
                    // from the result intent.
                    final Uri resultUri = UCrop.getOutput(data);
                    uploadFace(resultUri.getPath());
                    break;
                }
                case 1: {// 发表评论
                    loadComments(RefreshMode.NORMAL);
                    break;
                }
            }
        }
    }

    /**
     * Reads the file as a Base64 string and uploads it with newsId. onResponse is overridden to
     * read the raw response: a returned image with a non-empty id opens the photo-detect screen,
     * otherwise a toast is shown.
     */
    private void uploadFace(String path) {
        String base64Image = Base64.encodeImageFile(new File(path));
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(LiveApiService.class).uploadFace(newsId, base64Image), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<ImageEntity>() {
            @Override
            protected void onResponse(Response<ImageEntity> response) {
                super.onResponse(response);
                ImageEntity imageEntity = response.data;
                if (imageEntity != null && ListUtils.isNotEmpty(imageEntity.id)) {
                    ActivityNewsLivePhotoDetect.launch(asBaseActivity(), newsId, imageEntity);
                } else
                    ActivityNewsLive.this.toast("该相册没有您的照片");
            }
        });
    }

    @Override
    public void onClickDetail(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        // showType 3 is never matched directly by buildItems, so it falls to the else branch: text
        // rows for types "1" and "2", photo rows for type "3".
        liveDetail.showType = 3;
        llPhotoBtn.setVisibility(View.INVISIBLE);

        adapter.setItems(buildItems());
    }

    @Override
    public void onClickPhoto(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        // showType 2 gives photo rows for types "2" and "3"; type "1" has no photo view and falls
        // back to text rows.
        liveDetail.showType = 2;
        llPhotoBtn.setVisibility(View.VISIBLE);
        adapter.setItems(buildItems());
    }

    @Override
    public void onClickVideo(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;

        // showType 1 gives video rows for types "1" and "3"; type "2" falls back to text rows.
        liveDetail.showType = 1;
        llPhotoBtn.setVisibility(View.INVISIBLE);
        adapter.setItems(buildItems());
    }

    @Override
    public void onItemClick(CommentEntity commentEntity) {
        // isCanDelete is set on the list's own entity object before it is put into the bundle for
        // the detail screen.
        commentEntity.isCanDelete = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", commentEntity);
        bundle.putInt("type", 1);
        ActivityNavigator.startActivity(this, CommentDetailsActivity.class, bundle);
    }

    @Override
    public void onDelete(String id, int position) {
        // position is the row index captured at tap time; on success the adapter removes that row.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(LiveApiService.class).deleteComment(id), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onData(String data) {
                super.onData(data);
                adapter.removeAt(position);
            }
        });
    }

    @Override
    public void onPraise(String id, boolean praise, int position) {
        // praise true calls the like endpoint and false calls the cancel endpoint; both return the
        // new praised state and count.
        io.reactivex.Observable<Response<PraisedInfo>> observable = praise ? RetrofitManager.getInstance().create(LiveApiService.class).liked(id) : RetrofitManager.getInstance().create(LiveApiService.class).cancelLiked(id);
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<PraisedInfo>() {
            @Override
            protected void onData(PraisedInfo data) {
                super.onData(data);
                // The row at the tapped position is cast to LiveItem and its comment is updated
                // from the server's PraisedInfo, then only that row is redrawn.
                CommentEntity commentEntity = ((LiveItem) adapter.getItems().get(position)).comment;
                LogUtils.log("position=" + position);
                commentEntity.isPraise = data.isPraised;
                commentEntity.praisedNumber = data.praisedNumber;
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onReply(String id, int position) {
        // The target must be stored before the editor opens, because the send listener reads
        // pendingTargetId when text is sent.
        pendingTargetId = id;
        showCommentEditor();
    }

    @Override
    public void onTimeSelected() {
        // Timeline layout, handled by case 2 of buildPhotoItems.
        liveDetail.photoType = 2;

        adapter.setItems(buildItems());
    }

    @Override
    public void onGridSelected() {
        // Grid layout, handled by case 1 of buildPhotoItems.
        liveDetail.photoType = 1;
        adapter.setItems(buildItems());
    }

    @Override
    public void onFlowSelected() {
        // Flow layout, handled by case 3 of buildPhotoItems.
        liveDetail.photoType = 3;
        adapter.setItems(buildItems());
    }

    @OnClick(R.id.ll_in_photo_face)
    public void onClickPhotoFace(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;
        // Created lazily once and reused on later taps.
        if (faceDialog == null) {
            faceDialog = new TakeFaceDialog(this);
        }
        faceDialog.show();
    }

    @OnClick(R.id.ll_in_photo_sort)
    public void onClickPhotoSort(View view) {
        if (UtilDateTime.isClickFast()) return;
        if (liveDetail == null)
            return;
        // Flips the sort direction and rebuilds; getAllImages and getSortedPhotos read the flag
        // during the rebuild, so both photo layouts follow it.
        sortAscending = !sortAscending;
        adapter.setItems(buildItems());
    }

    /**
     * Flattens the images of every photo group into one list sorted by cursor in the chosen
     * direction; groups without images are skipped, and no photos gives an empty list. Needs
     * liveDetail to be non-null.
     */
    List<ImageEntity> getAllImages() {
        List<ImageEntity> entities = new ArrayList<>();
        if (ListUtils.isNotEmpty(liveDetail.photos)) {
            for (LivePhoto photo : liveDetail.photos) {
                if (ListUtils.isNotEmpty(photo.images))
                    entities.addAll(photo.images);
            }
            Collections.sort(entities, (ImageEntity a, ImageEntity b) -> {
                if (sortAscending)
                    return a.cursor.compareTo(b.cursor);
                else
                    return b.cursor.compareTo(a.cursor);
            });
        }
        return entities;
    }

    List<LivePhoto> getSortedPhotos() {
        // Sorting a copy leaves liveDetail.photos in the order it came in. Missing photos give an
        // empty list.
        ArrayList<LivePhoto> photos = liveDetail.photos == null ? new ArrayList<>() : new ArrayList<>(liveDetail.photos);
        Collections.sort(photos, new Comparator<LivePhoto>() {
            @Override
            public int compare(LivePhoto a, LivePhoto b) {
                if (sortAscending)
                    return a.timerShaftTimes.compareTo(b.timerShaftTimes);
                else
                    return b.timerShaftTimes.compareTo(a.timerShaftTimes);
            }
        });
        return photos;
    }

    /**
     * Spaces only the staggered photo cells and zeroes everything else, so other rows are laid out
     * edge to edge.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            // Half of the given width is used, so if dp2px returns 10 each side gets 5px.
            this.spacing = spacing / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            NewsLiveAdapter liveAdapter = (NewsLiveAdapter) parent.getAdapter();
            // Other rows also get their padding reset, because recycled views may still carry
            // padding from an earlier photo cell.
            if (liveAdapter.isStaggeredPhoto(position)) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // The span index is NO_POSITION before the layout manager has placed the view;
                // padding is skipped in that case and only the offsets are set.
                if (params.getSpanIndex() != RecyclerView.NO_POSITION) {
                    // Even spans (left column) get extra left padding and odd spans get extra
                    // right padding, which widens the outer margins of a two-column grid.
                    if (params.getSpanIndex() % 2 == 0) {
                        view.setPadding(spacing, 0, 0, 0);
                    } else {
                        view.setPadding(0, 0, spacing, 0);
                    }
                }
                outRect.top = spacing;
                outRect.bottom = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                view.setPadding(0, 0, 0, 0);
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }

    View statusBarView;
    private TakeFaceDialog faceDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this receiver from the broadcast manager when the activity is destroyed.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = null;
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object userData) {
        // Only the comment-posted success action is matched, and it currently runs no code.
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.news.ActivityCommentQuestionNew.SUCCESS":
                break;
        }
    }

    /**
     * Bottom-sheet chooser for the face photo: every button dismisses it first. "Photo" opens the
     * gallery with a 100dp square crop and request code 10, and "camera" calls back into the host,
     * so the context must be an ActivityNewsLive.
     */
    private static class TakeFaceDialog extends Dialog implements View.OnClickListener {
        Context context;

        public TakeFaceDialog(Context context) {
            super(context, R.style.bottom_dialog);
            this.context = context;
            //加载布局
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_take_face, null);
            setContentView(view);
            view.findViewById(R.id.tv_photo).setOnClickListener(this);
            view.findViewById(R.id.tv_camera).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (view.getId() == R.id.tv_photo) {
                int cropSize = DensityUtils.dp2px(context, 100);

                GalleryLauncher.Builder builder = new GalleryLauncher.Builder();
                builder.setCropSize(cropSize, cropSize);
                // The result comes back to the host's onActivityResult as request code 10, which
                // uploads the first selected path.
                builder.build().start((Activity) context, GalleryActivity.CropType.CROP, 10);
            } else if (view.getId() == R.id.tv_camera) {
                ((ActivityNewsLive) context).openCamera();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //设置该Dialog的属性
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The window is stretched to the full screen width and pinned to the bottom so it
            // shows as a bottom sheet.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
    }

    /**
     * On API 23 and up without camera permission, it requests the permission with code 996 and
     * returns; onRequestPermissionsResult starts the photo once every result is granted.
     */
    public void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 996);
                return;
            }
        }

        CameraUtils.takePhoto(this);
    }

    /**
     * One adapter row. viewType selects the row view, and the builders fill only the fields that
     * row reads: comment, photo, images with imageIndex, photos, or relationIndex. detail always
     * points at the shared liveDetail.
     */
    public static class LiveItem {
        public int relationIndex;
        public CommentEntity comment;
        public LivePhoto photo;
        public List<ImageEntity> images;
        public int imageIndex;
        public List<LivePhoto> photos;
        public int viewType;
        public LiveDetailEntity detail;

        public LiveItem(int viewType, LiveDetailEntity detail) {
            this.viewType = viewType;
            this.detail = detail;
        }
    }

    /**
     * The int value passed to each constant is accepted by the constructor but not stored.
     */
    enum ContentType {
        NEWS(1), //新闻
        COMMENT(2), //评论
        ;

        ContentType(int value) {

        }
    }

    /**
     * Dispatch table: type "1" shows video rows for showType 1 and text rows otherwise; type "2"
     * shows photo rows for showType 2 and text rows otherwise; type "3" shows video rows for
     * showType 1 and photo rows otherwise. Any other type returns an empty list.
     */
    public List<LiveItem> buildItems() {
        List<LiveItem> items = new ArrayList<>();

        if (liveDetail == null) {
            liveDetail = new LiveDetailEntity();
        }

        switch (liveDetail.type) {
            case "1": {
                if (liveDetail.showType == 1)
                    return buildVideoItems();
                else
                    return buildTextItems();
            }
            case "2": {
                if (liveDetail.showType == 2)
                    return buildPhotoItems();
                else
                    return buildTextItems();
            }
            case "3": {
                if (liveDetail.showType == 1)
                    return buildVideoItems();
                else
                    return buildPhotoItems();
            }
        }

        return items;
    }

    /**
     * The three fixed header rows are built once and copied for each call, so adding comment rows
     * never grows the cache.
     */
    List<LiveItem> buildTextItems() {
        if (textItems == null) {
            textItems = new ArrayList<>();
            textItems.add(new LiveItem(17, liveDetail));
            textItems.add(new LiveItem(3, liveDetail));
            textItems.add(new LiveItem(8, liveDetail));
        }

        List<LiveItem> items = new ArrayList<>(textItems);
        // One row per comment, or a single placeholder row when there are none, so the comment
        // section is never empty.
        if (ListUtils.isNotEmpty(liveDetail.comments)) {
            for (CommentEntity comment : liveDetail.comments) {
                LiveItem item0 = new LiveItem(9, liveDetail);
                item0.comment = comment;
                items.add(item0);
            }
        } else {
            // 无评论样式
            items.add(new LiveItem(15, liveDetail));
        }
        return items;
    }

    /**
     * Header rows are cached: the first row's view type depends on whether the type is "3",
     * followed by the layout-switch row.
     */
    List<LiveItem> buildPhotoItems() {
        LogUtils.log("图片直播");
        if (photoItems == null) {
            photoItems = new ArrayList<>();
            if ("3".equals(liveDetail.type))
                photoItems.add(new LiveItem(2, liveDetail));
            else
                photoItems.add(new LiveItem(17, liveDetail));
            photoItems.add(new LiveItem(10, liveDetail)
            );
        }

        List<LiveItem> items = new ArrayList<>(photoItems);

        switch (liveDetail.photoType) {
            case 3:
            // 流水样式
            {
                // Flow layout: one row per image; each row shares the whole sorted list and keeps
                // its own index.
                List<ImageEntity> images = getAllImages();
                if (ListUtils.isNotEmpty(images)) {
                    for (int i = 0; i < images.size(); i++) {
                        LiveItem item0 = new LiveItem(11, liveDetail);
                        item0.images = images;
                        item0.imageIndex = i;
                        items.add(item0);
                    }
                }
                break;
            }
            case 2:// 时光轴样式
            {
                // Timeline layout: a title row for each sorted photo group, followed by rows of
                // three images. A group of 7 images gives ceil(7/3) = 3 rows with imageIndex 0, 1
                // and 2.
                List<LivePhoto> photos = getSortedPhotos();
                for (LivePhoto photo : photos) {
                    LiveItem item0 = new LiveItem(12, liveDetail);
                    item0.photo = photo;
                    items.add(item0);
                    if (ListUtils.isNotEmpty(photo.images)) {
                        int pageSize = 3;
                        int count = (int) Math.ceil(photo.images.size() * 1.0f / pageSize);
                        for (int i = 0; i < count; i++) {
                            LiveItem item1 = new LiveItem(13, liveDetail);
                            item1.images = photo.images;
                            item1.imageIndex = i;
                            item1.photos = photos;
                            items.add(item1);
                        }
                    }
                }
                break;
            }
            case 1:
            // 宫格样式
            {
                // Grid layout: all images in rows of three, so 10 images give ceil(10/3) = 4 rows.
                // A photoType outside 1 to 3 leaves only the header rows.
                List<ImageEntity> images = getAllImages();
                if (ListUtils.isNotEmpty(images)) {
                    int count = (int) Math.ceil(images.size() * 1.0f / 3);
                    for (int i = 0; i < count; i++) {
                        LiveItem item0 = new LiveItem(13, liveDetail);
                        item0.images = images;
                        item0.imageIndex = i;
                        items.add(item0);
                    }
                }
            }
        }
        return items;
    }

    List<LiveItem> buildVideoItems() {
        LogUtils.log("视频+图片直播");
        // The fixed rows are cached. The relations block with its title row is added only when
        // relations exist.
        if (items == null) {
            items = new ArrayList<>();
            if ("3".equals(liveDetail.type))
                items.add(new LiveItem(2, liveDetail));
            else
                items.add(new LiveItem(17, liveDetail));
            items.add(new LiveItem(3, liveDetail));
            if (ListUtils.isNotEmpty(liveDetail.relations)) {
                items.add(new LiveItem(4, liveDetail));
                // One row per pair of relations: 5 relations give relationIndex 0, 2 and 4, and
                // the last row holds a single relation.
                int imageStep = 2;
                for (int i = 0; i < liveDetail.relations.size(); i += imageStep) {
                    LiveItem item0 = new LiveItem(5, liveDetail);
                    item0.relationIndex = i;
                    items.add(item0);
                }
            }
            items.add(new LiveItem(8, liveDetail));
        }

        // Comments are appended to a copy so the cached fixed rows stay unchanged between
        // rebuilds.
        List<LiveItem> newItems = new ArrayList<>(items);
        if (ListUtils.isNotEmpty(liveDetail.comments)) {
            for (CommentEntity comment : liveDetail.comments) {
                LiveItem item0 = new LiveItem(9, liveDetail);
                item0.comment = comment;
                newItems.add(item0);
            }
        } else {
            newItems.add(new LiveItem(15, liveDetail));
        }
        return newItems;
    }

    void toggleFavorite() {
        if (liveDetail == null)
            return;

        LiveApiService service = RetrofitManager.getInstance().create(LiveApiService.class);
        // The button's selected state picks the request: selected means unfavorite, otherwise
        // favorite. That state starts from liveDetail.join.
        io.reactivex.Observable<Response<NewsFavoriteEntity>> observable = btnFavorite.isSelected() ? service.cancelFavorite(liveDetail.id) : service.favorite(liveDetail.id);
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<NewsFavoriteEntity>() {
            @Override
            protected void onData(NewsFavoriteEntity data) {
                super.onData(data);

                // The toast reflects the state before the flip, then the button is toggled, so it
                // changes only after the server confirms.
                if (btnFavorite.isSelected()) {
                    swipeBackHelper.showToastWithGravity("取消收藏", R.mipmap.ic_favorite_white, R.color.whiteColor);
                } else {
                    swipeBackHelper.showToastWithGravity("收藏成功", R.mipmap.ic_favorite_selected, R.color.darkOrangeColor);
                }
                btnFavorite.setSelected(!btnFavorite.isSelected());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 996:
                // Any denied result shows a toast and stops; only when every result is granted is
                // the photo taken. An empty result array, as when the request is interrupted, goes
                // to the base class.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "权限被拒绝无法访问相机", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    //授权成功之后，调用系统相机进行拍照操作等
                    CameraUtils.takePhoto(this);
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
