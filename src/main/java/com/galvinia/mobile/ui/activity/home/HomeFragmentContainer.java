/*
 * Hosts a four-tab home news pager and keeps its tab strip and the news pages in step. loadData
 * builds the pager from TabPagerAdapter and links the TabLayout to it. On each page change it
 * broadcasts that page's tag in a Bundle, and a posted task sends the first page's tag once after
 * setup. Between onCreateView and onDestroyView the fragment listens for a tab-selected broadcast;
 * when its type is 3, it asks the adapter to scroll the current page to the top and refresh it.
 * Two header buttons open other activities through ActivityNavigator.
 */
package com.galvinia.mobile.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.activity.design.DesignNewsFragment;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.dalvoro.util.DalvoRoBroadcastManager;

/**
 * The class is its own broadcast receiver, so registration and unregistration pass this.
 */
public class HomeFragmentContainer extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.vp_exhibition)
    HackyViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Assigned in loadData; handleTabSelected dereferences it, so a tab-selected broadcast can
     * only be handled after loadData has run.
     */
    TabPagerAdapter pagerAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_container;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
    }

    @Override
    public void loadData() {

        // With four pages, a limit of 5 keeps every page alive once created, so switching tabs
        // never destroys a page or its state.
        viewPager.setOffscreenPageLimit(5);
        // The adapter is also kept in pagerAdapter so handleTabSelected can reach the page
        // fragments.
        viewPager.setAdapter(pagerAdapter = new TabPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 map to tags 11 to 14, the same values getItem gives each page
                // as newsTag; selecting position 2, for example, sends dynamicValue 13. Any other
                // position sends an empty bundle.
                Bundle bundle = new Bundle();
                String dynamicValue = "11";
                if (position == 0) {
                    dynamicValue = "11";
                    bundle.putString("dynamicValue", dynamicValue);

                } else if (position == 1) {
                    dynamicValue = "12";
                    bundle.putString("dynamicValue", dynamicValue);

                } else if (position == 2) {
                    dynamicValue = "13";
                    bundle.putString("dynamicValue", dynamicValue);

                } else if (position == 3) {
                    dynamicValue = "14";
                    bundle.putString("dynamicValue", dynamicValue);

                }

                // Sent on every selection, even when the bundle is empty.
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.DesignFragment", bundle);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager does not report onPageSelected for the page shown first, so page 0's tag is
        // broadcast here once, posted to run after the current setup pass.
        viewPager.post(() -> {
            String dynamicValue = "11";


            Bundle bundle = new Bundle();
            bundle.putString("dynamicValue", dynamicValue);

            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.DesignFragment", bundle);
        });

        // Linking after setAdapter lets the tab strip read its four titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutHelper.setStatusBarColor(Color.WHITE);
        StatusBarUtils.applyStyle(getActivity());
    }

    @OnClick(R.id.ib_mine)
    public void onClickMine(View v) {
        // No extras are passed to the opened activity.
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityMine.class, bundle);
    }

    @OnClick(R.id.ib_search)
    public void onClickSearch(View v) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityHomeSearch.class, bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Unregistering first keeps a recreated view from leaving this receiver registered twice
        // for the same action.
        broadcastManager.unregisterReceiver(this);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so broadcasts reach the fragment only
        // while it has a view.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object obj) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED":
                // A missing extra yields -1, which handleTabSelected ignores.
                int type = intent.getIntExtra("type", -1);
                handleTabSelected(type);
                break;
        }
    }

    /**
     * Only type 3 triggers a refresh, and it acts on whichever page is current, not on the value
     * passed in.
     */
    public void handleTabSelected(int position) {
        if (position == 3) {
            pagerAdapter.refreshFragment(viewPager.getCurrentItem());
        }
    }

    /**
     * Keeps one HomeNewsFragment per page in its own field, so refreshFragment can reach the live
     * instance by position.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        HomeNewsFragment recommendFragment;
        HomeNewsFragment civilFragment;
        HomeNewsFragment officeFragment;
        HomeNewsFragment internationalFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {

            // Each page is created at most once, and its newsTag and otherNewsId are set before
            // the pager attaches it.
            if (position == 0) {
                if (recommendFragment != null) {
                    return recommendFragment;
                }
                recommendFragment = new HomeNewsFragment();
                recommendFragment.newsTag = "11";
                recommendFragment.otherNewsId = "103";
                return recommendFragment;
            } else if (position == 1) {
                if (civilFragment != null) {
                    return civilFragment;
                }
                civilFragment = new HomeNewsFragment();
                civilFragment.newsTag = "12";
                civilFragment.otherNewsId = "113";
                return civilFragment;
            } else if (position == 2) {
                if (officeFragment != null) {
                    return officeFragment;
                }
                officeFragment = new HomeNewsFragment();
                officeFragment.newsTag = "13";
                officeFragment.otherNewsId = "123";
                return officeFragment;
            } else {

                // Any position other than 0, 1 and 2 lands here; getCount keeps that to position
                // 3.
                if (internationalFragment != null) {
                    return internationalFragment;
                }
                internationalFragment = new HomeNewsFragment();
                internationalFragment.newsTag = "14";
                internationalFragment.otherNewsId = "133";
                return internationalFragment;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Also caches fragments that the fragment manager restored without calling getItem.
            Object item = super.instantiateItem(container, position);
            // Positions outside 0 to 3 are returned without being cached.
            switch (position) {
                case 0:
                    recommendFragment = (HomeNewsFragment) item;
                    break;
                case 1:
                    civilFragment = (HomeNewsFragment) item;
                    break;
                case 2:
                    officeFragment = (HomeNewsFragment) item;
                    break;
                case 3:
                    internationalFragment = (HomeNewsFragment) item;
                    break;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles label the TabLayout tabs; any position past 3 has no title.
            switch (position) {
                case 0:
                    return "推荐";
                case 1:
                    return "民用";
                case 2:
                    return "办公";
                case 3:
                    return "国际";
                default:
                    return null;
            }
        }

        /**
         * Reads the cached fields, which instantiateItem keeps pointing at the fragments the pager
         * actually shows.
         */
        public void refreshFragment(int position) {
            DesignNewsFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = recommendFragment;
                    break;
                case 1:
                    fragment = civilFragment;
                    break;
                case 2:
                    fragment = officeFragment;
                    break;
                case 3:
                    fragment = internationalFragment;
                    break;
                // Positions outside 0 to 3 do nothing.
                default:
                    return;
            }
            fragment.scrollToTopAndRefresh();

        }
    }
}
