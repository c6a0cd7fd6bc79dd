/*
 * Wraps Glide to load images into ImageView targets. buildBitmapRequest turns a LoadOptions into a
 * configured bitmap RequestBuilder. The URL methods then take that builder, prefix a relative URL
 * with the static image host, attach an optional LoadCallback and start the load with into().
 * loadBitmapUrl and loadBitmapUrlWithDefaults end in loadCroppedBitmapUrlWithCallback, which adds
 * a crossfade, while loadCroppedBitmapUrl ends in loadBitmapUrlWithCallback, which does not.
 * Drawable resource loads bypass the builder and use a single shared static RequestOptions.
 */
package com.galvinia.mobile.comm.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.jjrw.mobile.R;

public class ImageLoader {
    /**
     * Built once in the static block and read only by loadResource; each call in that block
     * changes this same instance, so their return values need not be kept.
     */
    private static final RequestOptions requestOptions;

    static {
        requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Resource loads never use the memory cache, so each one comes from the disk cache or is
        // decoded again.
        requestOptions.skipMemoryCache(true);
        requestOptions.fitCenter();
        requestOptions.dontAnimate();
        // 120000 ms gives a two-minute timeout, the same value that buildBitmapRequest sets.
        requestOptions.timeout(120000);
    }

    /**
     * A width of 0 means no size override, and -1 in either drawable field turns that drawable
     * off.
     */
    public static class LoadOptions {
        public boolean skipDiskCache;

        public int width;
        public int height;
        public Transformation<Bitmap> transformation;
        public int placeholderRes = R.drawable.init_loading;
        public int errorRes = R.drawable.bg_placeholder;
    }

    /**
     * Folds Glide's two listener callbacks into a single success flag. Both return false, so Glide
     * still puts the resource or the error drawable on the target.
     */
    public abstract static class LoadCallback implements com.bumptech.glide.request.RequestListener<Bitmap> {

        public abstract void onResult(boolean isSuccess);

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            onResult(false);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            onResult(true);
            return false;
        }
    }

    /**
     * Uses default LoadOptions: disk cache ALL, the default placeholder and error drawables, no
     * transformation and no size override.
     */
    public static RequestBuilder<Bitmap> bitmapRequest(Context context) {
        return buildBitmapRequest(context, new LoadOptions());
    }

    /**
     * Builds new options on every call, so unlike loadResource the memory cache stays in use.
     */
    public static RequestBuilder<Bitmap> buildBitmapRequest(Context context, LoadOptions loadOptions) {
        RequestOptions options = new RequestOptions();
        options.timeout(120000);
        if (loadOptions != null) {
            if (loadOptions.transformation != null) {
                options.transform(loadOptions.transformation);
            }

            if (-1 != loadOptions.placeholderRes) {
                options.placeholder(loadOptions.placeholderRes);
            }

            if (-1 != loadOptions.errorRes) {
                options.error(loadOptions.errorRes);
            }

            // A width of 0 skips the override entirely; any other width passes both width and
            // height as given.
            if (loadOptions.width != 0) {
                options.override(loadOptions.width, loadOptions.height);
            }
            // Setting skipDiskCache to true selects NONE, so the image is neither read from nor
            // written to the disk cache.
            options.diskCacheStrategy(!loadOptions.skipDiskCache ?
                    DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        } else {
            // A null LoadOptions still gets the default drawables but leaves the disk cache
            // strategy at Glide's default.
            options.placeholder(R.drawable.init_loading).error(R.drawable.bg_placeholder);
        }
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.apply(options);
        return request;
    }

    public static void clearImage(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int res) {
        RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
        request.apply(requestOptions);
        // Boxing the id selects the load(Integer) overload, which Glide treats as a resource id.
        request.load(Integer.valueOf(res));
        request.into(imageView);
    }

    /**
     * Routes through loadBitmapUrlWithDefaults, so this path also gets the BitmapTransitionOptions.withCrossFade() option.
     */
    public static void loadBitmapUrl(RequestBuilder<Bitmap> request, ImageView imageView, String imageUrl) {
        loadBitmapUrlWithDefaults(request, imageView, imageUrl);
    }

    /**
     * Changes the caller's builder in place, so the listener stays on it if the builder is reused;
     * no transition is added on this path.
     */
    public static void loadBitmapUrlWithCallback(RequestBuilder<Bitmap> request, ImageView imageView, String imageUrl, LoadCallback callback) {

        // relative paths are served from the static image host
        if (imageUrl != null && !imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
            request.listener(callback);
            imageUrl = String.format("%s%s", "https://static.images.example/view/", imageUrl);
        } else {
            request.listener(callback);
        }

        // into() starts the request, so the listener and URL must be set before it.
        request.load(imageUrl);
        request.into(imageView);
    }

    public static void loadLargePlaceholder(Context context, ImageView imageView) {
        loadResource(context, imageView, R.drawable.bg_placeholder_large);
    }

    /**
     * Passes a null callback. Unlike loadCroppedBitmapUrlWithCallback, it does not add BitmapTransitionOptions.withCrossFade().
     */
    public static void loadCroppedBitmapUrl(RequestBuilder<Bitmap> request, ImageView imageView, String imageUrl) {
        loadBitmapUrlWithCallback(request, imageView, imageUrl, null);
    }

    /**
     * Uses the same URL rule as loadBitmapUrlWithCallback and adds a bitmap crossfade. That
     * transition stays on the passed builder for any later load that reuses it.
     */
    public static void loadCroppedBitmapUrlWithCallback(RequestBuilder<Bitmap> request, ImageView imageView, String imageUrl, LoadCallback callback) {

        // relative paths are served from the static image host
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            request.listener(callback);
            imageUrl = String.format("%s%s", "https://static.images.example/view/", imageUrl);
        } else {
            request.listener(callback);
        }

        request.load(imageUrl);
        request.transition(BitmapTransitionOptions.withCrossFade());
        request.into(imageView);
    }

    /**
     * Passes a null callback, so only the URL prefix and the crossfade apply.
     */
    public static void loadBitmapUrlWithDefaults(RequestBuilder<Bitmap> request, ImageView imageView, String imageUrl) {
        loadCroppedBitmapUrlWithCallback(request, imageView, imageUrl, null);
    }
}
