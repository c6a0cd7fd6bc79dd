/*
 * Shows a news row without an image: the title rendered from HTML, the category name and the
 * publish time relative to the server time. The category label gets a click handler that does
 * nothing.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;

public class NOImageVH extends NewsFlagsVH implements View.OnClickListener {
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_type)
    TextView tvNewsType;
    @BindView(R.id.tv_news_total)
    public TextView tvNewsTotal;

    public NOImageVH(View itemView, Context mContext) {
        super(itemView, mContext);
    }


    @Override
    public void bindData() {
        super.bindData();
        tvNewsTitle.setText(StringUtils.fromHtml(item.getStyleTitle()));
        // item.category must be non-null, or this throws NullPointerException.
        tvNewsType.setText(item.category.name);
        // Registering even an empty handler makes the label clickable, so taps on it are consumed
        // there and do not reach the row.
        tvNewsType.setOnClickListener(this);
        // The time is shown relative to the stored server time, which is read again on every
        // bind.
        tvNewsTotal.setText(item.getFormatPublishTimes(appSettings.getServerTime()));
    }

    //点击分类不做处理
    @Override
    public void onClick(View view) {
    }
}
