// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), which no registry serves.
// It shows no crop UI: on create it centre-crops the source image to the requested aspect ratio,
// scales it down to the requested maximum size, writes it as JPEG to the output Uri and returns.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Returns RESULT_OK with the output Uri (see UCrop.getOutput) once the file is written, or
 * RESULT_CANCELED when the source cannot be read or the output cannot be written.
 */
public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent request = getIntent();
        final Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (source == null || destination == null) {
            Log.e(TAG, "crop request without input or output Uri");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        final float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        final int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        final int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);

        // Decoding and encoding run off the main thread; the result is set back on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean written;
                try {
                    crop(source, destination, ratioX, ratioY, maxWidth, maxHeight);
                    written = true;
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    Log.e(TAG, "crop failed for " + source, e);
                    written = false;
                }
                final boolean ok = written;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // Only the output Uri is put in the result here, whereas uCrop's own
                            // activity also returns the crop's aspect ratio, size and offset
                            // extras, so reading those from this result gives nothing.
                            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
                        } else {
                            // Every failure comes back as RESULT_CANCELED here, whereas uCrop
                            // itself reports errors with UCrop.RESULT_ERROR and an error extra
                            // read by UCrop.getError, so a caller checking for that code never
                            // sees it from this stub.
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }, "ucrop").start();
    }

    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        ContentResolver resolver = getContentResolver();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }

        int rotation = readRotation(resolver, source);
        boolean swap = rotation == 90 || rotation == 270;
        // Sizes as the picture is seen, i.e. after the EXIF rotation.
        int shownWidth = swap ? bounds.outHeight : bounds.outWidth;
        int shownHeight = swap ? bounds.outWidth : bounds.outHeight;

        // Largest centred rectangle with the asked ratio.
        float cropWidth = shownWidth;
        float cropHeight = shownHeight;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (cropWidth / cropHeight > ratio) {
                cropWidth = cropHeight * ratio;
            } else {
                cropHeight = cropWidth / ratio;
            }
        }

        // Final size: the crop, scaled down to fit within the maximum size.
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / cropWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / cropHeight);
        }
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));

        // Decode at the largest power-of-two reduction that still covers the final size.
        int sample = 1;
        while (cropWidth / (sample * 2) >= outWidth && cropHeight / (sample * 2) >= outHeight) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        in = resolver.openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeStream(in, null, decode);
        } finally {
            in.close();
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }

        Bitmap shown = decoded;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            shown = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            if (shown != decoded) {
                decoded.recycle();
            }
        }

        // The crop rectangle in the decoded (sampled) pixels.
        float factor = shown.getWidth() / (float) shownWidth;
        int w = Math.min(shown.getWidth(), Math.max(1, Math.round(cropWidth * factor)));
        int h = Math.min(shown.getHeight(), Math.max(1, Math.round(cropHeight * factor)));
        int x = (shown.getWidth() - w) / 2;
        int y = (shown.getHeight() - h) / 2;
        Matrix toOut = new Matrix();
        toOut.setScale(outWidth / (float) w, outHeight / (float) h);
        Bitmap result = Bitmap.createBitmap(shown, x, y, w, h, toOut, true);
        if (result != shown) {
            shown.recycle();
        }

        if ("file".equals(destination.getScheme()) && destination.getPath() != null) {
            File parent = new File(destination.getPath()).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        OutputStream out = "file".equals(destination.getScheme()) ? new java.io.FileOutputStream(destination.getPath()) : resolver.openOutputStream(destination);
        if (out == null) {
            result.recycle();
            throw new IOException("cannot write " + destination);
        }
        try {
            if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("JPEG encoding failed for " + destination);
            }
        } finally {
            out.close();
            result.recycle();
        }
    }

    /**
     * Clockwise degrees from the EXIF orientation; 0 when there is none or it cannot be read.
     */
    private static int readRotation(ContentResolver resolver, Uri source) {
        try {
            ExifInterface exif = null;
            if ("file".equals(source.getScheme()) && source.getPath() != null) {
                exif = new ExifInterface(source.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                InputStream in = resolver.openInputStream(source);
                if (in != null) {
                    try {
                        exif = new ExifInterface(in);
                    } finally {
                        in.close();
                    }
                }
            }
            if (exif == null) {
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read EXIF orientation of " + source, e);
            return 0;
        }
    }
}
