/*
 * Grid adapter for picking photos. It shows one tile per path in photoPaths, followed by an add
 * tile while fewer than maxCount photos are chosen. Builder sets the limits, installs a
 * GridLayoutManager and attaches the adapter to the given RecyclerView. The add tile opens the
 * gallery for the remaining slots, addPickedPhotos appends the returned paths, and each photo
 * tile's delete button removes its path by the position stored in its tag. All changes redraw the
 * grid through notifyDataSetChanged.
 */
package com.galvinia.mobile.ui.recycler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.gallery.GalleryLauncher;

import com.bumptech.glide.RequestBuilder;

import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PickerViewHolder> {
    private int spanCount;
    private int pickMode;
    private Activity activity;
    private int maxCount;
    private int itemSpacing;
    private RequestBuilder<Bitmap> imageLoader;
    /**
     * Builder.build passes this through setPhotoPaths, which turns null into an empty list.
     * getItemCount and onBindViewHolder read it directly.
     */
    private List<String> photoPaths;

    /**
     * Private, so instances come only from Builder, which sets the limits and the layout.
     */
    private ImagePickerAdapter(Activity activity) {
        this.activity = activity;
        ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
        loadOptions.skipDiskCache = false;
        imageLoader = ImageLoader.buildBitmapRequest(activity, loadOptions);
    }

    public void addPickedPhotos(Intent data) {
        ArrayList<String> selectPhotos = data.getStringArrayListExtra("selectPhotos");
        // The cap comes from onAddClick, which asks the gallery for no more than the free slots.
        photoPaths.addAll(selectPhotos);
        notifyDataSetChanged();
    }

    public void onDeleteClick(View view) {
        // Drops taps that isClickFast reports as too rapid.
        if(UtilDateTime.isClickFast()) {
            return;
        }

        // The tag holds the row position set in onBindViewHolder. Unboxing it to int makes remove
        // take the by-index overload rather than removing by object.
        int index = (int) view.getTag(R.id.position);
        photoPaths.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PickerViewHolder holder, int position) {
        // Only photo tiles carry a path and a delete button, so the add tile needs no binding.
        if(holder.type == 0) {
            String path = photoPaths.get(position);
            holder.deleteButton.setTag(R.id.position, position);
            holder.deleteButton.setTag(R.id.value, path);
            if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")) {
                imageLoader.load(path);
                imageLoader.into(holder.image);
            } else {
                imageLoader.load("file://" + photoPaths.get(position));
                imageLoader.into(holder.image);
            }
        }
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    public void onAddClick(View view) {
        GalleryLauncher.Builder builder = new GalleryLauncher.Builder();
        // Asks only for the free slots: maxCount 9 with 4 photos allows 5 more.
        builder.setMaxCount(maxCount - photoPaths.size());
        builder.build().start(activity, GalleryActivity.CropType.MULTI,  10);
    }

    public void setPhotoPaths(List<String> photoPaths) {
        // A non-null list is kept by reference, so getPhotoPaths returns the same list the caller
        // passed in.
        this.photoPaths = photoPaths == null ? new ArrayList<String>() : photoPaths;
        notifyDataSetChanged();
    }

    /**
     * Defaults are 3 columns, at most 9 photos, and 10 dp of spacing converted to pixels for the
     * current screen.
     */
    public static class Builder {
        private Activity activity;
        private List<String> photos;
        private int spanCount = 3;
        private RecyclerView recyclerView;

        private int pickMode = -1;
        private int itemSpacing;
        private int maxCount = 9;

        public Builder(Activity activity) {
            this.activity = activity;
            itemSpacing =  DensityUtils.dp2px(activity, 10);
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        /**
         * setRecyclerView must be called first, because build sets the layout manager and the
         * adapter on it. setPhotoPaths turns a null photos list into an empty one.
         */
        public ImagePickerAdapter build() {
            ImagePickerAdapter adapter = new ImagePickerAdapter(activity);
            adapter.maxCount = maxCount;
            adapter.spanCount = spanCount;
            adapter.itemSpacing = itemSpacing;
            adapter.pickMode = pickMode;

            recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setPhotoPaths(photos);

            return adapter;
        }

        public Builder setItemSpacing(int itemSpacing) {
            this.itemSpacing = itemSpacing;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    @Override
    public int getItemCount() {
        // The add tile appears only below the limit. maxCount 9 with 4 photos gives 5 rows; with 9
        // photos it gives 9.
        if(photoPaths.size() < maxCount ) {
            return photoPaths.size() + 1;
        }

        return photoPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are photos, and the position after them is the add tile.
        if(position < photoPaths.size()) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public PickerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LogUtils.log("onCreateViewHolder");
        if(viewType == 0) {
            int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
            // w is 10 dp. The delete button is a 2w square in the top-right corner, and its left
            // and bottom padding of w/2 pushes the icon toward that corner.
            int w = DensityUtils.dp2px(activity, 10);
            RelativeLayout layout = new RelativeLayout(activity) {
                // Height is measured with the width's size and mode, so each tile is as tall as
                // its column is wide.
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // 重新设置高度
                    super.onMeasure(widthMeasureSpec,
                            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec),
                                    View.MeasureSpec.getMode(widthMeasureSpec)));
                }
            };
            CardView cardView = new CardView(activity);
            cardView.setCardElevation(0);
            cardView.setRadius(DensityUtils.dp2px(activity,4));

            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.mipmap.ic_placeholder_grid);

            cardView.addView(image, new FrameLayout.LayoutParams(matchParent, matchParent));
            RelativeLayout.LayoutParams cl = new RelativeLayout.LayoutParams(matchParent, matchParent);
            // itemSpacing applies on all four sides, so neighbouring cards sit twice that far
            // apart.
            cl.setMargins(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
            layout.addView(cardView, cl);

            ImageView deleteButton = new ImageView(activity);
            deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            deleteButton.setImageResource(R.mipmap.ic_upload_delete);
            deleteButton.setPadding((int) (w * 0.5), 0, 0, (int) (w * 0.5));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w *2, w * 2);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Every delete button calls back into this adapter, which reads the position tag to
            // decide which path to remove.
            deleteButton.setOnClickListener(this::onDeleteClick);
            layout.addView(deleteButton, lp);

            layout.setLayoutParams(new ViewGroup.LayoutParams(matchParent, wrapContent));
            return new PickerViewHolder(layout, viewType, image, deleteButton);
        } else {
            int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout layout = new FrameLayout(activity) {
                // Uses the same square measuring as the photo tile, so the add tile matches the
                // grid cells.
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // 重新设置高度
                    super.onMeasure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                                    MeasureSpec.getMode(widthMeasureSpec)));
                }
            };

            ImageView image = new ImageView(activity);
            image.setImageResource(R.mipmap.ic_add_dotted_line);
            image.setOnClickListener(this::onAddClick);
            FrameLayout.LayoutParams cl = new FrameLayout.LayoutParams(matchParent, matchParent);
            cl.setMargins(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
            layout.addView(image, cl);
            layout.setLayoutParams(new ViewGroup.LayoutParams(matchParent, wrapContent));
            return new PickerViewHolder(layout, viewType, image);
        }

    }

    /**
     * deleteButton stays null for the add tile, which uses the three-argument constructor. type
     * tells onBindViewHolder which kind of tile the holder is.
     */
    public static class PickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public int type;

        public PickerViewHolder(View itemView, int type, ImageView imageView) {
            super(itemView);
            this.image = imageView;
            this.type = type;
        }

        public PickerViewHolder(View itemView, int type, ImageView imageView, ImageView deleteBtn) {
            super(itemView);
            this.image = imageView;
            this.deleteButton = deleteBtn;
            this.type = type;
        }
    }
}
