/*
 * Shows a news item's catalog header: icon, name, summary, and a subscribe label whose text and
 * left drawable follow catalog.isSubscribe. A tap on the label is handed to the hosting context
 * when it implements OnBookingClickListener; the holder does not change the subscription state
 * itself.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class NewsDetailAudioCagegoryVH extends BaseViewHolder<ItemDataNewsDetailAudio> {


    /**
     * Implemented by the hosting context; the holder passes itself so the host can update
     * tvBooking after handling the tap.
     */
    public interface OnBookingClickListener {
        void onBookingClick(NewsDetailAudioCagegoryVH vh);
    }

    @BindView(R.id.iv_header)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tVDescription;
    @BindView(R.id.tv_booking)
    public TextView tvBooking;

    public NewsDetailAudioCagegoryVH(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.news_detail_audio_category, null), context);
    }

    @Override
    public void bindData() {
        NewsDetailsEntity entity = item.newsDetailsEntity;
        // Falls back to the placeholder when the catalog or its icon is null.
        if (entity.catalog != null && entity.catalog.icon != null) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, entity.catalog.icon);
        } else {
            iv.setImageResource(R.drawable.bg_placeholder);
        }
        // From here on, catalog must be non-null, since its fields are read directly.
        tvTitle.setText(item.newsDetailsEntity.catalog.name);
        tVDescription.setText(item.newsDetailsEntity.catalog.summary);
        if (item.newsDetailsEntity.catalog.isSubscribe) {
            // The drawable goes on the left of the text; zero means no drawable on the other three
            // sides.
            tvBooking.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audio_detail_booked, 0, 0, 0);
            tvBooking.setText("已订阅");
        } else {
            tvBooking.setText("订阅");
            tvBooking.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audio_detail_booking, 0, 0, 0);
        }
    }

    @OnClick(R.id.tv_booking)
    public void onClickBooking(View v) {
        if (context instanceof OnBookingClickListener) {
            ((OnBookingClickListener) context).onBookingClick(this);
        }
    }
}
