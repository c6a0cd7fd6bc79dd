package com.galvinia.mobile.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import butterknife.ButterKnife;

import com.galvinia.mobile.comm.image.ImageLoader;

/**
 * A view model that is not a list row: a header, footer or detail section built from one layout
 * and bound to one item. With a context the layout is inflated and bound with ButterKnife in the
 * constructor, so subclasses can use their bound views right after super(context). A null context
 * builds nothing.
 */
public abstract class BaseItemView<T> {

    protected Context context;

    public T data;

    /**
     * Bitmap request with the placeholder and error drawables of getPlaceholderResId and
     * getErrorResId.
     */
    public RequestBuilder<Bitmap> imageLoader;

    private View view;

    private boolean viewsInitialized;

    public BaseItemView(Context context) {
        this.context = context;
        if (context != null) {
            buildImageLoader();
            view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses a view inflated elsewhere, e.g. a list row's itemView, instead of getLayoutId().
     */
    public BaseItemView(Context context, View view) {
        this.context = context;
        buildImageLoader();
        this.view = view;
        ButterKnife.bind(this, view);
    }

    /**
     * The data is bound when the view is first taken with getView().
     */
    public BaseItemView(Context context, T data) {
        this(context);
        this.data = data;
    }

    private void buildImageLoader() {
        // These hooks run from the constructor, before subclass field initialisers, so overrides
        // must return constants.
        ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
        if (getPlaceholderResId() != 0) {
            loadOptions.placeholderRes = getPlaceholderResId();
        }
        if (getErrorResId() != 0) {
            loadOptions.errorRes = getErrorResId();
        }
        imageLoader = ImageLoader.buildBitmapRequest(context, loadOptions);
    }

    protected abstract int getLayoutId();

    /**
     * Placeholder drawable of imageLoader; 0 keeps ImageLoader's default.
     */
    protected int getPlaceholderResId() {
        return 0;
    }

    /**
     * Error drawable of imageLoader; 0 keeps ImageLoader's default.
     */
    protected int getErrorResId() {
        return 0;
    }

    /**
     * On the first call initViews runs, after the subclass constructor has finished, and data
     * given to the constructor is bound.
     */
    public View getView() {
        if (!viewsInitialized) {
            viewsInitialized = true;
            initViews();
            if (data != null) {
                bindData();
            }
        }
        return view;
    }

    /**
     * Stores the data and shows it.
     */
    public void setData(T data) {
        getView();
        this.data = data;
        bindData();
    }

    /**
     * Runs once, before the first bind; for listeners and requests that need the subclass's
     * fields.
     */
    public void initViews() {
    }

    /**
     * Shows data in the bound views.
     */
    public void bindData() {
    }
}
