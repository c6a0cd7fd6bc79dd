/*
 * Robolectric tests for the replies screen of a comment across news, exhibition, tender and
 * questionnaire comments. Before each test the server's comments are swapped for the seeded set,
 * and the saved set is put back afterwards, so the tests don't see each other's posts. A test
 * opens a comment list by type and target, or the questionnaire page, and opens the replies from a
 * row. It then posts, likes or deletes, checking the rows through texts and row and the server
 * through stored. Replies show as "reply//@author:comment", with the comment itself as row 0.
 */
package com.galvinia.mobile.ui.activity.comment;

import static com.galvinia.mobile.ui.activity.comment.Comments.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The replies of one comment (news, exhibition, tender and questionnaire comments), opened
 * from a comment list: the replies below the comment, a reply, a like, deleting one's own reply
 * and deleting the comment itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // room for every row
public class CommentDetailsTest {

    /**
     * The server's comments as they were before the test; restore puts them back.
     */
    private JsonElement kept;
    /**
     * The seeded comments; the server only ever gets copies of it, so a test can build on it
     * again, as the questionnaire test does.
     */
    private JsonElement seed;

    @Before
    public void keep() throws Exception {
        kept = AppHost.server().state().get("comments");
        seed = seedComments();
        // A deep copy goes to the server so its changes never reach seed.
        AppHost.server().putState("comments", seed.deepCopy());
    }

    @After
    public void restore() throws Exception {
        // Runs after each test, passed or failed, so later test classes see the original comments.
        AppHost.server().putState("comments", kept);
    }

