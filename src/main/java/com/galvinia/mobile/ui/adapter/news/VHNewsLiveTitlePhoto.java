/*
 * Shows the timeline time of the row's photo group as a date header above that group's photos.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHNewsLiveTitlePhoto extends BaseViewHolder<ActivityNewsLive.LiveItem> {
    @BindView(R.id.tv_date)
    TextView tvDate;

    public VHNewsLiveTitlePhoto(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindData() {
        // item.photo must be set for header rows, because its timerShaftTimes text is read without
        // a null check.
        tvDate.setText(item.photo.timerShaftTimes);
    }
}
