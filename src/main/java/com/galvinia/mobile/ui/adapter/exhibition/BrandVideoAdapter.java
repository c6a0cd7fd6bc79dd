/*
 * Binds each row of a horizontal brand-video list from the owning VHExhibitioinBrand's current
 * item rather than from this adapter's own list. Row count and row content therefore both follow
 * whatever brand the owner holds. For each position it shows or hides the row's detail layout,
 * loads the video cover through the owner's image loader, and sets the video name.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.View;

import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

class BrandVideoAdapter extends VHExhibitioinBrand.MyAdapter {
    final VHExhibitioinBrand brand;

    BrandVideoAdapter(VHExhibitioinBrand owner, List items, Context context) {
        // The qualified super call makes owner the enclosing instance of MyAdapter, so MyAdapter's
        // getItemCount reads the same owner item that this class binds from.
        owner.super(items, context);
        brand = owner;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ExhibitionBrand> holder, int position) {
        // The data comes from the owner's item as last set by setBrand, not from the holder's own
        // data.
        ExhibitionBrand cell = brand.item;
        if (cell != null) {
            List<ExhibitionBrand.VideosEntity> entities = cell.videosEntity;
            // The cast requires every holder this adapter receives to be a MyGetViewHolder.
            MyGetViewHolder getViewHolder = (MyGetViewHolder) holder;
            // A null video list hides the row's detail layout and binds nothing else.
            if (entities == null) {
                getViewHolder.brandDetailLayout.setVisibility(View.GONE);
            } else {
                getViewHolder.brandDetailLayout.setVisibility(View.VISIBLE);
                // Each video's coverEntity must be non-null. When fileUrl is null, no image is
                // loaded and the row's image is cleared.
                if (brand.item.videosEntity.get(position).coverEntity.fileUrl != null) {
                    // The position indexes the owner's video list directly, so it must be below
                    // that list's size.
                    ImageLoader.loadBitmapUrl(brand.imageLoader, getViewHolder.imgView, brand.item.videosEntity.get(position).coverEntity.fileUrl);
                } else {
                    getViewHolder.imgView.setImageDrawable(null);
                }
                // A null name clears the text the row already showed.
                if (brand.item.videosEntity.get(position).name != null) {
                    getViewHolder.tv.setText(brand.item.videosEntity.get(position).name);
                } else {
                    getViewHolder.tv.setText("");
                }
            }
        }
    }
}
