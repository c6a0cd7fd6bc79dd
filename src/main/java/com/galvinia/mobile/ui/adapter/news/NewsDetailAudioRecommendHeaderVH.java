package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * Title row above the recommended news of the audio detail page (row type 3). The rows after it
 * are NewsDetailAudioHorizontalVH.
 */
public class NewsDetailAudioRecommendHeaderVH extends BaseViewHolder<ItemDataNewsDetailAudio> {

    TextView tvTitle;

    public NewsDetailAudioRecommendHeaderVH(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.news_detail_audio_recommend_header, null), context);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData() {
        tvTitle.setText("您可能感兴趣");
    }
}
