/*
 * Queries MediaStore for all external images and keeps rows whose file exists and has a nonzero
 * length. It returns them as ImageItems, newest first by date_added. A null cursor gives an empty
 * list, and a missing thumbnail falls back to the image's own path.
 */
package app.gallery.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.gallery.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageQuery  {

    public static List<ImageItem> queryImages(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null projection, selection and sort order return every column and row; the order is
        // set afterwards by the sort.
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);
        if (cursor == null) {
            return new ArrayList<>();
        }

        List<ImageItem> imageItems = new ArrayList<>();
        while (cursor.moveToNext()) {
                String imgPath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                // Read by position 1, so which column this is depends on the provider's column
                // order under a null projection.
                String thumbPath = cursor.getString(1);
                // Rows with a null path, or whose file is no longer on disk, are skipped.
                if(imgPath == null || !new File(imgPath).exists()) {
                    continue;
                }
                ImageItem info = new ImageItem();
                info.path = imgPath;
                if (thumbPath == null || !new File(thumbPath).exists()) {
                    info.thumbPath = info.path;
                } else {
                    info.thumbPath = thumbPath;
                }
                info.dateAdded =  cursor.getInt(cursor.getColumnIndex("date_added"));
                File file = new File(info.path);
                // Zero-length files are dropped after the item is built, so they never reach the
                // list.
                if (file.length() <= 0) {
                    continue;
                }
                info.folderPath = file.getParent();
                imageItems.add(info);
        }
        cursor.close();
        // Sorts by dateAdded, largest first, so 200 comes before 100. Ties keep their cursor
        // order, because Collections.sort is stable.
        Collections.sort(imageItems, new Comparator<ImageItem>() {

            public int compare(ImageItem first, ImageItem second) {
                if (first.dateAdded > second.dateAdded) {
                    return -1;
                } else if (first.dateAdded < second.dateAdded) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return imageItems;
    }
}
