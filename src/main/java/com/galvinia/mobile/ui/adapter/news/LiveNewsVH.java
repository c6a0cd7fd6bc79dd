/*
 * Shows a live news row: its first cover image, or a large placeholder when there are no covers,
 * the title rendered from HTML and the live time text.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;

public class LiveNewsVH extends NewsFlagsVH {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_date)
    TextView  tvDate;

    public LiveNewsVH(View itemView, Context mContext) {
        super(itemView, mContext);
    }


    @Override
    public void bindData() {

        // Only the first cover is shown, however many there are.
        if (ListUtils.isNotEmpty(item.covers)) {
            ImageLoader.loadBitmapUrl(imageLoader,iv,item.covers.get(0).fileUrl);

        }else {
            ImageLoader.loadLargePlaceholder(context,iv);
        }

        // getStyleTitle may carry HTML markup, so it is converted before display.
        tvTitle.setText(StringUtils.fromHtml(item.getStyleTitle()));
        tvDate.setText(item.liveTimes);
    }
}
