/*
 * Robolectric tests for the journey search and note-writing screens, reached from exhibition e2's
 * detail through its more-menu (ExhibitionPagesTest.menu). Each test logs in through host.login
 * when needed. It then checks the outcome in two places: the latest toast text and the records the
 * server stored, read with Screens.stored by field values. Pickers such as the visibility and type
 * selector, the exhibitor select screen and the gallery return their choice to the note screen
 * through returnResult or a shadow activity result, and the note screen's save then sends the
 * assembled note.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionPagesTest.menu;
import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionSquareTest.companies;
import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionSquareTest.list;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.returnResult;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.row;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.stored;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tap;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tapItem;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cn.gallery.activity.GalleryActivity;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Journey and notes: the journey search with multi-select, and writing a note. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionNoteTest {

    @Test
    public void theJourneySearchAddsEveryTickedExhibitor() throws Exception {
        // Journeys are emptied first, so the count of two below holds only this test's additions.
        AppHost.server().putState("journeys", new JsonArray());
        AppHost host = new AppHost(null);
        String me = host.login("zhangwei", "pass1234").userId;
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");
        menu(host, detail, R.id.ll_journey);
        ActivityExhibitionJourneySearch search = host.runUntilOpen(ActivityExhibitionJourneySearch.class, 3000);
        RecyclerView list = list(search.pullRefreshView);
        assertTrue(host.runUntil(() -> companies(list).size() == 3, 5000));

        // Nothing ticked yet: nothing is sent.
        tap(host, search.findViewById(R.id.tv_positive));
        assertEquals("请选择要加入的行程", ShadowToast.getTextOfLatestToast());

        // The first exhibitor is ticked before the keyword search; it must stay ticked after the
        // list is filtered.
        tap(host, row(host, list, 0).findViewById(R.id.cardView));
        EditText key = search.findViewById(R.id.et_key);
        key.setText("方隅");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.runUntil(() -> companies(list).equals(List.of("方隅办公")), 5000));
        tap(host, row(host, list, 0).findViewById(R.id.cardView));
        // The tick from before the search and the one after it are both sent, giving journeys for
        // b1 and b3.
        tap(host, search.findViewById(R.id.tv_positive));
        // The screen finishes once the server accepts the journeys, and the success toast follows.
        assertTrue(host.runUntil(search::isFinishing, 5000));
        assertEquals("加入行程成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored("journeys", "userId", me).size());
        assertEquals(1, stored("journeys", "userId", me, "brandId", "b1").size());
        assertEquals(1, stored("journeys", "userId", me, "brandId", "b3").size());
    }

    @Test
    public void aNoteWithStarsTagsAnImageAndAnExhibitorIsSavedAndShown() throws Exception {
        AppHost host = new AppHost(null);
        String me = host.login("zhangwei", "pass1234").userId;
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");
        menu(host, detail, R.id.ll_note);
        ActivityExhibitionNoteAdd note = host.runUntilOpen(ActivityExhibitionNoteAdd.class, 3000);

        // The preset tags; one is ticked and one of my own added.
        ViewGroup tags = note.findViewById(R.id.tagFlowLayout);
        // The preset tags are loaded from the server, so the test waits for all four.
        assertTrue(host.runUntil(() -> tags.getChildCount() == 4, 5000));
        assertEquals(List.of("做工好", "设计新颖", "性价比高", "服务周到"), texts(tags));
        // The first preset is ticked; the tag added through the dialog is appended after the
        // presets and is saved as selected too.
        tap(host, tags.getChildAt(0));
        tap(host, note.findViewById(R.id.rl_add_label));
        Dialog label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.et_input)).setText("用料足");
        tap(host, label.findViewById(R.id.tv_save));
        assertEquals(List.of("做工好", "设计新颖", "性价比高", "服务周到", "用料足"), texts(tags));

        // Five ratings.
        for (int star : new int[]{R.id.quality_star4, R.id.craft_star5, R.id.design_star3, R.id.brand_star2, R.id.serve_star1}) {
            tap(host, note.findViewById(star));
        }
        // Four stars give the label "满意" and one star gives "很差".
        assertEquals("满意", texts(note.findViewById(R.id.quality_text)).get(0));
        assertEquals("很差", texts(note.findViewById(R.id.serve_text)).get(0));

        // Visible to everyone, chosen in the selector.
        tap(host, note.findViewById(R.id.note_status));
        ActivityExhibitionNoteSelector visibility = host.runUntilOpen(ActivityExhibitionNoteSelector.class, 3000);
        ListView choices = visibility.findViewById(R.id.lv_selector);
        assertTrue(host.runUntil(() -> choices.getChildCount() == 2, 3000));
        assertEquals(List.of("所有人可见"), texts(choices.getChildAt(0)));
        tapItem(host, choices, 0);
        // The selector's result is handed back to the note screen by hand, which then shows the
        // chosen visibility; it is saved as status 1.
        returnResult(host, note, visibility);
        assertEquals("所有人可见", texts(note.findViewById(R.id.note_status)).get(0));

        // An exhibitor note needs an exhibitor, picked from the exhibition's list.
        EditText content = note.findViewById(R.id.add_note_et);
        content.setText("样品沙发做工扎实");
        // Saving an exhibition note with no exhibitor stops at a toast.
        tap(host, note.findViewById(R.id.add_note_save));
        assertEquals("请选择公司/品牌！", ShadowToast.getTextOfLatestToast());
        tap(host, note.findViewById(R.id.add_company));
        ActivityAddNoteSelect select = host.runUntilOpen(ActivityAddNoteSelect.class, 3000);
        RecyclerView exhibitors = list(select.pullRefreshRecyclerView);
        assertTrue(host.runUntil(() -> companies(exhibitors).size() == 3, 5000));
        // The select screen has its own check, with a toast whose text lacks the note screen's
        // exclamation mark.
        tap(host, select.findViewById(R.id.commit_btn));
        assertEquals("请选择公司/品牌", ShadowToast.getTextOfLatestToast());
        tap(host, row(host, exhibitors, 0).findViewById(R.id.add_note_select_ll));
        tap(host, select.findViewById(R.id.commit_btn));
        // The pick made on row 0 comes back as exhibitor b1, which is shown by name and saved as
        // exhibitionBrandId.
        returnResult(host, note, select);
        assertEquals("木言家居有限公司", texts(note.findViewById(R.id.add_company_select)).get(0));

        // A photo from the gallery.
        File photo = new File(note.getCacheDir(), "sofa.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(host, note.findViewById(R.id.btn_upload));
        Activity gallery = host.runUntilOpen(GalleryActivity.class, 3000);
        // The gallery UI is not driven; it is finished and the note screen receives a result whose
        // selectPhotos list holds the one file path.
        gallery.finish();
        shadowOf(note).receiveResult(gallery.getIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", new ArrayList<>(List.of(photo.getPath()))));

        tap(host, note.findViewById(R.id.add_note_save));
        // The timeout is longer here because saving includes the image upload.
        assertTrue(host.runUntil(note::isFinishing, 10000));
        JsonObject saved = stored("notes", "userId", me, "content", "样品沙发做工扎实").get(0);
        assertEquals("b1", saved.get("exhibitionBrandId").getAsString());
        // No type was chosen, so the note is saved as type 1.
        assertEquals("1", saved.get("type").getAsString());
        assertEquals("1", saved.get("status").getAsString());
        assertEquals("[\"做工好\",\"用料足\"]", saved.get("tags").toString());
        assertEquals("{\"quality\":\"4\",\"craft\":\"5\",\"design\":\"3\",\"brand\":\"2\",\"serve\":\"1\"}", saved.get("ratings").toString());
        assertEquals(1, saved.getAsJsonArray("images").size());

        // It shows on the exhibitor's page.
        Bundle brand = new Bundle();
        // The brand page takes the brand id under the "exhibitionId" key.
        brand.putString("exhibitionId", "b1");
        ActivityExhibitionBrandDetail page = host.start(ActivityExhibitionBrandDetail.class, brand);
        RecyclerView rows = list(page.pullRefreshView);
        // More than five rows means the page's notes have loaded past its header rows.
        assertTrue(host.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 5, 5000));
        assertTrue(ExhibitionBrandTest.shown(host, rows).contains("样品沙发做工扎实"));
    }

    @Test
    public void aFactoryNoteNamesItsCompanyByHand() throws Exception {
        AppHost host = new AppHost(null);
        String me = host.login("zhangwei", "pass1234").userId;
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");
        menu(host, detail, R.id.ll_note);
        ActivityExhibitionNoteAdd note = host.runUntilOpen(ActivityExhibitionNoteAdd.class, 3000);

        // The note types come from the server; a factory note has a typed company instead of a pick.
        tap(host, note.findViewById(R.id.notes_type));
        ActivityExhibitionNoteSelector types = host.runUntilOpen(ActivityExhibitionNoteSelector.class, 3000);
        ListView choices = types.findViewById(R.id.lv_selector);
        assertTrue(host.runUntil(() -> choices.getChildCount() == 3, 5000));
        assertEquals(List.of("展会笔记", "工厂笔记", "看店笔记"), texts(choices));
        tapItem(host, choices, 1);
        returnResult(host, note, types);
        assertEquals("工厂笔记", texts(note.findViewById(R.id.notes_type)).get(0));
        // A factory note swaps the exhibitor picker for a free-text company field.
        assertEquals(View.GONE, note.findViewById(R.id.rl_company).getVisibility());
        EditText company = note.findViewById(R.id.add_write_company);
        assertEquals(View.VISIBLE, company.getVisibility());

        ((EditText) note.findViewById(R.id.add_note_et)).setText("车间整洁");
        tap(host, note.findViewById(R.id.add_note_save));
        // With that field empty, save stops at a toast.
        assertEquals("请填写公司/品牌名称！", ShadowToast.getTextOfLatestToast());
        company.setText("顺德某家具厂");
        tap(host, note.findViewById(R.id.add_note_save));
        assertTrue(host.runUntil(note::isFinishing, 5000));
        JsonObject saved = stored("notes", "userId", me, "content", "车间整洁").get(0);
        assertEquals("顺德某家具厂", saved.get("company").getAsString());
        // The second type is saved as type 2; with no visibility chosen the status is 2, and with
        // no stars tapped every rating is "0".
        assertEquals("2", saved.get("type").getAsString());
        assertEquals("2", saved.get("status").getAsString());
        assertEquals("{\"quality\":\"0\",\"craft\":\"0\",\"design\":\"0\",\"brand\":\"0\",\"serve\":\"0\"}", saved.get("ratings").toString());
    }

    @Test
    public void notesAndJourneysAskForALoginFirst() throws Exception {
        // No login happens here, so both menu entries must send the user to the phone login.
        AppHost host = new AppHost(null);
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");
        menu(host, detail, R.id.ll_journey);
        assertNotNull(host.runUntilOpen(LoginByPhoneActivity.class, 3000));
        // The note entry is tapped straight from the decor view, without menu(), which would tap
        // the more button first.
        tap(host, detail.getWindow().getDecorView().findViewById(R.id.ll_note));
        // Two login screens in total, one for each entry, and neither target screen was opened.
        assertEquals(2, host.opened.stream().filter(LoginByPhoneActivity.class::isInstance).count());
        assertNull(host.last(ActivityExhibitionNoteAdd.class));
        assertNull(host.last(ActivityExhibitionJourneySearch.class));
    }
}
