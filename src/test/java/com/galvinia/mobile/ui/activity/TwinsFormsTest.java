/*
 * Opens screens directly through AppHost and exercises their forms and lists against the shared
 * API server. It covers the search screen's hot and history lists, the phone form's SMS and image
 * code rules, the company picker's refresh and Enter key, and two fragments' add controls in a
 * bare AppCompatActivity. setUp snapshots the server state and restoreCodes writes three entries
 * back afterwards, so codes issued here do not carry into other tests. tap clicks and then idles
 * the main looper once, so work the click posts has run before anything is asserted.
 */
package com.galvinia.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.activity.exhibition.ActivityAssociateArtist;
import com.galvinia.mobile.ui.activity.exhibition.FragmentExhibitionJourney;
import com.galvinia.mobile.ui.activity.exhibition.FragmentExhibitionNote;
import com.galvinia.mobile.ui.activity.recruitment.ActivityResumeMineBaseInfoPhone;
import com.galvinia.mobile.ui.activity.recruitment.ActivityResumeMineSelectCompany;
import com.galvinia.mobile.ui.activity.search.SearchActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.galvinia.mobile.ui.view.MyVideoView;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.StandInApiServer;

/**
 * The form and list twins that nothing starts, opened as their code means: SearchActivity,
 * ActivityResumeMineBaseInfoPhone, ActivityResumeMineSelectCompany, the add buttons of
 * FragmentExhibitionJourney and FragmentExhibitionNote in a plain host, and MyVideoView.
 */
@RunWith(RobolectricTestRunner.class)
public class TwinsFormsTest {

    /**
     * The server AppHost talks to; its state is a JsonObject that tests read and replace key by
     * key.
     */
    private StandInApiServer server;
    private AppHost host;
    /**
     * Snapshot taken before each test; only smsCodes, imageCodes and failures are put back from
     * it.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        saved = server.state();
        host = new AppHost(null);
    }

    @After
    public void restoreCodes() {
        for (String name : new String[]{"smsCodes", "imageCodes", "failures"}) {
            // Each named entry is restored from the snapshot, so the codes the phone test creates
            // do not affect later tests.
            server.putState(name, saved.get(name));
        }
    }

    private static void tap(View view) {
        // Idling after the click lets anything the click posted to the main looper run before the
        // caller asserts.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View row, int id) {
        // Casts the found view to TextView, so an id naming another kind of view throws
        // ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsTheHotTermsWhileEmptyAndTheHistoryWhileTyping() {
        SearchActivity search = host.start(SearchActivity.class, null);
        AppRecyclerView hot = search.findViewById(R.id.hotSearchList);
        AppRecyclerView history = search.findViewById(R.id.historySearchList);
        RecyclerView hotRows = hot.getRecyclerView();
        // Position 2 being bound means the header and both hot terms are on screen.
        assertTrue(host.runUntil(() -> hotRows.findViewHolderForAdapterPosition(2) != null, 3000));
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(4, hotRows.getAdapter().getItemCount());      // header, two terms, refresh footer
        EditText box = search.findViewById(R.id.et_search);

        // Any non-empty text swaps the hot list for the history list, and clearing the text swaps
        // them back.
        box.setText("展");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, hot.getVisibility());
        RecyclerView historyRows = history.getRecyclerView();
        assertTrue(host.runUntil(() -> historyRows.findViewHolderForAdapterPosition(0) != null, 3000));
        // The first history row equals the hot term at position 1, which is the first row after
        // the header.
        assertEquals(text(hotRows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_hot_key),
                text(historyRows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_history));
        box.setText("");
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(View.GONE, history.getVisibility());

        box.setText("展会");
        // Cancel brings the hot list back but leaves the typed text in the box.
        tap(search.findViewById(R.id.tv_cancel));
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("展会", box.getText().toString());
    }

    @Test
    public void phoneFormSendsAnSmsCodeThenAsksForAnImageCodeOnTheNextScreen() throws Exception {
        ActivityResumeMineBaseInfoPhone form = host.start(ActivityResumeMineBaseInfoPhone.class, null);
        EditText phone = form.findViewById(R.id.et_account);
        View send = form.findViewById(R.id.btn_send_msg_code);
        // An empty number is refused when sending. The seven-digit 1360000 is refused when done is
        // tapped, with its own toast.
        tap(send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1360000");
        tap(form.findViewById(R.id.btn_done));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // A well-formed eleven-digit number makes the server record a code for it. The stored type
        // is 4 for this form.
        phone.setText("13600000021");
        tap(send);
        assertTrue(host.runUntil(() -> server.smsCode("13600000021") != null, 5000));
        assertEquals("4", server.state().getAsJsonObject("smsCodes").getAsJsonObject("13600000021").get("type").getAsString());
        // After a send the button disables itself and shows a countdown ending in the seconds-left
        // text.
        assertTrue(host.runUntil(() -> !send.isEnabled(), 3000));
        assertTrue(((TextView) send).getText().toString().endsWith("秒可再次发送"));
        // The first code needs no image code, so that row stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_img_verity).getVisibility());
        tap(form.findViewById(R.id.btn_done));
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        EditText code = form.findViewById(R.id.et_msg_code);
        View clean = form.findViewById(R.id.iv_code_clean);
        // INVISIBLE rather than GONE, so the icon keeps its space while the code box is empty.
        assertEquals(View.INVISIBLE, clean.getVisibility());
        code.setText(server.smsCode("13600000021"));
        assertEquals(View.VISIBLE, clean.getVisibility());
        tap(clean);
        assertEquals("", code.getText().toString());
        assertEquals(View.INVISIBLE, clean.getVisibility());

        // A second code for the same phone within a minute needs the image code first.
        ActivityResumeMineBaseInfoPhone again = host.start(ActivityResumeMineBaseInfoPhone.class, null);
        ((EditText) again.findViewById(R.id.et_account)).setText("13600000021");
        // The image code row appears only after the server answers this second send, hence the
        // wait.
        tap(again.findViewById(R.id.btn_send_msg_code));
        View imageRow = again.findViewById(R.id.ll_img_verity);
        assertTrue(host.runUntil(() -> imageRow.getVisibility() == View.VISIBLE, 5000));
        tap(again.findViewById(R.id.btn_done));
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.et_img_verity)).setText(server.imageCode("13600000021"));
        // Resending with the image code the server stored is accepted. The button disables again
        // and the server drops that image code.
        tap(again.findViewById(R.id.btn_send_msg_code));
        assertTrue(host.runUntil(() -> !again.findViewById(R.id.btn_send_msg_code).isEnabled(), 5000));
        assertEquals(null, server.imageCode("13600000021"));           // used up by the sent code
    }

    @Test
    public void selectCompanyFillsItsListOnAPullAndTakesEnterToCloseTheKeyboard() {
        ActivityResumeMineSelectCompany select = host.start(ActivityResumeMineSelectCompany.class, null);
        PullRefreshRecyclerView pull = select.findViewById(R.id.prrv);
        // No adapter exists until the first refresh, so nothing loads when the screen opens.
        RecyclerView rows = ((AppRecyclerView) pull.getRefreshableView()).getRecyclerView();
        assertEquals(null, rows.getAdapter());
        pull.setRefreshing(true);
        assertEquals(11, rows.getAdapter().getItemCount());         // ten companies and the loading footer
        EditText key = select.findViewById(R.id.et_key);
        // onKey consumes only the down event of Enter; the up event is not handled and returns
        // false.
        assertTrue(select.onKey(key, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(select.onKey(key, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
    }

    /**
     * The last bare host built by addButton, kept so the logged-in check can read what that
     * activity started.
     */
    private AppCompatActivity plain;

