package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

/**
 * One recommended news of the audio detail page (row type 5), item.newsEntity: the first cover
 * beside the title, the publish time and the media duration. Tapping the row opens that news.
 */
public class NewsDetailAudioHorizontalVH extends BaseViewHolder<ItemDataNewsDetailAudio> implements View.OnClickListener {

    ImageView iv;
    TextView tvNewsTitle;
    TextView tvNewsTotal;
    TextView tvVideoTime;

    AppPreferences appSettings;

    public NewsDetailAudioHorizontalVH(View itemView, Context context) {
        super(itemView, context);
        appSettings = AppPreferences.getInstance(context);
        iv = itemView.findViewById(R.id.iv);
        tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        tvNewsTotal = itemView.findViewById(R.id.tv_news_total);
        tvVideoTime = itemView.findViewById(R.id.tv_video_time);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        NewsEntity news = item.newsEntity;
        tvNewsTitle.setText(StringUtils.fromHtml(news.getStyleTitle()));
        tvNewsTotal.setText(news.getFormatPublishTimes(appSettings.getServerTime()));
        // With no covers a placeholder is set, so a recycled row never keeps the previous image.
        if (ListUtils.isNotEmpty(news.covers)) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, news.covers.get(0).fileUrl);
        } else {
            iv.setImageResource(R.drawable.bg_placeholder);
        }
        if (news.media != null && news.media.duration != null) {
            tvVideoTime.setVisibility(View.VISIBLE);
            tvVideoTime.setText(news.media.duration);
        } else {
            tvVideoTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // item is read at tap time, so the news bound last opens. The context must be an Activity.
        NavigationHelper.openNews((Activity) context, item.newsEntity);
    }
}
