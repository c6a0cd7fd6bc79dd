/*
 * Hosts a horizontal RecyclerView that lists the videos of the brand held as this holder's item.
 * The constructor sets up the layout manager, a white divider and a BrandVideoAdapter built around
 * this holder. The inner MyAdapter's row count and BrandVideoAdapter's row binding both read this
 * holder's item. setBrand only replaces that item; it does not notify the adapter.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VHExhibitioinBrand extends BaseViewHolder<ExhibitionBrand> {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept as a field so the scroll listener can reach it after the constructor returns.
     */
    private LinearLayoutManager layoutManager;

    public VHExhibitioinBrand(View itemView, Context context) {
        super(itemView, context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes need not trigger a relayout of the list itself.
        rv.setHasFixedSize(true);

        VerticalDividerItemDecoration.Builder dividerBuilder = new VerticalDividerItemDecoration.Builder(context);
        dividerBuilder.colorResId(R.color.whiteColor);
        // Sets the gap between videos to 8dp, converted to pixels for this context.
        dividerBuilder.size(DensityUtils.dp2px(context, 8));
        rv.addItemDecoration(dividerBuilder.build());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = rv.getChildAt(0);
                if (firstVisibleView != null) {
                    int left = firstVisibleView.getLeft();
                }
            }
        });

        // The adapter is given an empty list, but its count and data come from this holder's item,
        // not from that list.
        rv.setAdapter(new BrandVideoAdapter(this, new ArrayList<>(), context));
    }

    public void setBrand(ExhibitionBrand item) {
        // Replaces the brand whose videos both MyAdapter and BrandVideoAdapter read.
        this.item = item;
    }

    /**
     * Being an inner class, it reaches the holder through VHExhibitioinBrand.this, so one adapter
     * always reflects the item of the holder it was created with.
     */
    class MyAdapter extends BaseListAdapter<ExhibitionBrand> {

        public MyAdapter(List<ExhibitionBrand> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflating with a null parent means the layout root's own layout_ attributes are not
            // applied to the row.
            return new MyGetViewHolder(inflater.inflate(R.layout.item_exhibition_brand_detail, null), context);
        }

        @Override
        public int getItemCount() {
            // Example: an item with five videos gives five rows, while a null item or a null video
            // list gives zero.
            ExhibitionBrand exhibitionBrand = VHExhibitioinBrand.this.item;
            if (exhibitionBrand != null && exhibitionBrand.videosEntity != null) {
                return exhibitionBrand.videosEntity.size();
            } else {
                return 0;
            }
        }

        /**
         * Its three fields are assigned by
         * VHExhibitioinBrand$MyAdapter$MyGetViewHolder_ViewBinding.
         */
        class MyGetViewHolder extends BaseViewHolder<ExhibitionBrand> {
            @BindView(R.id.brand_detail_ll)
            LinearLayout brandDetailLayout;
            @BindView(R.id.iv)
            ImageView imgView;
            @BindView(R.id.tv)
            TextView tv;

            public MyGetViewHolder(View itemView, Context context) {
                super(itemView, context);
            }
        }
    }
}
