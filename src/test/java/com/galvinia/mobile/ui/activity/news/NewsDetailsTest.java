/*
 * Runs the article screen against the host's server state. The screen is either reached from a
 * feed row or started directly by open, which waits until the web view has loaded the article from
 * a local file. Calls on the web view's JS handler stand in for the page's script asking for
 * replies and the picture gallery, and a broadcast stands in for the share result. Outcomes are
 * read back from the server collections through seed, favoured, count and last, all for user u1
 * where a user matters. The saved snapshot is restored after each test.
 */
package com.galvinia.mobile.ui.activity.news;

import static com.galvinia.mobile.ui.activity.news.NewsScreens.feed;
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
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The article: opened from a feed row, its body shown from the file the screen writes, then
 * favourite, share, comment and reply through the comment box, the comment list and the picture
 * preview, as its page's script asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    /**
     * Taken anew for each test, since JUnit creates one instance per test method.
     */
    private final JsonObject saved = AppHost.state();

    @After
    public void restore() throws Exception {
        NewsScreens.restore(saved);
    }

    @Test
    public void anArticleFromTheFeedShowsItsBodyAndIsFavouredAndShared() throws Exception {
        AppHost host = NewsScreens.install();
        host.login("zhangwei", "pass1234");
        // n1 is saved already: the screen's reply on the favourite state, which comes apart from
        // the article's and would undo a tap that it follows, shows before the first tap.
        JsonArray favourites = AppHost.server().state().getAsJsonArray("favorites").deepCopy();
        // Gson's parseString reads this lenient form with unquoted keys and single quotes. The
        // copy with the extra record replaces the collection before the host is started.
        favourites.add(JsonParser.parseString("{userId: 'u1', kind: 'subject', targetId: 'n1'}"));
        AppHost.server().putState("favorites", favourites);
        MainActivity main = host.start(MainActivity.class, null);
        tab(host, main, 3);
        // Tab 3's first page is the feed tagged 11, which lists n1.
        host.runUntil(() -> feed(main, "11") != null && !NewsScreens.items(feed(main, "11")).isEmpty(), 10000);
        tap(row(feed(main, "11"), "n1"));
        NewsDetailsActivity article = host.runUntilOpen(NewsDetailsActivity.class, 10000);

        AppWebView page = article.findViewById(R.id.webView);
        assertTrue(host.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("file://"), 10000));
        String file = shadowOf(page).getLastLoadedUrl().substring("file://".length());
        assertEquals(seed("n1").get("body").getAsString(), new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
        assertEquals("1", ((TextView) article.findViewById(R.id.tv_comment_num)).getText().toString());   // cm1; cm2 answers it
        assertEquals(View.GONE, article.findViewById(R.id.btn_audio).getVisibility());   // no audio to it

        View favourite = article.findViewById(R.id.btn_favorite);
        // Selected before any tap because of the record added above; each tap then flips both the
        // button and the server record.
        assertTrue(host.runUntil(favourite::isSelected, 10000));
        tap(favourite);
        assertTrue(host.runUntil(() -> !favourite.isSelected(), 10000));
        assertFalse(favoured("n1"));
        tap(favourite);
        assertTrue(host.runUntil(favourite::isSelected, 10000));
        assertTrue(favoured("n1"));

        tap(article.findViewById(R.id.btn_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // WeChat, back from sharing, has the app broadcast its result.
        article.sendBroadcast(new Intent("com.galvinia.mobile.wxShare").putExtra("wx_share_callBack", true));
        assertTrue(host.runUntil(() -> count("shares", "n1") == 1, 10000));
    }

    @Test
    public void commentsAndRepliesGoThroughTheCommentBoxAndTheListAndPicturesOpen() throws Exception {
        AppHost host = NewsScreens.install();
        host.login("zhangwei", "pass1234");
        NewsDetailsActivity article = open(host, "n1");
        AppWebView page = article.findViewById(R.id.webView);
        // Counted before any comment, so later checks can expect exact increases.
        int comments = count("comments", "n1");

        tap(article.findViewById(R.id.tv_comment));
        send(ShadowDialog.getLatestDialog(), "留白很重要");
        // Once a comment is stored, the screen loads a javascript: URL that appends it to the
        // page, and its argument is the id of the record just stored.
        assertTrue(host.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:appendComment("), 10000));
        JsonObject comment = last("comments");
        assertEquals("留白很重要", comment.get("intro").getAsString());
        assertEquals("u1", comment.get("userId").getAsString());
        assertEquals("javascript:appendComment('" + comment.get("id").getAsString() + "')", shadowOf(page).getLastLoadedUrl());

        // The page's script asks for a reply to one of its comments.
        page.getJsHandler().commentWithType(2, "cm1");
        // A condition that never holds runs the loop for the whole timeout of 100. The dialog the
        // bridge call opens is then the latest one when send looks it up.
        host.runUntil(() -> false, 100);
        send(ShadowDialog.getLatestDialog(), "同意");
        // Two more than the baseline: the comment sent above and this reply.
        assertTrue(host.runUntil(() -> count("comments", "n1") == comments + 2, 10000));
        assertEquals("cm1", last("comments").get("atCommentId").getAsString());

        // Gallery index 0 opens the preview with the article's one image, under the server's base
        // URL.
        page.getJsHandler().showImageGallery(0);
        ImagePreviewActivity preview = host.runUntilOpen(ImagePreviewActivity.class, 10000);
        assertEquals(Arrays.asList(AppHost.server().baseUrl() + "img/n1-a.png"), preview.getIntent().getStringArrayListExtra("images"));

        // The comment count area opens the comment list for the same news.
        tap(article.findViewById(R.id.rl_comment));
        assertEquals("n1", host.runUntilOpen(CommentListActivity.class, 10000).getIntent().getStringExtra("newsId"));
    }

    @Test
    public void aCommentAfterAReplyGoesToTheArticle() throws Exception {
        AppHost host = NewsScreens.install();
        host.login("zhangwei", "pass1234");
        NewsDetailsActivity article = open(host, "n1");
        AppWebView page = article.findViewById(R.id.webView);
        int comments = count("comments", "n1");
        // A reply is sent first, so the plain comment after it can be checked for a leftover reply
        // target.
        page.getJsHandler().commentWithType(2, "cm1");
        host.runUntil(() -> false, 100);
        send(ShadowDialog.getLatestDialog(), "同意");
        assertTrue(host.runUntil(() -> count("comments", "n1") == comments + 1, 10000));

        tap(article.findViewById(R.id.tv_comment));
        send(ShadowDialog.getLatestDialog(), "留白很重要");
        assertTrue(host.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:appendComment("), 10000));
        assertEquals("留白很重要", last("comments").get("intro").getAsString());
        // The second record has no atCommentId, so the reply target does not carry over to the
        // next comment.
        assertFalse(last("comments").has("atCommentId"));
    }

    @Test
    public void aCommentBeforeLoginIsSentOnceLoggedInAndABlankOneNotAtAll() throws Exception {
        AppHost host = NewsScreens.install();
        // n2 is opened without logging in.
        NewsDetailsActivity article = open(host, "n2");
        int comments = count("comments", "n2");

        tap(article.findViewById(R.id.tv_comment));
        CommentInputDialog box = (CommentInputDialog) ShadowDialog.getLatestDialog();
        // Whitespace alone counts as blank: the box stays open and nothing is stored.
        send(box, "   ");
        assertTrue(box.isShowing());                       // nothing to send

        send(box, "金属线条好看");
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 10000);
        assertNotNull(login);
        host.login("zhangwei", "pass1234");
        // Returning RESULT_OK with the login screen's own intent lets the article send the comment
        // it kept, which gives exactly one new record.
        shadowOf(article).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertTrue(host.runUntil(() -> count("comments", "n2") == comments + 1, 10000));
        assertEquals("金属线条好看", last("comments").get("intro").getAsString());
    }

    @Test
    public void anArticleWithItsAudioReadingAsksThePlayerForIt() throws Exception {
        JsonArray withAudio = saved.getAsJsonArray("news").deepCopy();
        // Index 1 of the seeded news gets a media entry with a play id. When opened as n2 below,
        // the article must then show its audio button.
        withAudio.get(1).getAsJsonObject().add("media", JsonParser.parseString("{id: 'md2', playId: 'audio-n2', type: 1, duration: '03:00'}"));
        AppHost.server().putState("news", withAudio);
        AppHost host = NewsScreens.install();
        NewsDetailsActivity article = open(host, "n2");
        ImageButton audio = article.findViewById(R.id.btn_audio);
        assertEquals(View.VISIBLE, audio.getVisibility());
        tap(audio);
        // Tapping starts the button's frame animation, which is checked to be running before the
        // wait below.
        AnimationDrawable playing = (AnimationDrawable) audio.getDrawable();
        assertTrue(playing.isRunning());
        // The player gets the play id of the media auth; playing by id needs the vendor's
        // service, so in this build it reports an error and the animation stops.
        assertTrue(host.runUntil(() -> !playing.isRunning(), 10000));
    }

    /**
     * Waits up to 10000 for the local file load without asserting it, so callers rely on their own
     * checks.
     */
    private static NewsDetailsActivity open(AppHost host, String newsId) {
        Bundle extras = new Bundle();
        extras.putString("newsId", newsId);
        NewsDetailsActivity article = host.start(NewsDetailsActivity.class, extras);
        host.runUntil(() -> String.valueOf(shadowOf((AppWebView) article.findViewById(R.id.webView)).getLastLoadedUrl()).startsWith("file://"), 10000);
        return article;
    }

    /**
     * Returns the server's record for the news, or null when no record has that id.
     */
    private static JsonObject seed(String newsId) throws Exception {
        for (JsonElement n : AppHost.server().state().getAsJsonArray("news")) {
            if (newsId.equals(n.getAsJsonObject().get("id").getAsString())) {
                return n.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * True when user u1 has a subject favourite for the news.
     */
    private static boolean favoured(String newsId) throws Exception {
        for (JsonElement f : AppHost.server().state().getAsJsonArray("favorites")) {
            JsonObject o = f.getAsJsonObject();
            if ("u1".equals(o.get("userId").getAsString()) && "subject".equals(o.get("kind").getAsString())
                    && newsId.equals(o.get("targetId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** How many records of the collection concern the news (comments by targetId, shares by id). */
    private static int count(String collection, String newsId) {
        // A record counts when its targetId equals the news id, or its id when it has no targetId.
        // A record with neither is skipped. The IOException from reading the state is rethrown
        // unchecked, so the method can be called inside the wait lambdas.
        int n = 0;
        try {
            for (JsonElement e : AppHost.server().state().getAsJsonArray(collection)) {
                JsonObject o = e.getAsJsonObject();
                JsonElement of = o.has("targetId") ? o.get("targetId") : o.get("id");
                n += of != null && newsId.equals(of.getAsString()) ? 1 : 0;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return n;
    }

    /**
     * The last element is the newest record; an empty collection makes get(-1) throw.
     */
    private static JsonObject last(String collection) throws Exception {
        JsonArray all = AppHost.server().state().getAsJsonArray(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
