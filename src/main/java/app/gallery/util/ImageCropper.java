/*
 * Opens the uCrop screen on a local image with a fixed 1:1 aspect ratio, a result no larger than
 * width by height, and the bottom controls hidden. The crop is written to a fresh path from
 * CameraUtils.generatePhotoPath. Because the context is cast to Activity to start the screen, the
 * result comes back to that activity.
 */
package app.gallery.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImageCropper {

    public static void cropImage(Context context, String fromPath, int width, int height) {
        UCrop.Options options = new UCrop.Options();
        // 设置状态栏颜色
        options.setStatusBarColor(Color.DKGRAY);
        // 设置Toolbar颜色
        options.setToolbarColor(Color.WHITE);
        // 设置Toolbar的Title颜色以及按钮颜色
        options.setToolbarWidgetColor(Color.parseColor("#444444"));
        // 隐藏底部工具
        options.setHideBottomControls(true);

        // Both the source and the destination are file URIs built from plain paths.
        UCrop.of(
                Uri.fromFile(new File(fromPath)),
                Uri.fromFile(new File(CameraUtils.generatePhotoPath())))
                .withMaxResultSize(width, height)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start((Activity)context);
    }
}
