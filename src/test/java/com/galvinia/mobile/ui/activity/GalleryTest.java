package com.galvinia.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.cn.gallery.activity.GalleryActivity;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.mine.MineAccountSettingActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;
import com.yalantis.ucrop.UCropActivity;

import app.gallery.IdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery module as the avatar row starts it: photos scanned from the media store, grouped by
 * folder, one picked and cropped square by the uCrop stand-in, then uploaded as the new avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: the photo files laid out for the test. */
    public static class MediaProvider extends ContentProvider {
        static final List<File> photos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", MediaStore.Images.Media.DATA, "date_added"});
            int i = 0;
            for (File f : photos) {
                c.addRow(new Object[]{++i, f.getPath(), i});
            }
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private File photo(String dir, String name, int w, int h) throws Exception {
        File folder = new File(app.getCacheDir(), dir);
        folder.mkdirs();
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Intent started(Activity a) {
        return shadowOf(a).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        MediaProvider.photos.clear();
        MediaProvider.photos.add(photo("Camera", "a.png", 300, 200));
        MediaProvider.photos.add(photo("Camera", "b.png", 200, 200));
        MediaProvider.photos.add(photo("Download", "c.png", 400, 100));
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        MineAccountSettingActivity setting = host.start(MineAccountSettingActivity.class, null);
        assertTrue(host.runUntil(() -> setting.findViewById(R.id.iv_avatar) != null, 5000));
        setting.findViewById(R.id.iv_avatar).performClick();
        ShadowLooper.idleMainLooper();             // ButterKnife takes one click per looper turn
        Intent toGallery = started(setting);
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 3000);
        assertEquals(GalleryActivity.CropType.CROP, gallery.getCropType());

        // Newest first after the camera cell; two folders under the all entry.
        RecyclerView grid = gallery.findViewById(IdResources.recyclerView);
        assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4, 5000));
        RecyclerView dirs = gallery.findViewById(IdResources.recyclerView_dir);
        assertEquals(3, dirs.getAdapter().getItemCount());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        // In crop mode a tap on a photo goes straight to the crop screen.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toCrop = started(gallery);
        UCropActivity crop = host.runUntilOpen(UCropActivity.class, 3000);
        ShadowActivity cropShadow = shadowOf(crop);
        assertTrue(host.runUntil(crop::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        shadowOf(gallery).receiveResult(toCrop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        ArrayList<String> picked = shadowOf(gallery).getResultIntent().getStringArrayListExtra("selectPhotos");
        assertEquals(1, picked.size());
        Bitmap square = BitmapFactory.decodeFile(picked.get(0));
        assertEquals(square.getWidth(), square.getHeight());

        int uploads = AppHost.server().state().getAsJsonArray("uploads").size();
        shadowOf(setting).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertTrue(host.runUntil(() -> count("uploads") > uploads, 8000));
        String fileUrl = last("uploads").get("fileUrl").getAsString();
        assertTrue(host.runUntil(() -> fileUrl.equals(avatar()), 5000));
    }

    private static int count(String coll) {
        try {
            return AppHost.server().state().getAsJsonArray(coll).size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject last(String coll) throws Exception {
        var all = AppHost.server().state().getAsJsonArray(coll);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static String avatar() {
        try {
            for (var u : AppHost.server().state().getAsJsonArray("users")) {
                if ("zhangwei".equals(u.getAsJsonObject().get("account").getAsString())) {
                    return u.getAsJsonObject().has("avatar") ? u.getAsJsonObject().get("avatar").getAsString() : "";
                }
            }
            return "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