    /** The fragment in a plain activity, as a pager or tab host would show it; returns one of its views. */
    private View addButton(Fragment page, int id) {
        // Each call builds a new activity, so every fragment gets its own host. commitNow attaches
        // the fragment at once, so getView is not null on the next line.
        plain = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        plain.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView().findViewById(id);
    }

    @Test
    public void journeyAndNoteAddAskALoggedOutUserToLogInAndOpenTheSearchOnceLoggedIn() {
        // While logged out, each add control shows a confirm dialog whose content names the item
        // that needs a login.
        tap(addButton(new FragmentExhibitionJourney(), R.id.iv_add));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("添加书签请先登录", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        tap(addButton(new FragmentExhibitionNote(), R.id.tv_discover));
        Dialog askNote = ShadowDialog.getLatestDialog();
        assertEquals("添加笔记请先登录", ((TextView) askNote.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the dialog opens the phone login screen.
        askNote.findViewById(R.id.btn_sure).performClick();
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 3000));

        host.login("zhangwei", "pass1234");
        // Once logged in, the note's iv_add starts ActivityAssociateArtist directly, with a
        // single-space search and the exhibition type.
        tap(addButton(new FragmentExhibitionNote(), R.id.iv_add));
        // peekNextStartedActivity reads the intent without removing it from the queue.
        Intent search = shadowOf(plain).peekNextStartedActivity();
        assertEquals(ActivityAssociateArtist.class.getName(), search.getComponent().getClassName());
        assertEquals(" ", search.getStringExtra(ActivityAssociateArtist.EXTRA_SEARCH));
        assertEquals(ActivityAssociateArtist.TYPE_EXHIBITION, search.getIntExtra(ActivityAssociateArtist.EXTRA_TYPE, 0));
        assertNotNull(host.runUntilOpen(ActivityAssociateArtist.class, 3000));
    }

    @Test
    public void videoViewFillsItsBoxWhateverTheVideoSize() throws Exception {
        AppCompatActivity plain = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built with null attributes and measured on its own, never attached to a window or
        // played.
        MyVideoView video = new MyVideoView(plain, null);
        // A 16:9 video, as the player reports its size.
        java.lang.reflect.Field w = VideoView.class.getDeclaredField("mVideoWidth");
        java.lang.reflect.Field h = VideoView.class.getDeclaredField("mVideoHeight");
        w.setAccessible(true);
        h.setAccessible(true);
        w.setInt(video, 1600);
        h.setInt(video, 900);
        // The view gets 300 exactly for width and at most 300 for height. Keeping the 1600x900
        // ratio would give 300x168, so a 300x300 result shows the view fills both bounds whatever
        // the ratio.
        video.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(300, video.getMeasuredWidth());
        assertEquals(300, video.getMeasuredHeight());
    }
}
