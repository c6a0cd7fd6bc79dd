/*
 * Shows a list of image rows. Each row loads its ImagesBean fileUrl through one shared Glide
 * request builder with a grey placeholder. Holders come from onCreateViewHolder, and
 * onBindViewHolder sets up the image after the base bind. Tapping any image collects every item's
 * URL, converted by StringUtils.toPrimaryStaticUrl, and opens ImagePreviewActivity at the tapped
 * index.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ImagesBean;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterExhibitionMutilImage extends BaseListAdapter<ImagesBean> {
    /**
     * Built once in the constructor and reused for every row, so all loads share the same
     * placeholder options.
     */
    RequestBuilder requestManager;

    public AdapterExhibitionMutilImage(List<ImagesBean> items, Context context) {
        super(items, context);

        int widthPixel = context.getResources().getDisplayMetrics().widthPixels;
        DensityUtils.dp2px(context, 30);

        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.color.lightGreyColor;
        requestManager = ImageLoader.buildBitmapRequest(context, options);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Returns null; holders for this adapter come from the onCreateViewHolder override below.
        return null;
    }

    @Override
    public BaseViewHolder<ImagesBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives the row no layout params from a parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_exhibition_mutil_image, null);
        return new VHMutiImage(itemView, context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ImagesBean> holder, final int position) {
        super.onBindViewHolder(holder, position);
        VHMutiImage h = (VHMutiImage) holder;
        h.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        h.ivImage.setPadding(2,0,0,0);
        // The row loads fileUrl as given, while the preview list below passes each URL through
        // StringUtils.toPrimaryStaticUrl.
        ImageLoader.loadBitmapUrl(requestManager, h.ivImage, getItems().get(position).fileUrl);
        h.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = new ArrayList<>();
                for (int i=0; i<getItems().size(); i++) {
                    imageList.add(StringUtils.toPrimaryStaticUrl(getItems().get(i).fileUrl));
                }
                Bundle args = new Bundle();
                // The preview receives the tapped position and the full URL list, so it can page
                // from the tapped image through all the others. For example, tapping the third
                // image passes position 2.
                args.putInt("position", position);
                args.putStringArrayList("images", imageList);
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException here.
                ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, args);
            }
        });
    }

    class VHMutiImage extends BaseViewHolder<ImagesBean>{

        @BindView(R.id.iv_image) ImageView ivImage;

        public VHMutiImage(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void bindData() {
            super.bindData();
        }
    }
}
