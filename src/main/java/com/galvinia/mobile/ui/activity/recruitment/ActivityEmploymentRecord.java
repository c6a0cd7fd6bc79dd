/*
 * Lists the logged-in person's employment records in four tabs, each backed by a
 * FragmentEmploymentRecord built for its tab index. The page requires login. A company account is
 * shown a toast asking for a personal login and the activity finishes. Selecting a tab asks its
 * cached fragment to reload if it has no data, and tab 0 gets the same request once the pager is
 * set up.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityEmploymentRecord extends BaseActivity {
  @BindView(R.id.tabLayout) TabLayout tabLayout;
  @BindView(R.id.vp_exhibition) HackyViewPager viewPager;

  EmploymentRecordPagerAdapter pagerAdapter;

  @Override
  public boolean needLogin() {
    return true;
  }

  @Override
  public void onLoginReady() {
    // Reads the stored account-type flag as a Boolean and unboxes it into the primitive here.
    final boolean companyLogin =
        AppPreferences.getInstance(asBaseActivity()).getValue("isCompanyLogin", Boolean.class);
    if (companyLogin) {
      toast("请登录个人账号");
      finish();
    }
    // super.onLoginReady still runs after finish() has been called for a company account.
    super.onLoginReady();
  }

  @Override
  public void loadData() {
    // A limit of 4 keeps neighbouring pages alive up to four positions away, which covers all four
    // tabs. Created fragments therefore stay attached while the user switches tabs.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(pagerAdapter = new EmploymentRecordPagerAdapter(getSupportFragmentManager()));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        pagerAdapter.refreshFragment(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    tabLayout.setupWithViewPager(viewPager);
    // Posted so that the fragment for tab 0 has been created by the first layout pass.
    // refreshFragment returns early if that slot is still null.
    viewPager.post(() -> pagerAdapter.refreshFragment(0));
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_employment_record;
  }

  @Override
  public int getTitleResId() {
    return R.string.title_employment_record;
  }

  private static class EmploymentRecordPagerAdapter extends FragmentPagerAdapter {
    public EmploymentRecordPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Cache filled by getItem, indexed by tab position 0 to 3, and read by refreshFragment.
     */
    FragmentEmploymentRecord[] fragments = new FragmentEmploymentRecord[4];

    @Override
    public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return "全部";
      } else if (position == 1) {
        return "待沟通";
      } else if (position == 2) {
        return "面试";
      } else if (position == 3) {
        return "不合适";
      }
      return null;
    }

    @Override
    public int getCount() {
      return 4;
    }

    /**
     * FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for the
     * position. A fragment restored by the manager does not pass through here, so its slot stays
     * null and refreshFragment skips it.
     */
    @Override
    public Fragment getItem(int position) {
      FragmentEmploymentRecord f = fragments[position];
      if (f == null) {
        f = FragmentEmploymentRecord.newInstance(position);
        fragments[position] = f;
      }
      return f;
    }

    public void refreshFragment(int position) {
      if (fragments[position] == null) {
        return;
      }
      fragments[position].reloadIfEmpty();
    }
  }
}
