/*
 * Creates a timestamped JPEG path in the shared Pictures directory, creating that directory if
 * needed, and starts the camera app with request code 998 to save a photo there. takePhoto keeps
 * that path in static state, so getCurrentPhotoPath can return it once the capture comes back.
 */
package app.gallery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtils {
    /**
     * Null until the first takePhoto; each later call replaces it.
     */
    private static String currentPhotoPath;

    public static String generatePhotoPath() {
        // The timestamp is to the second, so two calls in the same second give the same file name.
        String timeStamp = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss", Locale.CHINA).format(new Date());
        File storageDir  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir + "/" + timeStamp + ".jpg";
    }

    public static void takePhoto(Context context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        currentPhotoPath = generatePhotoPath();
        Uri imageUri = null;
        // From Android N, a file URI cannot be given to another app. A content URI from the
        // FileProvider registered as the package name plus ".provider" is used instead, with read
        // permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri= FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                    new File(currentPhotoPath));
        } else {
            imageUri = Uri.fromFile(new File(currentPhotoPath));
        }
        // The camera saves to this URI. The context is then cast to Activity, so passing any other
        // context throws ClassCastException.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity)context).startActivityForResult(takePictureIntent, 998);
    }

    public static String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
