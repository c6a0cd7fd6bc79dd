/*
 * Binds one news entry in a category list: the first cover image, the title, and overlays for live
 * broadcasts, questionnaires and audio or video media, each chosen from fields of the NewsEntity.
 * Every overlay is set visible or invisible on each bind, so a recycled holder carries nothing
 * over from its previous entry. A tap anywhere on the row opens the entry through
 * NavigationHelper, with rapid repeat taps ignored.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

import pl.droidsonroids.gif.GifImageView;

public class VHNewsCategoryItem extends BaseViewHolder<NewsEntity> implements View.OnClickListener {

    @BindView(R.id.iv)
    ScaleImageView iv;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.ll_questionnaire)
    LinearLayout llQuestionnaire;
    @BindView(R.id.tv_questionnaire)
    TextView tvQuestionnaire;
    @BindView(R.id.tv_questionnaire_hint)
    TextView tvQuestionnaireHint;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.giv_live)
    GifImageView gifLive;


    public VHNewsCategoryItem(View itemView, Context context) {
        super(itemView, context);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // Only the first cover is shown; with null or empty covers the view is cleared and given
        // the horizontal placeholder.
        if (item.covers != null && item.covers.size() >= 1) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
        } else {
            ImageLoader.clearImage(context, iv);
            iv.setImageResource(R.mipmap.ic_placeholder_horizontal);
        }
        tvDesc.setText(item.title);


        // type 8: live broadcast
        if (item.type == 8) {
            rlLive.setVisibility(View.VISIBLE);
            // status is compared as a string: "2" uses bg_living_black with the GIF shown, "1"
            // uses ic_live_will_play with the GIF hidden, and any other value, null included, uses
            // bg_lived.
            if ("2".equals(item.status)) {
                rlLive.setBackgroundResource(R.mipmap.bg_living_black);
                gifLive.setVisibility(View.VISIBLE);
            } else if ("1".equals(item.status)) {
                rlLive.setBackgroundResource(R.mipmap.ic_live_will_play);
                gifLive.setVisibility(View.INVISIBLE);
            } else {
                rlLive.setBackgroundResource(R.mipmap.bg_lived);
                gifLive.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            rlLive.setVisibility(View.INVISIBLE);
        }

        // type 9: questionnaire
        if (item.type == 9) {
            llQuestionnaire.setVisibility(View.VISIBLE);

            // A participants value of "0" shows NEW with a join prompt; any other value, for
            // example "15", is shown as the count followed by the participated hint.
            if ("0".equals(item.participants)) {
                tvQuestionnaire.setText("NEW");
                tvQuestionnaireHint.setText("我来参与");
            } else {
                tvQuestionnaire.setText(item.participants);
                tvQuestionnaireHint.setText("人已参与");
            }
        } else {
            llQuestionnaire.setVisibility(View.INVISIBLE);
        }

        // A null media maps to -1 and falls to default, which hides both the type icon and the
        // duration.
        switch (item.media == null ? -1 : item.media.type) {
            case 1://音频
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.INVISIBLE);
                ivType.setImageResource(R.mipmap.ic_news_type_audio);
                break;
            case 2://视频
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.ic_news_type_video);
                // The duration string is shown as given, with no formatting.
                tvVideoTime.setText(item.media.duration);
                break;
            default:
                ivType.setVisibility(View.INVISIBLE);
                tvVideoTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeat taps inside the isClickFast window are dropped so the entry is not opened twice.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // The cast requires the holder to be created with an Activity context; any other Context
        // throws ClassCastException here.
        NavigationHelper.openNews((Activity) context, item);
    }

}
