/*
 * Drives the application record screen under Robolectric. A logged-in user opens it from the mine
 * centre, and the test waits for the first tab's list to load from the server. It then taps status
 * labels to unfold each company's notice and switches the pager to every other tab, checking that
 * each shows only the jobs in its state. The page and titles helpers read the list inside one
 * tab's fragment and its job titles. A second test sets the company-login preference before
 * starting the screen and expects it to finish at once with a toast.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static com.galvinia.mobile.ui.activity.recruitment.Screens.items;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.list;
import static com.galvinia.mobile.ui.activity.recruitment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The applications (ActivityEmploymentRecord with its four FragmentEmploymentRecord lists). */
@RunWith(RobolectricTestRunner.class)
public class EmploymentRecordTest {

    /**
     * Reaches one tab's list by asking the pager's FragmentPagerAdapter for the fragment at that
     * index and unwrapping its pull-refresh view.
     */
    private static RecyclerView page(ActivityEmploymentRecord record, int tab) {
        FragmentEmploymentRecord fragment = (FragmentEmploymentRecord) ((FragmentPagerAdapter) record.viewPager.getAdapter()).getItem(tab);
        return list(fragment.pullRefreshView);
    }

    /**
     * Reads jobTitle from each loaded entity; callers check items(list) != null first, so the
     * stream always has a list to work on.
     */
    private static List<String> titles(RecyclerView list) {
        return Screens.<JobInfoEntity>items(list).stream().map(j -> j.jobTitle).collect(Collectors.toList());
    }

    @Test
    public void applicationsAreListedByStateAndUnfoldTheirNotices() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        tap(mine.findViewById(R.id.ll_employment));
        ActivityEmploymentRecord record = host.runUntilOpen(ActivityEmploymentRecord.class, 2000);
        assertEquals(4, record.tabLayout.getTabCount());
        assertEquals("面试", record.tabLayout.getTabAt(2).getText().toString());

        RecyclerView all = page(record, 0);
        // The null check comes before size() so the condition can be polled safely until the first
        // page has arrived, for up to 5000 ms.
        assertTrue(host.runUntil(() -> items(all) != null && items(all).size() == 2, 5000));
        assertEquals(List.of("办公家具产品经理", "区域销售经理"), titles(all));
        View rejected = Screens.row(all, 0);                          // no header: rows start at 0
        assertEquals("不合适", ((TextView) rejected.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("20k-35k", ((TextView) rejected.findViewById(R.id.tv_salary)).getText().toString());

        // The state unfolds the company's notice: the rejection, then the interview invitation.
        tap(rejected.findViewById(R.id.tv_status));
        // Waits on the entity's weedout field rather than the view, so the notice text is read
        // only after the reply has been stored on the row's item.
        assertTrue(host.runUntil(() -> Screens.<JobInfoEntity>items(all).get(0).weedout != null, 3000));
        // The row view is fetched again instead of reusing rejected, so the text is read from the
        // row as it is currently bound.
        TextView notice = Screens.row(all, 0).findViewById(R.id.tv_desc);
        // The text is passed as the failure message so a mismatch shows what was actually
        // displayed.
        assertTrue(notice.getText().toString(), notice.getText().toString().startsWith("方隅办公\n感谢投递"));
        tap(Screens.row(all, 1).findViewById(R.id.tv_status));
        assertTrue(host.runUntil(() -> Screens.<JobInfoEntity>items(all).get(1).interview != null, 3000));
        assertTrue(((TextView) Screens.row(all, 1).findViewById(R.id.tv_desc)).getText().toString().contains("面试时间 ：2024-05-10 14:00"));

        // Each tab lists its own state.
        record.viewPager.setCurrentItem(2);
        RecyclerView interviews = page(record, 2);
        assertTrue(host.runUntil(() -> items(interviews) != null && titles(interviews).equals(List.of("区域销售经理")), 3000));
        // The tabs are visited in the order 2, 3, then 1; each wait names the one title expected
        // in that state.
        record.viewPager.setCurrentItem(3);
        RecyclerView rejections = page(record, 3);
        assertTrue(host.runUntil(() -> items(rejections) != null && titles(rejections).equals(List.of("办公家具产品经理")), 3000));
        record.viewPager.setCurrentItem(1);
        RecyclerView pending = page(record, 1);
        // Only loading is awaited here; emptiness is asserted separately, so an empty tab cannot
        // be mistaken for one that has not loaded yet.
        assertTrue(host.runUntil(() -> items(pending) != null, 3000));
        assertTrue(items(pending).isEmpty());

        // A row opens its job.
        tap(Screens.row(interviews, 0));
        ActivityJobDetail job = host.runUntilOpen(ActivityJobDetail.class, 2000);
        assertEquals("j2", job.getIntent().getStringExtra("id"));
    }

    @Test
    public void companyAccountIsSentAway() throws Exception {
        AppHost host = new AppHost(null);
        host.login("zhangwei", "pass1234");
        // The flag is set after login and before start, so the screen already sees a company
        // account when it is created.
        AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putValue("isCompanyLogin", true);
        ActivityEmploymentRecord record = host.start(ActivityEmploymentRecord.class, null);
        assertTrue(record.isFinishing());
        assertEquals("请登录个人账号", ShadowToast.getTextOfLatestToast());
        // No job detail may have been opened on the way out.
        assertNull(host.last(ActivityJobDetail.class));
    }
}
