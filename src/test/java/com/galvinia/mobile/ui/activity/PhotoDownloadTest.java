/*
 * Drives ActivityNewsLivePreview, started from an H5Activity caller through AppHost. It taps the
 * download view and checks the saved file and the toast, first for a picture the server serves and
 * then for one it does not. Both previews share the same caller. Before the second tap the test
 * waits for a newer preview instance, so the click reaches the new screen rather than the first
 * one.
 */
package com.galvinia.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLivePreview;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** A live photo saved from its preview into the device's Pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDownloadTest {

    /**
     * Builds an ImageEntity with only the two fields the preview uses here: the id and the URL the
     * download fetches.
     */
    private static ImageEntity image(String id, String url) {
        ImageEntity e = new ImageEntity();
        e.id = id;
        e.fileUrl = url;
        return e;
    }

    @Test
    public void previewSavesTheShownPhotoOrSaysItFailed() throws Exception {
        // As on a device, the public Pictures folder lies inside external storage (the provider's
        // external-path); Robolectric keeps the two in separate temp folders.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        AppHost host = new AppHost(null);
        Bundle b = new Bundle();
        b.putString("h5Url", "https://example.com/live");
        H5Activity caller = host.start(H5Activity.class, b);
        // Picture URLs are built on the server's base URL, so the download goes to that server.
        String base = AppHost.server().baseUrl();
        ArrayList<ImageEntity> images = new ArrayList<>();
        images.add(image("ph1", base + "img/ph1.png"));
        images.add(image("ph2", base + "img/ph2.png"));
        // Index 1 opens on the second picture, so the download targets ph2.png.
        ActivityNewsLivePreview.start(caller, "l1", images, 1);
        ActivityNewsLivePreview preview = host.runUntilOpen(ActivityNewsLivePreview.class, 3000);

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ph2.png");
        // Deleting any earlier copy first means the length check below can only pass if this run
        // wrote the file.
        saved.delete();
        preview.findViewById(R.id.tv_download).performClick();
        ShadowLooper.idleMainLooper();             // ButterKnife takes one click per looper turn
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The tip dialog is up while the download runs. The wait allows ten seconds for a
        // non-empty file, then five more for the toast.
        assertTrue(host.runUntil(() -> saved.length() > 0, 10000));
        assertTrue(host.runUntil(() -> ShadowToast.shownToastCount() > 0, 5000));
        // The success toast uses a custom view, so its text is read from the tv child of that
        // view.
        TextView done = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals("已保存到相册", done.getText().toString());

        // A picture the server does not have: the user is told to try again.
        ShadowToast.reset();
        // The expected name follows the last URL segment, here.png, not the id ph3. The final
        // check proves a failed download leaves no file under that name.
        File none = new File(saved.getParentFile(), "here.png");
        ArrayList<ImageEntity> missing = new ArrayList<>();
        missing.add(image("ph3", base + "nothing/here.png"));
        ActivityNewsLivePreview.start(caller, "l1", missing, 0);
        // last returns the newest instance, so this waits until the second preview has actually
        // opened.
        assertTrue(host.runUntil(() -> host.last(ActivityNewsLivePreview.class) != preview, 3000));
        host.last(ActivityNewsLivePreview.class).findViewById(R.id.tv_download).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.runUntil(() -> "图片下载失败 请重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(!none.exists());
    }
}