    @Test
    public void newsRepliesFromTheList() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        // Type 1 lists the comments on news n1.
        CommentListActivity list = host.start(CommentListActivity.class, typed(1, "n1"));
        RecyclerView rows = recycler(list);
        assertTrue(host.runUntil(() -> texts(rows, R.id.tv_content).contains("留白这点说得好"), 5000));
        row(rows, 0).findViewById(R.id.tv_more_reply).performClick();     // "共有1条回复"
        CommentDetailsActivity details = host.runUntilOpen(CommentDetailsActivity.class, 5000);
        RecyclerView rv = recycler(details);
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).contains("同意//@张伟工作室:留白这点说得好"), 5000));
        // Row 0 is the comment itself, above its replies.
        assertEquals("留白这点说得好", texts(rv, R.id.tv_content).get(0));

        details.findViewById(R.id.tv_comment).performClick();
        send(host, "说得对");
        // A new reply goes in at index 1, right under the comment, so the earlier reply moves down
        // to row 2.
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).indexOf("说得对//@张伟工作室:留白这点说得好") == 1, 5000));
        // The reply points at the comment cm1 through atCommentId.
        assertEquals("cm1", stored("说得对").get("atCommentId").getAsString());

        // like and delete the own earlier reply, now the third row
        row(rv, 2).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> "1".equals(((TextView) row(rv, 2).findViewById(R.id.tv_like_num)).getText().toString()), 5000));
        // u1 is the id stored for the logged-in account in praisedBy.
        assertEquals("u1", stored("同意").getAsJsonArray("praisedBy").get(0).getAsString());
        idle(host);
        row(rv, 2).findViewById(R.id.tv_delete).performClick();
        confirm(host);
        // Deletion is checked on the server first, then in the rows.
        assertTrue(host.runUntil(() -> stored("同意") == null, 5000));
        assertTrue(host.runUntil(() -> !texts(rv, R.id.tv_content).contains("同意//@张伟工作室:留白这点说得好"), 5000));
    }

    @Test
    public void exhibitionRepliesFromATapOnTheComment() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        // Type 3 lists the comments on exhibition e2.
        CommentListActivity list = host.start(CommentListActivity.class, typed(3, "e2"));
        RecyclerView rows = recycler(list);
        assertTrue(host.runUntil(() -> texts(rows, R.id.tv_content).contains("去年去过，值得一看"), 5000));
        // A tap on the row itself opens the replies, as the reply-count link does.
        row(rows, 0).performClick();
        CommentDetailsActivity details = host.runUntilOpen(CommentDetailsActivity.class, 5000);
        RecyclerView rv = recycler(details);
        details.findViewById(R.id.tv_comment).performClick();
        send(host, "我也去过");
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).contains("我也去过//@观众A:去年去过，值得一看"), 5000));
        // The reply keeps its comment's domain, here exhibition.
        assertEquals("exhibition", stored("我也去过").get("domain").getAsString());

        // The new reply sits at row 1, under the comment.
        row(rv, 1).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> stored("我也去过").getAsJsonArray("praisedBy").size() == 1, 5000));
        idle(host);
        row(rv, 1).findViewById(R.id.tv_delete).performClick();
        confirm(host);
        assertTrue(host.runUntil(() -> !texts(rv, R.id.tv_content).contains("我也去过//@观众A:去年去过，值得一看"), 5000));
        assertNull(stored("我也去过"));
    }

    @Test
    public void deletingTheCommentOnItsRepliesScreenTakesItOffTheList() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        // Type 4 lists the comments on tender b1; the seed holds none there, so the list ends up
        // empty after the deletion.
        CommentListActivity list = host.start(CommentListActivity.class, typed(4, "b1"));
        RecyclerView rows = recycler(list);
        idle(host);
        list.findViewById(R.id.tv_comment).performClick();
        send(host, "报名截止是哪天？");
        assertTrue(host.runUntil(() -> texts(rows, R.id.tv_content).contains("报名截止是哪天？"), 5000));
        row(rows, 0).performClick();
        CommentDetailsActivity details = host.runUntilOpen(CommentDetailsActivity.class, 5000);

        idle(host);
        // the comment itself heads the replies screen
        details.findViewById(R.id.pullRefreshView).findViewById(R.id.tv_delete).performClick();
        confirm(host);
        // Deleting the comment itself closes the replies screen.
        assertTrue(host.runUntil(details::isFinishing, 5000));
        assertNull(stored("报名截止是哪天？"));
        // Robolectric doesn't hand the result back on its own, so the details' result code and
        // intent are delivered to the list by hand; the list then drops the deleted comment.
        shadowOf(list).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(host.runUntil(() -> texts(rows, R.id.tv_content).isEmpty(), 2000));
    }

    @Test
    public void questionnaireRepliesFromTheQuestionnaire() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        JsonArray comments = seed.getAsJsonArray().deepCopy();
        // A survey comment on s1 and a reply to it (parentId and atCommentId sv1) are added to a
        // copy of the seed.
        comments.add(JsonParser.parseString("{id:'sv1',domain:'survey',targetId:'s1',parentId:null,userId:'u2',intro:'要电视墙',"
                + "images:[],addTimes:'2024-05-07 09:00',seq:4,praisedBy:[]}"));
        comments.add(JsonParser.parseString("{id:'sv2',domain:'survey',targetId:'s1',parentId:'sv1',atCommentId:'sv1',userId:'u3',"
                + "intro:'不要',images:[],addTimes:'2024-05-07 09:30',seq:5,praisedBy:[]}"));
        AppHost.server().putState("comments", comments);
        ActivityNewsQuestionnaire page = host.start(ActivityNewsQuestionnaire.class, extras("newsId", "s1"));
        RecyclerView list = recycler(page, R.id.prrv);
        assertTrue(host.runUntil(() -> texts(list, R.id.tv_content).contains("要电视墙"), 5000));
        row(list, 0).findViewById(R.id.tv_more_reply).performClick();
        CommentDetailsActivity details = host.runUntilOpen(CommentDetailsActivity.class, 5000);
        RecyclerView rv = recycler(details);
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).contains("不要//@张伟工作室:要电视墙"), 5000));
        // Row 1 is the reply and row 0 the comment on top; each like is checked on its own server
        // entry.
        row(rv, 1).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> stored("不要").getAsJsonArray("praisedBy").size() == 1, 5000));
        row(rv, 0).findViewById(R.id.tv_like_num).performClick();     // the comment on top
        assertTrue(host.runUntil(() -> "1".equals(((TextView) row(rv, 0).findViewById(R.id.tv_like_num)).getText().toString()), 5000));
        assertEquals("u1", stored("要电视墙").getAsJsonArray("praisedBy").get(0).getAsString());

        idle(host);
        // The list page is still shown under the replies screen, so its row can be tapped again.
        row(list, 0).performClick();      // a tap on the comment opens the same replies
        // host.last differing from details shows that a second replies screen was opened.
        assertTrue(host.runUntil(() -> host.last(CommentDetailsActivity.class) != details, 5000));
        RecyclerView tapped = recycler(host.last(CommentDetailsActivity.class));
        assertTrue(host.runUntil(() -> texts(tapped, R.id.tv_content).contains("不要//@张伟工作室:要电视墙"), 5000));
    }
}
