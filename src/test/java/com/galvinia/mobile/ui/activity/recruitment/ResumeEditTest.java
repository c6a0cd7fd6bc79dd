/*
 * Robolectric tests that open the resume screen through Screens, drive each editor it launches,
 * and then check both the data held by AppHost.server() and the rows the resume list shows. Setup
 * reads the "resumes" and "users" entries before the resume opens, and teardown puts those same
 * objects back. The helpers chain together. open taps a list row chosen by a predicate and returns
 * the editor it launched. type fills the free-text screen an editor opened and returns its result.
 * save taps save, waits for RESULT_OK and hands that result to the resume until its list reloads.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.ui.activity.mine.MineFlows;
import com.galvinia.mobile.ui.adapter.recruitment.ResumeItem;
import com.galvinia.mobile.ui.recycler.ImagePickerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;


import static com.galvinia.mobile.ui.activity.recruitment.Screens.confirm;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.items;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.list;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.returnResult;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The resume editor of zhangwei (ActivityResumeMine) and its ActivityResumeMine* editors, each
 * saved to and deleted from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditTest {

    /**
     * The "resumes" entry as read before the test, written back by restoreResumes.
     */
    private JsonObject seedResumes;
    private JsonArray seedUsers;
    private AppHost host;
    private ActivityResumeMine resume;

    @Before
    public void openResumeFromMine() throws Exception {
        // Read before Screens.openResume so these are the entries as they stood before the test
        // changed anything.
        seedResumes = AppHost.server().state().getAsJsonObject("resumes");
        seedUsers = AppHost.server().state().getAsJsonArray("users");
        host = new AppHost(null);
        resume = Screens.openResume(host);
    }

    @After
    public void restoreResumes() throws Exception {
        // JUnit runs @After methods even after a failed test, so both entries are put back
        // whichever assertion stopped the test.
        AppHost.server().putState("resumes", seedResumes);
        AppHost.server().putState("users", seedUsers);
    }


    /** Clicks the resume row that matches, as shown in the list. */
    private <T extends Activity> T open(Predicate<ResumeItem> row, Class<T> editor) {
        // Rows are read again on every call, so the index i found here is the position in the list
        // as it is now.
        List<ResumeItem> rows = items(list(resume));
        for (int i = 0; i < rows.size(); i++) {
            if (row.test(rows.get(i))) {
                // Taps the row view at the same index as the matching item, so items and row views
                // must line up one to one.
                tap(Screens.row(list(resume), i));
                // Only the first matching row is opened; the result is the editor of the given
                // class once it is open, within the 2000 limit.
                return host.runUntilOpen(editor, 2000);
            }
        }
        // No row matched the predicate, which fails the test.
        throw new AssertionError("no such row");
    }

    private static Predicate<ResumeItem> add(String hint) {
        // The add rows of every section have type 3 and differ only by their hint text, so the
        // hint picks the section.
        return r -> r.type == 3 && hint.equals(r.hint);
    }

    /** Saves in an editor and hands its OK back to the resume, which loads itself again. */
    private void save(Activity editor) {
        tap(editor.findViewById(R.id.tv_save));
        // The editor finishes only after the server has answered, hence the longer 5000 limit
        // here.
        assertTrue(host.runUntil(editor::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Copied so the check at the end compares against the rows as they were before the result
        // was returned.
        List<ResumeItem> shown = new ArrayList<>(items(list(resume)));
        returnResult(resume, editor);
        // Waits until the rows differ from that copy; a save that leaves the list unchanged would
        // time out and fail here.
        assertTrue(host.runUntil(() -> !shown.equals(items(list(resume))), 3000));   // loaded again
    }

    /** Types into the free-text screen that an editor opens, and hands the text back. */
    private void type(Activity editor, String text) {
        // The caller must already have tapped the field that opens this screen, because this only
        // waits for it to appear.
        ActivityResumeMineBaseInfoInput input = host.runUntilOpen(ActivityResumeMineBaseInfoInput.class, 2000);
        input.etContent.setText(text);
        tap(input.findViewById(R.id.btn_done));
        // The result goes to whichever activity opened the input, an editor or the resume itself.
        returnResult(editor, input);
    }

    /**
     * Counts the objects whose field equals value as a string. An object without the field never
     * matches, since value.equals(null) is false, so value must not be null.
     */
    private static int count(JsonArray a, String field, String value) {
        int n = 0;
        for (JsonObject o : Screens.objects(a)) {
            if (value.equals(o.has(field) ? o.get(field).getAsString() : null)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void workIsAddedThroughItsPickersAndDeletedAgain() throws Exception {
        ActivityResumeMineWorkCompany work = open(add("添加工作经历"), ActivityResumeMineWorkCompany.class);
        // Saving the empty form must show a toast for the missing job title and keep the editor
        // open.
        tap(work.findViewById(R.id.tv_save));                           // nothing filled in yet
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());
        assertFalse(work.isFinishing());
        work.etName.setText("新木家居");
        work.etTitle.setText("设计总监");
        // Industry from the selector of the server's data set.
        tap(work.findViewById(R.id.ll_type));
        ActivityResumeMineSelector selector = host.runUntilOpen(ActivityResumeMineSelector.class, 2000);
        // The selector fills its right list only after loading, so the test waits for the adapter
        // before reading a row.
        assertTrue(host.runUntil(() -> selector.lvRight.getAdapter() != null, 3000));
        ListView right = selector.lvRight;
        // Picks the first entry of the right list. Its stored id is checked below as "i11".
        tap(right.getAdapter().getView(0, null, right).findViewById(R.id.tv_left));
        tap(selector.findViewById(R.id.tv_positive));
        returnResult(work, selector);
        assertEquals("民用家具", work.tvType.getText().toString());
        // Dates and company size from their pickers, the description from the text screen.
        tap(work.findViewById(R.id.ll_date_start));
        // confirm accepts the picker's preset values, so the dates and the size are whatever the
        // pickers start on.
        confirm(host);
        tap(work.findViewById(R.id.ll_date_end));
        confirm(host);
        tap(work.findViewById(R.id.ll_size));
        confirm(host);
        tap(work.findViewById(R.id.ll_desc));
        type(work, "负责新品设计");
        save(work);

        JsonArray works = Screens.storedResume().getAsJsonArray("resumeWorks");
        // The seed holds one work entry, so the new one is at index 1.
        assertEquals(2, works.size());
        JsonObject added = works.get(1).getAsJsonObject();
        assertEquals("新木家居", added.get("companyName").getAsString());
        assertEquals("i11", added.get("companyIndustry").getAsString());
        assertEquals("1", added.get("companySize").getAsString());
        assertEquals("负责新品设计", added.get("jobDescribe").getAsString());
        // Only the shape is fixed: a four-digit year, a dash, then the month without padding, for
        // example 2019-3.
        assertTrue(added.get("startDate").getAsString().matches("\\d{4}-\\d+"));
        // Each work entry shows as one type 4 row: the seeded one and the new one.
        assertEquals(2, items(list(resume)).stream().filter(r -> ((ResumeItem) r).type == 4).count());

        // The new row opens the editor filled in; deleting asks first.
        String id = added.get("id").getAsString();
        // Matching on the server id opens the new row rather than the seeded work row.
        ActivityResumeMineWorkCompany again = open(r -> r.type == 4 && id.equals(r.work.id), ActivityResumeMineWorkCompany.class);
        assertEquals("新木家居", again.etName.getText().toString());
        tap(again.findViewById(R.id.tv_delete));
        // Deleting goes through a confirm dialog, and only its sure button removes the entry from
        // the server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(host.runUntil(again::isFinishing, 3000));
        assertEquals(1, Screens.storedResume().getAsJsonArray("resumeWorks").size());
    }

    @Test
    public void educationAndProjectAreSaved() throws Exception {
        ActivityResumeMineEducation education = open(add("添加新经历"), ActivityResumeMineEducation.class);
        education.etName.setText("某工业大学");
        education.etMainjob.setText("工业设计");
        tap(education.findViewById(R.id.ll_date_start));       // degree, from the server's list
        confirm(host);
        tap(education.findViewById(R.id.ll_date_end));
        confirm(host);
        tap(education.findViewById(R.id.ll_size));
        confirm(host);
        save(education);
        JsonArray educations = Screens.storedResume().getAsJsonArray("resumeEducations");
        // count guards against a duplicate, and the check below expects the new entry at index 1,
        // after the one seeded education.
        assertEquals(1, count(educations, "schoolName", "某工业大学"));
        assertNotNull(educations.get(1).getAsJsonObject().get("degree"));

        ActivityResumeMineProject project = open(add("添加新经验"), ActivityResumeMineProject.class);
        project.etName.setText("样板间项目");
        project.etTitle.setText("主设计师");
        tap(project.findViewById(R.id.ll_date_start));
        confirm(host);
        tap(project.findViewById(R.id.ll_date_end));
        confirm(host);
        save(project);
        assertEquals(1, count(Screens.storedResume().getAsJsonArray("resumeProjects"), "projectName", "样板间项目"));
        // Type 6 rows are project entries; exactly one is shown after this save.
        assertEquals(1, items(list(resume)).stream().filter(r -> ((ResumeItem) r).type == 6).count());
    }

    @Test
    public void skillLevelAndTagsAreSaved() throws Exception {
        // The first type 7 row opens the skill editor, already filled from the seed.
        ActivityResumeMineSkill skill = open(r -> r.type == 7, ActivityResumeMineSkill.class);
        assertEquals("3ds Max", skill.etKey.getText().toString());
        tap(skill.findViewById(R.id.tv_item_3));
        save(skill);
        // Tapping tv_item_3 is expected to store level "80" on the first skill.
        assertEquals("80", Screens.storedResume().getAsJsonArray("resumeSkills").get(0).getAsJsonObject().get("level").getAsString());

        ActivityResumeMineTag tags = open(r -> r.type == 2 && "简历标签".equals(r.title), ActivityResumeMineTag.class);
        RecyclerView shown = list(tags);
        // The tags screen fills its list after loading, so the test waits for at least one row.
        assertTrue(host.runUntil(() -> items(shown) != null && !items(shown).isEmpty(), 3000));
        int before = items(shown).size();
        assertEquals(1, before);                                    // the one tag the user saved, no presets
        // With before at 1, deleting row 0 removes the only saved tag, so row before - 1, index 0,
        // is then the add row tapped next.
        tap(Screens.row(shown, 0).findViewById(R.id.iv_delete));   // 沟通能力强, the first
        tap(Screens.row(shown, before - 1));                        // 添加新标签
        type(tags, "会画图");
        // After the typed tag is added, the commit button is read from row before + 1, index 2.
        tap(Screens.row(shown, before + 1).findViewById(R.id.tv_commit));
        assertTrue(host.runUntil(tags::isFinishing, 3000));
        JsonArray saved = Screens.storedResume().getAsJsonArray("resumeTags");
        // One tag removed and one added leaves the stored count equal to before.
        assertEquals(before, saved.size());
        assertEquals(0, count(saved, "tag", "沟通能力强"));
        assertEquals(1, count(saved, "tag", "会画图"));
    }

    @Test
    public void achievementIsSavedWithItsUploadedPicture() throws Exception {
        ActivityResumeMineAchievement achievement = open(add("添加新作品"), ActivityResumeMineAchievement.class);
        achievement.etName.setText("禅意茶室");
        tap(achievement.findViewById(R.id.ll_date_end));
        confirm(host);
        tap(achievement.findViewById(R.id.ll_desc));
        type(achievement, "全案软装");
        // The picture comes from the gallery, opened from the picker's add cell.
        Screens.row(achievement.recyclerView, 0);
        tap(((ImagePickerAdapter.PickerViewHolder) achievement.recyclerView.findViewHolderForAdapterPosition(0)).image);
        // The gallery is faked: the captured intent gets back RESULT_OK with the chosen paths
        // under "selectPhotos".
        Intent gallery = shadowOf(achievement).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>(List.of(RecruitWebTest.picture("work.jpg")));
        shadowOf(achievement).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", photos));
        // The file's bytes are read before saving, so the check after save can show the upload
        // left the picked file unchanged.
        byte[] picked = Files.readAllBytes(Paths.get(photos.get(0)));
        // Upload count before save. Exactly one upload must be added, and coverImg must be its
        // fileUrl.
        int uploads = AppHost.server().state().getAsJsonArray("uploads").size();
        save(achievement);
        assertArrayEquals(picked, Files.readAllBytes(Paths.get(photos.get(0))));     // the user's own picture stays as it was

        JsonArray saved = Screens.storedResume().getAsJsonArray("resumeCompositions");
        assertEquals(1, saved.size());
        JsonObject item = saved.get(0).getAsJsonObject();
        assertEquals("禅意茶室", item.get("compositionName").getAsString());
        List<JsonObject> all = Screens.objects(AppHost.server().state().getAsJsonArray("uploads"));
        assertEquals(uploads + 1, all.size());
        assertEquals(all.get(all.size() - 1).get("fileUrl").getAsString(), item.get("coverImg").getAsString());
        assertEquals(1, item.getAsJsonArray("images").size());
    }

    /** Taps a part of the resume's header (base info, intention, self description). */
    private void header(int id) {
        // The header with base info, intention, privacy and self description is row 0 of the
        // resume list.
        tap(Screens.row(list(resume), 0).findViewById(id));
    }

    @Test
    public void baseInfoWithPhotoIntentionAndSelfDescriptionAreSaved() throws Exception {
        header(R.id.ll_info);
        ActivityResumeMineBaseInfo base = host.runUntilOpen(ActivityResumeMineBaseInfo.class, 2000);
        assertEquals("张伟", base.etName.getText().toString());
        tap(base.findViewById(R.id.ll_header));
        Intent gallery = shadowOf(base).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>(List.of(RecruitWebTest.picture("face.jpg")));
        shadowOf(base).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", photos));
        // The photo is uploaded as soon as it is picked, before save. && reads fileUrl only once
        // the last upload belongs to the "resume" service.
        assertTrue(host.runUntil(() -> "resume".equals(upload("service")) && upload("fileUrl").equals(headimg()), 5000));
        // A new phone, confirmed by SMS, comes back to the form.
        tap(base.findViewById(R.id.ll_phone));
        // MineFlows.changePhone runs the phone change flow and returns its finished activity,
        // whose result goes back to the form.
        returnResult(base, MineFlows.changePhone(host, "13700009999"));
        assertEquals("13700009999", base.tvPhone.getText().toString());
        base.etName.setText("张伟伟");
        save(base);
        assertEquals("张伟伟", Screens.storedResume().getAsJsonObject("resume").get("name").getAsString());
        View header = Screens.row(list(resume), 0);
        assertEquals("张伟伟", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        // The summary line starts with " | " and joins gender, degree and years of experience from
        // the stored resume.
        assertEquals(" | 男 | 本科 | 9年经验", ((TextView) header.findViewById(R.id.tv_name_info)).getText().toString());

        header(R.id.ll_intention);
        ActivityResumeMineIntention intention = host.runUntilOpen(ActivityResumeMineIntention.class, 2000);
        assertEquals("软装设计师", intention.tvPosition.getText().toString());
        intention.etName.setText("软装设计主管");
        // The salary comes from the two-column picker, without its date labels.
        tap(intention.findViewById(R.id.ll_salary));
        Dialog salary = ShadowDialog.getLatestDialog();
        // The salary dialog reuses the date picker layout with its year label hidden.
        assertEquals(View.GONE, salary.findViewById(R.id.tv_lb_year).getVisibility());
        ((NumberPicker) ((ViewGroup) salary.findViewById(R.id.np_month)).getChildAt(0)).setValue(4);
        confirm(host);
        assertEquals("2K-10K", intention.tvSalary.getText().toString());
        save(intention);
        JsonObject intension = Screens.storedResume().getAsJsonObject("resumeIntension");
        assertEquals("软装设计主管", intension.get("positionTitle").getAsString());
        assertEquals("2", intension.get("salaryMin").getAsString());
        assertEquals("10", intension.get("salaryMax").getAsString());

        header(R.id.ll_evaluate);
        // Here the resume itself opened the input, so it receives the text result.
        type(resume, "十年软装经验。");
        // The self description reaches the server only after the resume handles the result, so the
        // test polls for it.
        assertTrue(host.runUntil(() -> "十年软装经验。".equals(selfDescribe()), 3000));
    }

    private static String selfDescribe() {
        return Screens.storedResume().getAsJsonObject("resume").get("selfDescribe").getAsString();
    }

    /**
     * Returns the given field of the most recent upload, or null when no upload exists yet.
     */
    private static String upload(String field) {
        JsonArray uploads = AppHost.state().getAsJsonArray("uploads");
        return uploads.size() == 0 ? null : uploads.get(uploads.size() - 1).getAsJsonObject().get(field).getAsString();
    }

    private static String headimg() {
        return Screens.storedResume().getAsJsonObject("resume").get("headimg").getAsString();
    }
}
