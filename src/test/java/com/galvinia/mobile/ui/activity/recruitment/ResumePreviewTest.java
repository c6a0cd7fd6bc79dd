/*
 * Robolectric tests for the resume preview with its share dialog, and for the privacy screens.
 * Setup reads the "resumes" entry and opens the resume; teardown writes that object back. texts
 * flattens a view tree into its strings, so the preview can be checked for seeded names. The
 * privacy test switches the resume to hidden, adds a masked company through the suggestion screen
 * and deletes it again, checking "open" and "excludes" on the server after each step.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.view.SwitchButton;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.galvinia.mobile.ui.activity.recruitment.Screens.items;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.list;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.returnResult;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The resume preview with its share dialog, and the privacy screens. */
@RunWith(RobolectricTestRunner.class)
public class ResumePreviewTest {

    private JsonObject seedResumes;
    private AppHost host;
    private ActivityResumeMine resume;

    @Before
    public void openResume() throws Exception {
        seedResumes = AppHost.server().state().getAsJsonObject("resumes");
        host = new AppHost(null);
        resume = Screens.openResume(host);
    }

    @After
    public void restoreResumes() throws Exception {
        AppHost.server().putState("resumes", seedResumes);
    }


    /**
     * Walks the tree depth first in child order and adds the text of every TextView, Buttons and
     * EditTexts included, since they extend TextView. Other leaf views add nothing. The same out
     * list is returned.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void previewShowsTheResumeAndSavesItAsAPicture() throws Exception {
        tap(((ViewGroup) resume.findViewById(R.id.ll_right_menus)).getChildAt(0));      // 简历预览
        ActivityResumeMinePreview preview = host.runUntilOpen(ActivityResumeMinePreview.class, 2000);
        ViewGroup page = preview.findViewById(R.id.llc_container);
        // The preview builds its page after loading, so the test waits for the first child view.
        assertTrue(host.runUntil(() -> page.getChildCount() > 0, 5000));
        List<String> shown = texts(page, new ArrayList<>());
        // The full list is the assertion message, so a failure shows everything that was rendered.
        assertTrue(shown.toString(), shown.contains("张伟"));
        assertTrue(shown.toString(), shown.contains("某设计公司"));
        assertTrue(shown.toString(), shown.contains("某美术学院"));

        // Share: WeChat is not installed here; saving puts the page into the pictures.
        tap(((ViewGroup) preview.findViewById(R.id.ll_right_menus)).getChildAt(0));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tap(share.findViewById(R.id.tv_share_to_wx));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Tapping the share target closes the dialog even when only the not-installed toast is
        // shown.
        assertFalse(share.isShowing());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Created so listFiles below returns an array; it returns null for a missing directory.
        pictures.mkdirs();
        // As on a phone, the public pictures lie inside the external storage.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        tap(((ViewGroup) preview.findViewById(R.id.ll_right_menus)).getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_save));
        // Exactly one non-empty file ending in "_resume.jpg" must appear.
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith("_resume.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void privacyHidesTheResumeAndMasksCompanies() throws Exception {
        tap(Screens.row(list(resume), 0).findViewById(R.id.ll_private));
        ActivityResumeMinePrivate privacy = host.runUntilOpen(ActivityResumeMinePrivate.class, 2000);
        RecyclerView masked = list(privacy);
        // Waits until the privacy list has its items, empty or not.
        assertTrue(host.runUntil(() -> items(masked) != null, 3000));
        SwitchButton hidden = privacy.findViewById(R.id.iv_switch);
        assertFalse(hidden.isChecked());                                 // the resume is open
        tap(hidden);
        // Turning the switch on stores open as false on the server.
        assertTrue(host.runUntil(() -> !Screens.storedResume().getAsJsonObject("resume").get("open").getAsBoolean(), 3000));

        // Mask a company picked from the server's suggestions.
        tap(privacy.findViewById(R.id.ll_add));
        ActivityResumeMinePrivateCompany company = host.runUntilOpen(ActivityResumeMinePrivateCompany.class, 2000);
        RecyclerView hints = list(company);
        // The commit button sits on the last suggestion row; committing with an empty key only
        // shows a toast.
        tap(Screens.row(hints, hints.getAdapter().getItemCount() - 1).findViewById(R.id.tv_commit));
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        company.etKey.setText("木言");
        // Typing part of a name narrows the suggestions to one.
        assertTrue(host.runUntil(() -> items(hints).size() == 1, 3000));
        tap(Screens.row(hints, 0));
        assertEquals("木言家居有限公司", company.etKey.getText().toString());
        tap(Screens.row(hints, hints.getAdapter().getItemCount() - 1).findViewById(R.id.tv_commit));
        assertTrue(host.runUntil(company::isFinishing, 3000));
        assertEquals(1, Screens.storedResume().getAsJsonArray("excludes").size());
        returnResult(privacy, company);
        // items counts the one masked company, yet its title is read from row index 1.
        assertTrue(host.runUntil(() -> items(masked).size() == 1, 3000));
        assertEquals("木言家居有限公司", ((TextView) Screens.row(masked, 1).findViewById(R.id.tv_title)).getText().toString());

        // Removing it asks first.
        tap(Screens.row(masked, 1).findViewById(R.id.rl_delete));
        // Removal needs the confirm dialog's sure button, after which the list and the stored
        // excludes are both empty.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(host.runUntil(() -> items(masked).isEmpty(), 3000));
        assertEquals(0, Screens.storedResume().getAsJsonArray("excludes").size());
    }
}
