/*
 * Shows one row of up to three photo thumbnails taken from the shared list item.images, with the
 * row number item.imageIndex choosing positions imageIndex*3 to imageIndex*3+2. bindData stores
 * each shown image and its list position as view tags, and onClickImage reads those tags back, so
 * a row must be bound before it can be tapped. When item.detail.selectedAble is set, each
 * thumbnail shows a marker for whether its image is in item.detail.selectedImage, and a tap adds
 * or removes that image. Otherwise a tap opens the preview screen with a copied image list and the
 * tapped image's index.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.live.LivePhoto;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLivePreview;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;

public class VHNewsLivePhoto extends BaseViewHolder<ActivityNewsLive.LiveItem> {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_selected)
    ImageView ivLeftSelected;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_center_selected)
    ImageView ivCenterSelected;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_selected)
    ImageView ivRightSelected;

    public VHNewsLivePhoto(View view, Context context) {
        super(view, context);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.mipmap.ic_placeholder_horizontal;
    }

    @Override
    public void bindData() {
        super.bindData();
        // Converts the row number to the first list position. For example, imageIndex 2 gives left
        // 6, center 7 and right 8. The left image is read without a bounds check, so each row must
        // start inside the list.
        int index = item.imageIndex * 3;
        final ImageEntity leftPhoto = item.images.get(index);
        ivLeft.setTag(R.id.value, leftPhoto);
        ivLeft.setTag(R.id.position, index);
        ImageLoader.loadBitmapUrlWithDefaults(imageLoader, ivLeft, leftPhoto.thumbnailFileUrl);
        if (item.detail.selectedAble) {
            ivLeftSelected.setVisibility(View.VISIBLE);
            ivLeftSelected.setImageResource(
                    item.detail.selectedImage.contains(leftPhoto) ? R.mipmap.ic_live_selected : R.mipmap.ic_live_normal);
        } else {
            ivLeftSelected.setVisibility(View.INVISIBLE);
        }
        // The center and right cells are filled only while the position is still inside the list.
        // With 7 images, row 2 has left at 6, and center (7) and right (8) are hidden.
        index++;
        if (index < item.images.size()) {
            final ImageEntity centerImage = item.images.get(index);
            ivCenter.setVisibility(View.VISIBLE);
            ivCenter.setTag(R.id.value, centerImage);
            ivCenter.setTag(R.id.position, index);
            ImageLoader.loadBitmapUrlWithDefaults(imageLoader, ivCenter, centerImage.thumbnailFileUrl);
            if (item.detail.selectedAble) {
                ivCenterSelected.setVisibility(View.VISIBLE);
                ivCenterSelected.setImageResource(
                        item.detail.selectedImage.contains(centerImage) ? R.mipmap.ic_live_selected : R.mipmap.ic_live_normal);
            } else {
                ivCenterSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's layout space, so a short last row
            // keeps the same cell widths as full rows.
            ivCenter.setVisibility(View.INVISIBLE);
            ivCenterSelected.setVisibility(View.INVISIBLE);
        }
        index++;
        if (index < item.images.size()) {
            final ImageEntity rightPhoto = item.images.get(index);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setTag(R.id.value, rightPhoto);
            ivRight.setTag(R.id.position, index);
            ImageLoader.loadBitmapUrlWithDefaults(imageLoader, ivRight, rightPhoto.thumbnailFileUrl);
            if (item.detail.selectedAble) {
                ivRightSelected.setVisibility(View.VISIBLE);
                ivRightSelected.setImageResource(
                        item.detail.selectedImage.contains(rightPhoto) ? R.mipmap.ic_live_selected : R.mipmap.ic_live_normal);
            } else {
                ivRightSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            ivRight.setVisibility(View.INVISIBLE);
            ivRightSelected.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_center, R.id.iv_right})
    public void onClickImage(View view) {
        // Selection uses contains and remove on the shared selectedImage collection, so a second
        // tap on the same image takes it out again. The whole row is then re-bound so every marker
        // reflects the new state.
        if (item.detail.selectedAble) {
            ImageEntity image = (ImageEntity) view.getTag(R.id.value);
            if (item.detail.selectedImage.contains(image)) {
                item.detail.selectedImage.remove(image);
            } else {
                item.detail.selectedImage.add(image);
            }
            bindData();
        } else {
            // 预览图片
            final Bundle bundle = new Bundle();
            bundle.putString("newsId", item.detail.id);
            final ArrayList<ImageEntity> images;
            final int index;
            // For photoType 1, the position tag indexes straight into item.images. For other
            // types, the list is rebuilt by joining every non-empty images list from item.photos,
            // and the tapped image is found again by indexOf, because its row position need not
            // match its place in the joined list.
            if (item.detail.photoType == 1) {
                index = (Integer) view.getTag(R.id.position);
                images = new ArrayList<>(this.item.images);
            } else {
                images = new ArrayList<>();
                for (LivePhoto photo : this.item.photos) {
                    if (ListUtils.isNotEmpty(photo.images)) {
                        images.addAll(photo.images);
                    }
                }
                index = images.indexOf(view.getTag(R.id.value));
            }
            // The context is cast to Activity, so this holder must be created with an Activity
            // context.
            ActivityNewsLivePreview.start((Activity)context, this.item.detail.id, images, index);
        }
    }
}
