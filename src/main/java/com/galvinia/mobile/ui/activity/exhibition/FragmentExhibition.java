/*
 * Hosts a two-page exhibition pager. loadData() builds an ExhibitionPagerAdapter holding a
 * global-exhibition page and a news page, links the TabLayout to it, and sends a broadcast for the
 * page selected at index 0 or 1. Between onCreateView and onDestroyView the fragment listens for
 * ACTION_TAB_SELECTED; a type of 0 asks the adapter to scroll the page currently shown to the top
 * and refresh it. handleBackPressed() lets the host return to the first page before leaving. Tab
 * handling and back handling both read pagerAdapter and viewPager, so loadData() must have run
 * first.
 */
package com.galvinia.mobile.ui.activity.exhibition;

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
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class FragmentExhibition extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_exhibition)
    HackyViewPager viewPager;
    ExhibitionPagerAdapter pagerAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition;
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
        // With only two pages, a limit of 2 keeps both fragments alive while switching, so neither
        // is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new ExhibitionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 and index 1 each send a broadcast to their own page's action; other
                // indexes send nothing. Index 1 carries dynamicValue "313", the newsTag given to
                // the news fragment.
                switch (i) {
                    case 0:
                        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.FragmentExhibitionGlobal");
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("dynamicValue", "313");
                        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.DesignFragment", bundle);
                        break;
                }
            }
        });

        // Called after setAdapter so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(2131296572)
    public void onClickMine(View v) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityMine.class, bundle);
    }

    @OnClick(2131296575)
    public void onClickSearch(View v) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(getActivity(), ActivityExhibitionSearchResult.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Removing any earlier registration first keeps a recreated view from adding this receiver
        // a second time.
        broadcastManager.unregisterReceiver(this);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object data) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED":
                // A missing "type" extra yields -1, which handleTabSelected ignores.
                handleTabSelected(intent.getIntExtra("type", -1));
                break;
        }
    }

    /**
     * Keeps its two fragments so refreshPage can reach them. instantiateItem overwrites these
     * references with whatever FragmentPagerAdapter returns. After a state restore, those can be
     * fragments the manager re-created rather than the ones getItem made.
     */
    private static class ExhibitionPagerAdapter extends FragmentPagerAdapter {
        FragmentExhibitionGlobal globalFragment;
        ExhibitionNewsFragment designFragment;


        public ExhibitionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "全球展会";
                case 1:
                    return "头条";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 maps to the news fragment, which gets its newsType and
            // newsTag before it is first returned.
            switch (position) {
                case 0:
                    if (globalFragment != null) {
                        return globalFragment;
                    }
                    globalFragment = new FragmentExhibitionGlobal();
                    return globalFragment;
                default:
                    if (designFragment != null) {
                        return designFragment;
                    }
                    designFragment = new ExhibitionNewsFragment();
                    designFragment.newsType = "31";
                    designFragment.newsTag = "313";
                    return designFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When a fragment for this position is already in the FragmentManager, super returns
            // it without calling getItem, so the cache is refreshed here.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                globalFragment = (FragmentExhibitionGlobal) item;
            } else {
                designFragment = (ExhibitionNewsFragment) item;
            }
            return item;
        }

        /**
         * Assumes the page at position has been instantiated; positions other than 0 and 1 do
         * nothing.
         */
        public void refreshPage(int position) {
            switch (position) {
                case 0:
                    globalFragment.scrollToTopAndRefresh();
                    break;
                case 1:
                    designFragment.scrollToTopAndRefresh();
                    break;
            }
        }
    }

    /**
     * Only tab 0 triggers work, and only the page currently shown is refreshed.
     */
    public void handleTabSelected(int tab) {
        switch (tab) {
            case 0:
                pagerAdapter.refreshPage(viewPager.getCurrentItem());
                break;
        }
    }

    /**
     * Returns true when it handled back: on page 1 it moves to page 0 and returns true; on page 0
     * it returns false so the host handles back itself.
     */
    public boolean handleBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }
}
