/*
 * Loads a local image file into an ImageView with Glide. It uses a 120-second timeout and the ALL
 * disk cache strategy, and resizes only when both width and height are given.
 */
package app.gallery.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(Context context, String path, ImageView imageView, int width, int height) {
        String prefix = "file://";
        String src = path;
        if (!path.startsWith(prefix)) {
            src = prefix + path;
        }
        RequestBuilder<Drawable> handle = com.bumptech.glide.Glide.with(context).load(src);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.timeout(120000);
        // -1 in either dimension skips the override, leaving the size to Glide.
        if (-1 != width && -1 != height) {
            requestOptions.override(width, height);
        }
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        handle.apply(requestOptions);
        handle.into(imageView);
    }
}
