/*
 * Exercises the audio screen against the app host's server state. A test may first rewrite a
 * server collection with putState, then builds the host with NewsScreens.install and opens the
 * screen, either from the feed or directly through open. The screen's list is read as a string of
 * row types from types, and single rows are fetched by type with shown. Server records are checked
 * with has and last. The player is the shared MediaPlayerManager instance, read for its error,
 * stop minutes and stop time, and the snapshot in saved is put back after every test.
 */
package com.galvinia.mobile.ui.activity.news;

import static com.galvinia.mobile.ui.activity.news.NewsScreens.feed;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.page;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.row;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.send;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.tab;
import static com.galvinia.mobile.ui.activity.news.NewsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.galvinia.mobile.ui.adapter.news.NewsDetailAudioAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The audio page: opened from a feed row, it lists the audio with its column, the news one may
 * like and the comments; it starts the audio by itself, is favoured, subscribes to its column and
 * takes comments; its timer dialog and settings screen stop the playback at the chosen time.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAudioTest {

    /**
     * JUnit builds a new instance for each test, so this snapshot is taken before each test runs,
     * ahead of any putState the test makes.
     */
    private final JsonObject saved = AppHost.state();

    @After
    public void restore() throws Exception {
        NewsScreens.restore(saved);
    }

    @Test
    public void anAudioFromTheFeedListsItsSectionsIsFavouredSubscribedAndCommented() throws Exception {
        AppHost host = NewsScreens.install();
        host.login("zhangwei", "pass1234");
        MainActivity main = host.start(MainActivity.class, null);
        // Main tab 3, page 2 holds the feed tagged 13, which lists n4.
        tab(host, main, 3);
        page(main, 2);
        // The wait needs both the feed page and at least one of its items before a row is looked
        // up in it.
        host.runUntil(() -> feed(main, "13") != null && !NewsScreens.items(feed(main, "13")).isEmpty(), 10000);
        tap(row(feed(main, "13"), "n4"));
        ActivityNewsDetailAudio audio = host.runUntilOpen(ActivityNewsDetailAudio.class, 10000);
        assertEquals("audio-n4", audio.getIntent().getStringExtra("audioId"));
        // The audio, its column, related news (n7), "you may like" (n6, n7), comments.
        assertTrue(host.runUntil(() -> types(audio).equals("1 2 4 3 5 5 6"), 10000));
        // Row type 2 is the column row, and its title names the column of n4.
        assertEquals("办公空间", ((TextView) shown(host, audio, 2).findViewById(R.id.tv_title)).getText().toString());

        // It starts by itself: the player is given the play id the media auth names, which in this
        // build it cannot play (playing by id needs the vendor's service).
        MediaPlayerManager player = MediaPlayerManager.getInstance(audio);
        // Waited for because the player reports the failure after the screen has started it; the
        // message carries the play id.
        assertTrue(host.runUntil(() -> player.errorMessage != null, 10000));
        assertTrue(player.errorMessage.contains("audio-n4"));

        View favourite = shown(host, audio, 1).findViewById(R.id.iv_favorite);
        Canvas canvas = new Canvas();                    // the placeholder buttons carry their words
        shown(host, audio, 1).findViewById(R.id.iv_play).draw(canvas);
        assertEquals(1, shadowOf(canvas).getTextHistoryCount());
        assertEquals("play", shadowOf(canvas).getDrawnTextEvent(0).text);
        // The favourite button turns selected, and the server gains a subject record for n4.
        tap(favourite);
        assertTrue(host.runUntil(favourite::isSelected, 10000));
        assertTrue(has("favorites", "subject", "n4"));

        // The column's booking label toggles the subscription: the first tap adds a catalog record
        // for c3 and the second removes it. The toast is checked after the record, with a shorter
        // wait of 3000.
        TextView subscribe = shown(host, audio, 2).findViewById(R.id.tv_booking);
        tap(subscribe);
        assertTrue(host.runUntil(() -> has("favorites", "catalog", "c3"), 10000));
        assertTrue(host.runUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        tap(subscribe);
        assertTrue(host.runUntil(() -> !has("favorites", "catalog", "c3"), 10000));

        // The comment button in the comments heading row opens the input dialog, which send fills
        // and submits. The stored comment is the last record, aimed at n4.
        tap(shown(host, audio, 6).findViewById(R.id.tv_comment));
        send(ShadowDialog.getLatestDialog(), "访谈很实用");
        assertTrue(host.runUntil(() -> types(audio).equals("1 2 4 3 5 5 6 7 8"), 10000));   // the new comment, then "more"
        JsonObject comment = last("comments");
        assertEquals("n4", comment.get("targetId").getAsString());
        assertEquals("访谈很实用", comment.get("intro").getAsString());

        // The first type-5 row is the first 'you may like' entry, n6. The tap starts an activity
        // whose intent carries that news id.
        tap(shown(host, audio, 5));
        Intent liked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("n6", liked.getStringExtra("newsId"));
    }

    @Test
    public void theTimerAndItsSettingsStopThePlaybackAtTheChosenTimeAndSubscribingAsksForLogin() throws Exception {
        JsonArray news = AppHost.state().getAsJsonArray("news");
        // Iterating a deep copy lets the loop append to news without changing the array it walks,
        // and it keeps the original n4. The added entry gets id n4b, its own title and
        // publishTimestamp 1.
        for (JsonElement e : news.deepCopy()) {
            if ("n4".equals(e.getAsJsonObject().get("id").getAsString())) {       // an earlier audio of the same column
                e.getAsJsonObject().addProperty("id", "n4b");
                e.getAsJsonObject().addProperty("title", "音频：第二期");
                e.getAsJsonObject().addProperty("publishTimestamp", 1L);
                news.add(e);
            }
        }
        // Written before install so that the host built next serves the extra audio.
        AppHost.server().putState("news", news);
        AppHost host = NewsScreens.install();
        // No login happens in this test, and the subscribe step further down depends on that.
        ActivityNewsDetailAudio audio = open(host);
        MediaPlayerManager player = MediaPlayerManager.getInstance(audio);
        // The column's audio news make the playlist: n4 is the first, so only "next" is lit.
        assertEquals(R.mipmap.ic_audio_detail_pre_gray, shadowOf(((ImageView) shown(host, audio, 1).findViewById(R.id.iv_pre)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_audio_detail_next, shadowOf(((ImageView) shown(host, audio, 1).findViewById(R.id.iv_next)).getDrawable()).getCreatedFromResId());

        // The clock button opens the timer dialog, whose tv_tip reads 不开启 while no timer is set.
        // tv_1 sets 30 minutes, after which tv_tip shows the stop time as HH:MM, the same text the
        // player gives.
        tap(shown(host, audio, 1).findViewById(R.id.iv_time));
        Dialog timer = ShadowDialog.getLatestDialog();
        TextView stopAt = timer.findViewById(R.id.tv_tip);
        assertEquals("不开启", stopAt.getText().toString());
        tap(timer.findViewById(R.id.tv_1));                       // 30 minutes
        assertEquals(30, player.getStopMinutes());
        assertEquals(player.getStopTimeText(), stopAt.getText().toString());
        assertTrue(stopAt.getText().toString().matches("\\d\\d:\\d\\d"));

        // tv_expand opens the settings screen, where iv_2 marks the 30-minute choice. Tapping rl_1
        // moves the mark to iv_1 and sets the player to 15 minutes, with tv_11 showing the new
        // stop time.
        tap(timer.findViewById(R.id.tv_expand));
        ActivityNewsDetailAudioSetting settings = host.runUntilOpen(ActivityNewsDetailAudioSetting.class, 10000);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_2).getVisibility());   // the 30-minute row
        tap(settings.findViewById(R.id.rl_1));                    // 15 minutes
        assertEquals(15, player.getStopMinutes());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_1).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.iv_2).getVisibility());
        assertEquals(player.getStopTimeText(), ((TextView) settings.findViewById(R.id.tv_11)).getText().toString());

        // Advancing the main looper by the chosen 15 minutes runs the stop. The player then
        // reports zero minutes and an empty stop time.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertEquals(0, player.getStopMinutes());                 // stopped, the timer is off again
        assertEquals("", player.getStopTimeText());

        // Not logged in, subscribing to the column asks for the login first.
        tap(shown(host, audio, 2).findViewById(R.id.tv_booking));
        // The login screen opens, and no catalog record for c3 is written.
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 10000));
        assertTrue(!has("favorites", "catalog", "c3"));

        // "Next" goes on to the column's next audio, where "previous" is lit.
        tap(shown(host, audio, 1).findViewById(R.id.iv_next));
        // Waited for as a reload: the list must again start with the audio and column rows, and
        // iv_pre must use the lit icon rather than the gray one. The name shown then is the title
        // given to n4b.
        assertTrue(host.runUntil(() -> types(audio).startsWith("1 2") && R.mipmap.ic_audio_detail_pre
                == shadowOf(((ImageView) shown(host, audio, 1).findViewById(R.id.iv_pre)).getDrawable()).getCreatedFromResId(), 10000));
        assertEquals("音频：第二期", ((TextView) shown(host, audio, 1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theTimerDialogsSwitchTurnsTheTimerOnAndOffAgain() throws Exception {
        AppHost host = NewsScreens.install();
        ActivityNewsDetailAudio audio = open(host);
        MediaPlayerManager player = MediaPlayerManager.getInstance(audio);
        tap(shown(host, audio, 1).findViewById(R.id.iv_time));
        Dialog timer = ShadowDialog.getLatestDialog();
        // From the test's starting state, the switch turns the timer on at 30 minutes, and a
        // second tap sets it back to 0.
        tap(timer.findViewById(R.id.iv_switch));
        assertEquals(30, player.getStopMinutes());
        tap(timer.findViewById(R.id.iv_switch));
        assertEquals(0, player.getStopMinutes());
    }

    @Test
    public void theSettingsSwitchTurnedTwiceGivesBackTheSetting() throws Exception {
        AppHost host = NewsScreens.install();
        MediaPlayerManager player = MediaPlayerManager.getInstance(open(host));
        // Started directly after open, so the player already exists. The checks compare against
        // whatever isStopFinished was before, not against a fixed value.
        ActivityNewsDetailAudioSetting settings = host.start(ActivityNewsDetailAudioSetting.class, null);
        boolean was = player.isStopFinished();
        tap(settings.findViewById(R.id.sb_switch));
        assertEquals(!was, player.isStopFinished());
        tap(settings.findViewById(R.id.sb_switch));
        assertEquals(was, player.isStopFinished());
    }

    @Test
    public void thePlayerOutlivesTheScreenThatMadeItWithoutKeepingIt() throws Exception {
        AppHost host = NewsScreens.install();
        ActivityNewsDetailAudio audio = open(host);             // the first screen to ask for the player
        MediaPlayerManager player = MediaPlayerManager.getInstance(audio);
        audio.finish();
        // The surface view's context is not an Activity, so the player still held after finish
        // does not reference the finished screen.
        assertFalse(player.getSurfaceView().getContext() instanceof Activity);
    }

    /**
     * Starts the screen directly for n4 with its play id and waits up to 10000 until the audio and
     * column rows lead the list. The wait's result is not asserted, so callers rely on their own
     * checks.
     */
    private static ActivityNewsDetailAudio open(AppHost host) {
        Bundle extras = new Bundle();
        extras.putString("newsId", "n4");
        extras.putString("audioId", "audio-n4");
        ActivityNewsDetailAudio audio = host.start(ActivityNewsDetailAudio.class, extras);
        host.runUntil(() -> types(audio).startsWith("1 2"), 10000);
        return audio;
    }

    private static RecyclerView list(ActivityNewsDetailAudio audio) {
        PullRefreshRecyclerView pull = audio.findViewById(R.id.pullRefreshView);
        // The pull-to-refresh view wraps an AppRecyclerView, which in turn holds the RecyclerView
        // whose adapter and view holders the helpers use.
        return ((AppRecyclerView) pull.refreshableView).getRecyclerView();
    }

    /** The row kinds in order: 1 audio, 2 column, 3 "you may like" with a 5 for each, 6 comments, 7 each, 8 more. */
    private static String types(ActivityNewsDetailAudio audio) {
        // Until the adapter is set, the empty string makes the startsWith and equals checks fail,
        // so the waits keep polling. For example, items typed 1, 2, 4, 3, 5, 5, 6 give '1 2 4 3 5
        // 5 6'.
        NewsDetailAudioAdapter adapter = (NewsDetailAudioAdapter) list(audio).getAdapter();
        if (adapter == null) {
            return "";
        }
        return adapter.getItems().stream().map(i -> String.valueOf(((ItemDataNewsDetailAudio) i).type)).collect(Collectors.joining(" "));
    }

    /** The first row of this kind, scrolled into view. */
    private static View shown(AppHost host, ActivityNewsDetailAudio audio, int type) {
        RecyclerView list = list(audio);
        // Searches from position 0 for the first item of the type. If there is none, the index
        // runs past the end and get throws.
        int position = 0;
        while (((ItemDataNewsDetailAudio) ((NewsDetailAudioAdapter) list.getAdapter()).getItems().get(position)).type != type) {
            position++;
        }
        // Copied into an effectively final variable because the lambda below cannot capture
        // position, which the loop changes.
        int at = position;
        list.scrollToPosition(at);
        // The holder is bound only after the scroll lets layout run. If it is still missing after
        // 3000, the next line fails on the null holder.
        host.runUntil(() -> list.findViewHolderForAdapterPosition(at) != null, 3000);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /**
     * True when the collection holds a record for user u1 with this kind and targetId. The
     * IOException from reading the server state is rethrown unchecked, so the method declares
     * nothing and the wait lambdas can call it.
     */
    private static boolean has(String collection, String kind, String targetId) {
        try {
            for (JsonElement e : AppHost.server().state().getAsJsonArray(collection)) {
                JsonObject o = e.getAsJsonObject();
                if ("u1".equals(o.get("userId").getAsString()) && kind.equals(o.get("kind").getAsString())
                        && targetId.equals(o.get("targetId").getAsString())) {
                    return true;
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /**
     * The newest record is taken as the last element; on an empty collection, get(-1) throws.
     */
    private static JsonObject last(String collection) throws Exception {
        JsonArray all = AppHost.server().state().getAsJsonArray(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
