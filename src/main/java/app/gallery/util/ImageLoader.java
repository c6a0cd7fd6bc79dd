package app.gallery.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.j;
import b.b.a.p.o.i;
import b.b.a.t.g_2;

public class ImageLoader {
    /**
     * path must not be null.
     */
    public static void loadImage(Context context, String path, ImageView imageView, int width, int height) {
        String prefix = "file://";
        String src = path;
        if (!path.startsWith(prefix)) {
            src = prefix + path;
        }
        j<Drawable> handle = b.b.a.c_2.e(context).a(src);
        g_2 requestOptions = new g_2();
        requestOptions.c(120000);
        // Passing -1 for either width or height skips the size step.
        if (-1 != width && -1 != height) {
            requestOptions.a(width, height);
        }
        requestOptions.a(i.a);
        handle.a(requestOptions);
        handle.a(imageView);
    }
}
