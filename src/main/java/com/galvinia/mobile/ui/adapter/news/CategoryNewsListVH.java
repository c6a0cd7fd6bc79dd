/*
 * Row of a categorised news list. After the NewsFlagsVH step, bindData fills the cover, title,
 * summary, category tag and publish time. It then sets the live badge for type 8, the
 * questionnaire badge for type 9, and the media indicator from media.type. Each of these steps
 * sets its views' visibility for both outcomes, so a recycled row does not keep a badge from the
 * item it showed before. Tapping anywhere on the row opens the bound item.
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
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.news.NewsEntity;

import pl.droidsonroids.gif.GifImageView;

public class CategoryNewsListVH extends NewsFlagsVH implements View.OnClickListener {
    @BindView(R.id.iv)
    ScaleImageView iv;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_desc)
    TextView tvNewsDesc;
    @BindView(R.id.tv_news_type)
    TextView tvNewsType;
    @BindView(R.id.tv_news_total)
    TextView tvNewsTotal;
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

    public CategoryNewsListVH(View itemView, Context context) {
        super(itemView, context);
        // item is read at tap time, so the tap opens whatever was bound last. context must be an
        // Activity for the cast.
        itemView.setOnClickListener(v -> NavigationHelper.openNews(((Activity) context), item));
    }

    @Override
    public void bindData() {
        super.bindData();
        // Only the first cover is shown. With no covers, a large placeholder is loaded, so the
        // image view still gets a new picture on every bind.
        if (ListUtils.isNotEmpty(item.covers)) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
        } else {
            ImageLoader.loadLargePlaceholder(context, iv);
        }
        tvNewsTitle.setText(StringUtils.fromHtml(item.getStyleTitle()));
        tvNewsDesc.setText(item.summary);

        if (item.category != null) {
            tvNewsType.setVisibility(View.VISIBLE);
            tvNewsType.setOnClickListener(this);
            tvNewsType.setText(item.category.name);
        } else {
            tvNewsType.setVisibility(View.GONE);
        }
        // The publish time is formatted against appSettings.getServerTime() rather than the device
        // clock.
        tvNewsTotal.setText(item.getFormatPublishTimes(appSettings.getServerTime()));

        if (item.type == 8) {
            rlLive.setVisibility(View.VISIBLE);
            // status is compared as a string with the literal first, so a null status does not
            // throw and falls into the last branch.
            if ("2".equals(item.status)) {//直播中
                rlLive.setBackgroundResource(R.mipmap.bg_living_black);
                gifLive.setVisibility(View.VISIBLE);
            } else if ("1".equals(item.status)) {//直播预告
                rlLive.setBackgroundResource(R.mipmap.ic_live_will_play);
                gifLive.setVisibility(View.INVISIBLE);
            } else {//已结束直播
                rlLive.setBackgroundResource(R.mipmap.bg_lived);
                gifLive.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout for items that are
            // not live.
            rlLive.setVisibility(View.INVISIBLE);
        }

        if (item.type == 9) {    //调查问卷
            ivType.setVisibility(View.GONE);
            tvVideoTime.setVisibility(View.GONE);
            llQuestionnaire.setVisibility(View.VISIBLE);
            // Only the exact string "0" shows the NEW label with its hint. Any other value, such
            // as "12", is shown as the participant count followed by the other hint.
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

        // A null media maps to -1 and so to default. Every branch sets both ivType and
        // tvVideoTime, so their final visibility depends only on media, whatever the questionnaire
        // step set above. For example, media.type 2 hides ivType and shows media.duration.
        switch (item.media == null ? -1 : item.media.type) {
            case 2:
                ivType.setVisibility(View.INVISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                tvVideoTime.setText(item.media.duration);
                break;
            case 1:
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.INVISIBLE);
                break;
            default:
                tvVideoTime.setVisibility(View.INVISIBLE);
                ivType.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
