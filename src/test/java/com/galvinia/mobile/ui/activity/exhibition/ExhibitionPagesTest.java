/*
 * Robolectric tests for the screens reached from exhibition e2's detail: its more-menu entries
 * (activities, news, photos), the related-exhibitions list and the full introduction. The menu
 * helper opens the more-menu and taps an entry. It is shared with ExhibitionNoteTest. List
 * contents are read through the helpers in ExhibitionListTest and Screens.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionListTest.list;
import static com.galvinia.mobile.ui.activity.exhibition.ExhibitionListTest.titles;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.row;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.tap;
import static com.galvinia.mobile.ui.activity.exhibition.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The detail's sub-pages: activities, news, photos (from its more-menu), related exhibitions and more info. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionPagesTest {

    /** Opens the detail's more-menu and taps one of its entries. */
    static void menu(AppHost host, ActivityExhibitionDetail detail, int entry) {
        // The more button opens the menu; each entry is then found by id from the window's decor
        // view.
        tap(host, detail.findViewById(R.id.iv_me_more));
        View item = detail.getWindow().getDecorView().findViewById(entry);
        // A menu that failed to open fails here with a clear assertion rather than at the tap.
        assertEquals(View.VISIBLE, item.getVisibility());
        assertFalse(texts(item).isEmpty());                        // the entry is labelled
        assertNotNull(((View) item.getParent()).getBackground());  // and the menu covers the page
        tap(host, item);
    }

    @Test
    public void theMoreMenuOpensActivitiesNewsAndPhotos() throws Exception {
        AppHost host = new AppHost(null);
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");

        menu(host, detail, R.id.ll_activity);
        ActivityExhibitionActivity activities = host.runUntilOpen(ActivityExhibitionActivity.class, 3000);
        RecyclerView list = list(host, activities, R.id.prrv);
        // e2 has two activities in the server data.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
        View first = row(host, list, 0);
        assertTrue(texts(first).containsAll(List.of("开幕论坛：家居消费新趋势", "W1 馆论坛区", "首日 10:00-12:00", "举办单位: 展会主办方")));
        tap(host, first);
        ActivityExhibitionActivityDetails page = host.runUntilOpen(ActivityExhibitionActivityDetails.class, 3000);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(host.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
        File body = new File(shadowOf(web).getLastLoadedUrl().substring("file://".length()));
        assertEquals("<p>论坛议程与嘉宾。</p>", new String(Files.readAllBytes(body.toPath()), StandardCharsets.UTF_8));

        menu(host, detail, R.id.ll_news);
        ActivityExhibitionNews news = host.runUntilOpen(ActivityExhibitionNews.class, 3000);
        RecyclerView newsList = list(host, news, R.id.prrv);
        assertTrue(host.runUntil(() -> newsList.getAdapter() != null && newsList.getAdapter().getItemCount() > 1, 5000));
        assertTrue(texts(newsList).toString(), texts(newsList).contains("上海家具展看点前瞻"));

        menu(host, detail, R.id.ll_photo);
        ActivityExhibitionPhoto photos = host.runUntilOpen(ActivityExhibitionPhoto.class, 3000);
        // The photo page loads its images before the grid is checked, so the test waits for the
        // first image.
        assertTrue(host.runUntil(() -> photos.getImage(0) != null, 5000));
        RecyclerView grid = photos.findViewById(R.id.prrv);
        assertTrue(host.runUntil(() -> grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, 5000));
        // Tapping the second photo opens the preview at position 1 with both image URLs passed
        // along.
        tap(host, row(host, grid, 1).findViewById(R.id.iv));
        ImagePreviewActivity preview = host.runUntilOpen(ImagePreviewActivity.class, 3000);
        assertEquals(1, preview.getIntent().getIntExtra("position", -1));
        assertEquals(2, preview.getIntent().getStringArrayListExtra("images").size());
    }

    @Test
    public void theDetailOpensRelatedExhibitionsAndTheFullIntroduction() throws Exception {
        AppHost host = new AppHost(null);
        ActivityExhibitionDetail detail = ExhibitionDetailTest.open(host, "e2");

        tap(host, detail.findViewById(R.id.good_view_more));
        ActivityDetailAssExMore related = host.runUntilOpen(ActivityDetailAssExMore.class, 3000);
        RecyclerView list = list(host, related, R.id.ex_more_recycler_view);
        assertTrue(host.runUntil(() -> list.getAdapter() != null && titles(list).size() == 2, 5000));
        // The related list excludes e2 itself and holds the two other exhibitions in this order.
        assertEquals(List.of("科隆国际家具展", "米兰国际家具展"), titles(list));

        // The expand control lives in the introduction item's own view, so it is looked up there
        // and not from the activity.
        tap(host, detail.introductionItem.getView().findViewById(R.id.ll_expand));
        ActivityShowInfoMore info = host.runUntilOpen(ActivityShowInfoMore.class, 3000);
        assertNotNull(info);
        assertEquals("亚洲重要的家具贸易展。", texts(info.findViewById(R.id.web_tv)).get(0));
    }
}
