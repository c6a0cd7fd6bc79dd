/*
 * Renders the detail-page header of a live item, with a media tab and a detail tab. For type "1"
 * the tab bar is hidden; otherwise showType picks one of three tab states in updateTabs. The
 * player is set up once, on the first bind: showType 1 gets a stream by id or a replay list
 * depending on status, while other show types display the main image. Clicks stop playback where
 * needed, notify a Context implementing OnLiveDetailClickListener, and then redraw the tabs
 * locally.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;

public class VHNewsLiveHeaderDetail extends BaseViewHolder<ActivityNewsLive.LiveItem> {

    /**
     * Host callback. The media tab reports onClickVideo or onClickPhoto depending on type, and the
     * detail tab reports onClickDetail.
     */
    public interface OnLiveDetailClickListener {
        void onClickPhoto(View view);

        void onClickVideo(View view);

        void onClickDetail(View view);
    }

    @BindView(R.id.videoPlayer)
    ViewVideoPlayer videoPlayer;
    @BindView(R.id.ll_tab_title)
    LinearLayout llTabTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title_photo)
    TextView tvPhoto;
    @BindView(R.id.v_title_photo)
    View vPhoto;
    @BindView(R.id.tv_title_detail)
    TextView tvDetail;
    @BindView(R.id.v_title_detail)
    View vDetail;
    /**
     * Set to true before the one-time player setup runs, so every later bind skips that setup
     * whatever the new item holds.
     */
    boolean initialized = false;

    public VHNewsLiveHeaderDetail(View itemView, Context context) {
        super(itemView, context);
    }

    /**
     * State 1 selects the media tab and shows the player. State 2 selects the media tab and shows
     * the image. State 3 selects the detail tab and shows the image. Any other value matches no
     * case and leaves the views as they were.
     */
    void updateTabs(int showType) {
        switch (showType) {
            case 1:
                tvDetail.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                vDetail.setVisibility(View.INVISIBLE);

                tvPhoto.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                vPhoto.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.VISIBLE);
                iv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvDetail.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                vDetail.setVisibility(View.INVISIBLE);

                tvPhoto.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                vPhoto.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                iv.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvDetail.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                vDetail.setVisibility(View.VISIBLE);

                tvPhoto.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                vPhoto.setVisibility(View.INVISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                iv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bindData() {
        // For type "1" the tab bar is GONE and updateTabs is skipped, so the player/image
        // visibility comes only from the first-bind setup below.
        if ("1".equals(item.detail.type)) {
            llTabTitle.setVisibility(View.GONE);
        } else {
            updateTabs(item.detail.showType);
        }
        if (ListUtils.isNotEmpty(item.detail.mainImage)) {
            ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, item.detail.mainImage.fileUrl);
        } else {
            // The horizontal placeholder replaces a recycled image when the item has no main
            // image.
            iv.setImageResource(R.mipmap.ic_placeholder_horizontal);
        }
        // Only for type "1" is playback stopped on each bind; other types keep playing across
        // rebinds.
        if ("1".equals(item.detail.type) && videoPlayer.isPlayerPlaying()) {
            videoPlayer.stopPlayback();
        }
        // the player is only set up on the first bind
        if (initialized) return;
        initialized = true;
        // Visibility is set here as well as in updateTabs, which matters for type "1", where
        // updateTabs did not run; the media tab title is also fixed here, once.
        if (item.detail.showType == 1) {
            videoPlayer.setVisibility(View.VISIBLE);
            iv.setVisibility(View.INVISIBLE);
            tvPhoto.setText("视频直播");
            if (item.detail.mainImage != null && ListUtils.isNotEmpty(item.detail.mainImage.fileUrl)) {
                videoPlayer.setVideoCover(item.detail.mainImage.fileUrl);
            }
            // Status "2" streams the item by id as player type 1; any other status passes vods as
            // player type 0.
            if (item.detail.status.equals("2")) {//进行中
                if (videoPlayer.isPlayerPlaying()) {
                    videoPlayer.stopPlayback();
                }
                videoPlayer.setTypeVideo(1);
                videoPlayer.setVideoId(item.detail.id);
                videoPlayer.setVideoSize("");
            } else {//直播已结束

                if (videoPlayer.isPlayerPlaying()) {
                    videoPlayer.stopPlayback();
                }
                videoPlayer.setTypeVideo(0);
                videoPlayer.setVideoList(item.detail.vods);
            }
        } else {
            videoPlayer.setVisibility(View.INVISIBLE);
            iv.setVisibility(View.VISIBLE);
            tvPhoto.setText("图片直播");
            LogUtils.log("图片直播");
        }
    }

    @OnClick(R.id.rl_photo)
    public void onClickPhoto(View view) {
        // Ignored while selectedAble is true.
        if (item.detail.selectedAble) {
            return;
        }
        if (context instanceof OnLiveDetailClickListener) {
            // For type "1" the first tab reports a video click instead of a photo click. The tabs
            // then return to state 1 for a video live, else to state 2.
            if ("1".equals(item.detail.type)) {
                ((OnLiveDetailClickListener) context).onClickVideo(view);
            } else {
                ((OnLiveDetailClickListener) context).onClickPhoto(view);
            }
            updateTabs(item.detail.showType == 1 ? 1 : 2);
        }
    }

    @OnClick(R.id.rl_detail)
    public void onClickDetail(View view) {
        if (item.detail.selectedAble) {
            return;
        }
        // Playback stops before the host is told, because state 3 below hides the player and shows
        // the image.
        if (videoPlayer.isPlayerPlaying()) {
            videoPlayer.stopPlayback();
        }
        // updateTabs(3) runs only when the host implements the listener, so without one the tab
        // highlight does not change.
        if (context instanceof OnLiveDetailClickListener) {
            ((OnLiveDetailClickListener) context).onClickDetail(view);
            updateTabs(3);
        }
    }
}
