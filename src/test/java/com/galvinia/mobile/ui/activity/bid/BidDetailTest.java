package com.galvinia.mobile.ui.activity.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tender detail with favourite, share, comment and the comment list. */
@RunWith(RobolectricTestRunner.class)
public class BidDetailTest {

    @Test
    public void favouriteCommentShareAndCommentList() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        // b2 is saved already: the screen's reply on the favourite state, which comes apart from
        // the detail's and would undo a tap that it follows, shows before the first tap.
        JsonArray favourites = AppHost.server().state().getAsJsonArray("favorites").deepCopy();
        // The copied array is edited and handed back through putState, so the favourite is in
        // place before the screen first asks for its state.
        favourites.add(JsonParser.parseString("{userId: 'u1', kind: 'bid', targetId: 'b2'}"));
        AppHost.server().putState("favorites", favourites);
        ActivityBidDetail detail = open(host, "b2");
        View favourite = detail.findViewById(R.id.btn_favorite);
        // Waiting here lets the preset favourite state show first, so the tap below starts from
        // the selected state.
        assertTrue(host.runUntil(favourite::isSelected, 5000));
        assertTrue(detail.findViewById(R.id.btn_share).isEnabled());

        // The tender is saved, so this first tap removes it on the server (count 0); the second
        // tap adds it back (count 1).
        favourite.performClick();
        assertTrue(host.runUntil(() -> !favourite.isSelected(), 5000));
        assertEquals(0, count("favorites", "bid", "b2"));
        // Reset before this tap, which comes right after the previous one.
        UtilDateTime.resetClickFast();
        favourite.performClick();
        assertTrue(host.runUntil(favourite::isSelected, 5000));
        assertEquals(1, count("favorites", "bid", "b2"));

        UtilDateTime.resetClickFast();
        detail.findViewById(R.id.tv_comment).performClick();
        send("好项目");
        // Expects exactly one comment, so the seed holds none on b2 for kind bid.
        assertTrue(host.runUntil(() -> count("comments", "bid", "b2") == 1, 5000));

        // WeChat tells the screen that the share went through; the share is counted.
        Intent shared = new Intent("com.galvinia.mobile.wxShare").putExtra("wx_share_callBack", true);
        RuntimeEnvironment.getApplication().sendBroadcast(shared);
        // The shares collection is matched with "bids", unlike the "bid" used for favourites and
        // comments.
        assertTrue(host.runUntil(() -> count("shares", "bids", "b2") == 1, 5000));

        detail.findViewById(R.id.rl_comment).performClick();
        CommentListActivity list = host.runUntilOpen(CommentListActivity.class, 3000);
        // Type 4 is the comment-list type the screen uses for tenders; the tender id travels as
        // newsId.
        assertEquals(4, list.getIntent().getIntExtra("type", -1));
        assertEquals("b2", list.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void aCommentWhileLoggedOutAsksForTheLoginFirst() throws Exception {
        AppHost host = new AppHost(null);
        ActivityBidDetail detail = open(host, "b3");
        UtilDateTime.resetClickFast();
        detail.findViewById(R.id.tv_comment).performClick();
        // With no login the send leads to the login screen and nothing is stored, as the count of
        // 0 confirms.
        send("没登录");
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 3000));
        assertEquals(0, count("comments", "bid", "b3"));
    }

    /** After a reply that the page's script asked for, the 评论 box comments on the tender again. */
    @Test
    public void aCommentAfterAReplyGoesOnTheTender() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBidDetail detail = open(host, "b1");
        // Counted first, because the seed may already hold comments on b1; later checks are
        // relative to this.
        int before = count("comments", "bid", "b1");
        UtilDateTime.resetClickFast();
        detail.findViewById(R.id.tv_comment).performClick();
        send("何时开标？");
        assertTrue(host.runUntil(() -> count("comments", "bid", "b1") == before + 1, 5000));
        // Through the page's JS handler, a reply of type 2 is asked for on the comment just
        // posted, found by its text.
        detail.webView.getJsHandler().commentWithType(2, idOf("何时开标？"));
        // The condition never holds, so this is a plain 100 ms wait for the reply request to
        // settle before the next send.
        host.runUntil(() -> false, 100);
        send("同问");
        // The reply is also matched by count, so it must be stored with domain bid and target b1;
        // the total is now before + 2.
        assertTrue(host.runUntil(() -> count("comments", "bid", "b1") == before + 2, 5000));

        UtilDateTime.resetClickFast();
        detail.findViewById(R.id.tv_comment).performClick();
        send("预算多少？");
        // A third comment shows the box went back to commenting on the tender once the reply had
        // been sent.
        assertTrue(host.runUntil(() -> count("comments", "bid", "b1") == before + 3, 5000));
    }

    private static ActivityBidDetail open(AppHost host, String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        ActivityBidDetail detail = host.start(ActivityBidDetail.class, extras);
        // newsDetails turns non-null once the detail has loaded; tests rely on that before tapping
        // anything.
        assertTrue(host.runUntil(() -> detail.newsDetails != null, 5000));
        return detail;
    }

    /** Types the text into the comment box that shows and taps its send button. */
    private static void send(String text) {
        // Takes the newest dialog's content view, whose first child row holds the EditText at
        // index 0 and the send button at index 1.
        ViewGroup box = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup row = (ViewGroup) box.getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
    }

    private static String idOf(String intro) throws java.io.IOException {
        // The first comment whose intro equals the text wins, so the texts used in the tests must
        // be unique; null comes back if none matches.
        for (JsonElement e : AppHost.server().state().getAsJsonArray("comments")) {
            if (intro.equals(e.getAsJsonObject().get("intro").getAsString())) return e.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    private static int count(String collection, String kind, String id) {
        int n = 0;
        try {
            for (JsonElement e : AppHost.server().state().getAsJsonArray(collection)) {
                JsonObject o = e.getAsJsonObject();
                // Collections name the kind "kind" or "domain" and the target "targetId" or "id";
                // a record with neither gives "", so it never matches. Example: {kind:'bid',
                // targetId:'b2'} counts for ("favorites", "bid", "b2").
                String k = o.has("kind") ? o.get("kind").getAsString() : o.has("domain") ? o.get("domain").getAsString() : "";
                String t = o.has("targetId") ? o.get("targetId").getAsString() : o.has("id") ? o.get("id").getAsString() : "";
                if (kind.equals(k) && id.equals(t)) n++;
            }
        } catch (java.io.IOException e) {
            // Rethrown unchecked, so unlike idOf, count needs no throws clause and can be called
            // inside the runUntil conditions.
            throw new IllegalStateException(e);
        }
        return n;
    }
}
