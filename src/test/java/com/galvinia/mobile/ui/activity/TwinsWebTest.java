/*
 * Starts each web screen through AppHost with hand-built extras. It checks, through the
 * Robolectric WebView shadow, what the AppWebView was asked to load, and how the screen's layout
 * and back controls respond. The burst check goes further: it plays the page's photo request
 * through the shadow activity's result queues and lets the upload reach the API server. It then
 * expects the stored file address to be handed back to the page as a javascript: URL.
 */
package com.galvinia.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.ui.activity.burst.BurstActivity;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionWay;
import com.galvinia.mobile.ui.activity.exhibition.ActivityHowFromHtml;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLiveFlash;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The web twins of H5Activity that nothing starts, opened with the extras their code reads:
 * HtmlActivity, ActivityHowFromHtml, ActivityExhibitionWay, ActivityNewsLiveFlash, and
 * BurstActivity with its BurstFragment page and photo upload.
 */
@RunWith(RobolectricTestRunner.class)
public class TwinsWebTest {

    /**
     * Builds a Bundle from alternating key and value arguments: Integer and Boolean values keep
     * their types, and any other value is cast to String. For example, extras("a", 1, "b", "x")
     * puts int a=1 and string b=x. An odd argument count, a non-String key, or a value of another
     * type throws.
     */
    private static Bundle extras(Object... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) {
                b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            } else if (pairs[i + 1] instanceof Boolean) {
                b.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            } else {
                b.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return b;
    }

    @Test
    public void htmlScreensShowTheirHtmlBeforeAnUrlWithTheAskedMargins() throws Exception {
        AppHost host = new AppHost(null);
        // Both html and url are given; the html is loaded with loadDataWithBaseURL and the url is
        // not loaded.
        HtmlActivity html = host.start(HtmlActivity.class, extras("html", "<p>展位图</p>", "url", "https://example.com/a",
                "marginLeft", 12, "marginRight", 0, "presentStatusBar", true));
        AppWebView page = html.findViewById(R.id.webView);
        assertEquals("<p>展位图</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertNull(shadowOf(page).getLastLoadedUrl());
        // The cast relies on the web view's parent being a LinearLayout.
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) page.getLayoutParams();
        assertEquals(12, margins.leftMargin);
        assertEquals(0, margins.rightMargin);          // only a margin above 0 is taken
        // With presentStatusBar true, the holder view above the page is exactly one status bar
        // high.
        assertEquals(StatusBarUtils.getStatusBarHeight(html), html.findViewById(R.id.v_status_holder).getLayoutParams().height);
        html.findViewById(R.id.btn_nav).performClick();
        assertTrue(html.isFinishing());

        ActivityHowFromHtml howFrom = host.start(ActivityHowFromHtml.class, extras("url", "https://example.com/route"));
        AppWebView route = howFrom.findViewById(R.id.webView);
        assertEquals("https://example.com/route", shadowOf(route).getLastLoadedUrl());
        // Calling onPageFinished by hand runs the client's callback as a finished load would.
        shadowOf(route).getWebViewClient().onPageFinished(route, "https://example.com/route");
        howFrom.findViewById(R.id.btn_back).performClick();
        assertTrue(howFrom.isFinishing());

        ActivityExhibitionWay way = host.start(ActivityExhibitionWay.class, null);
        View nav = way.findViewById(R.id.btn_nav);
        // The nav button sits lower than the status bar's height from the top.
        assertTrue(((FrameLayout.LayoutParams) nav.getLayoutParams()).topMargin > StatusBarUtils.getStatusBarHeight(way));
        nav.performClick();
        assertTrue(way.isFinishing());
    }

    @Test
    public void liveFlashLoadsAWebAddressAndShowsItsErrorTextForAnyOther() throws Exception {
        AppHost host = new AppHost(null);
        ActivityNewsLiveFlash flash = host.start(ActivityNewsLiveFlash.class, extras("h5Url", "www.example.com/live"));
        AppWebView page = flash.findViewById(R.id.appWebView);
        assertEquals("http://www.example.com/live", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, flash.findViewById(R.id.ll_error).getVisibility());
        // A title received by the chrome client replaces the header text.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "直播快讯");
        assertEquals("直播快讯", ((TextView) flash.findViewById(R.id.tv_title)).getText().toString());
        flash.findViewById(R.id.btn_back).performClick();      // no page history: the screen closes
        assertTrue(flash.isFinishing());

        // An ftp address loads nothing and shows the error block with the text passed in.
        ActivityNewsLiveFlash bad = host.start(ActivityNewsLiveFlash.class,
                extras("h5Url", "ftp://example.com/live", "text", "暂无直播", "imageRes", R.mipmap.bg_empty_explore));
        assertNull(shadowOf((AppWebView) bad.findViewById(R.id.appWebView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, bad.findViewById(R.id.ll_error).getVisibility());
        assertEquals("暂无直播", ((TextView) bad.findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void burstPageUploadsThePickedPhotosAndHandsTheirAddressesToThePage() throws Exception {
        AppHost host = new AppHost(null);
        // fileType carries the enum name; the page loaded is the local file AppPaths gives for
        // RECRUIT.
        BurstActivity burst = host.start(BurstActivity.class, extras("fileType", AppPaths.PathType.RECRUIT.name()));
        // The condition is never true, so this only runs the looper for 100 ms to let the fragment
        // attach; the result is ignored.
        host.runUntil(() -> false, 100);
        AppWebView page = burst.getSupportFragmentManager().findFragmentById(R.id.fl_burst_content).getView().findViewById(R.id.appWebView);
        assertEquals("file://" + AppPaths.getInstance(burst).getPath(AppPaths.PathType.RECRUIT),
                shadowOf(page).getLastLoadedUrl());

        // The page asks for photos: the gallery opens for a result, and an empty pick does nothing.
        ShadowActivity shadow = shadowOf(burst);
        page.getJsHandler().selectPhoto();
        // The shadow records a for-result start in both queues. The plain queue is drained too, so
        // the next selectPhoto's intents are found first.
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        shadow.getNextStartedActivity();
        // An empty selectPhotos list starts no upload, so no dialog is shown.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", new ArrayList<>()));
        assertNull(ShadowDialog.getLatestDialog());

        File photo = new File(burst.getCacheDir(), "burst.jpg");
        // A real 64x48 JPEG is written so the upload has an image file to send.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The count is taken first, since the server may already hold uploads from earlier tests.
        int uploads = AppHost.server().state().getAsJsonArray("uploads").size();
        page.getJsHandler().selectPhoto();
        gallery = shadow.getNextStartedActivityForResult().intent;
        shadow.getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", picked));
        // A dialog shows while uploading and is closed once the page has been called back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:setUploadImgUrls"), 10000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonArray all = AppHost.server().state().getAsJsonArray("uploads");
        assertEquals(uploads + 1, all.size());
        JsonObject stored = all.get(all.size() - 1).getAsJsonObject();
        // The server records which service the upload was sent under; for the burst page it is
        // baoliao.
        assertEquals("baoliao", stored.get("service").getAsString());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(stored.get("fileUrl").getAsString()));
    }
}
