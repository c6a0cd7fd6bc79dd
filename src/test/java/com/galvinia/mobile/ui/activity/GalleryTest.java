/*
 * Drives the gallery module from three caller screens, using photos that the test writes as PNG
 * files and serves through MediaProvider, a content provider registered under the "media"
 * authority. The two picking tests fill MediaProvider.photos, a static list cleared at their
 * start, and register the provider. Each test grants storage, starts the caller through AppHost
 * and waits for GalleryActivity to open. Results are moved by hand: started() reads the intent a
 * screen launched for a result, and receiveResult or MineFlows.deliver hands the result back.
 * count, last and avatar read the server's state to check what the caller uploaded or stored.
 */
package com.galvinia.mobile.ui.activity;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.deliver;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.gallery.activity.GalleryActivity;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.galvinia.mobile.ui.activity.mine.ActivityContribute;
import com.galvinia.mobile.ui.activity.mine.FeedBackActivity;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery module as its callers start it: photos scanned from the media store, grouped by
 * folder, picked several at a time (with the preview) for the feedback form, taken with the camera
 * for a contribution, or picked and cropped square by the uCrop stand-in as the new avatar; the
 * caller uploads the result.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: the photo files laid out for the test. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates sees the files the test added.
         */
        static final List<File> photos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the projection, selection and sort order. Rows get _id and date_added both equal
         * to their 1-based position, so later files count as newer: with three photos, the third
         * has date_added 3.
         */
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

    /**
     * Writes a blank w×h ARGB PNG at quality 100 into cacheDir/dir. The folder name is what the
     * gallery groups by.
     */
    private File photo(String dir, String name, int w, int h) throws Exception {
        File folder = new File(app.getCacheDir(), dir);
        folder.mkdirs();
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The grid cell at an adapter position, laid out as on a phone screen. */
    private static View cell(RecyclerView list, int position) {
        // Measures and lays out the list at phone size so view holders are bound; without a
        // layout, findViewHolderForAdapterPosition finds none.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Intent started(Activity a) {
        // Peeks at the intent and leaves it queued, so the test can later hand back a result for
        // that same intent.
        return shadowOf(a).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        MediaProvider.photos.clear();
        // Two photos go in Camera and one in Download; c.png has the highest date_added.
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
        // Kept for handing the gallery's result back to the settings screen further down.
        Intent toGallery = started(setting);
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 3000);
        // The avatar flow opens the gallery in crop mode.
        assertEquals(GalleryActivity.CropType.CROP, gallery.getCropType());

        // Newest first after the camera cell; two folders under the all entry.
        RecyclerView grid = gallery.findViewById(IdResources.recyclerView);
        // 4 = the camera cell plus the three photos.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4, 5000));
        RecyclerView dirs = gallery.findViewById(IdResources.recyclerView_dir);
        // 3 = the all entry plus the Camera and Download folders.
        assertEquals(3, dirs.getAdapter().getItemCount());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        // In crop mode a tap on a photo goes straight to the crop screen.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Kept so the crop result can be routed back to the gallery by its request.
        Intent toCrop = started(gallery);
        UCropActivity crop = host.runUntilOpen(UCropActivity.class, 3000);
        ShadowActivity cropShadow = shadowOf(crop);
        // The crop screen finishes without further input, leaving its result on its shadow.
        assertTrue(host.runUntil(crop::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        shadowOf(gallery).receiveResult(toCrop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        // The crop result comes out as a one-path "selectPhotos" list in the gallery's own result.
        ArrayList<String> picked = shadowOf(gallery).getResultIntent().getStringArrayListExtra("selectPhotos");
        assertEquals(1, picked.size());
        Bitmap square = BitmapFactory.decodeFile(picked.get(0));
        assertEquals(square.getWidth(), square.getHeight());

        // Upload count before the result arrives, so the wait below sees the new one.
        int uploads = AppHost.server().state().getAsJsonArray("uploads").size();
        shadowOf(setting).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertTrue(host.runUntil(() -> count("uploads") > uploads, 8000));
        String fileUrl = last("uploads").get("fileUrl").getAsString();
        // The server's user record takes the uploaded file's URL as its avatar. avatar() returns
        // "" until then.
        assertTrue(host.runUntil(() -> fileUrl.equals(avatar()), 5000));
    }

    @Test
    public void feedbackTakesSeveralPhotosUpToItsLimitAndUploadsThem() throws Exception {
        MediaProvider.photos.clear();
        for (int i = 0; i < 10; i++) {
            // p0 to p7 go in Camera and p8, p9 in Download; date_added runs 1 to 10, so p9 is the
            // newest.
            MediaProvider.photos.add(photo(i < 8 ? "Camera" : "Download", "p" + i + ".png", 60, 40));
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppHost host = new AppHost(null);
        FeedBackActivity feedback = host.start(FeedBackActivity.class, null);
        UploadImageLayout form = feedback.findViewById(R.id.gridLayout);
        assertTrue(host.runUntil(() -> form.findViewById(R.id.btn_upload) != null, 3000));
        tap(form.findViewById(R.id.btn_upload));
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 3000);
        assertEquals(9, gallery.getMaxCount());                   // the form's limit

        // All eight camera photos ticked, then the download folder (newest first: p9, p8).
        RecyclerView grid = gallery.findViewById(IdResources.recyclerView);
        RecyclerView dirs = gallery.findViewById(IdResources.recyclerView_dir);
        // 11 = the camera cell plus all ten photos.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11, 5000));
        gallery.findViewById(IdResources.tv_check_photo_dir).performClick();
        // The folder at position 2 is Camera: 9 cells, the camera cell plus eight photos.
        cell(dirs, 2).performClick();
        assertTrue(host.runUntil(() -> grid.getAdapter().getItemCount() == 9, 3000));
        // Positions 1 to 8 are the eight Camera photos, since position 0 holds the camera cell.
        for (int i = 1; i <= 8; i++) {
            cell(grid, i).findViewById(IdResources.btn_cb).performClick();
        }
        // Position 1 is Download: 3 cells, the camera cell plus p9 and p8.
        cell(dirs, 1).performClick();
        assertTrue(host.runUntil(() -> grid.getAdapter().getItemCount() == 3, 3000));

        // p8 opens in the preview of its folder, is ticked there; p9 would be the tenth.
        cell(grid, 2).performClick();
        assertTrue(host.runUntil(() -> gallery.findViewById(IdResources.view_pager) != null
                && ((ViewPager) gallery.findViewById(IdResources.view_pager)).getAdapter() != null, 5000));
        ViewPager preview = gallery.findViewById(IdResources.view_pager);
        // The preview holds the folder's two photos. Grid position 2 is the second photo, newest
        // first, so page 1 is p8.
        assertEquals(2, preview.getAdapter().getCount());
        assertEquals(1, preview.getCurrentItem());
        View check = gallery.findViewById(IdResources.btn_cb);
        assertFalse(check.isSelected());
        // p8 is the ninth pick, which reaches the limit of 9.
        check.performClick();
        assertEquals(9, gallery.getSelected().size());
        // Page 0 is p9, which would be a tenth pick.
        preview.setCurrentItem(0);
        check.performClick();
        // The tenth tick is refused with a toast and leaves the check box clear.
        assertEquals("选择数量不能超过9张", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isSelected());
        assertFalse(gallery.getSelected().contains(MediaProvider.photos.get(9).getPath()));

        shadowOf(gallery).clickMenuItem(IdResources.menu_sure);
        // Hands the gallery's result back to the feedback screen.
        deliver(host, feedback, gallery);
        assertEquals(9, form.getUploadImgs().size());
        assertNull(form.findViewById(R.id.btn_upload));           // full: no add cell

        int stored = count("feedbacks");
        type(feedback, R.id.et, "九张图");
        type(feedback, R.id.et_email, "zw@example.com");
        tap(feedback.findViewById(R.id.btn_submit));
        // The submit uploads nine images before the feedback is stored, hence the long wait.
        assertTrue(host.runUntil(() -> count("feedbacks") > stored, 15000));
        assertEquals(9, last("feedbacks").getAsJsonArray("images").size());
    }

    @Test
    public void aContributionPhotoIsTakenWithTheCamera() throws Exception {
        // As on a device, the public Pictures folder lies inside external storage (the provider's
        // external-path); Robolectric keeps the two in separate temp folders.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = new AppHost(null);
        ActivityContribute contribute = host.start(ActivityContribute.class, null);
        UploadImageLayout form = contribute.findViewById(R.id.gridLayout);
        assertTrue(host.runUntil(() -> form.findViewById(R.id.btn_upload) != null, 3000));
        tap(form.findViewById(R.id.btn_upload));
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 3000);

        // No photos on the device: only the camera cell, no folder bar.
        RecyclerView grid = gallery.findViewById(IdResources.recyclerView);
        // 1 = only the camera cell, since no photos are found.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.GONE, gallery.findViewById(IdResources.rl_show_photo_dir).getVisibility());

        // The camera permission refused first, then given.
        cell(grid, 0).performClick();
        // Only storage is granted, so the first tap on the camera cell asks for CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // Answers the request with the gallery's own request code and a denial.
        gallery.onRequestPermissionsResult(shadowOf(gallery).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝无法访问相机", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        cell(grid, 0).performClick();

        // The camera app writes its shot where the provider's content URI points (the provider's
        // "external" root; a stream through the resolver does not close on this JVM).
        Intent shot = started(gallery);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The regex drops everything after the last slash, so only the URI's folder prefix is
        // compared.
        assertEquals("content://" + app.getPackageName() + ".provider/external/Pictures/", out.toString().replaceFirst("[^/]*$", ""));
        // Maps the URI path after "/external/" onto external storage: /external/Pictures/x.jpg
        // becomes <external>/Pictures/x.jpg.
        File target = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        try (OutputStream o = new FileOutputStream(target)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // No data intent, since the camera wrote the shot to EXTRA_OUTPUT.
        shadowOf(gallery).receiveResult(shot, Activity.RESULT_OK, null);
        deliver(host, contribute, gallery);
        assertEquals(1, form.getUploadImgs().size());
        File taken = new File(form.getUploadImgs().get(0));
        // The public Pictures folder was pointed inside external storage at the start of this
        // test, so this parent matches the file written above.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), taken.getParentFile());
        assertTrue(taken.length() > 0);

        int stored = count("contributions");
        type(contribute, R.id.et, "展馆门口排起长队");
        type(contribute, R.id.et_name, "李娜");
        type(contribute, R.id.et_phone, "13900000002");
        tap(contribute.findViewById(R.id.btn_submit));
        assertTrue(host.runUntil(() -> count("contributions") > stored, 10000));
        // Contribution images are stored with the service name "baoliao".
        assertEquals("baoliao", last("contributions").getAsJsonArray("images").get(0).getAsJsonObject().get("service").getAsString());
    }

    /**
     * Wraps the checked exception as unchecked, so the count can be read inside the runUntil
     * lambdas.
     */
    private static int count(String coll) {
        try {
            return AppHost.server().state().getAsJsonArray(coll).size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the newest stored entry; fails if the collection is empty.
     */
    private static JsonObject last(String coll) throws Exception {
        var all = AppHost.server().state().getAsJsonArray(coll);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /**
     * Returns "" when the account is missing or has no avatar, so the wait compares against ""
     * until the upload's URL is set.
     */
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
