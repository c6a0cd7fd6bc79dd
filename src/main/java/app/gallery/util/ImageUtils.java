/*
 * Decodes image files shrunk to a target size, turns them upright using the EXIF orientation, and
 * re-encodes them as JPEG bytes. It can do one image, or a batch whose work runs on RxJava's IO
 * scheduler and is delivered on the Android main thread. Decoding takes two passes: a bounds-only
 * decode gives the source size, computeSampleSize and calculateInSampleSize turn it into a sample
 * factor, and then the pixels are decoded. It also decodes base64 to a bitmap, asks the media
 * scanner to index a file, and re-encodes bytes at falling JPEG quality to fit a size limit.
 */
package app.gallery.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * options must already hold outWidth and outHeight from a bounds-only decode. Results up to 8
     * round up to a power of two, larger ones to a multiple of 8. For example, 3 becomes 4, 8
     * stays 8, 9 becomes 16 and 20 becomes 24.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int minSideLength = Math.min(reqWidth, reqHeight);
        final int maxNumOfPixels = reqWidth * reqHeight;
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Bitmap旋转
     */
    public static Bitmap rotateBitmap(Bitmap bm, final int orientationDegree) {
        // Zero returns the same bitmap. Otherwise a new, filtered bitmap is made, with width and
        // height swapped for 90 or 270, and the input is not recycled.
        if (orientationDegree == 0) {
            return bm;
        }
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);
        int width = bm.getWidth();
        int height = bm.getHeight();
        return Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
    }

    /**
     * base64字符串转换为Bitmap
     */
    public static Bitmap decodeBase64(String base64Str) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // read the image size first so the sample size can be computed from it
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // Clearing the flag makes the second decode return pixels, not just bounds.
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        // The rotation is read from the same file's EXIF orientation tag.
        return rotateBitmap(bmp, getExifRotation(path));
    }

    /**
     * Returns null when the file cannot be decoded. The bitmap is recycled once encoded, so it
     * must not be used after this call.
     */
    public static byte[] compressToBytes(String path, int width, int height, int quality) {
        Bitmap bmp = ImageUtils.decodeSampledBitmap(path, width, height);
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        bmp.recycle();
        return out.toByteArray();
    }

    public static Observable<List<byte[]>> compressImages(List<String> paths, int rWidth, int rHeight, int quality) {
        // Decoding waits until someone subscribes. The work runs on the IO scheduler, and one list
        // is delivered on the main thread.
        return Observable.<List<String>>just(paths)
                .flatMap(new io.reactivex.functions.Function<List<String>, ObservableSource<List<byte[]>>>() {
                    @Override
                    public ObservableSource<List<byte[]>> apply(List<String> imgPaths) {
                        // Each path adds one entry in input order, including null when decoding
                        // fails, so result indexes line up with the paths.
                        List<byte[]> imgBytesList = new ArrayList<byte[]>();
                        byte[] bytes = null;
                        for (String path : imgPaths) {
                            bytes = compressToBytes(path, rWidth, rHeight, quality);
                            imgBytesList.add(bytes);
                        }

                        return Observable.just(imgBytesList);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Limits each image to the screen's pixel size and encodes at JPEG quality 70.
     */
    public static Observable<List<byte[]>> compressImages(List<String> paths, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int quality = 70;

        return compressImages(paths, width, height, quality);
    }

    public static void scanMediaFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The media scanner only handles file URIs, so a file URI is used on every API level.
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 压缩字节数组
     */
    public static byte[] compressBytesToSize(byte[] bytes, long maxSize) {
        // Null, empty or already small enough input is returned unchanged.
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }

        if (bytes.length <= maxSize) {
            return bytes;
        }

        final int quality = 100;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Decodes at a sample size aimed at about 200 by 200 pixels, so the pixel size shrinks
        // before quality is lowered.
        options.inSampleSize = calculateInSampleSize(options, 200, 200);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0 , bytes.length, options);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        int nextQuality = 100;
        // The first loop pass encodes at 100 again, then at 90, 80 and so on. The loop stops once
        // the bytes fit, or after encoding at 20, when nextQuality reaches 10, so the result can
        // still be larger than maxSize.
        while (out.toByteArray().length > maxSize && nextQuality != 10) {
            out.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, nextQuality, out);
            nextQuality -= 10;
        }

        bmp.recycle();

        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    /**
     * lowerBound is the factor that brings the pixel count down to maxPixels, rounded; upperBound
     * is the largest factor that keeps both sides at least minSize. -1 turns a limit off. Example:
     * a 4000x3000 source with a 1080x1920 request gives lower round(sqrt(12000000 / 2073600)) =
     * round(2.41) = 2, and upper min(floor(3.70), floor(2.78)) = 2, so the result is 2.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSize, int maxPixels) {
        int width = options.outWidth;
        int height = options.outHeight;
        int lowerBound = (maxPixels == -1) ? 1 :
                (int) Math.round(Math.sqrt((double) width * height / maxPixels));
        int upperBound = (minSize == -1) ? 128 :
                (int) Math.min(Math.floor(width / (double) minSize), Math.floor(height / (double) minSize));
        // When the side limit allows less shrinking than the pixel limit needs, the pixel limit
        // wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxPixels == -1) && (minSize == -1)) {
            return 1;
        } else if (minSize == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. Every other tag value, an empty path,
     * or a file ExifInterface cannot open gives 0.
     */
    public static int getExifRotation(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (Exception e) {
            return 0;
        }
        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                digree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                digree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                digree = 270;
                break;
        }
        return digree;
    }
}
