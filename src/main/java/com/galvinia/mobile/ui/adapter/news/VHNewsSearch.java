/*
 * Fills one news row from the holder's current item each time bindData runs, setting the title,
 * category, date, cover image and a media badge.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.StringUtils;

public class VHNewsSearch extends NewsFlagsVH {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    AppPreferences preferences;

    public VHNewsSearch(View itemView, Context context) {
        super(itemView, context);
        preferences = AppPreferences.getInstance(context);
    }

    @Override
    public void bindData() {
        tv.setText(StringUtils.fromHtml(item.getStyleTitle()));
        tvType.setText(item.category == null ? "" : item.category.name);
        // The publish time is formatted against the server time stored in AppPreferences rather
        // than the device clock.
        tvDate.setText(item.getFormatPublishTimes(preferences.getServerTime()));

        // Only the first cover is shown; with no covers the image is cleared so a recycled row
        // does not keep the previous picture.
        if(item.covers != null && item.covers.size() > 0) {
            ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
        } else {
            iv.setImageBitmap(null);
        }

        // Media type 1 shows the type icon, and type 2 hides it and shows the duration text. No
        // media (read as -1) or any other type hides both.
        switch (item.media != null ? item.media.type : -1){
            case 1:
                ivType.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.GONE);
                break;
            case 2:
                ivType.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.VISIBLE);
                tvVideoTime.setText(item.media.duration);
                break;
            default:
                ivType.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.GONE);
                break;
        }
    }
}
