/*
 * Hosts four swipeable DesignNewsFragment pages under a TabLayout and keeps them in step through
 * the broadcast manager. loadData attaches a child-fragment adapter to the pager, broadcasts a
 * per-page dynamicValue whenever a page is selected (and once for the first page), and then links
 * the tabs to the pager. While its view exists, the fragment listens for the tab-selected action
 * and, for type 1, has the adapter scroll the visible page to the top and refresh it. The adapter
 * caches each page fragment so that these calls reach the live instances.
 */
package com.galvinia.mobile.ui.activity.design;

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
import com.galvinia.mobile.ui.activity.home.ActivityHomeSearch;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.dalvoro.util.DalvoRoBroadcastManager;

/**
 * Gets broadcasts through the Receiver interface. It is registered for the tab-selected action
 * only between onCreateView and onDestroyView.
 */
public class DesignFragmentContainer extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {


    /**
     * Created in loadData and kept so onTabSelected can reach the cached page fragments. It is
     * null until loadData runs.
     */
    DesignFragmentAdapter pagerAdapter;

    @BindView(R.id.vp_exhibition)
    HackyViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_design_container;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutHelper.setStatusBarColor(Color.WHITE);
        StatusBarUtils.applyStyle(getActivity());
    }


    @Override
    public void loadData() {
        // A limit of 5 is more than the 3 neighbours a four-page pager can have, so every page
        // stays attached once created and the adapter's cached fragments stay usable.
        viewPager.setOffscreenPageLimit(5);
        // Uses the child manager, so the page fragments belong to this container.
        viewPager.setAdapter(pagerAdapter = new DesignFragmentAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                Bundle bundle;
                bundle = new Bundle();
                // Maps page 0 to 3 onto dynamicValue 21 to 24. For example, selecting page 2 sends
                // "23". Any other position would send an empty bundle, but the adapter has only
                // four pages.
                if(i==0){
                    bundle.putString("dynamicValue",21+"");
                }else if(i==1){
                    bundle.putString("dynamicValue",22+"");
                }else if(i==2){
                    bundle.putString("dynamicValue",23+"");
                }else if(i==3){
                    bundle.putString("dynamicValue",24+"");
                }
                // Pages learn of the change through a broadcast under this action name rather than
                // through direct calls.
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.DesignFragment", bundle);

            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the page-0 value is
        // sent here. Posting it delays the send until after loadData has returned.
        viewPager.post(() -> {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("dynamicValue",21+"");
            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.DesignFragment", bundle);

        });

        // The tab labels come from the adapter's getPageTitle, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(viewPager);


    }


    /**
     * Starts ActivityMine with an empty arguments bundle.
     */
    @OnClick(R.id.ib_mine)
    public void onClickMine(View view) {
        Bundle arguments = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityMine.class, arguments);
    }

    /**
     * Starts ActivityHomeSearch with an empty arguments bundle.
     */
    @OnClick(R.id.ib_search)
    public void onClickSearch(View view) {
        Bundle arguments = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityHomeSearch.class, arguments);
    }

    /**
     * Unregistering before registering keeps a recreated view from adding this receiver twice.
     * onDestroyView removes the registration again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        broadcastManager.unregisterReceiver(this);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object obj) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED":
                // A missing type extra gives -1, which onTabSelected ignores.
                int type = intent.getIntExtra("type", -1);
                onTabSelected(type);
                break;
        }
    }

    /**
     * Only type 1 acts, by refreshing the page now shown. Other values do nothing. It relies on
     * loadData having created pagerAdapter.
     */
    public void onTabSelected(int type) {
        switch (type) {
            case 1:
                pagerAdapter.refreshFragment(viewPager.getCurrentItem());
                break;
        }
    }

    /**
     * Keeps one fragment per page in its own field, so repeat requests get the same instance and
     * refreshFragment can reach it.
     */
    private static class DesignFragmentAdapter extends FragmentPagerAdapter {
        DesignNewsFragment firstFragment;
        DesignNewsFragment secondFragment;
        DesignNewsFragment thirdFragment;
        DesignNewsFragment fourthFragment;

        public DesignFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        /**
         * Returns the cached fragment when there is one. Otherwise it creates a fragment, caches
         * it, and sets its newsTag and otherNewsId: position 1 gives newsTag "22" and otherNewsId
         * "213". Any position other than 0 to 2 is treated as the fourth page.
         */
        @Override
        public Fragment getItem(int position) {
            DesignNewsFragment fragment;
            String otherNewsId;
            if (position == 0) {
                if (firstFragment != null) {
                    return firstFragment;
                }
                fragment = new DesignNewsFragment();
                firstFragment = fragment;
                fragment.newsTag = 21 + "";
                otherNewsId="203"; //全部
            } else if (position == 1) {
                if (secondFragment != null) {
                    return secondFragment;
                }
                fragment = new DesignNewsFragment();
                secondFragment = fragment;
                fragment.newsTag = 22 + "";
                otherNewsId="213";//新中式
            } else if (position == 2) {
                if (thirdFragment != null) {
                    return thirdFragment;
                }
                fragment = new DesignNewsFragment();
                thirdFragment = fragment;
                fragment.newsTag = 23 + "";
                otherNewsId="223";//轻奢
            } else {
                if (fourthFragment != null) {
                    return fourthFragment;
                }
                fragment = new DesignNewsFragment();
                fourthFragment = fragment;
                fragment.newsTag = 24 + "";
                otherNewsId="233";//北欧风
            }
            fragment.otherNewsId=otherNewsId;
            return fragment;
        }

        /**
         * The superclass may return a fragment the FragmentManager already holds, such as one
         * restored after recreation, without calling getItem. Storing the returned item keeps each
         * field pointing at the live instance.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                firstFragment = (DesignNewsFragment) item;
            } else if (position == 1) {
                secondFragment = (DesignNewsFragment) item;
            } else if (position == 2) {
                thirdFragment = (DesignNewsFragment) item;
            } else if (position == 3) {
                fourthFragment = (DesignNewsFragment) item;
            }
            return item;
        }

        /**
         * Positions outside 0 to 3 get a null title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitles = null;
            if (position == 0) {
                pageTitles = "全部";
            } else if (position == 1) {
                pageTitles = "新中式";
            } else if(position == 2){
                pageTitles="轻奢";
            }else if(position == 3){
                pageTitles="北欧风";
            }
            return pageTitles;
        }

        /**
         * Positions outside 0 to 3 are ignored. For 0 to 3, the page must already have been
         * instantiated, because its cached field is used directly.
         */
        public void refreshFragment(int position) {
            DesignNewsFragment fragment;

            if (position == 0) {
                fragment = firstFragment;
            } else if (position == 1) {
                fragment = secondFragment;
            } else if (position == 2) {
                fragment = thirdFragment;
            } else if (position == 3) {
                fragment = fourthFragment;
            } else {
                return;
            }


            fragment.scrollToTopAndRefresh();
        }
    }


}
