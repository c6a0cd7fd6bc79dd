/*
 * Covers the user's own comments screen, opened from the mine centre while logged out. The login
 * screen opens over it, and the list stays empty until RESULT_OK is delivered after logging in. It
 * then loads the single seeded comment of this user, which takes a reply, a like and a delete.
 * Each test runs on the seed file's comments, and the earlier comments are put back afterwards.
 */
package com.galvinia.mobile.ui.activity.comment;

import static com.galvinia.mobile.ui.activity.comment.Comments.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonElement;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** My comments, from the mine centre: login first, then the list, a reply, a like, a delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserCommentManagerTest {

    /**
     * The comments found before the test, restored after it.
     */
    private JsonElement kept;

    @Before
    public void keep() throws Exception {
        kept = AppHost.server().state().get("comments");
        // seedComments reads the file again on each call, so the server gets its own instance.
        AppHost.server().putState("comments", seedComments());
    }

    @After
    public void restore() throws Exception {
        AppHost.server().putState("comments", kept);
    }

    @Test
    public void myCommentsAfterLogin() throws Exception {
        AppHost host = new AppHost(null);
        ActivityMine mine = host.start(ActivityMine.class, null);
        mine.findViewById(R.id.ll_comment).performClick();
        // The comments screen opens first and the login screen opens over it.
        UserCommentManagerActivity comments = host.runUntilOpen(UserCommentManagerActivity.class, 5000);
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 5000);
        assertNotNull(login);
        RecyclerView rv = recycler(comments);
        // Before any load the adapter may still be null, and either way no comments are shown.
        assertEquals(0, rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount());

        host.login("zhangwei", "pass1234");
        shadowOf(comments).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        // The only row shows the comment followed by what it answers.
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).equals(Arrays.asList("同意//@张伟工作室:留白这点说得好")), 5000));

        row(rv, 0).findViewById(R.id.tv_reply).performClick();
        send(host, "补充一句");
        assertTrue(host.runUntil(() -> stored("补充一句") != null, 5000));
        // The reply records cm2 as the comment answered and cm1 as its parent.
        assertEquals("cm2", stored("补充一句").get("atCommentId").getAsString());
        assertEquals("cm1", stored("补充一句").get("parentId").getAsString());

        row(rv, 0).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> "1".equals(((TextView) row(rv, 0).findViewById(R.id.tv_like_num)).getText().toString()), 5000));
        assertEquals("u1", stored("同意").getAsJsonArray("praisedBy").get(0).getAsString());

        idle(host);
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        confirm(host);
        // After the delete no comment row remains.
        assertTrue(host.runUntil(() -> texts(rv, R.id.tv_content).isEmpty(), 5000));
        assertNull(stored("同意"));
    }
}
