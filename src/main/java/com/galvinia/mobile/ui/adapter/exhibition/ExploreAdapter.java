/*
 * Binds each row of the explore holder's horizontal list. It reads the outer holder's current
 * items by position, loads the cover image into the row, sets the name text and attaches an
 * ItemClickListener that carries the row position.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;

import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.entity.exhibition.ProductsBean;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

class ExploreAdapter extends VHExhibitioinBrandExplore.MyAdapter {
    final VHExhibitioinBrandExplore explore;

    ExploreAdapter(VHExhibitioinBrandExplore explore, List list, Context context) {
        // MyAdapter is an inner class of VHExhibitioinBrandExplore, so its constructor needs an
        // enclosing instance, which explore.super supplies.
        explore.super(list, context);
        this.explore = explore;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ProductsBean> holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (explore.items != null) {
            ImageLoader.loadBitmapUrl(explore.imageLoader, ((VHExhibitionBrandF) holder).iv, explore.items.get(position).cover.fileUrl);
            ((VHExhibitionBrandF) holder).tv.setText(explore.items.get(position).name);
            ((VHExhibitionBrandF) holder).exploreDetailLayout.setOnClickListener(new ItemClickListener(this, position));
        }

    }
}
