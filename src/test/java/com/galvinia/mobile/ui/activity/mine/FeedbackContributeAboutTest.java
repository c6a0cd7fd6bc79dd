/*
 * Submits the feedback and contribute forms opened from ActivityMine, each with one photo picked
 * through the gallery. It then checks the toast, that the screen finishes, and the last entry
 * stored in the server's collection. Other tests walk the validation order of both forms and the
 * contribute screen's links to ActivityContributeLike and the privacy page in H5Activity. The last
 * test checks the URL and title of the about page's web view. Every test builds its own AppHost,
 * and this class takes no snapshot of the collections it adds to.
 */
package com.galvinia.mobile.ui.activity.mine;

import static com.galvinia.mobile.ui.activity.mine.MineFlows.deliver;
import static com.galvinia.mobile.ui.activity.mine.MineFlows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.cn.gallery.activity.GalleryActivity;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.gallery.IdResources;

/**
 * Feedback (FeedBackActivity), contribute (ActivityContribute, ActivityContributeLike) and
 * about (ActivityAbout), each opened from the mine centre.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackContributeAboutTest {

    @Test
    public void feedbackWithContactAndAnImageIsStored() throws Exception {
        AppHost host = new AppHost(null);
        FeedBackActivity feedback = open(host, R.id.rl_feedback, FeedBackActivity.class);
        type(feedback, R.id.et, "列表页偶尔加载两次");
        type(feedback, R.id.et_phone, "13800000001");
        type(feedback, R.id.et_email, "zw@example.com");
        // The counter is the number of characters typed over the 200 limit: the content has nine
        // characters, so it reads 9/200.
        assertEquals("9/200", MineFlows.text(feedback, R.id.tv_word_num));
        addPhoto(host, feedback);
        tap(feedback.findViewById(R.id.btn_submit));

        // Allows up to 10 s, because the photo upload and the submit both have to finish before
        // the screen closes.
        assertTrue(host.runUntil(feedback::isFinishing, 10000));
        assertEquals("意见反馈成功!", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last("feedbacks");
        assertEquals("列表页偶尔加载两次", stored.get("content").getAsString());
        assertEquals("13800000001", stored.get("mobile").getAsString());
        assertEquals("zw@example.com", stored.get("email").getAsString());
        // Uploaded images carry the service they were sent for: feedback here and baoliao for
        // contributions.
        assertEquals("feedback", stored.getAsJsonArray("images").get(0).getAsJsonObject().get("service").getAsString());
    }

    @Test
    public void feedbackNeedsTextAndAValidEmail() throws Exception {
        AppHost host = new AppHost(null);
        FeedBackActivity feedback = host.start(FeedBackActivity.class, null);
        // Counts the stored feedback first, so the test can later show that no submit got through.
        int stored = AppHost.state().getAsJsonArray("feedbacks").size();
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        // Content that is only whitespace counts as empty.
        type(feedback, R.id.et, "  ");
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et, "闪退");
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        // An address with no dot in its domain part is rejected with the invalid-email toast.
        type(feedback, R.id.et_email, "zw@example");
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("输入的邮箱不合法 请重新输入", ShadowToast.getTextOfLatestToast());
        // Waits 300 ms so that any request sent anyway would have reached the server before the
        // count is compared.
        host.runUntil(() -> false, 300);
        assertFalse(feedback.isFinishing());
        assertEquals(stored, AppHost.state().getAsJsonArray("feedbacks").size());
    }

    @Test
    public void aContributionWithAllFieldsAndAnImageIsStored() throws Exception {
        AppHost host = new AppHost(null);
        ActivityContribute contribute = open(host, R.id.ll_contribute, ActivityContribute.class);
        type(contribute, R.id.et, "展馆里新开了一家工厂店");
        // The surrounding spaces must be trimmed before saving, as the stored name checks.
        type(contribute, R.id.et_name, " 李娜 ");
        type(contribute, R.id.et_phone, "13900000002");
        type(contribute, R.id.et_company, "木言家居");
        type(contribute, R.id.et_job, "市场");
        addPhoto(host, contribute);
        tap(contribute.findViewById(R.id.btn_submit));

        assertTrue(host.runUntil(contribute::isFinishing, 10000));
        assertEquals("投稿报料成功!", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last("contributions");
        assertEquals("展馆里新开了一家工厂店", stored.get("content").getAsString());
        assertEquals("李娜", stored.get("name").getAsString());
        assertEquals("13900000002", stored.get("mobile").getAsString());
        assertEquals("木言家居", stored.get("company").getAsString());
        assertEquals("市场", stored.get("position").getAsString());
        assertEquals("baoliao", stored.getAsJsonArray("images").get(0).getAsJsonObject().get("service").getAsString());
    }

    @Test
    public void contributeNeedsTextNameAndPhoneAndLinksItsPages() throws Exception {
        AppHost host = new AppHost(null);
        ActivityContribute contribute = host.start(ActivityContribute.class, null);
        tap(contribute.findViewById(R.id.btn_submit));
        // Content, name and phone are checked in that order, one toast per tap.
        assertEquals("请输入报料内容吧...", ShadowToast.getTextOfLatestToast());
        type(contribute, R.id.et, "新店开业");
        tap(contribute.findViewById(R.id.btn_submit));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(contribute, R.id.et_name, "李娜");
        tap(contribute.findViewById(R.id.btn_submit));
        assertEquals("请输入您的电话", ShadowToast.getTextOfLatestToast());
        assertFalse(contribute.isFinishing());

        tap(contribute.findViewById(R.id.tv_like));
        assertNotNull(host.runUntilOpen(ActivityContributeLike.class, 3000));
        tap(contribute.findViewById(R.id.tv_private));
        H5Activity privacy = host.runUntilOpen(H5Activity.class, 3000);
        // Only the end of the URL is checked, so the host part of the privacy link can differ.
        assertTrue(privacy.getIntent().getStringExtra("h5Url").endsWith("/protocol/appprivacy.html"));
    }

    @Test
    public void aboutShowsTheAboutPage() throws Exception {
        AppHost host = new AppHost(null);
        ActivityAbout about = open(host, R.id.ll_about, ActivityAbout.class);
        WebView page = about.findViewById(R.id.appWebView);
        // Robolectric's WebView shadow records the last URL loaded.
        assertEquals("https://www.home-site.example/about", shadowOf(page).getLastLoadedUrl());
        assertEquals(about.getString(R.string.about_me), MineFlows.text(about, R.id.tv_title));
    }

    /** Opens a screen from its row in the mine centre. */
    private static <T extends Activity> T open(AppHost host, int row, Class<T> type) {
        // Starts a fresh mine centre each time, so the screen opened depends only on the tapped
        // row.
        ActivityMine mine = host.start(ActivityMine.class, null);
        tap(mine.findViewById(row));
        T screen = host.runUntilOpen(type, 3000);
        assertNotNull(screen);
        return screen;
    }

    /** Picks one photo through the image grid's gallery and hands it back to the form. */
    private static void addPhoto(AppHost host, Activity form) throws Exception {
        UploadImageLayout grid = form.findViewById(R.id.gridLayout);
        // The upload button is added to the grid after layout, so it is waited for before tapping.
        assertTrue(host.runUntil(() -> grid.findViewById(R.id.btn_upload) != null, 3000));
        tap(grid.findViewById(R.id.btn_upload));
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 3000);
        // Writes a real 120x90 PNG to the cache directory, so the upload has a file it can read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery.getSelected().add(photo.getPath());       // the photo ticked in the grid
        // Confirming through the gallery's menu item finishes it with the selected paths.
        shadowOf(gallery).clickMenuItem(IdResources.menu_sure);
        deliver(host, form, gallery);
        assertEquals(1, grid.getUploadImgs().size());
        // After one photo the upload button stays visible, so there is room for more.
        assertEquals(View.VISIBLE, grid.findViewById(R.id.btn_upload).getVisibility());   // room for more
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static JsonObject last(String collection) {
        JsonArray all = AppHost.state().getAsJsonArray(collection);
        // Takes the newest entry as the one just submitted; an empty collection throws here.
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
