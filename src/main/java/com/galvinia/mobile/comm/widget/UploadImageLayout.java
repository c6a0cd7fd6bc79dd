/*
 * A grid that collects local image paths for upload and ends with a placeholder tile that opens a
 * multi-select gallery. The gallery result comes back through setIntentData, which appends the
 * chosen paths to imagePaths, rebuilds the tiles with UploadImageAdapter, and re-adds the
 * placeholder while fewer than maxCount images are held. Each tile loads its file through one
 * shared Glide request and removes itself when its delete button is pressed, bringing the
 * placeholder back if it had been dropped.
 */
package com.galvinia.mobile.comm.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.StyleableIds;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.widget.grid.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class UploadImageLayout extends GridLayout {

    private List<String> imagePaths;
    private RequestBuilder imageLoader;
    private View placeholderView;
    private int maxCount;
    private int columnCount;

    public UploadImageLayout(Context context) {
        super(context);
        init();
    }

    public UploadImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the styleable gives maxCount and index 0 gives columnCount, each defaulting
        // to 0 when absent; the single-argument constructor leaves both at 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UploadImage);
        maxCount = typedArray.getInteger(1, 0);
        columnCount = typedArray.getInteger(0, 0);
        typedArray.recycle();
        init();
    }

    private void init() {
        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.skipDiskCache = false;
        // Built once and reused by every tile, with the disk cache left enabled.
        imageLoader = ImageLoader.buildBitmapRequest(getContext(), options);
        imagePaths = new ArrayList<>();
    }

    private int placeholderImageRes;

    @Override
    protected void buildPlaceholder() {
        setColumnCount(columnCount);
        placeholderView = inflate(getContext(), R.layout.item_upload_placeholder, null);
        // Each tile gets an equal share of the current width, for example 900 px across 3 columns
        // gives 300 px.
        int itemWidth = getWidth() / getColumnCount();
        ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = itemWidth;
        }
        placeholderView.setLayoutParams(layoutParams);
        addView(placeholderView);
        placeholderView.findViewById(R.id.btn_upload).setOnClickListener(v -> openGalleryPicker());
        // A positive resource id clears the button's image and shows that resource as its
        // background instead.
        if (placeholderImageRes > 0) {
            ImageView imageView = placeholderView.findViewById(R.id.btn_upload);
            imageView.setImageResource(0);
            imageView.setBackgroundResource(placeholderImageRes);
        }
    }

    public void openGalleryPicker() {
        app.gallery.GalleryLauncher.Builder builder = new app.gallery.GalleryLauncher.Builder();
        // Only the remaining slots can be picked, for example maxCount 9 with 4 held allows 5. The
        // result returns to the hosting Activity with request code 10, so the context must be an
        // Activity for the cast.
        builder.setMaxCount(maxCount - imagePaths.size());
        builder.build().start((Activity) getContext(), GalleryActivity.CropType.MULTI, 10);
    }

    public List<String> getUploadImgs() {
        // Returns the live list, so paths added by later picks show up in it.
        return imagePaths;
    }


    public void setIntentData(final Intent data) {
        // Everything, including the placeholder, is removed first because a fresh adapter is then
        // set over the whole accumulated list.
        removeAllViews();
        List<String> imgs = data.getStringArrayListExtra("selectPhotos");
        imagePaths.addAll(imgs);
        setAdapter(new UploadImageAdapter(imagePaths, getContext()));
        if (imagePaths.size() < maxCount)
            addView(placeholderView);
    }

    public void setPlaceHolderImage(int placeholderImageRes) {
        this.placeholderImageRes = placeholderImageRes;
    }

    private class UploadImageAdapter extends GridAdapter<String> {

        public UploadImageAdapter(List<String> list, Context context) {
            super(list, context);
        }

        @Override
        public View createView(int position) {
            View convertView = View.inflate(UploadImageLayout.this.getContext(), R.layout.item_img_upload, null);
            ImageView imageView = convertView.findViewById(R.id.iv);
            ImageButton deleteButton = convertView.findViewById(R.id.btn_delete);
            // the shared request is configured and then applied to this item's image view
            imageLoader.load("file://" + items.get(position));
            imageLoader.into(imageView);
            deleteButton.setOnClickListener((v) -> {
                // The position was captured when this tile was built. The placeholder is re-added
                // only when it is detached, for example after the grid had been full.
                items.remove(position);
                UploadImageLayout.this.removeItemView(position);
                if (placeholderView.getParent() == null) addView(placeholderView);
            });
            return convertView;
        }
    }
}
