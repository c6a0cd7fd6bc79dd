package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

/**
 * The related news of the audio detail page (row type 4): a title and one line per news of
 * item.newsList. Tapping a line opens that news.
 */
public class NewsDetailAudioNewsHeaderVH extends BaseViewHolder<ItemDataNewsDetailAudio> implements View.OnClickListener {

    TextView tvTitle;
    LinearLayout llNews;

    public NewsDetailAudioNewsHeaderVH(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.news_detail_audio_news_header, null), context);
        tvTitle = itemView.findViewById(R.id.tv_title);
        llNews = itemView.findViewById(R.id.ll_news);
    }

    @Override
    public void bindData() {
        tvTitle.setText("相关新闻");
        // Lines are rebuilt on every bind, so a recycled row keeps none of the previous list.
        llNews.removeAllViews();
        if (item.newsList == null) {
            return;
        }
        int padding = DensityUtils.dp2px(context, 10);
        for (NewsEntity news : item.newsList) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, padding, 0, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(news.title);
            textView.setTag(R.id.value, news);
            textView.setOnClickListener(this);
            llNews.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // Each line carries its news under R.id.value. The context must be an Activity.
        NavigationHelper.openNews((Activity) context, (NewsEntity) v.getTag(R.id.value));
    }
}
