package com.galvinia.mobile.comm.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.c_2;
import b.b.a.j;
import b.b.a.p.m;
import b.b.a.p.o.i;
import b.b.a.p.o.p;
import b.b.a.p.q.c.f_2;
import b.b.a.t.g_2;
import b.b.a.t.k.h_2;

import com.jjrw.mobile.R;

/**
 * Static helpers that build and start image requests.
 */
public class ImageLoader {
    /**
     * Built once in the static block and shared by every loadResource call, so changing it affects
     * all of those calls.
     */
    private static final g_2 requestOptions;

    static {
        requestOptions = new g_2();
        requestOptions.a(i.a);
        requestOptions.a(true);
        requestOptions.d();
        requestOptions.c();
        requestOptions.c(120000);
    }

    /**
     * A width of 0 means no size is applied, and height is then ignored. A value of -1 in
     * placeholderRes or errorRes means no drawable is set.
     */
    public static class LoadOptions {
        public boolean skipDiskCache;

        public int width;
        public int height;
        public m<Bitmap> transformation;
        public int placeholderRes = R.drawable.init_loading;
        public int errorRes = R.drawable.bg_placeholder;
    }

    public abstract static class LoadCallback implements b.b.a.t.f_2<Bitmap> {

        public abstract void onResult(boolean isSuccess);

        @Override
        public boolean a(p e, Object model, h_2<Bitmap> target, boolean isFirstResource) {
            onResult(false);
            return false;
        }

        @Override
        public boolean a(Bitmap resource, Object model, h_2<Bitmap> target, b.b.a.p.a_2 dataSource, boolean isFirstResource) {
            onResult(true);
            return false;
        }
    }

    /**
     * Passes a fresh LoadOptions rather than null, so the default placeholder and error drawables
     * apply.
     */
    public static j<Bitmap> bitmapRequest(Context context) {
        return buildBitmapRequest(context, new LoadOptions());
    }

    /**
     * A null loadOptions still sets the default placeholder and error drawables, but it skips the
     * transformation, size and disk-cache choice.
     */
    public static j<Bitmap> buildBitmapRequest(Context content, LoadOptions loadOptions) {
        g_2 options = new g_2();
        options.c(120000);
        if (loadOptions != null) {
            if (loadOptions.transformation != null) {
                options.a(loadOptions.transformation);
            }

            // -1 is the sentinel for no placeholder.
            if (-1 != loadOptions.placeholderRes) {
                options.b(loadOptions.placeholderRes);
            }

            if (-1 != loadOptions.errorRes) {
                options.a(loadOptions.errorRes);
            }

            // Size is keyed on width alone. For example, width 0 with height 300 sets no size.
            if (loadOptions.width != 0) {
                options.a(loadOptions.width, loadOptions.height);
            }
            options.a(!loadOptions.skipDiskCache ?
                    i.a : i.b_4);
        } else {
            options.b(R.drawable.init_loading).a(R.drawable.bg_placeholder);
        }
        // Each call creates a new request, and options are applied after it is created.
        j<Bitmap> request = c_2.e(content).b();
        request.a(options);
        return request;
    }

    public static void loadImage(Context context, ImageView imageView) {
        c_2.e(context).a(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int res) {
        j<Drawable> request = c_2.e(context).c();
        request.a(requestOptions);
        request.a(Integer.valueOf(res));
        request.a(imageView);
    }

    /**
     * Routes through loadBitmapUrlWithDefaults, so this path also gets the f_2.c() option.
     */
    public static void loadBitmapUrl(j<Bitmap> request, ImageView imageView, String imageUrl) {
        loadBitmapUrlWithDefaults(request, imageView, imageUrl);
    }

    /**
     * The callback is set on both branches. A null imageUrl skips the prefix and is passed through
     * as null.
     */
    public static void loadBitmapUrlWithCallback(j<Bitmap> request, ImageView imageView, String imageUrl, LoadCallback callback) {

        // relative paths are served from the static image host
        if (imageUrl != null && !imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
            request.a(callback);
            imageUrl = String.format("%s%s", "https://static.images.example/view/", imageUrl);
        } else {
            request.a(callback);
        }

        request.a(imageUrl);
        request.a(imageView);
    }

    public static void loadLargePlaceholder(Context context, ImageView imageView) {
        loadResource(context, imageView, R.drawable.bg_placeholder_large);
    }

    /**
     * Passes a null callback. Unlike loadCroppedBitmapUrlWithCallback, it does not add f_2.c().
     */
    public static void loadCroppedBitmapUrl(j<Bitmap> request, ImageView imageView, String imageUrl) {
        loadBitmapUrlWithCallback(request, imageView, imageUrl, null);
    }

    /**
     * The prefix rule matches loadBitmapUrlWithCallback. Any URL that does not start with "http"
     * gets the static host prepended.
     */
    public static void loadCroppedBitmapUrlWithCallback(j<Bitmap> request, ImageView imageView, String imageUrl, LoadCallback callback) {

        // relative paths are served from the static image host
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            request.a(callback);
            imageUrl = String.format("%s%s", "https://static.images.example/view/", imageUrl);
        } else {
            request.a(callback);
        }

        request.a(imageUrl);
        request.a(f_2.c());
        request.a(imageView);
    }

    /**
     * Delegates to the cropped variant with no callback.
     */
    public static void loadBitmapUrlWithDefaults(j<Bitmap> request, ImageView imageView, String imageUrl) {
        loadCroppedBitmapUrlWithCallback(request, imageView, imageUrl, null);
    }
}
