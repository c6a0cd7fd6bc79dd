/*
 * Item view that shows one image whose URL is the bound String data.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.ui.item.BaseItemView;

public class NewsHeardVM extends BaseItemView<String> {
    @BindView(R.id.top_iv)
    ImageView topIv;

    public NewsHeardVM(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_heard_vm;
    }

    @Override
    public void bindData() {
        // TextUtils.isEmpty treats null and empty text alike, so a missing URL shows the large
        // placeholder and ImageLoader is never called.
        if(TextUtils.isEmpty(data)){
            topIv.setImageResource(R.drawable.bg_placeholder_large);
        }else{
            ImageLoader.loadBitmapUrl(imageLoader,topIv,data);
        }

    }
}
