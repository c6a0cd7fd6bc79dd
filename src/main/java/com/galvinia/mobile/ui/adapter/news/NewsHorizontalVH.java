/*
 * Fills a horizontal news row from the inherited item, after first running the parent bindData. It
 * sets the title, category and publish-time text, then the first cover image or a large
 * placeholder. It then shows a live badge for type 8, a questionnaire badge for type 9, and an
 * audio icon or a video duration depending on media type. Each badge branch sets visibility
 * explicitly, so no state carries over from an item previously bound to the same views.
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

import pl.droidsonroids.gif.GifImageView;

public class NewsHorizontalVH extends NewsFlagsVH implements View.OnClickListener {
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_type)
    TextView tvNewsType;
    @BindView(R.id.tv_news_total)
    public TextView tvNewsTotal;
    @BindView(R.id.iv)
    ImageView iv;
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

    public NewsHorizontalVH(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData() {
        super.bindData();

        // The styled title passes through StringUtils.fromHtml, so it may carry markup. A null
        // category shows an empty label.
        tvNewsTitle.setText(StringUtils.fromHtml(item.getStyleTitle()));
        tvNewsType.setText(item.category == null ? "" : item.category.name);
        tvNewsType.setOnClickListener(this);
        tvNewsTotal.setText(item.getFormatPublishTimes(appSettings.getServerTime()));
        // Only the first cover is shown. A null or empty cover list falls back to the large
        // placeholder.
        if (item.covers != null && item.covers.size() > 0) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
        } else {
            iv.setImageResource(R.drawable.bg_placeholder_large);
        }

        // 8: live broadcast
        if (item.type == 8) {
            rlLive.setVisibility(View.VISIBLE);
            // Status "2" gets the dark background with the GIF shown. "1" gets the upcoming icon,
            // and any other value, null included, gets the ended background. In both of those
            // cases the GIF is INVISIBLE, so it keeps its space.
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
            // Only the exact string "0" shows NEW with the join prompt. Any other value, for
            // example "35", is shown as the count followed by the joined hint.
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

        // A missing media object maps to -1 and lands in default. Type 1 shows only the icon, and
        // type 2 shows only the duration text.
        int type = item.media == null ? -1 : item.media.type;
        switch (type) {
            case 1:
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.INVISIBLE);
                break;

            case 2:
                ivType.setVisibility(View.INVISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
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
