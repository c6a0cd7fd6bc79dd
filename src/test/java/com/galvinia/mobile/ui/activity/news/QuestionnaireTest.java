/*
 * Tests the survey screen reached through a news page's JS bridge; setUp prepares each test by
 * logging in on a fresh host. openSurvey opens article n1, asks its web bridge to open the survey
 * and waits until the list holds two items. The tests then fetch rows by view type through
 * Rows.row: 0 for the PK poll, 1 for the questionnaire header and 2 for a comment. Each test
 * checks the screen and also the server's surveyAnswers or comments array. restoreState puts back
 * the server state captured in setUp.
 */
package com.galvinia.mobile.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.gallery.util.CameraUtils;

import com.cn.gallery.activity.GalleryActivity;
import com.galvinia.mobile.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A questionnaire or PK poll, reached from a page's link to it, with its vote and comments. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    private AppHost host;
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        // Taken before login and before any tap, so restoreState can undo every answer and comment
        // the test stores.
        saved = AppHost.state();
        host = new AppHost(null);
        host.login("zhangwei", "pass1234");
    }

    @After
    public void restoreState() throws Exception {
        NewsScreens.restore(saved);
    }

    private ActivityNewsQuestionnaire openSurvey(String surveyId) throws ReflectiveOperationException {
        Bundle article = new Bundle();
        article.putString("newsId", "n1");
        NewsDetailsActivity page = host.start(NewsDetailsActivity.class, article);
        // Calls the bridge as the page's script would, with the survey id as the third argument;
        // the screen it opens is then caught by runUntilOpen.
        Rows.bridge(page).openNativePage(7, 0, surveyId, null, null, 0, null, null);
        ActivityNewsQuestionnaire survey = host.runUntilOpen(ActivityNewsQuestionnaire.class, 10000);
        // Waiting for both items means the survey data has loaded and been bound before any row is
        // looked up.
        assertTrue(host.runUntil(() -> Rows.list(survey).getAdapter() != null && Rows.list(survey).getAdapter().getItemCount() == 2, 10000));
        // Clears the tap guards so the test's first click is not swallowed.
        Rows.freshTaps();
        return survey;
    }

    @Test
    public void pkVoteIsCommittedOnceAndShowsTheSplit() throws Exception {
        ActivityNewsQuestionnaire survey = openSurvey("s1");
        View pk = Rows.row(host, survey, 0);
        assertEquals("客厅要不要电视墙？", ((TextView) pk.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("40", ((TextView) pk.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("要", ((TextView) pk.findViewById(R.id.tv_blue)).getText().toString());

        pk.findViewById(R.id.tv_red).performClick();
        TextView red = pk.findViewById(R.id.tv_red_percentage);
        // The total goes from 40 to 41, so red had 18 votes and now holds 19: 19/41 ≈ 46.3% shows
        // as 46%, and blue's 22/41 ≈ 53.7% as 54%.
        assertTrue(host.runUntil(() -> "（19人支持）46%".equals(red.getText().toString()), 10000));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals("54%（22人支持）", ((TextView) pk.findViewById(R.id.tv_blue_percentage)).getText().toString());
        assertEquals(View.VISIBLE, pk.findViewById(R.id.tv_red_support).getVisibility());
        assertEquals("41", ((TextView) pk.findViewById(R.id.tv_count)).getText().toString());
        // The newest surveyAnswers entry is this vote; the first answer of its first question is
        // the red option's id.
        JsonArray answers = AppHost.server().state().getAsJsonArray("surveyAnswers");
        assertEquals("q1a2", answers.get(answers.size() - 1).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject()
                .getAsJsonArray("answers").get(0).getAsJsonObject().get("answerId").getAsString());

        // Guards reset, so the second tap reaches the screen's one-vote check instead of the
        // fast-tap guard.
        Rows.freshTaps();
        pk.findViewById(R.id.tv_blue).performClick();
        assertEquals("你已投票，每人最多投1次", ShadowToast.getTextOfLatestToast());
        // Same count as after the first vote, so the repeated vote was never stored.
        assertEquals(answers.size(), AppHost.server().state().getAsJsonArray("surveyAnswers").size());
    }

    @Test
    public void questionnaireNeedsItsRequiredAnswerThenShowsTheResults() throws Exception {
        ActivityNewsQuestionnaire survey = openSurvey("s2");
        View header = Rows.row(host, survey, 1);
        ViewGroup questions = header.findViewById(R.id.ll_question);
        // Survey s2 has two questions, one view each under ll_question.
        assertEquals(2, questions.getChildCount());

        // Baseline count: the refused submission must leave it unchanged, and the accepted one
        // lands at this index.
        int answered = AppHost.server().state().getAsJsonArray("surveyAnswers").size();
        header.findViewById(R.id.rl_commit).performClick();      // the first question is required
        assertEquals("请先回答完题目再提交", ShadowToast.getTextOfLatestToast());
        assertEquals(answered, AppHost.server().state().getAsJsonArray("surveyAnswers").size());

        answer(questions.getChildAt(0), 1).performClick();          // 北欧
        // Index 2 of the second question is the option with its own text field, found through the
        // selector's parent.
        View other = answer(questions.getChildAt(1), 2);            // 其他, with its own text
        other.performClick();
        ((EditText) ((View) other.getParent()).findViewById(R.id.et)).setText("藤编");
        Rows.freshTaps();
        header.findViewById(R.id.rl_commit).performClick();
        assertTrue(host.runUntil(() -> header.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE, 10000));
        // Read at index answered, the entry this submission added.
        JsonObject stored = AppHost.server().state().getAsJsonArray("surveyAnswers").get(answered).getAsJsonObject();
        // Choosing index 1 of the first question stores answer id q2a2.
        assertEquals("q2a2", answerOf(stored, 0).get("answerId").getAsString());
        // The free-text option stores what was typed as answerText.
        assertEquals("藤编", answerOf(stored, 1).get("answerText").getAsString());
        // The results: every vote so far went to 北欧.
        View result = ((ViewGroup) questions.getChildAt(0).findViewById(R.id.llc_container)).getChildAt(1);
        assertEquals("北欧", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("100%", ((TextView) result.findViewById(R.id.tv_percentage)).getText().toString());
    }

    @Test
    public void commentWithAPictureThenReplyAndLike() throws Exception {
        // Grants the camera permission and moves external storage so the Pictures folder sits
        // inside it, both before the gallery's camera click below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Rows.deviceStorage();
        ActivityNewsQuestionnaire survey = openSurvey("s1");
        int comments = AppHost.server().state().getAsJsonArray("comments").size();
        survey.findViewById(R.id.rl_comment).performClick();
        ActivityCommentQuestionNew editor = host.runUntilOpen(ActivityCommentQuestionNew.class, 10000);
        // Submitting before any text is written brings up the toast checked next.
        editor.findViewById(R.id.tv_right).performClick();                // nothing written yet
        assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.et)).setText("不要，挂画更好看");
        // Polled until present, since findViewById returns null until the button exists.
        assertTrue(host.runUntil(() -> editor.findViewById(R.id.btn_upload) != null, 10000));
        editor.findViewById(R.id.btn_upload).performClick();
        GalleryActivity gallery = host.runUntilOpen(GalleryActivity.class, 10000);
        gallery.onCameraClick();
        // The camera intent the gallery started for a result; it is handed back below once the
        // photo file exists.
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // Writes a striped 240x240 JPEG at the photo path the camera step set, where the camera
        // would have saved its shot.
        Rows.stripes(new File(CameraUtils.getCurrentPhotoPath()));
        // Delivers RESULT_OK for the capture; the gallery then finishes, as the next line checks.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(gallery.isFinishing());
        // The gallery's result code and data are passed to the editor by hand through
        // Rows.returnResult.
        Rows.returnResult(gallery, editor);
        // The grid holds one child more than there are pictures, so subtracting one leaves the
        // single attached picture.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.gridLayout)).getChildCount() - 1);

        editor.findViewById(R.id.tv_right).performClick();
        // The submission now goes through; the wait ends when the editor finishes.
        assertTrue(host.runUntil(editor::isFinishing, 10000));
        JsonArray all = AppHost.server().state().getAsJsonArray("comments");
        assertEquals(comments + 1, all.size());
        JsonObject stored = all.get(all.size() - 1).getAsJsonObject();
        // The stored comment is tied to the survey domain and target s1, with its one picture.
        assertEquals("survey", stored.get("domain").getAsString());
        assertEquals("s1", stored.get("targetId").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());

        // The questionnaire hears of it and shows the comment with its picture.
        assertTrue(host.runUntil(() -> Rows.row(host, survey, 2) != null, 10000));
        View row = Rows.row(host, survey, 2);
        assertEquals("不要，挂画更好看", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.llc_image).getVisibility());

        Rows.freshTaps();
        // The reply opens a dialog; its text box and its send view are found by type and by text.
        row.findViewById(R.id.tv_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) Rows.find(input.getWindow().getDecorView(), EditText.class)).setText("同意");
        Rows.find(input.getWindow().getDecorView(), "发送").performClick();
        // Non-digits are stripped from the reply-count label, so the wait ends once it reads 1.
        assertTrue(host.runUntil(() -> "1".equals(Rows.text(host, survey, 2, R.id.tv_more_reply).replaceAll("\\D", "")), 10000));
        JsonObject reply = Rows.lastComment();
        // The reply points through parentId to the comment posted above.
        assertEquals(stored.get("id").getAsString(), reply.get("parentId").getAsString());

        Rows.freshTaps();
        // Fetched again rather than reusing row, since the reply may have rebound the list's
        // views.
        Rows.row(host, survey, 2).findViewById(R.id.tv_like_num).performClick();
        assertTrue(host.runUntil(() -> "1".equals(Rows.text(host, survey, 2, R.id.tv_like_num)), 10000));
    }

    /** The selector of the answer at index in a question view. */
    private static View answer(View question, int index) {
        return ((ViewGroup) question.findViewById(R.id.llc_container)).getChildAt(index).findViewById(R.id.ll_selector);
    }

    private static JsonObject answerOf(JsonObject stored, int question) {
        // Reads the first answer stored for the question at that index in the submission.
        return stored.getAsJsonArray("questions").get(question).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject();
    }
}
