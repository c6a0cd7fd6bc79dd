/*
 * Drives the video detail page through a Robolectric-hosted app and its server state. The first
 * test reaches the page from feed row n5 under a main tab; the others start it directly through
 * open with the news and video ids. Each test builds a fresh host with NewsScreens.install. The
 * network is set, or a server record edited, before the app starts, so the page sees it on its
 * first load. The server state captured when the instance is built is put back after each test.
 */
package com.galvinia.mobile.ui.activity.news;

import static com.galvinia.mobile.ui.activity.news.NewsScreens.feed;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.page;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.row;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.tab;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The video page: opened from a feed row, it fetches the media auth of the video (its cover)
 * and plays through its player, by itself only on Wi-Fi; on mobile data it asks first. Playing by
 * video id needs the vendor's play service, so in this build the player reports that as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest {

    /**
     * Captured when JUnit builds the instance for a test, before that test touches the server; the
     * third test copies its news array from here rather than from the live state.
     */
    private final JsonObject saved = AppHost.state();

    @After
    public void restore() throws Exception {
        // Keys missing from saved are reset to an empty array or object, so records a test added
        // cannot change what later tests count.
        NewsScreens.restore(saved);
    }

    @Test
    public void aVideoFromTheFeedAsksFirstOnMobileDataThenPlaysThroughThePlayer() throws Exception {
        AppHost host = NewsScreens.install();
        MainActivity main = host.start(MainActivity.class, null);
        // Main tab 3, then its page 3, which holds the feed tagged 14 that lists n5.
        tab(host, main, 3);
        page(main, 3);
        host.runUntil(() -> feed(main, "14") != null && !NewsScreens.items(feed(main, "14")).isEmpty(), 10000);
        // Counts the JJRW log lines so far, so the cover check below skips them and matches only a
        // line written after the tap, not one left by the feed's own loading.
        int logged = ShadowLog.getLogsForTag("JJRW").size();
        tap(row(feed(main, "14"), "n5"));
        ActivityNewsDetailVideo video = host.runUntilOpen(ActivityNewsDetailVideo.class, 10000);
        ViewVideoPlayer player = video.findViewById(R.id.videoPlayer);
        // The swipe-back mask, black from below the status bar, lies behind the page; nothing
        // covers the player and the body.
        View mask = ((ViewGroup) video.findViewById(R.id.swipeBackLayout)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) mask.getBackground()).getColor());
        assertEquals(StatusBarUtils.getStatusBarHeight(video), ((ViewGroup.MarginLayoutParams) mask.getLayoutParams()).topMargin);
        assertEquals(null, video.findViewById(R.id.fl_cover).getBackground());
        // The media auth names the cover, which the player shows (the screen logs it).
        String cover = "setVideoCover:" + AppHost.server().baseUrl() + "img/n5.png";
        // The wanted line joins the server's base URL with img/n5.png, the cover the media auth
        // names; runUntil reports whether it appeared within 10 s.
        assertTrue(host.runUntil(() -> ShadowLog.getLogsForTag("JJRW").stream().skip(logged).anyMatch(l -> cover.equals(l.msg)), 10000));
        assertEquals("video-n5", player.videoId);

        View ask = player.findViewById(R.id.rl_tip);
        // No network type is set in this test, so the page asks before playing, with the size in
        // the prompt.
        assertEquals(View.VISIBLE, ask.getVisibility());
        assertEquals("播放将消耗48.6M流量，是否继续播放", ((TextView) player.findViewById(R.id.tv_tip)).getText().toString());
        // Runs the loop for 300 ms with a condition that never holds, giving any playback time to
        // raise its toast before the null check.
        host.runUntil(() -> false, 300);
        assertEquals(null, ShadowToast.getTextOfLatestToast());   // nothing played by itself

        tap(player.findViewById(R.id.tv_tip_play));
        // The player's error toast carries the video id; String.valueOf turns a missing toast into
        // "null", so the wait keeps polling instead of throwing.
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("video-n5"), 10000));
        assertEquals(View.GONE, ask.getVisibility());
    }

    @Test
    public void onWiFiTheVideoPlaysByItself() throws Exception {
        AppHost host = NewsScreens.install();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the main screen starts, so the page reads Wi-Fi on its first check; the
        // prompt then stays hidden and playback starts unasked.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.start(MainActivity.class, null);
        ActivityNewsDetailVideo video = open(host);
        ViewVideoPlayer player = video.findViewById(R.id.videoPlayer);
        assertEquals(View.GONE, player.findViewById(R.id.rl_tip).getVisibility());
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("video-n5"), 10000));
    }

    @Test
    public void aVideoWithoutItsPlayIdIsNotReadyToPlay() throws Exception {
        // deepCopy leaves saved untouched, so the @After restore puts the play id back; only n5's
        // media loses it.
        JsonArray noPlayId = saved.getAsJsonArray("news").deepCopy();
        for (JsonElement n : noPlayId) {
            if ("n5".equals(n.getAsJsonObject().get("id").getAsString())) {
                n.getAsJsonObject().getAsJsonObject("media").remove("playId");
            }
        }
        // Written before install and start, so the page fetches the edited record.
        AppHost.server().putState("news", noPlayId);
        AppHost host = NewsScreens.install();
        host.start(MainActivity.class, null);
        ViewVideoPlayer player = open(host).findViewById(R.id.videoPlayer);
        // The not-ready toast is checked straight after the tap, with no wait.
        tap(player.findViewById(R.id.iv_play));
        assertEquals("该视频未准备好不能播放 请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    private static ActivityNewsDetailVideo open(AppHost host) {
        Bundle extras = new Bundle();
        extras.putString("newsId", "n5");
        extras.putString("videoId", "video-n5");
        ActivityNewsDetailVideo video = host.start(ActivityNewsDetailVideo.class, extras);
        // newsDetails is filled once the page's detail request returns; only then is the player
        // ready to be read.
        host.runUntil(() -> video.newsDetails != null, 10000);
        return video;
    }
}
