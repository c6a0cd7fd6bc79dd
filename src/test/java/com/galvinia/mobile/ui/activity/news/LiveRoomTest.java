/*
 * Exercises the live room, always reached the same way: the main screen opens the live's preview
 * page, whose script bridge then enters the room. The tests cover the favourite and share buttons;
 * a comment with its reply, like and both comment lists; a face taken by camera that finds
 * matching photos and saves one; the photo preview whose faces lead to matches; and commenting
 * while logged out. Server state is taken in setUp and put back after each test. Rows are read by
 * adapter position and fetched again after each change rather than held.
 */
package com.galvinia.mobile.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.gallery.util.CameraUtils;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The live room, reached from the live preview page's "enter the room" call. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private AppHost host;
    private JsonObject saved;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Taken before the test runs so restoreState can undo favourites, comments and likes.
        saved = AppHost.state();
        host = new AppHost(null);
        // The player of the room works with the media player that the main screen sets up.
        main = host.start(MainActivity.class, null);
    }

    @After
    public void restoreState() throws Exception {
        NewsScreens.restore(saved);
    }

    /** The live's preview page, opened as a live item does, enters the room from its script. */
    private ActivityNewsLive openRoom(String liveId) {
        // Opens the live the way a live item does, which shows the preview page first.
        NavigationHelper.openByType(main, 8, 0, liveId, null);
        H5Activity preview = host.runUntilOpen(H5Activity.class, 10000);
        Rows.bridge(preview).goLiveRoom(liveId);
        ActivityNewsLive room = host.runUntilOpen(ActivityNewsLive.class, 10000);
        // Waits for the detail and for more than three items, since position 3, the description,
        // is read first.
        assertTrue(host.runUntil(() -> room.liveDetail != null && Rows.list(room).getAdapter().getItemCount() > 3, 10000));
        return room;
    }

    @Test
    public void roomShowsTheLiveAndKeepsFavouriteAndShare() throws Exception {
        host.login("zhangwei", "pass1234");
        ActivityNewsLive room = openRoom("l1");
        View description = Rows.row(host, room, 3);
        assertEquals("上海家具展开幕直播", ((TextView) description.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Rows.row(host, room, 15));     // no comments yet

        room.findViewById(R.id.btn_favorite).performClick();
        // The favourite state shows as the button's selected flag; the stored favourite is checked
        // separately.
        assertTrue(host.runUntil(() -> room.findViewById(R.id.btn_favorite).isSelected(), 10000));
        assertTrue(Rows.favourite("u1", "live", "l1"));
        Rows.freshTaps();
        room.findViewById(R.id.btn_favorite).performClick();
        assertTrue(host.runUntil(() -> !room.findViewById(R.id.btn_favorite).isSelected(), 10000));
        assertFalse(Rows.favourite("u1", "live", "l1"));

        Rows.freshTaps();
        room.findViewById(R.id.btn_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
    }

    @Test
    public void commentWithTheCommentScreenThenReplyAndLike() throws Exception {
        host.login("zhangwei", "pass1234");
        ActivityNewsLive room = openRoom("l1");
        room.findViewById(R.id.tv_comment).performClick();
        ActivityCommentQuestionNew editor = host.runUntilOpen(ActivityCommentQuestionNew.class, 10000);
        ((EditText) editor.findViewById(R.id.et)).setText("开幕式很精彩");
        editor.findViewById(R.id.tv_right).performClick();
        assertTrue(host.runUntil(editor::isFinishing, 10000));
        // The finished editor's result is handed to the room, which then has the new comment.
        Rows.returnResult(editor, room);
        assertTrue(host.runUntil(() -> !room.liveDetail.comments.isEmpty(), 10000));
        // Position 9 is the first comment once there is one.
        View comment = Rows.row(host, room, 9);
        assertEquals("开幕式很精彩", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());
        // Kept so its id can be compared with the reply's parentId below.
        JsonObject stored = Rows.lastComment();
        assertEquals("l1", stored.get("targetId").getAsString());

        Rows.freshTaps();
        comment.findViewById(R.id.tv_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The reply box is a dialog, so its text field and send button are found among its
        // window's views.
        EditText text = (EditText) Rows.find(input.getWindow().getDecorView(), EditText.class);
        text.setText("同感");
        Rows.find(input.getWindow().getDecorView(), "发送").performClick();
        assertTrue(host.runUntil(() -> "同感".equals(Rows.lastComment().get("intro").getAsString()), 10000));
        // The reply is stored as a child of the first comment.
        assertEquals(stored.get("id").getAsString(), Rows.lastComment().get("parentId").getAsString());

        Rows.freshTaps();
        // The row is looked up again instead of reusing comment, as the list may have rebound
        // after the reply.
        Rows.row(host, room, 9).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> "1".equals(Rows.text(host, room, 9, R.id.tv_like_num)), 10000));

        // Its replies open on the comments of the room, the reply among them.
        Rows.freshTaps();
        Rows.row(host, room, 9).findViewById(R.id.tv_more_reply).performClick();
        CommentDetailsActivity replies = host.runUntilOpen(CommentDetailsActivity.class, 10000);
        // The reply shows with the parent's author and text appended after //@.
        assertTrue(host.runUntil(() -> Rows.find(replies.findViewById(R.id.pullRefreshView), "同感//@张伟:开幕式很精彩") != null, 10000));

        // The room's comment count opens the comment list of the live.
        Rows.freshTaps();
        room.findViewById(R.id.rl_comment).performClick();
        CommentListActivity list = host.runUntilOpen(CommentListActivity.class, 10000);
        assertTrue(host.runUntil(() -> Rows.find(list.findViewById(R.id.pullRefreshView), "开幕式很精彩") != null, 10000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)     // the face is cropped and encoded for real
    public void faceFromTheCameraFindsThePhotosWithThatFaceAndSavesThem() throws Exception {
        // Granted up front so the camera option can start the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Rows.deviceStorage();
        ActivityNewsLive room = openRoom("l1");
        // Position 2's photo control switches the room to its photos; the photo button bar shows
        // and position 13 holds the first photo row.
        Rows.row(host, room, 2).findViewById(R.id.rl_photo).performClick();
        assertTrue(host.runUntil(() -> room.findViewById(R.id.ll_photo_btn).getVisibility() == View.VISIBLE, 10000));
        assertNotNull(Rows.row(host, room, 13));

        Rows.freshTaps();
        room.findViewById(R.id.iv_photo_face).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // The shadow records the capture intent instead of starting a camera.
        Intent capture = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A picture is written at the photo path before the result arrives, since no camera writes
        // one.
        Rows.stripes(new File(CameraUtils.getCurrentPhotoPath()));
        shadowOf(room).receiveResult(capture, Activity.RESULT_OK, null);
        UCropActivity crop = host.runUntilOpen(UCropActivity.class, 10000);
        // The crop screen finishes by itself, and its result is then passed to the room.
        assertTrue(host.runUntil(crop::isFinishing, 10000));
        Rows.returnResult(crop, room);

        ActivityNewsLivePhotoDetect found = host.runUntilOpen(ActivityNewsLivePhotoDetect.class, 10000);
        assertNotNull(found);
        assertTrue(host.runUntil(() -> Rows.row(host, found, 13) != null, 10000));
        View row = Rows.row(host, found, 13);
        // Two photos match, newest first in the left slot, and the row's third slot is hidden.
        assertEquals("ph2", ((ImageEntity) row.findViewById(R.id.iv_left).getTag(R.id.value)).id);     // newest first
        assertEquals("ph1", ((ImageEntity) row.findViewById(R.id.iv_center).getTag(R.id.value)).id);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_right).getVisibility());

        // Pick one of them and save it.
        Rows.freshTaps();
        // Enters picking mode, picks the left photo ph2, then downloads.
        found.findViewById(R.id.iv_photo_download).performClick();
        Rows.freshTaps();
        Rows.row(host, found, 13).findViewById(R.id.iv_left).performClick();
        Rows.freshTaps();
        found.findViewById(R.id.tv_download).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ph2.png");
        assertTrue(host.runUntil(saved::exists, 10000));
        // Only the picked photo is saved.
        assertFalse(new File(saved.getParentFile(), "ph1.png").exists());
    }

    @Test
    public void aPhotoOpensInThePreviewWhoseFacesLeadToTheirMatches() throws Exception {
        ActivityNewsLive room = openRoom("l1");
        Rows.row(host, room, 2).findViewById(R.id.rl_photo).performClick();
        assertTrue(host.runUntil(() -> Rows.row(host, room, 13) != null, 10000));
        Rows.freshTaps();
        Rows.row(host, room, 13).findViewById(R.id.iv_right).performClick();      // ph1, the oldest of three
        ActivityNewsLivePreview preview = host.runUntilOpen(ActivityNewsLivePreview.class, 10000);
        // The tapped photo is the third of three, so the index reads 3/3.
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        ViewGroup faces = preview.findViewById(R.id.ll_header);
        assertTrue(host.runUntil(() -> faces.getChildCount() == 2, 10000));          // f1 and f2
        // The first face opens the photos with that face, the same two the camera test finds.
        faces.getChildAt(0).performClick();
        ActivityNewsLivePhotoDetect found = host.runUntilOpen(ActivityNewsLivePhotoDetect.class, 10000);
        assertTrue(host.runUntil(() -> Rows.row(host, found, 13) != null, 10000));
        View row = Rows.row(host, found, 13);
        assertEquals("ph2", ((ImageEntity) row.findViewById(R.id.iv_left).getTag(R.id.value)).id);
        assertEquals("ph1", ((ImageEntity) row.findViewById(R.id.iv_center).getTag(R.id.value)).id);
    }

    @Test
    public void commentingWhenLoggedOutAsksForTheLogin() throws Exception {
        ActivityNewsLive room = openRoom("l1");
        room.findViewById(R.id.tv_comment).performClick();
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 10000));
        // The login screen took the place of the comment editor, which never opened.
        assertNull(host.last(ActivityCommentQuestionNew.class));
    }
}
