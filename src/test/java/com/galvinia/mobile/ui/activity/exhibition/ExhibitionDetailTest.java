/*
 * Exercises the exhibition detail: the favourite toggle, liking and replying to the first listed
 * comment, the replies screen, the calendar shortcut under granted, cancelled and refused
 * permissions, and a first comment written while logged out. Helpers read the server state through
 * Screens.stored using field and value pairs, and find the comment box's views by walking its
 * decor view. open waits until both exhibitionDetail and commentItem are set, so each test acts
 * only on a loaded detail. Comment texts end in System.nanoTime, because comments are not reset
 * here and a fixed text could match one left by an earlier run.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import static com.galvinia.mobile.ui.activity.exhibition.Screens.all;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.find;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.stored;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tap;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.WebPageTest.CalendarProvider;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The exhibition detail: favourite, like, comment and reply. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionDetailTest {

    /** Opens the detail as the list card does, with the exhibition's id. */
    static ActivityExhibitionDetail open(AppHost host, String id) {
        // Builds the same extras the list card would pass.
        Bundle extras = new Bundle();
        extras.putString("exhibitionId", id);
        ActivityExhibitionDetail detail = host.start(ActivityExhibitionDetail.class, extras);
        // Both fields must be set; either alone leaves part of the page unloaded.
        assertTrue(host.runUntil(() -> detail.exhibitionDetail != null && detail.commentItem != null, 5000));
        return detail;
    }

    /** The send button of the comment box that shows. */
    static View sendButton() {
        // The box must be showing; its send button is found by its label, with null if no view
        // carries it.
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        for (View v : all(box.getWindow().getDecorView())) {
            if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** Types into the comment box that shows and sends it. */
    static void send(AppHost host, String text) {
        View send = sendButton();
        // Fills the first EditText found in the box.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
        tap(host, send);
    }

    /**
     * All stored comments with this target and text, empty when none.
     */
    static List<JsonObject> comments(String target, String intro) {
        return stored("comments", "targetId", target, "intro", intro);
    }

    static boolean favourite(String user, String id) {
        // True when any stored favourite matches the user, kind "exhibition" and id.
        return !stored("favorites", "userId", user, "kind", "exhibition", "targetId", id).isEmpty();
    }

    static String likedBy(String comment) {
        // praisedBy as JSON text, such as an array of quoted ids; the comment must exist or get(0)
        // throws.
        return stored("comments", "id", comment).get(0).get("praisedBy").toString();
    }

    @Test
    public void favouriteLikeAndReplyOnTheDetail() throws Exception {
        AppHost host = new AppHost(null);
        String me = host.login("zhangwei", "pass1234").userId;
        ActivityExhibitionDetail detail = open(host, "e2");
        View button = detail.findViewById(R.id.btn_favorite);
        // The button starts out matching the stored favourite, whatever earlier tests left.
        assertEquals(favourite(me, "e2"), button.isSelected());

        // Two taps: the first favourites and the second takes it back, each checked on screen and
        // on the server.
        tap(host, button);
        assertTrue(host.runUntil(button::isSelected, 5000));
        assertTrue(favourite(me, "e2"));
        tap(host, button);
        assertTrue(host.runUntil(() -> !button.isSelected(), 5000));
        assertFalse(favourite(me, "e2"));

        // The comment section shows the exhibition's comment; like it, then reply to it.
        ListView comments = detail.findViewById(R.id.elv_comment);
        View row = comments.getChildAt(0);
        assertTrue(texts(row).contains("去年去过，值得一看"));
        TextView like = row.findViewById(R.id.tv_like_num);
        tap(host, like);
        // Matching the quoted id keeps it from matching inside a longer id.
        assertTrue(host.runUntil(() -> likedBy("cm3").contains("\"" + me + "\""), 5000));
        assertTrue(like.isSelected());
        tap(host, like);
        assertTrue(host.runUntil(() -> !likedBy("cm3").contains("\"" + me + "\""), 5000));

        // A unique text so the lookup finds only this reply.
        String text = "今年也去 " + System.nanoTime();
        tap(host, row.findViewById(R.id.tv_reply));
        send(host, text);
        // The toast confirms that the reply was sent.
        assertTrue(host.runUntil(() -> "发表评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject reply = comments("e2", text).get(0);
        // The reply is stored under cm3, the comment it answers.
        assertEquals("cm3", reply.get("parentId").getAsString());
        assertEquals(me, reply.get("userId").getAsString());

        // The comment's replies open on the exhibition's comments, the reply among them.
        tap(host, comments.getChildAt(0).findViewById(R.id.tv_more_reply));
        CommentDetailsActivity replies = host.runUntilOpen(CommentDetailsActivity.class, 3000);
        // startsWith because a reply row may append what it answers after the text.
        assertTrue(host.runUntil(() -> texts(replies.findViewById(R.id.pullRefreshView)).stream().anyMatch(t -> t.startsWith(text)), 5000));
    }

    /** The row of the "添加到日历" shortcut, with an empty calendar behind it. */
    private static View calendarShortcut(ActivityExhibitionDetail detail) {
        // Empties the record of inserts and registers the provider under the calendar authority,
        // so any event found afterwards came from this tap.
        CalendarProvider.inserted.clear();
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        View shortcut = all(detail.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof TextView && "添加到日历".contentEquals(((TextView) v).getText())).findFirst().get();
        // The parent row is what takes the tap, not the label.
        return (View) shortcut.getParent();
    }

    @Test
    public void calendarShortcutAddsTheExhibitionOnceAllowed() throws Exception {
        AppHost host = new AppHost(null);
        ActivityExhibitionDetail detail = open(host, "e2");
        View shortcut = calendarShortcut(detail);
        tap(host, shortcut);
        // The tap asks for both calendar permissions, in this order.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), List.of(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Grants the permissions, then reports the result directly with 0 for each, the granted
        // value.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertTrue(host.runUntil(() -> !CalendarProvider.inserted.isEmpty(), 3000));
        // The inserted event takes the exhibition's title.
        assertEquals(detail.exhibitionDetail.title, CalendarProvider.inserted.get(0).getAsString(CalendarContract.Events.TITLE));
    }

    @Test
    public void calendarShortcutAddsNothingOnACancelledOrRefusedRequestAndAddsOnceAllowedInTheSettings() throws Exception {
        AppHost host = new AppHost(null);
        ActivityExhibitionDetail detail = open(host, "e2");
        View shortcut = calendarShortcut(detail);
        tap(host, shortcut);
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // Empty arrays are how a cancelled request is reported.
        detail.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);     // cancelled
        tap(host, shortcut);
        // -1 for each permission is the denied value, so nothing is added.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertTrue(CalendarProvider.inserted.isEmpty());
        // Allowed later in the system settings: the next tap adds the exhibition.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        tap(host, shortcut);
        assertTrue(host.runUntil(() -> !CalendarProvider.inserted.isEmpty(), 3000));
    }

    @Test
    public void aCommentWrittenLoggedOutIsSentAfterLogin() throws Exception {
        AppHost host = new AppHost(null);
        // Exhibition e3 opens on its empty comment state.
        ActivityExhibitionDetail detail = open(host, "e3");
        // No comments yet: the empty state invites the first one.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_empty).getVisibility());
        tap(host, detail.findViewById(R.id.iv_empty));
        // With nothing typed the send button is disabled.
        assertFalse(sendButton().isEnabled());     // nothing typed, nothing to send
        String text = "第一条 " + System.nanoTime();
        send(host, text);
        // Sending while logged out opens the login and stores nothing yet.
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 3000);
        assertNotNull(login);
        assertTrue(comments("e3", text).isEmpty());

        host.login("zhangwei", "pass1234");
        // Returns RESULT_OK for the login request the detail started, which sends the held
        // comment.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(host.runUntil(() -> !comments("e3", text).isEmpty(), 5000));
        ListView list = detail.findViewById(R.id.elv_comment);
        // The list turns visible and its first row shows the new comment.
        assertTrue(host.runUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0 && texts(list.getChildAt(0)).contains(text), 3000));
    }
}
