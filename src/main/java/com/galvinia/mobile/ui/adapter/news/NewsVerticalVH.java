/*
 * Fills a vertical news card from the inherited item, after the parent bindData has run. It loads
 * the first cover, then sets the title, summary, category and publish-time text. The live and
 * questionnaire badges follow the same status and participant rules as the horizontal row. The
 * media block differs: a single type icon switches between an audio and a video image, and video
 * also shows its duration.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

import pl.droidsonroids.gif.GifImageView;

public class NewsVerticalVH extends NewsFlagsVH implements View.OnClickListener {
    @BindView(R.id.iv)
    ScaleImageView iv;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_desc)
    TextView tvNewsDesc;
    @BindView(R.id.tv_news_type)
    TextView tvNewsType;
    @BindView(R.id.tv_news_total)
    public TextView tvNewsTotal;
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

    public NewsVerticalVH(View itemView,Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData() {
        super.bindData();

        // Loads the first cover's URL directly, with no placeholder branch, and needs at least one
        // entry in covers.
        ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
        // The title may contain markup, hence fromHtml. A null category yields an empty label.
        tvNewsTitle.setText(StringUtils.fromHtml(item.getStyleTitle()));
        tvNewsDesc.setText(item.summary);
        tvNewsType.setText(item.category == null ? "" : item.category.name);
        tvNewsType.setOnClickListener(this);
        // Publish-time text is computed against the server time from appSettings.
        tvNewsTotal.setText(item.getFormatPublishTimes(appSettings.getServerTime()));

        // 8: live broadcast
        if (item.type == 8) {
            rlLive.setVisibility(View.VISIBLE);
            // Status "2" shows the dark background with the GIF. "1" shows the upcoming icon, and
            // anything else, null included, shows the ended background with the GIF hidden.
            if ("2".equals(item.status)) {
                rlLive.setBackgroundResource(R.mipmap.bg_living_black);
                gifLive.setVisibility(View.VISIBLE);
            } else {
                int res = "1".equals(item.status) ?
                    R.mipmap.ic_live_will_play : R.mipmap.bg_lived;
                rlLive.setBackgroundResource(res);
                gifLive.setVisibility(View.INVISIBLE);
            }
        } else {
            rlLive.setVisibility(View.INVISIBLE);
        }

        // 9: questionnaire
        if (item.type == 9) {
            llQuestionnaire.setVisibility(View.VISIBLE);
            // Exactly "0" shows NEW with the join prompt. Otherwise the raw participant string is
            // shown with the joined hint.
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

        // A null media maps to -1, which goes to default. The icon image is reset in each visible
        // case because one ImageView serves both audio (type 1) and video (type 2).
        int type = item.media == null ? -1 : item.media.type;
        switch (type) {
            case 1:
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.INVISIBLE);
                ivType.setImageResource(R.mipmap.ic_news_type_audio);
                break;

            case 2:
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.ic_news_type_video);
                tvVideoTime.setText(item.media.duration);
                break;

            default:
                ivType.setVisibility(View.INVISIBLE);
                tvVideoTime.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
    }
}
