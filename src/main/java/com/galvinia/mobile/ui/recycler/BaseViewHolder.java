/*
 * Base row holder for BaseListAdapter. On construction it builds a Glide bitmap request from three
 * overridable hooks (placeholder, error image and transformation), then binds the subclass's
 * annotated views with ButterKnife. The adapter sets item and then calls bindData, which
 * subclasses override to fill their views.
 */
package com.galvinia.mobile.ui.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

import butterknife.ButterKnife;

import com.galvinia.mobile.comm.image.ImageLoader;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    public T item;
    public RequestBuilder<Bitmap> imageLoader;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Imageloader
        ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
        loadOptions.placeholderRes = getPlaceholderResId();
        loadOptions.errorRes = getErrorResId();
        if (getTransformation() != null)
            loadOptions.transformation = getTransformation();
        imageLoader = ImageLoader.buildBitmapRequest(context, loadOptions);
        // ButterKnife
        ButterKnife.bind(this, itemView);
    }

    /**
     * These hooks run from the base constructor, before a subclass's own field initializers.
     * Overrides must therefore not depend on subclass fields.
     */
    protected int getPlaceholderResId() {
        return -1;
    }

    protected int getErrorResId() {
        return -1;
    }

    protected Transformation<Bitmap> getTransformation() {
        return null;
    }

    public void bindData() {
    }
}
