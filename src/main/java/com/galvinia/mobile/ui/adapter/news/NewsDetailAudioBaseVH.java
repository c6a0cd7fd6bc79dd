/*
 * Shows one audio news item in a detail list and drives the player returned by
 * MediaPlayerManager.getInstance from it. bindData fills in the text, image and favorite state,
 * then syncs the buttons and seek bar with whether the player is playing this item's media playId;
 * if it is not, it starts this item after 500 ms. While the view is attached, the holder listens
 * for three broadcasts: a per-second tick refreshes progress through updateProgress, a player-stop
 * action resets the controls, and the class's own stop action stops playback. Previous and next do
 * not play anything here; they broadcast the neighbouring playList entry's id under TAG. Favorite
 * taps are passed to the hosting context.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsMediaEntity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.activity.news.DialogNewsDetailAudioTimer;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class NewsDetailAudioBaseVH extends BaseViewHolder<ItemDataNewsDetailAudio> implements
        View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Object>, SeekBar.OnSeekBarChangeListener {

    /**
     * Implemented by the hosting context to handle favorite taps; the holder passes itself so the
     * host can reach ivFavorite.
     */
    public interface OnFavoriteClickListener {
        void onFavoriteClick(NewsDetailAudioBaseVH vh);
    }

    @BindView(R.id.iv)
    ScaleImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_favorite)
    public ImageView ivFavorite;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.sb_progress)
    SeekBar seekBar;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_video)
    FrameLayout flContainer;


    /**
     * The playing state is read from the player each time (isPlaying, getMediaId, isPaused) rather
     * than kept in this holder.
     */
    MediaPlayerManager audioPlayer;

    /**
     * Taken from ivLoading's drawable in the constructor, so the layout must give ivLoading an
     * AnimationDrawable or the cast fails.
     */
    AnimationDrawable loadingAnimation;

    /**
     * Both dialogs are created on first use and then reused for later taps.
     */
    ShareDialog shareDialog;
    DialogNewsDetailAudioTimer timerDialog;

    DalvoRoBroadcastManager broadcastManager;

    public NewsDetailAudioBaseVH(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.news_detail_audio_base, null), context);
        audioPlayer = MediaPlayerManager.getInstance(context);
        seekBar.setOnSeekBarChangeListener(this);
        // Broadcast receivers are registered only while the view is attached; see
        // onViewAttachedToWindow and onViewDetachedFromWindow.
        itemView.addOnAttachStateChangeListener(this);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        loadingAnimation = (AnimationDrawable) ivLoading.getDrawable();
        ivPlay.setTag(R.id.value, false);
    }

    @Override
    public void bindData() {
        NewsDetailsEntity entity = item.newsDetailsEntity;
        if (entity.mainImage != null && entity.mainImage.fileUrl != null) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, entity.mainImage.fileUrl);
        } else {
            iv.setImageResource(R.drawable.bg_placeholder_large);
        }
        // 标题，时间
        tvName.setText(entity.title);
        // A missing media shows 00:00; while this item plays, updateProgress replaces this text
        // with the player's duration text.
        tvTimeEnd.setText(entity.media == null ? "00:00" : entity.media.duration);
        // 收藏
        ivFavorite.setSelected(entity.favorite == null ? false : entity.favorite.isFavorite);
        // 播放
        updatePlayButton();
        // 上一曲下一曲
        updateNavButtons();
        // 进度
        resetSeekBar();
        // The order matters: resetSeekBar zeroes and disables the bar when this item is not
        // current, and only then does updateProgress fill it from the player if it is current.
        updateProgress();
        // This runs on a later pass of the message loop. It clears and disables the bar only when
        // this item is not playing.
        seekBar.post(() -> {
            if (!isCurrentPlaying()) {
                seekBar.setProgress(0);
                seekBar.setEnabled(false);
            }
        });

        // When another item or nothing is playing, playback is stopped first. Then an item that
        // has media starts after 500 ms through the same path as a tap on play.
        if (!isCurrentPlaying()) {
            audioPlayer.stopPlayback();
            if (!audioPlayer.isPlaying() && item.newsDetailsEntity.media != null) {
                // 进入时自动播放
                seekBar.postDelayed(() -> onClickPlay(null), 500);
            }
        }
    }

    // -- 点击

    @OnClick(R.id.iv_favorite)
    public void onClickFavorite(View v) {
        // A tap is dropped when isClickFast reports true; the other click handlers use the same
        // guard.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (context instanceof OnFavoriteClickListener) {
            ((OnFavoriteClickListener) context).onFavoriteClick(this);
        }
    }

    @OnClick(R.id.iv_time)
    public void onClickTime(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (timerDialog == null) {
            timerDialog = new DialogNewsDetailAudioTimer(context);
        }
        // The timer dialog is shown only when it is not already showing, so repeated taps do not
        // show it again.
        if (!timerDialog.isShowing()) {
            timerDialog.show();
        }
    }

    /**
     * 评论
     */
    @OnClick(R.id.iv_comment)
    public void onClickComment(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        Bundle bundle = new Bundle();
        // CommentListActivity receives type 2 and this news id. The cast to Activity holds because
        // the constructor takes an Activity.
        bundle.putInt("type", 2);
        bundle.putString("newsId", item.newsDetailsEntity.id);
        ActivityNavigator.startActivity((Activity) context, CommentListActivity.class, bundle);
    }

    @OnClick(R.id.iv_share)
    public void onClickShare(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // Built from the current item on every click, so a rebound holder shares its own item.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = item.newsDetailsEntity.shareTitle;
        shareEntity.linkUrl = item.newsDetailsEntity.shareLink;
        shareEntity.previewImgUrl = item.newsDetailsEntity.shareImage;
        shareEntity.shareDescription = item.newsDetailsEntity.shareSummary;
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
        }
        // The reused dialog gets a fresh entity on every tap.
        shareDialog.setShareEntity(shareEntity);
        shareDialog.show();

    }

    @OnClick(R.id.iv_pre)
    public void onClickPre(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // With three playList entries, a current index of 2 selects entry 1, an index of 0 selects
        // nothing, and -1 (this news not in the list) selects entry 0.
        int cur = getCurrentIndex();
        NewsMediaEntity entity = null;
        if (item.newsDetailsEntity.playList != null) {
            if (cur == -1) {
                if (item.newsDetailsEntity.playList.size() > 0) {
                    entity = item.newsDetailsEntity.playList.get(0);
                }
            } else if (cur > 0) {
                entity = item.newsDetailsEntity.playList.get(cur - 1);
            }
        }
        if (entity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("newsId", entity.id);
            // Sent with the action TAG and the chosen newsId. This holder registers only TAG +
            // "_TAG_STOP", so it does not handle this broadcast itself.
            broadcastManager.sendBroadcast(TAG, bundle);
            audioPlayer.isPlaying();
        }
    }

    @OnClick(R.id.iv_play)
    public void onClickPlay(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // Without media, the holder shows a toast and plays nothing.
        if (item.newsDetailsEntity.media == null) {
            ToastUtils.showToast(context, "该音频已删除");
            return;
        }

        // There are three cases. If this item is playing, it pauses. If the player is paused on
        // this playId, it resumes. Otherwise it loads the list and starts fresh, showing the
        // loading spinner that updatePlayButton or updateProgress hides once isCurrentPlaying
        // becomes true.
        if (isCurrentPlaying()) {
            audioPlayer.pause();
            seekBar.setEnabled(false);
            ivPlay.setImageResource(R.mipmap.ic_audio_detail_play);
        } else if (audioPlayer.isPaused() && audioPlayer.getMediaId() != null
                && audioPlayer.getMediaId().equals(item.newsDetailsEntity.media.playId)) {
            audioPlayer.resume();
            seekBar.setEnabled(true);
        } else {
            // The playList is handed to the player before playNewsInto, which also gets
            // flContainer.
            audioPlayer.onMediaListUpdated(item.newsDetailsEntity.playList);
            audioPlayer.playNewsInto(context, item.newsDetailsEntity.id,
                    item.newsDetailsEntity.media.playId, flContainer);
            ivPlay.setImageResource(R.mipmap.ic_audio_detail_border);
            ivLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
            seekBar.setProgress(0);
        }
    }

    @OnClick(R.id.iv_next)
    public void onClickNext(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // Mirror of onClickPre: with three entries, index 0 selects entry 1, index 2 selects
        // nothing, and -1 selects entry 0.
        int cur = getCurrentIndex();
        NewsMediaEntity entity = null;
        if (item.newsDetailsEntity.playList != null) {
            if (cur == -1) {
                if (item.newsDetailsEntity.playList.size() > 0) {
                    entity = item.newsDetailsEntity.playList.get(0);
                }
            } else if (cur < item.newsDetailsEntity.playList.size() - 1) {
                entity = item.newsDetailsEntity.playList.get(cur + 1);
            }
        }
        if (entity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("newsId", entity.id);
            broadcastManager.sendBroadcast(TAG, bundle);

            audioPlayer.isPlaying();
        }
    }

    /**
     * Linear search of playList for the entry whose id equals this news id; it returns -1 when the
     * list is null or nothing matches. Each entry's id must be non-null because equals is called
     * on it.
     */
    int getCurrentIndex() {
        int currentIndex = -1;
        if (item.newsDetailsEntity.playList != null) {
            // 判断当前播放内容是否为播放列表的内容
            for (int i = 0; i < item.newsDetailsEntity.playList.size(); i++) {
                if (item.newsDetailsEntity.playList.get(i).id.equals(item.newsDetailsEntity.id)) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return currentIndex;
    }

    /**
     * 判断当前播放内容是否是否正确
     */
    boolean isCurrentPlaying() {
        // True only while the player is actively playing this item's playId; a paused player
        // counts as not current.
        if (item.newsDetailsEntity.media == null) {
            return false;
        }
        if (audioPlayer.isPlaying()) {
            return audioPlayer.getMediaId().equals(item.newsDetailsEntity.media.playId);
        }
        return false;
    }
    // -- 视图变化

    void updatePlayButton() {
        if (isCurrentPlaying()) {
            ivPlay.setImageResource(R.mipmap.ic_audio_detail_pause);
            ivLoading.setVisibility(View.INVISIBLE);
            loadingAnimation.stop();
        } else {
            ivPlay.setImageResource(R.mipmap.ic_audio_detail_play);
        }
    }

    void updateNavButtons() {
        int cur = getCurrentIndex();
        // The previous icon is active only when there is an earlier entry, that is, index 1 or
        // above; -1 and 0 show gray.
        ivPre.setImageResource(cur > 0 ? R.mipmap.ic_audio_detail_pre : R.mipmap.ic_audio_detail_pre_gray);
        // An index of -1 also gets the active icon, because onClickNext then jumps to the first
        // entry.
        if (item.newsDetailsEntity.playList != null && item.newsDetailsEntity.playList.size() > 0 && cur < item.newsDetailsEntity.playList.size() - 1) {
            ivNext.setImageResource(R.mipmap.ic_audio_detail_next);
        } else {
            ivNext.setImageResource(R.mipmap.ic_audio_detail_next_gray);
        }
    }

    /**
     * 重置进度条，根据播放状态设置可用性
     */
    void resetSeekBar() {
        if (isCurrentPlaying()) {
            seekBar.setEnabled(true);
        } else {
            seekBar.setProgress(0);
            seekBar.setEnabled(false);
            tvTimeStart.setText("00:00");
        }
    }

    /**
     * 更新进度条状态
     */
    synchronized void updateProgress() {
        if (isCurrentPlaying()) {
            // Percent of the track played: position 30000 of duration 120000 gives 0.25 × 100 =
            // 25. The float cast keeps the integer division from truncating to 0.
            int progress = (int) Math.floor((float) audioPlayer.getCurrentPosition() / audioPlayer.getDuration() * 100.0F);
            // Animated setProgress exists only from API level N onward; older versions jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(progress, true);
            } else {
                seekBar.setProgress(progress);
            }
            tvTimeStart.setText(audioPlayer.formatPosition());
            tvTimeEnd.setText(audioPlayer.getDurationText());
            seekBar.setEnabled(true);
            ivPlay.setImageResource(R.mipmap.ic_audio_detail_pause);

            // The spinner started in onClickPlay is hidden the first time playback reports this
            // item as current.
            if (ivLoading.getVisibility() != View.INVISIBLE) {
                ivLoading.setVisibility(View.INVISIBLE);
                loadingAnimation.stop();
            }
        } else {
            if (seekBar.getProgress() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBar.setProgress(0, true);
                } else {
                    seekBar.setProgress(0);
                }
            }
            seekBar.setEnabled(false);

            // A spinner that is still visible means loading is under way, so the border icon stays
            // instead of the play icon.
            if (ivLoading.getVisibility() != View.INVISIBLE) {
                ivPlay.setImageResource(R.mipmap.ic_audio_detail_border);
            } else {
                ivPlay.setImageResource(R.mipmap.ic_audio_detail_play);
            }
        }
    }

    // -- 定时刷新进度
    // 程序是否在拖动进度
    boolean isSeeking = false;

    private static final String TAG = "com.galvinia.mobile.ui.adapter.news.NewsDetailAudioBaseVH";

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        String action = intent.getAction();
        switch (action) {
            // Stops only when something is actually playing.
            case TAG + "_TAG_STOP":
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stopPlayback();
                }
                break;
            case "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK":
                LogUtils.log("NewsDetailAudioBaseVH:second tick");
                // Returning here has the same effect as break: the tick is ignored while isSeeking
                // is true.
                if (isSeeking) {
                    return;
                }
                updateProgress();
                break;
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP":
                LogUtils.log("ACTION_PLAYER_STOP");
                {
                    seekBar.setEnabled(false);
                    seekBar.setProgress(0);
                    tvTimeStart.setText("00:00");
                    ivPlay.setImageResource(R.mipmap.ic_audio_detail_play);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.log("onStopTrackingTouch:" + seekBar.getProgress());
        ivPlay.postDelayed(() -> {
            isSeeking = false;
        }, 2000);
        // Maps percent back to a player position: a duration of 200000 with progress 40 gives
        // 200000 × 40 / 100 = 80000; seekTo runs only when the result lies within 0 to the
        // duration.
        int pos = (int) (audioPlayer.getDuration() * seekBar.getProgress() / 100f);
        if (pos >= 0 && pos <= audioPlayer.getDuration()) {
            audioPlayer.seekTo(pos);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        LogUtils.log("onViewAttachedToWindow");
        // The three actions handled in onReceiveDalvoRoBroadcast are registered here;
        // unregisterReceiver(this) on detach drops them.
        broadcastManager.registerReceiver(this, TAG + "_TAG_STOP");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP");
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        LogUtils.log("onViewDetachedFromWindow");
        broadcastManager.unregisterReceiver(this);
    }

}
