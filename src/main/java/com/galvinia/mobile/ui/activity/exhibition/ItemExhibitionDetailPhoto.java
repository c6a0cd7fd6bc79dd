/*
 * Shows the first image group of an exhibition as a two-column staggered grid inside a detail-page
 * list item, followed by a trailing tile that opens the full photo page. setData stores the
 * detail, works out the tile width from the screen width and installs a new PhotoGridAdapter. The
 * adapter sizes each tile from its image's aspect ratio and sends taps to onClick, which reads the
 * position tag to choose between ImagePreviewActivity and ActivityExhibitionPhoto. detail.images
 * must hold at least one group, because the adapter and onClick always read index 0.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.item.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class ItemExhibitionDetailPhoto extends BaseItemView<Object> implements View.OnClickListener {

    @BindView(R.id.rv_photo)
    RecyclerView recyclerView;

    ExhibitionDetailEntity detail;

    /**
     * Tile width in pixels. setData sets it before the adapter is created, and every tile,
     * including the more tile, uses it.
     */
    int itemWidth;

    public ItemExhibitionDetailPhoto(Context context) {
        super(context);

        // Two vertical columns. canScrollVertically() is overridden to return false, and with nested scrolling off
        // the grid does not scroll by itself.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        // 5 dp of spacing, which PhotoSpaceDecoration halves into list padding and per-tile
        // margins.
        recyclerView.addItemDecoration(new PhotoSpaceDecoration(DensityUtils.dp2px(context, 5)));
        recyclerView.setLayoutManager(manager);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_photo;
    }

    public void onRecycle() {

    }

    @Override
    public void onClick(View v) {
        // onBindViewHolder sets this tag: a list index for a photo, or -1 for the trailing more
        // tile.
        int position = (int) v.getTag(R.id.position);
        if (position == -1) {
            Bundle bundle = new Bundle();
            bundle.putString("exhibitionId", detail.id);
            ActivityNavigator.startActivity((Activity) context, ActivityExhibitionPhoto.class, bundle);
        } else {
            // Builds the URL list from the same items list, in the same order the grid shows them,
            // so the tapped position matches its index and the preview opens on that photo.
            List<String> imgList = new ArrayList<>();
            for (ImageEntity imageEntity : detail.images.get(0).items) {
                imgList.add(StringUtils.toPrimaryStaticUrl(imageEntity.fileUrl));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The cast holds because imgList was created as an ArrayList just above.
            bundle.putStringArrayList("images", (ArrayList<String>) imgList);
            ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
        }
    }

    @OnClick(R.id.tv_title)
    public void onClickTitle(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionPhoto.class, bundle);
    }


    /**
     * 相册
     */

    class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Built once per adapter with a light grey placeholder, then reused for every photo load.
         */
        RequestBuilder glideManager;

        public PhotoGridAdapter() {
            ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
            options.placeholderRes = R.color.lightGreyColor;
            glideManager = ImageLoader.buildBitmapRequest(context, options);
        }


        @Override
        public int getItemCount() {
            // Adds one extra row for the more tile, so 6 photos give 7 rows. A null items list
            // gives 0 rows and no more tile.
            return detail.images.get(0).items != null ? detail.images.get(0).items.size() + 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Positions below the item count are photos, and the single last position is the more
            // tile.
            if (position < detail.images.get(0).items.size()) {
                ImageEntity imageEntity = detail.images.get(0).items.get(position);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setClickable(true);
                imageView.setTag(R.id.position, position);
                // Tag and listener are set again on every bind, because holders are reused across
                // positions.
                imageView.setOnClickListener(ItemExhibitionDetailPhoto.this::onClick);

                // The tile keeps the fixed width, and its height follows the image's aspect ratio.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, computeItemHeight(itemWidth, imageEntity));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadBitmapUrl(glideManager, imageView, imageEntity.fileUrl);
            } else {
                // trailing "more" tile
                ImageEntity imageEntity = new ImageEntity();
                // A fixed 496 by 331 size sends the more tile through the same aspect-ratio sizing
                // as a photo. For a 532 px tile this gives 532 / 496 * 331 = 355 px of height.
                imageEntity.width = 496;
                imageEntity.height = 331;
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv);
                imageView.setClickable(true);
                imageView.setTag(R.id.position, -1);
                imageView.setOnClickListener(ItemExhibitionDetailPhoto.this::onClick);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, computeItemHeight(itemWidth, imageEntity));
                imageView.setLayoutParams(layoutParams);

                imageView.setImageResource(R.mipmap.bg_exhibiton_more);
            }
        }


        int computeItemHeight(int width, ImageEntity entity) {
            // A missing entity or a zero dimension falls back to 90 dp, which also avoids dividing
            // by a zero width.
            if (entity == null || entity.width == 0 || entity.height == 0) {
                return DensityUtils.dp2px(context, 90);
            }

            // Example: a 532 px tile for a 1080 by 720 image gives 532 / 1080 * 720 = 354.67,
            // which truncates to 354 px. The float division keeps the fraction until the final
            // cast.
            return (int) (width / (float) entity.width * entity.height);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the layout root gets layout params
            // suited to the RecyclerView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_detail_photo_image, parent, false)) {
            };
        }
    }


    public class PhotoSpaceDecoration extends RecyclerView.ItemDecoration {
        private int spacing; // 设置边距像素

        public PhotoSpaceDecoration(int spacing) {
            // Each tile gets half the spacing on every side, so two neighbours together leave the
            // full spacing between them.
            this.spacing = spacing / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first pass gives the RecyclerView matching padding so the outer edges also get
            // spacing, and later passes skip setPadding. Turning off clipToPadding lets tiles draw
            // into that padding.
            if (parent.getPaddingLeft() != spacing) {
                parent.setPadding(spacing, spacing, spacing, spacing);
                parent.setClipToPadding(false);
            }

            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }


    public void setData(ExhibitionDetailEntity detail) {
        this.detail = detail;

        // Example: on a 1080 px screen where 5 dp is 15 px, width is 1065 and itemWidth becomes
        // 532.
        double width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 5);
        itemWidth = (int) (width / 2);

        // The adapter reads detail and itemWidth as it binds, so both must be set before this
        // line.
        recyclerView.setAdapter(new PhotoGridAdapter());
    }
}
