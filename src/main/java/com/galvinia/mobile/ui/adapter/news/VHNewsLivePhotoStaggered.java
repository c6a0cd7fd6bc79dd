/*
 * Shows one photo per cell in a two-column staggered grid. The cell width is half the screen width
 * minus a 5dp gap, and the height follows the image's aspect ratio. A tap either toggles the image
 * in item.detail.selectedImage or opens the preview screen at the image's position.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLivePreview;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;

public class VHNewsLivePhotoStaggered extends BaseViewHolder<ActivityNewsLive.LiveItem> implements View.OnClickListener {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    /**
     * Computed once in the constructor from the display width and reused for every bind.
     */
    int itemWidth;

    public VHNewsLivePhotoStaggered(View view, Context context) {
        super(view, context);
        // For example, a screen 1080px wide with 5dp equal to 15px gives (1080 - 15) / 2.0 =
        // 532.5, which is truncated to 532.
        itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 5)) / 2.0);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder_large;
    }

    /**
     * Scales the height to keep the image's aspect ratio at the given width. For example, width
     * 532 and an 800x600 image give 532 / 800 * 600 = 399. A null image, or one with zero width or
     * height, falls back to 90dp, which also avoids dividing by zero.
     */
    int computeHeight(int itemWidth, ImageEntity image) {
        if (image != null && image.width != 0 && image.height != 0) {
            return (int) (itemWidth / (float) image.width * image.height);
        } else {
            return DensityUtils.dp2px(context, 90);
        }
    }

    @Override
    public void bindData() {
        // Here imageIndex is a direct list position, one image per holder, unlike the
        // three-per-row layout.
        final ImageEntity image = item.images.get(item.imageIndex);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setClickable(true);
        iv.setTag(R.id.value, image);
        iv.setTag(R.id.position, item.imageIndex);
        // The holder itself is set as the click listener on each bind.
        iv.setOnClickListener(this);

        // Fresh layout params are set on each bind, so a recycled cell takes the height of the
        // image it now shows.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, computeHeight(itemWidth, image));
        iv.setLayoutParams(layoutParams);
        ImageLoader.loadBitmapUrlWithDefaults(imageLoader, iv, image.thumbnailFileUrl);

        if (item.detail.selectedAble) {
            ivSelected.setVisibility(View.VISIBLE);
            ivSelected.setImageResource(item.detail.selectedImage
                    .contains(image) ? R.mipmap.ic_live_selected : R.mipmap.ic_live_normal);
        } else {
            ivSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only this cell's marker changes, so it is set directly without re-binding.
        if (item.detail.selectedAble) {
            ImageEntity image = (ImageEntity) v.getTag(R.id.value);
            if (this.item.detail.selectedImage.contains(image)) {
                this.item.detail.selectedImage.remove(image);
                ivSelected.setImageResource(R.mipmap.ic_live_normal);
            } else {
                this.item.detail.selectedImage.add(image);
                ivSelected.setImageResource(R.mipmap.ic_live_selected);
            }
        } else {
            // The preview gets a copy of item.images and the position tag stored in bindData.
            ActivityNewsLivePreview.start((Activity) context, item.detail.id, new ArrayList<>(item.images), (Integer) v.getTag(R.id.position));
        }

    }
}
