/*
 * Renders the header row of a live item and keeps its video player in step with the bound data.
 * bindData colours the tab titles from showType, loads the main image or a placeholder, and sets
 * the badge and background from status. The player's source is set only on the first bind, guarded
 * by initialized; later binds only stop any running playback. Tab clicks are ignored while
 * selectedAble is true and otherwise go to the hosting Context when it implements
 * OnLiveHeaderClickListener.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Header row of the live page. It switches between the video and photo tabs and drives the
 * embedded player. It registers itself as the player's delegate so the finish-share click reaches
 * onFinishShare.
 */
public class VHNewsLiveHeader extends BaseViewHolder<ActivityNewsLive.LiveItem> implements ViewVideoPlayer.FinishShareListener {

    /**
     * Callback the hosting Context implements to receive tab clicks; the holder tests it with
     * instanceof, so a Context without it gets no call.
     */
    public interface OnLiveHeaderClickListener {
        void onClickVideo(View view);

        void onClickPhoto(View view);
    }

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.videoPlayer)
    ViewVideoPlayer videoPlayer;
    @BindView(R.id.rl_giv)
    RelativeLayout rlGiv;
    @BindView(R.id.giv)
    GifImageView giv;
    @BindView(R.id.tv_title_video)
    TextView tvVideo;
    @BindView(R.id.v_title_video)
    View vVideo;
    @BindView(R.id.tv_title_photo)
    TextView tvPhoto;
    @BindView(R.id.v_title_photo)
    View vPhoto;
    /**
     * False until the first bindData reaches its end; after that every bind returns before
     * touching the player source, so the source set on the first bind stays.
     */
    boolean initialized;

    public VHNewsLiveHeader(View itemView, Context context) {
        super(itemView, context);
        videoPlayer.setDelegate(this);
    }

    /**
     * showType 1 selects the video side: black video title, its underline and the player shown,
     * with the photo side grey and hidden. Any other value, e.g. 0 or 2, does the reverse.
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout.
     */
    void updateTabs(int showType) {
        if (showType == 1) {
            tvVideo.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
            vVideo.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);

            tvPhoto.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            vPhoto.setVisibility(View.INVISIBLE);
            iv.setVisibility(View.INVISIBLE);
        } else {
            tvVideo.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            vVideo.setVisibility(View.INVISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);

            tvPhoto.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
            vPhoto.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishShare(ViewVideoPlayer player) {
        if (!item.detail.selectedAble) {

        }
    }

    @Override
    public void bindData() {
        updateTabs(item.detail.showType);
        // Without a main image the large placeholder is set, so a reused view does not keep the
        // previous item's picture.
        if (ListUtils.isNotEmpty(item.detail.mainImage)) {
            ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, item.detail.mainImage.fileUrl);
        } else {
            iv.setImageResource(R.mipmap.ic_placeholder_large);
        }
        // The cover is only set when a URL exists; otherwise the player keeps whatever cover it
        // had.
        if (item.detail.mainImage != null && ListUtils.isNotEmpty(item.detail.mainImage.fileUrl)) {
            videoPlayer.setVideoCover(item.detail.mainImage.fileUrl);
        }
        if (item.detail.status.equals("2")) {//进行中
            giv.setVisibility(View.VISIBLE);
            rlGiv.setBackgroundResource(R.mipmap.bg_live_playing);
            // Playback is stopped on every bind, before the initialized check, so rebinding a
            // set-up header halts a running stream.
            if (videoPlayer.isPlayerPlaying()) {
                videoPlayer.stopPlayback();
            }
            if (initialized) return;
            // On the first bind a video live (showType 1) gets player type 1 addressed by the item
            // id. A photo live leaves the player without a source, yet initialized still becomes
            // true below.
            if (item.detail.showType == 1) {
                videoPlayer.setTypeVideo(1);
                videoPlayer.setVideoId(item.detail.id);
                videoPlayer.setVideoSize("");
            }
        } else {//直播已结束
            giv.setVisibility(View.INVISIBLE);
            rlGiv.setBackgroundResource(R.mipmap.bg_live_replay);
            if (videoPlayer.isPlayerPlaying()) {
                videoPlayer.stopPlayback();
            }
            if (initialized) return;
            // An ended live gets player type 0 with the vods list, only for showType 1 and a
            // non-empty list; otherwise the player keeps no source.
            if (item.detail.showType == 1 && ListUtils.isNotEmpty(item.detail.vods)) {
                videoPlayer.setTypeVideo(0);
                videoPlayer.setVideoList(item.detail.vods);
            }
        }
        initialized = true;
    }

    @OnClick(R.id.rl_video)
    public void onClickVideo(View view) {
        // While selectedAble is true the tab does nothing, not even notify the host.
        if (item.detail.selectedAble) {
            return;
        }
        if (context instanceof OnLiveHeaderClickListener) {
            ((OnLiveHeaderClickListener) context).onClickVideo(view);
        }
    }

    @OnClick(R.id.rl_photo)
    public void onClickPhoto(View view) {
        if (item.detail.selectedAble) {
            return;
        }
        // Unlike the video tab, the photo tab stops any running playback before notifying the
        // host.
        if (videoPlayer.isPlayerPlaying()) {
            videoPlayer.stopPlayback();
        }
        if (context instanceof OnLiveHeaderClickListener) {
            ((OnLiveHeaderClickListener) context).onClickPhoto(view);
        }
    }
}
