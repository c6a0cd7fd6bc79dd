/*
 * Walks from an exhibition's exhibitor list to a pinned exhibitor's brand page. It checks the
 * page's texts and the about text's size, deletes the user's own note, adds the brand to the
 * journey, opens the note editor and opens the images page. The server's "notes" state is replaced
 * for the test by one seeded note plus one owned by the logged-in user, and the finally block puts
 * the earlier notes back whatever happens.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionSquareTest.exhibitors;
import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionSquareTest.list;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.row;
import static com.galvinia.mobile.AppHost.state;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.stored;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tap;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The brand page: its details, journey, notes with delete, and the images page. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionBrandTest {

    /** All texts the brand page's rows show now. */
    static List<String> shown(AppHost host, RecyclerView list) {
        // Walks every adapter position by index rather than only the laid-out children, collecting
        // each row's texts top down.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.addAll(texts(row(host, list, i)));
        return out;
    }

    @Test
    public void aPinnedExhibitorOpensItsBrandPage() throws Exception {
        // The notes held before the test, restored in the finally block.
        JsonArray notes = state().getAsJsonArray("notes");
        AppHost host = new AppHost(null);
        // The logged-in user's id becomes the owner of the added note, so that note shows a delete
        // control.
        String me = host.login("zhangwei", "pass1234").userId;
        JsonArray withMine = new JsonArray();
        // Keeps only nt1 from the stored notes, so the page shows a known set.
        withMine.add(stored("notes", "id", "nt1").get(0));
        JsonObject mine = new JsonObject();
        mine.addProperty("id", "nt-mine");
        mine.addProperty("exhibitionBrandId", "b1");
        mine.addProperty("userId", me);
        mine.addProperty("status", "2");
        mine.addProperty("type", "1");
        mine.addProperty("content", "记下报价");
        mine.addProperty("seq", 2);
        withMine.add(mine);
        // From here on the server holds exactly these two notes.
        AppHost.server().putState("notes", withMine);
        try {
            RecyclerView cards = list(exhibitors(host, "e2").pullRefreshView);
            // Waits for more than one card before reading the first.
            assertTrue(host.runUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1, 5000));
            View pinned = row(host, cards, 0).findViewById(R.id.brand_mobile_websit_top);
            assertEquals(View.VISIBLE, pinned.getVisibility());
            tap(host, pinned);
            ActivityExhibitionBrandDetail brand = host.runUntilOpen(ActivityExhibitionBrandDetail.class, 3000);
            RecyclerView page = list(brand.pullRefreshView);
            // More than five rows means the page's sections have arrived.
            assertTrue(host.runUntil(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 5, 5000));
            // Down the page to my note: the brand, its exhibitor details, then the notes.
            List<String> texts = new ArrayList<>();
            View mineRow = null, about = null;
            // Stops at the row holding my note; the rows passed on the way supply the texts
            // checked next, and the about row is picked up among them.
            for (int i = 0; mineRow == null; i++) {
                View r = row(host, page, i);
                texts.addAll(texts(r));
                if (texts(r).contains("记下报价")) mineRow = r;
                if (texts(r).contains("专注新中式实木家具二十年。")) about = r;
            }
            assertTrue(texts.toString(), texts.containsAll(List.of("木言家居有限公司", "木言", "专注新中式实木家具二十年。", "私人笔记", "记下报价")));
            // The about text's layout gives no size, so it reads at 14sp, as its label does.
            TextView aboutText = about.findViewById(R.id.expandable_text);
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, brand.getResources().getDisplayMetrics()),
                    aboutText.getPaint().getTextSize(), 0.5f);

            // My own note can be deleted; the page reloads without it and its section.
            int rows = page.getAdapter().getItemCount();
            View delete = mineRow.findViewById(R.id.tv_delete);
            assertEquals(View.VISIBLE, delete.getVisibility());
            tap(host, delete);
            assertTrue(host.runUntil(() -> stored("notes", "id", "nt-mine").isEmpty(), 5000));
            // For example 9 rows must become 7: the note's row and its section's row both go,
            // since it was the only note in that section.
            assertTrue(host.runUntil(() -> page.getAdapter().getItemCount() == rows - 2, 5000));
            // The page's own model holds no own notes after the reload.
            assertTrue(brand.brand.notes.myNotes.isEmpty());

            tap(host, brand.findViewById(R.id.brand_detail_add_journey));
            // The journey is stored for this user and brand b1.
            assertTrue(host.runUntil(() -> !stored("journeys", "userId", me, "brandId", "b1").isEmpty(), 5000));
            assertEquals("加入行程成功", ShadowToast.getTextOfLatestToast());

            // "Add a note" opens the note editor with this exhibitor chosen.
            tap(host, brand.findViewById(R.id.brand_detail_add_note));
            ActivityExhibitionNoteAdd note = host.runUntilOpen(ActivityExhibitionNoteAdd.class, 3000);
            // The editor's company picker already shows the brand's company.
            assertEquals("木言家居有限公司", texts(note.findViewById(R.id.add_company_select)).get(0));
            // Closes the editor so the brand page is on top again for the next step.
            note.finish();

            // The images row opens the images page on the tapped group.
            View images = null;
            // Keeps the last row that holds the images block.
            for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
                View r = row(host, page, i);
                if (r.findViewById(R.id.product_rl) != null) images = r;
            }
            RecyclerView strip = images.findViewById(R.id.rv);
            tap(host, row(host, strip, 0).findViewById(R.id.explore_detail_ll));
            ActivityExhibitionBrandExploreDetail explore = host.runUntilOpen(ActivityExhibitionBrandExploreDetail.class, 3000);
            RecyclerView grid = explore.findViewById(R.id.rv_image);
            // The images page for the tapped group holds one image.
            assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1, 5000));
            assertTrue(texts(explore.findViewById(R.id.rv_menu)).contains("云山沙发"));
        } finally {
            // Puts back the notes even if an assert failed.
            AppHost.server().putState("notes", notes);
        }
    }
}
