/*
 * Drives the comment list screen under Robolectric against the server's in-memory state, reaching
 * it from the news, exhibition and tender detail screens and also starting it directly. Before
 * each test the server's "comments" state is swapped for a copy of the seed file's comments, and
 * after it the earlier state is put back, so each test starts from the same comments and leaves
 * other tests' data as it was. The three entry tests end in exercise, whose steps must run in
 * order because each acts on the row the step before created. Two more tests cover paging by tens
 * and a comment held back until login.
 */
package com.galvinia.mobile.ui.activity.comment;

import static com.galvinia.mobile.ui.activity.comment.Comments.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.ui.activity.bid.ActivityBidDetail;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionDetail;
import com.galvinia.mobile.ui.activity.news.NewsDetailsActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.galvinia.mobile.ui.adapter.comment.CommentAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The comment list of news, exhibitions and tenders, opened from each detail screen: the
 * list, a new comment, a reply, a like and deleting one's own comment (the live's list is opened
 * from the live room in LiveRoomTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // room for every row
public class CommentListTest {

    /**
     * The server's comments as found before the test, kept only so restore can put them back.
     */
    private JsonElement kept;
    /**
     * Left unchanged for the whole test; theListPagesInTens builds its larger list from a copy of
     * it.
     */
    private JsonElement seed;

    @Before
    public void keep() throws Exception {
        kept = AppHost.server().state().get("comments");
        seed = seedComments();
        // A deep copy goes to the server so its edits during the test cannot reach seed.
        AppHost.server().putState("comments", seed.deepCopy());
    }

    @After
    public void restore() throws Exception {
        // Runs after every test, failed or not, so later tests do not see this test's comments.
        AppHost.server().putState("comments", kept);
    }

