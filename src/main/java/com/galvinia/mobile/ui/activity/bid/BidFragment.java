package com.galvinia.mobile.ui.activity.bid;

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
import com.galvinia.mobile.ui.activity.mine.ActivityMine;
import com.dalvoro.util.DalvoRoBroadcastManager;

/**
 * Four-page pager whose visible page is refreshed when an ACTION_TAB_SELECTED broadcast arrives.
 */
public class BidFragment extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    BidPagerAdapter pagerAdapter;

    @BindView(R.id.vp_exhibition) HackyViewPager viewPager;

    @BindView(R.id.tabLayout) TabLayout tabLayout;

    /**
     * Only tab index 4 triggers a refresh. Any other value is ignored, including the -1 used when
     * the broadcast has no "type". The refresh goes to whichever page is current.
     */
    public void refreshTab(int tabIndex) {
        switch (tabIndex) {
            case 4:{
                pagerAdapter.refreshFragment(viewPager.getCurrentItem());
            }
            break;
        }
    }

    @Override
    public int getIconResId() {
        return -1;
    }

    @Override
    public void loadData() {
        // A limit of 5 with only 4 pages keeps every page inside the retained range, so none is
        // torn down when swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter = new BidPagerAdapter(getFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 3 goes to DesignFragment with "41", the same dynamicValue the case page
            // receives in getItem. Positions 0 to 2 go to FragmentBidList with the position as
            // "type".
            @Override
            public void onPageSelected(int position) {
                Bundle bundle = new Bundle();
                if (position == 3) {
                    bundle.putString("dynamicValue","41");
                    broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.DesignFragment", bundle);
                } else {
                    bundle.putInt("type",position);
                    broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.FragmentBidList", bundle);
                }

            }
        });
        // onPageSelected does not fire for the first page, so page 0's broadcast is sent here.
        // Posting defers it until loadData and the tab setup have returned.
        viewPager.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type",0);
            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.FragmentBidList", bundle);
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ib_mine)
    public void onClickMine(View view) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityMine.class, bundle);
    }

    @OnClick(R.id.ib_search)
    public void onClickSearch(View view) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityBidSearch.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Unregistering first keeps a recreated view from registering the receiver twice.
        broadcastManager.unregisterReceiver(this);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so broadcasts stop once the view is gone.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        String action = intent.getAction();
        switch (action) {
            case "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED":
                int tabIndex = intent.getIntExtra("type", -1);
                refreshTab(tabIndex);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutHelper.setStatusBarColor(Color.WHITE);
        StatusBarUtils.applyStyle(getActivity());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bid;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
    }

    /**
     * Builds each page once and keeps it in a field, so getItem returns the same instance and
     * refreshFragment can reach it.
     */
    private static class BidPagerAdapter extends FragmentPagerAdapter {

        FragmentBidList biddingFragment;
        FragmentBidList winningFragment;
        FragmentBidList projectFragment;
        BidNewsFragment caseFragment;

        public BidPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must agree with getPageTitle, getItem and the position checks in onPageSelected and
         * refreshFragment.
         */
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: {
                    return "招标";
                }
                case 1:{
                    return "中标";
                }
                case 2:{
                    return "项目";
                }
                case 3:{
                    return "案例";
                }
            }
            // Positions outside 0 to 3 get no title.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle;
            switch (position) {
                case 0:
                    if (biddingFragment != null) return biddingFragment;
                    bundle = new Bundle();
                    bundle.putInt("type",position);
                    biddingFragment = new FragmentBidList();
                    biddingFragment.setArguments(bundle);
                    return biddingFragment;
                case 1:
                    if (winningFragment != null) return winningFragment;
                    bundle = new Bundle();
                    bundle.putInt("type",position);
                    winningFragment = new FragmentBidList();
                    winningFragment.setArguments(bundle);
                    return winningFragment;
                case 2:
                    if (projectFragment != null) return projectFragment;
                    bundle = new Bundle();
                    bundle.putInt("type",position);
                    projectFragment = new FragmentBidList();
                    projectFragment.setArguments(bundle);
                    return projectFragment;
                // Position 3 and any other index land here.
                default:
                    if (caseFragment != null) return caseFragment;
                    caseFragment = new BidNewsFragment();
                    caseFragment.newsTag="41";
                    caseFragment.otherNewsId="433";
                    return caseFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    biddingFragment = (FragmentBidList) item;
                    break;
                case 1:
                    winningFragment = (FragmentBidList) item;
                    break;
                case 2:
                    projectFragment = (FragmentBidList) item;
                    break;
                case 3:
                    caseFragment = (BidNewsFragment) item;
                    break;
            }
            return item;
        }

        /**
         * Each field is set only once instantiateItem has supplied that page. Positions beyond 3 are ignored.
         */
        public void refreshFragment(int position) {
            switch (position) {
                case 0:
                    biddingFragment.scrollToTopAndRefresh();
                    break;
                case 1:
                    winningFragment.scrollToTopAndRefresh();
                    break;
                case 2:
                    projectFragment.scrollToTopAndRefresh();
                    break;
                case 3:
                    caseFragment.scrollToTopAndRefresh();
                    break;
            }
        }
    }
}
