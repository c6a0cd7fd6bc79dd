/*
 * Shows a live news item's title and summary from item.detail, and opens an in-app web page for
 * the live preview when the detail link is tapped. bindData reads item.detail with no null check,
 * so item must be set before binding.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHNewsLiveDescription extends BaseViewHolder<ActivityNewsLive.LiveItem> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    public VHNewsLiveDescription(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData() {

        int showType = item.detail.showType;
        tvTitle.setText(item.detail.getStyleTitle());
        tvDesc.setText(item.detail.summary);
    }

    @OnClick(R.id.tv_detail)
    public void onClickDetail() {
        // The page address ends with the detail id and a from=detail query. The cast requires the
        // context to be an Activity.
        H5Activity.startWithUrl((Activity) context,
                "https://www.live-news.example/live/#/live/foreshow/" + item.detail.id + "?from=detail");
    }
}