    @Test
    public void newsCommentsFromTheArticle() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        NewsDetailsActivity news = host.start(NewsDetailsActivity.class, extras("newsId", "n1"));
        // The article's comment bar is what opens the list.
        news.findViewById(R.id.rl_comment).performClick();
        CommentListActivity list = host.runUntilOpen(CommentListActivity.class, 5000);
        RecyclerView rv = recycler(list);
        // runUntil returns whether the condition came true within 5000 ms, so the assert fails if
        // the seeded comment never shows.
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).contains("留白这点说得好"), 5000));
        // The first row counts the single reply seeded under it.
        assertEquals("共有1条回复", row(rv, 0).<TextView>findViewById(R.id.tv_more_reply).getText().toString());
        // "subject" and "n1" are the domain and target id the sent comment must be stored with.
        exercise(host, list, "subject", "n1");
    }

    @Test
    public void exhibitionCommentsFromTheExhibition() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityExhibitionDetail detail = host.start(ActivityExhibitionDetail.class, extras("exhibitionId", "e2"));
        // Waits for more than one child because the last child is the entry that opens the full
        // list, not a comment.
        assertTrue(host.runUntil(() -> detail.findViewById(R.id.elv_comment) != null
                && ((ListView) detail.findViewById(R.id.elv_comment)).getChildCount() > 1, 5000));     // the detail has loaded
        ListView shown = detail.findViewById(R.id.elv_comment);
        shown.getChildAt(shown.getChildCount() - 1).performClick();      // "查看全部评论"
        CommentListActivity list = host.runUntilOpen(CommentListActivity.class, 5000);
        assertTrue(host.runUntil(() -> texts(recycler(list), R.id.tv_content).contains("去年去过，值得一看"), 5000));
        exercise(host, list, "exhibition", "e2");
    }

    @Test
    public void tenderCommentsFromTheTender() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityBidDetail detail = host.start(ActivityBidDetail.class, extras("id", "b1"));
        // Lets the detail settle so the tap on its comment bar is taken.
        idle(host);
        detail.findViewById(R.id.rl_comment).performClick();
        // Tender comments are expected under the domain "bid" with the tender's id.
        exercise(host, host.runUntilOpen(CommentListActivity.class, 5000), "bid", "b1");
    }

    @Test
    @Config(qualifiers = "h600dp")   // a short screen: the second page waits for a scroll
    public void theListPagesInTens() throws Exception {
        // Adds twelve comments for n2 with seq 101 to 112, so comment i = 12 has seq 112 and is
        // the newest.
        JsonArray comments = seed.getAsJsonArray().deepCopy();
        for (int i = 1; i <= 12; i++) {
            comments.add(JsonParser.parseString("{id:'p" + i + "',domain:'subject',targetId:'n2',parentId:null,userId:'u2',intro:'第" + i
                    + "条',images:[],addTimes:'2024-05-08 09:00',seq:" + (100 + i) + ",praisedBy:[]}"));
        }
        AppHost.server().putState("comments", comments);
        AppHost host = new AppHost(null);
        // Opened directly with type 2 and n2, as a detail page would pass them.
        CommentListActivity list = host.start(CommentListActivity.class, typed(2, "n2"));
        RecyclerView rv = recycler(list);
        // Only the first page of ten arrives out of the twelve comments.
        assertTrue(host.runUntil(() -> items(rv).size() == 10, 5000));
        // Newest first: seq 112 leads the list.
        assertEquals("第12条", items(rv).get(0).intro);     // newest first
        // Runs the looper 300 ms with a condition that never holds, to show that the short screen
        // alone loads no second page.
        host.runUntil(() -> false, 300);
        assertEquals(10, items(rv).size());

        // Scrolling to the last loaded item asks for the next page, which holds the remaining two.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(host.runUntil(() -> items(rv).size() == 12, 5000));
        // Index 11 is the oldest, seq 101.
        assertEquals("第1条", items(rv).get(11).intro);
    }

    @Test
    public void aBlankCommentIsNotSentAndACommentWaitsForTheLogin() throws Exception {
        AppHost host = new AppHost(null);
        // No one is logged in here.
        CommentListActivity list = host.start(CommentListActivity.class, extras("newsId", "n1"));
        idle(host);
        list.findViewById(R.id.tv_comment).performClick();
        // A text of spaces counts as blank: the box stays open and no login screen opens within
        // 300 ms.
        send(host, "   ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(host.runUntil(() -> host.last(LoginByPhoneActivity.class) != null, 300));

        // A real text while logged out opens the login instead of sending.
        send(host, "登录后发出");
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        assertNotNull(login);
        assertNull(stored("登录后发出"));
        host.login("zhangwei", "pass1234");
        // Hands RESULT_OK back to the list as the login screen would, which sends the comment that
        // was held.
        shadowOf(list).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertTrue(host.runUntil(() -> stored("登录后发出") != null, 5000));     // sent after the login
        // The held comment is stored under the user who logged in.
        assertEquals("u1", stored("登录后发出").get("userId").getAsString());
        // the list loads again; whether it shows the new comment depends on which reply comes first
        assertTrue(host.runUntil(() -> texts(recycler(list), R.id.tv_content).contains("留白这点说得好"), 5000));
    }

    /** Sends a comment, replies to it, likes it and deletes it, checking the screen and the server. */
    private static void exercise(AppHost host, CommentListActivity list, String domain, String target) throws Exception {
        // items reads the adapter's whole list, while texts and row see only the rows laid out.
        RecyclerView rv = recycler(list);
        // Putting the domain in the text keeps each entry test's comment distinct.
        String text = "第一条评论 " + domain;
        idle(host);
        list.findViewById(R.id.tv_comment).performClick();
        send(host, text);
        // Index 0 means the new comment sits in the top row, newest first.
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).indexOf(text) == 0, 5000));
        JsonObject stored = stored(text);
        assertEquals(domain, stored.get("domain").getAsString());
        assertEquals(target, stored.get("targetId").getAsString());
        // The delete control shows on one's own comment.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_delete).getVisibility());

        row(rv, 0).findViewById(R.id.tv_reply).performClick();
        send(host, "回复 " + domain);
        // The reply area of the row turns visible once the reply is stored and the list reloads.
        assertTrue(host.runUntil(() -> row(rv, 0).findViewById(R.id.ll_reply_content).getVisibility() == View.VISIBLE, 5000));
        assertEquals("共有1条回复", ((TextView) row(rv, 0).findViewById(R.id.tv_more_reply)).getText().toString());
        // A reply reads as its text, then "//@" with the author's name, then the parent's text.
        assertEquals("回复 " + domain + "//@张伟:" + text,
                ((TextView) ((ViewGroup) row(rv, 0).findViewById(R.id.ll_reply_list)).getChildAt(0)).getText().toString());
        // The reply hangs under the new comment through its parentId.
        assertEquals(stored.get("id").getAsString(), stored("回复 " + domain).get("parentId").getAsString());

        row(rv, 0).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> "1".equals(((TextView) row(rv, 0).findViewById(R.id.tv_like_num)).getText().toString()), 5000));
        // The like records the user in praisedBy.
        assertEquals("u1", stored(text).getAsJsonArray("praisedBy").get(0).getAsString());

        // Without this pause the row's buttons may not take the next tap.
        idle(host);
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        confirm(host);
        assertTrue(host.runUntil(() -> !texts(rv, R.id.tv_content).contains(text), 5000));
        // Deleting a comment also removes its reply from the server, as the next line checks.
        assertNull(stored(text));
        assertNull(stored("回复 " + domain));
    }

    private static List<CommentEntity> items(RecyclerView rv) {
        // Reads the adapter's whole list, including rows not laid out on a short screen.
        return ((CommentAdapter) rv.getAdapter()).getItems();
    }
}
