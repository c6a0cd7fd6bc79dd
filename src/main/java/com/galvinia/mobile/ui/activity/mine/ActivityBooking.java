/*
 * A login-gated screen with two swipeable tabs, backed by a FragmentPagerAdapter that keeps its
 * own references to both fragments. loadData builds the adapter and ties the TabLayout to the
 * pager. Login completion and activity results are passed down to the fragments through the
 * adapter. Pressing back on the second tab returns to the first instead of closing the screen.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.DalvoRoBroadcastManager;

/**
 * 预定中心：新闻与职位两个标签页
 */
public class ActivityBooking extends BaseActivity {
  @BindView(R.id.vp_exhibition)
  HackyViewPager viewPager;
  /**
   * Null until loadData runs, which is why onLoginReady, onActivityResult and onBackPressed check
   * it first.
   */
  BookingPagerAdapter pagerAdapter;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  @Override
  public boolean needLogin() {
    return true;
  }

  @Override
  public void onLoginReady() {
    super.onLoginReady();
    if (pagerAdapter !=null){
      pagerAdapter.refreshFragments();
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_booking;
  }

  @Override
  public int getTitleResId() {
    return R.string.booking_center;
  }

  @Override
  public void loadData() {
    // There are only two pages, so a limit of 2 keeps both alive and neither fragment's view is
    // destroyed while swiping.
    viewPager.setOffscreenPageLimit(2);
    // Assigned inside the call so the field and the pager share one adapter instance.
    viewPager.setAdapter(pagerAdapter = new BookingPagerAdapter(getSupportFragmentManager()));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageSelected(int position) {

      }
    });
    // Tabs are built from the adapter, so their titles come from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public boolean isToolbarVisible() {
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (pagerAdapter !=null){
      pagerAdapter.dispatchActivityResult(requestCode,resultCode,data,viewPager.getCurrentItem());
    }
  }

  @Override
  public void onViewBound() {
    super.onViewBound();
    asBaseActivity();
    DalvoRoBroadcastManager.getInstance(this);
    asBaseActivity();
    StatusBarUtils.applyStyle(this);
  }

  @Override
  public void onBackPressed() {
    //在简历页时候，回退到新闻处
    if (pagerAdapter != null && viewPager.getCurrentItem() != 0){
      viewPager.setCurrentItem(0);
    }else {
      super.onBackPressed();
    }
  }

  /**
   * getItem creates each fragment once. instantiateItem then overwrites the fields with whatever
   * the FragmentManager returns, which after recreation can be a restored fragment instead of the
   * one getItem made. Because of this, refreshFragments and dispatchActivityResult reach the
   * fragments actually on screen.
   */
  private static class BookingPagerAdapter extends FragmentPagerAdapter {
    FragmentBookingNews newsFragment;
    FragmentBookingResume resumeFragment;

    public BookingPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      if (position == 0) {
        if (newsFragment != null) {
          return newsFragment;
        }
        return newsFragment = new FragmentBookingNews();
      } else if (position == 1) {
        if (resumeFragment != null) {
          return resumeFragment;
        }
        return resumeFragment = new FragmentBookingResume();
      }
      // Positions outside 0..1 give null; getCount reports 2 pages.
      return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object item = super.instantiateItem(container, position);
      if (position == 0) {
        newsFragment = (FragmentBookingNews) item;
      } else if (position == 1) {
        resumeFragment = (FragmentBookingResume) item;
      }
      return item;
    }
    /**
     * Only fragments that already exist get onLoginReady; a page never instantiated is skipped.
     */
    public void refreshFragments(){
      if (newsFragment !=null){
        newsFragment.onLoginReady();
      }
      if (resumeFragment !=null){
        resumeFragment.onLoginReady();
      }
    }
    /**
     * Results go only to the resume fragment, and only while it is the current page. For example,
     * with currentItem 0 the result is dropped.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data, int currentItem) {
      if (currentItem == 1) {
        resumeFragment.onActivityResult(requestCode, resultCode, data);
      }
    }

    @Override
    public int getCount() {
      return 2;
    }

    /**
     * Read by setupWithViewPager to label the two tabs.
     */
    @Override
    public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return "新闻";
      } else if (position == 1) {
        return "职位";
      }
      return null;
    }
  }
}
