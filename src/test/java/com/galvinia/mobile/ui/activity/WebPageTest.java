/*
 * Exercises the JSHandler each AppWebView exposes by calling its bridge methods the way a page
 * script would. Each check then looks at the screens, dialogs, toasts, broadcasts and content
 * provider rows that follow. The news check chains several calls on one handler opened on one
 * NewsDetailsActivity. CalendarProvider is registered under the calendar authority only partway
 * through one check, so the calls made before it find no account. The bridge-thread check calls
 * the handler from plain threads and waits for its UI to appear through the main looper.
 */
package com.galvinia.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.JSHandler;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.news.NewsDetailsActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The web pages (H5Activity, the news page's AppWebView) and what their JS handler opens: other
 * web pages, the image preview, the share panel and its WeChat result, and a calendar event.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * The application whose shadow grants permissions, receives broadcasts and records started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every screen here needs just one string extra, so a one-entry Bundle suffices.
     */
    private static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    private static String loaded(AppWebView view) {
        // The last URL passed to loadUrl on that view, or null if none was loaded.
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void newsPageJsOpensWebPageImagePreviewAndShare() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        NewsDetailsActivity news = host.start(NewsDetailsActivity.class, extras("newsId", "n3"));
        AppWebView page = news.findViewById(R.id.webView);
        assertTrue(host.runUntil(() -> loaded(page) != null, 5000));
        // The news detail is rendered from a local file, not a remote address.
        assertTrue(loaded(page).startsWith("file://"));
        JSHandler js = page.getJsHandler();

        // The page asks for a native web screen; a bare host gets http://.
        js.openUrlWithNative("www.example.com/expo");
        H5Activity web = host.runUntilOpen(H5Activity.class, 3000);
        AppWebView webView = web.findViewById(R.id.appWebView);
        assertEquals("http://www.example.com/expo", loaded(webView));
        assertEquals(View.GONE, web.findViewById(R.id.ll_error).getVisibility());
        web.findViewById(R.id.btn_back).performClick();        // no page to go back to: closes
        assertTrue(web.isFinishing());

        // A tapped picture opens the preview of all three at that index, counted from 1.
        UtilDateTime.resetClickFast();
        // The page passes 1 and the label reads 2/3.
        js.showImageGallery(1);
        ImagePreviewActivity preview = host.runUntilOpen(ImagePreviewActivity.class, 3000);
        TextView index = preview.findViewById(R.id.tv_index);
        assertEquals("2/3", index.getText().toString());
        ViewPager pager = preview.findViewById(R.id.image_preview_viewPager);
        // Paging one step forward moves the label to 3/3, the last of the three pictures.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("3/3", index.getText().toString());

        // The share button shows the panel; WeChat is not installed here, as the code tells.
        UtilDateTime.resetClickFast();
        news.findViewById(R.id.btn_share).performClick();
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // The first child of shareView is the share target the following toast refers to.
        View wx = ((android.view.ViewGroup) panel.findViewById(R.id.shareView)).getChildAt(0);
        wx.performClick();
        assertTrue(!panel.isShowing());
        // The thumbnail is fetched first, then WeChat is asked for.
        assertTrue(host.runUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // WeChat's result comes back as a broadcast; the page reports the share to the server.
        int before = AppHost.server().state().getAsJsonArray("shares").size();
        // With wx_share_callBack set to true, the receiver reports the share for news n3 with
        // terminal 12.
        Intent result = new Intent("com.galvinia.mobile.wxShare").putExtra("wx_share_callBack", true);
        app.sendBroadcast(result);
        assertTrue(host.runUntil(() -> shares() > before, 5000));
        JsonObject share = last();
        assertEquals("n3", share.get("id").getAsString());
        assertEquals("12", share.get("terminal").getAsString());
        app.sendBroadcast(new Intent("com.galvinia.mobile.wxShare"));     // no result flag: not counted
        // Runs the looper for 300 ms, so a report from the second broadcast would have arrived
        // before the count is checked.
        host.runUntil(() -> false, 300);
        assertEquals(before + 1, shares());
    }

    private static int shares() {
        // Wraps any exception from reading the state, so shares() declares none and can sit inside
        // the runUntil lambdas.
        try {
            return AppHost.server().state().getAsJsonArray("shares").size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject last() throws Exception {
        // The newest share record is the last element of the array.
        var all = AppHost.server().state().getAsJsonArray("shares");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The system calendar as the JS handler reads and writes it: one account, the rows inserted. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Static, so the test can read what the instance Robolectric creates was given. It is
         * cleared before use because it outlives a single test in the same JVM.
         */
        public static final List<ContentValues> inserted = new ArrayList<>();
        static boolean hasAccount = true;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Each query returns one _ID column. While hasAccount holds, it has a single calendar
            // with id 7, which the event's CALENDAR_ID then carries.
            MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            if (hasAccount) {
                c.addRow(new Object[]{7});
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Row ids count inserts: the event gets 1 and the reminder 2. So a reminder EVENT_ID
            // of 1 shows it was tied to the id returned for the event.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void jsAddsCalendarEventOnceAllowed() throws Exception {
        AppHost host = new AppHost(null);
        H5Activity web = host.start(H5Activity.class, extras("h5Url", "https://example.com/expo"));
        JSHandler js = ((AppWebView) web.findViewById(R.id.appWebView)).getJsHandler();

        // Not yet allowed: the handler asks for both calendar permissions and writes nothing.
        js.addCalendarEvent("展会开幕", "上海", 1000L, 2000L);
        String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), List.of(asked));

        // Permissions are granted but no provider answers the calendar authority yet, so the
        // account lookup finds nothing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // No calendar on the device: the user is told to create an account.
        js.addCalendarEvent("展会开幕", "上海", 1000L, 2000L);
        assertEquals("日历中无账户 请先创建账户", ShadowToast.getTextOfLatestToast());

        CalendarProvider.inserted.clear();
        // Registered under com.android.calendar, the authority the CalendarContract URIs use, so
        // the handler's queries and inserts reach this provider.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        js.addCalendarEvent("展会开幕", "上海", 1000L, 2000L);
        assertEquals("添加日程成功", ShadowToast.getTextOfLatestToast());
        ContentValues event = CalendarProvider.inserted.get(0);
        assertEquals("展会开幕", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
        assertEquals(1000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(2000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        ContentValues reminder = CalendarProvider.inserted.get(1);
        assertEquals(1L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        // The reminder is set for 30 minutes before the event starts.
        assertEquals(30, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void jsCallsFromTheBridgeThreadShowTheSharePanelAndTheCalendarToast() throws Exception {
        AppHost host = new AppHost(null);
        H5Activity web = host.start(H5Activity.class, extras("h5Url", "https://example.com/expo"));
        JSHandler js = ((AppWebView) web.findViewById(R.id.appWebView)).getJsHandler();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        // The WebView calls its page's bridge on a thread of its own, which has no looper.
        Thread share = new Thread(() -> js.showShareDialog("{\"title\":\"展会开幕\",\"linkUrl\":\"https://example.com/expo\"}"));
        share.start();
        // join waits only for the call itself to return; the dialog appears once the main looper
        // runs what the handler posted.
        share.join();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));

        // No calendar provider is registered in this check, so the call ends in the no-account
        // toast.
        Thread calendar = new Thread(() -> js.addCalendarEvent("展会开幕", "上海", 1000L, 2000L));
        calendar.start();
        calendar.join();
        assertTrue(host.runUntil(() -> "日历中无账户 请先创建账户".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void jsBackToAMainTabReturnsToTheOpenMainPage() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        H5Activity web = host.start(H5Activity.class, extras("h5Url", "https://example.com/expo"));
        ((AppWebView) web.findViewById(R.id.appWebView)).getJsHandler().toMainTab(1);
        // The condition is never true; 200 ms of looper time lets the web screen finish and the
        // tab switch run.
        host.runUntil(() -> false, 200);
        // The MainActivity already open is brought back rather than a new one being started, and
        // its tab host now shows index 1.
        assertSame(main, host.last(MainActivity.class));
        assertTrue(web.isFinishing());
        assertEquals(1, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}
