/*
 * Shows a pair of related live entries from item.detail.relations, starting at item.relationIndex,
 * in left and right cards. Each card gets a cover image, a status background with an optional
 * animated badge, a title and a publish time. Each card also carries its entity as a tag for the
 * click handler. The right card is hidden when no second entry exists, and the bottom view is
 * shown only on the last pair. A tap sends a player-stop broadcast and then opens the live page
 * for the tapped entry.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.live.LiveDetailEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import pl.droidsonroids.gif.GifImageView;

public class VHNewsLiveVideo extends BaseViewHolder<ActivityNewsLive.LiveItem> {
    @BindView(R.id.card_view_left)
    CardView cvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.giv_left)
    GifImageView givLeft;
    @BindView(R.id.rl_giv_left)
    RelativeLayout rlLiveLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_date_left)
    TextView tvDateLeft;
    @BindView(R.id.card_view_right)
    CardView cvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.giv_right)
    GifImageView givRight;
    @BindView(R.id.rl_giv_right)
    RelativeLayout rlLiveRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_date_right)
    TextView tvDateRight;
    @BindView(R.id.v_bottom)
    View viewBottom;

    public VHNewsLiveVideo(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindData() {
        // The left entry is read without a bounds check, so relationIndex must point inside
        // relations.
        final LiveDetailEntity liveLeft = item.detail.relations.get(item.relationIndex);
        cvLeft.setTag(R.id.value, liveLeft);
        // Without a cover, a fixed placeholder is shown instead of loading a URL.
        if (ListUtils.isNotEmpty(liveLeft.coverImage)) {
            ImageLoader.loadBitmapUrlWithDefaults(imageLoader, ivLeft, liveLeft.coverImage.fileUrl);
        } else {
            ivLeft.setImageResource(R.mipmap.ic_placeholder_large);
        }
        // Status "2" shows the animated badge with the living background, and "1" shows the
        // will-play background. Any other value is treated as finished. status is dereferenced
        // directly, so it must not be null.
        if (liveLeft.status.equals("2")) {
            givLeft.setVisibility(View.VISIBLE);
            rlLiveLeft.setBackgroundResource(R.mipmap.bg_living_black);
        } else if (liveLeft.status.equals("1")) {
            givLeft.setVisibility(View.INVISIBLE);
            rlLiveLeft.setBackgroundResource(R.mipmap.ic_live_will_play);
        } else {
            givLeft.setVisibility(View.INVISIBLE);
            rlLiveLeft.setBackgroundResource(R.mipmap.bg_lived);
        }
        tvTitleLeft.setText(liveLeft.getStyleTitle());
        tvDateLeft.setText(liveLeft.publishTime);
        // For example, with 5 relations, relationIndex 2 fills the right card from position 3 and
        // hides the bottom view, because 4 < 5. relationIndex 4 has no right entry, so the right
        // card is hidden and the bottom view is shown.
        if (item.relationIndex + 1 < item.detail.relations.size()) {
            cvRight.setVisibility(View.VISIBLE);
            final LiveDetailEntity liveRight = item.detail.relations.get(item.relationIndex + 1);
            cvRight.setTag(R.id.value, liveRight);
            if (ListUtils.isNotEmpty(liveRight.coverImage)) {
                ImageLoader.loadBitmapUrlWithDefaults(imageLoader, ivRight, liveRight.coverImage.fileUrl);
            } else {
                ivRight.setImageResource(R.mipmap.ic_placeholder_large);
            }
            if (liveRight.status.equals("2")) {
                givRight.setVisibility(View.VISIBLE);
                rlLiveRight.setBackgroundResource(R.mipmap.bg_living_black);
            } else if (liveRight.status.equals("1")) {
                givRight.setVisibility(View.INVISIBLE);
                rlLiveRight.setBackgroundResource(R.mipmap.ic_live_will_play);
            } else {
                givRight.setVisibility(View.INVISIBLE);
                rlLiveRight.setBackgroundResource(R.mipmap.bg_lived);
            }
            tvTitleRight.setText(liveRight.getStyleTitle());
            tvDateRight.setText(liveRight.publishTime);
            // The bottom view appears only when no entry follows this pair, so it marks the end of
            // the related list.
            if (item.relationIndex + 2 < item.detail.relations.size()) {
                viewBottom.setVisibility(View.GONE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE keeps the right card's space, so a lone left card keeps its half-width
            // position.
            cvRight.setVisibility(View.INVISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 点击直播信息
     * */
    @OnClick({R.id.card_view_left, R.id.card_view_right})
    public void onClickItem(View view) {
        // The tag set in bindData identifies which entry the tapped card shows.
        final LiveDetailEntity liveEntity = (LiveDetailEntity) view.getTag(R.id.value);
        // The stop-player action is broadcast before the live page opens.
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP");
        // The page URL is the fixed live path with the entry id appended. The context must be an
        // Activity for this cast.
        H5Activity.startWithUrl((Activity) context,
                "https://www.app.example/live/#/live/foreshow/" + liveEntity.id);
    }
}
