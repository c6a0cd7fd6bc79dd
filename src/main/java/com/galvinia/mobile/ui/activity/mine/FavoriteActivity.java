/*
 * Shows the user's favorites in five tabs, backed by a FragmentPagerAdapter that keeps a field for
 * each page's fragment. One toolbar text button toggles edit mode on the current tab only. Its
 * selected state, label and visibility are read back from that tab's fragment whenever the page
 * changes or a data-change broadcast arrives. The broadcast receiver is registered in onViewBound
 * and removed in onDestroy.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.ui.ButtonSpec;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.DalvoRoBroadcastManager;

/**
 * 我喜欢的页面
 */
public class FavoriteActivity extends BaseActivity implements DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.vp_exhibition)
    HackyViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Created in loadData; every edit and back action asks it about the current page index.
     */
    FavoritePagerAdapter pagerAdapter;
    DalvoRoBroadcastManager broadcastManager;

    @Override
    public void loadData() {
        // With a limit of 3, pages within three of the current one stay alive: on page 0, pages 0
        // to 3 exist, and page 4 is created once page 1 or later is shown.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new FavoritePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected acts: switching tabs re-syncs the edit button to the new page's
        // fragment.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                updateEditButton(position);
            }
        });
        // Builds the tabs from getPageTitle, so the title order has to match the fragment order in
        // getItem.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The toolbar's text menu view with id tv_edit, set in onViewBound; updateEditButton and the
     * back handling use it.
     */
    private TextView editButton;

    @Override
    public void onViewBound() {
        super.onViewBound();
        asBaseActivity();
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        // Registered here and unregistered in onDestroy. The action string must match the case in
        // onReceiveDalvoRoBroadcast exactly.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.mine.FavoriteActivity.ACTION_DATA_CHANGE");
        asBaseActivity();
        StatusBarUtils.applyStyle(this);
        // tv_edit is the id given as iconRes in getRightMenus, so the toolbar must already have
        // built that view when onViewBound runs.
        editButton = (TextView) findViewById(R.id.tv_edit);
        // The selected state doubles as the edit flag: a tap flips it, sets the label to 取消 or 编辑,
        // and pushes the new flag to the current page's fragment.
        editButton.setOnClickListener((v) -> {
            editButton.setSelected(!editButton.isSelected());
            editButton.setText(editButton.isSelected() ? "取消" : "编辑");
            pagerAdapter.setEditing(viewPager.getCurrentItem(), editButton.isSelected());
        });
        // Starts hidden and appears only after updateEditButton finds a count above zero, on a
        // page change or a broadcast.
        editButton.setVisibility(View.GONE);

    }

    /**
     * Keeps no state of its own and follows what the page reports; e.g. page 2 with 0 items hides
     * the button, and with 4 items shows it, labeled 取消 when isEditingAt is true.
     */
    void updateEditButton(int position) {
        editButton.setSelected(pagerAdapter.isEditingAt(position));
        editButton.setText(pagerAdapter.isEditingAt(position) ? "取消" : "编辑");
        editButton.setVisibility(pagerAdapter.getSelectedCountAt(position) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public int getTitleResId() {
        return R.string.news_favorite;
    }

    @Override
    public ButtonSpec[] getRightMenus() {
        ButtonSpec menu = new ButtonSpec();
        menu.style = ButtonSpec.ButtonStyle.TEXT;
        menu.label = "编辑";
        // iconRes holds the view id tv_edit that onViewBound looks up, not an image.
        menu.iconRes = R.id.tv_edit;
        return new ButtonSpec[]{menu};
    }

    @Override
    public void onBackPressed() {
        // Example: while editing on tab 3, the first press ends editing, the second jumps to tab
        // 0, and a third finishes.
        if (pagerAdapter.isEditingAt(viewPager.getCurrentItem())) {
            pagerAdapter.setEditing(viewPager.getCurrentItem(), false);
            updateEditButton(viewPager.getCurrentItem());
            return;
        } else if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewBound, so the destroyed activity stops receiving
        // the data-change action.
        broadcastManager.unregisterReceiver(this);
    }

    /**
     * Static, so it holds no activity reference; the activity passes it the current item index on
     * each call.
     */
    private static class FavoritePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public FavoritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Null until instantiateItem sets them. Callers must pass only positions whose fragment
         * instantiateItem has already set.
         */
        FragmentFavoriteNews newsFragment;
        FragmentFavoriteExhibition exhibitionFragment;
        FragmentFavoriteBid bidFragment;
        FragmentFavoriteLives livesFragment;
        FragmentFavoriteResume resumeFragment;

        @Override
        public int getCount() {
            // Fixed at five; getItem, getPageTitle and the per-position methods cover positions 0
            // to 4 and return null, false or 0 outside that range.
            return 5;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the FragmentManager already holds for
            // this position when there is one, e.g. after a state restore, without calling
            // getItem; so the fields are set here, not only in getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                newsFragment = (FragmentFavoriteNews) fragment;
            } else if (position == 1) {
                exhibitionFragment = (FragmentFavoriteExhibition) fragment;
            } else if (position == 2) {
                bidFragment = (FragmentFavoriteBid) fragment;
            } else if (position == 3) {
                livesFragment = (FragmentFavoriteLives) fragment;
            } else if (position == 4) {
                resumeFragment = (FragmentFavoriteResume) fragment;
            }
            return fragment;
        }

        /**
         * Pages 0 and 4 switch a handler display, pages 1 to 3 an editable flag; the fragment's
         * own boolean result is passed back.
         */
        public boolean setEditing(int position, boolean flag) {
            if (position == 0) {
                return newsFragment.setHandlerVisible(flag);
            } else if (position == 1) {
                return exhibitionFragment.setEditable(flag);
            } else if (position == 2) {
                return bidFragment.setEditable(flag);
            } else if (position == 3) {
                return livesFragment.setEditable(flag);
            } else if (position == 4) {
                return resumeFragment.setHandlerVisible(flag);
            }
            return false;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "文章";
            } else if (position == 1) {
                return "展会";
            } else if (position == 2) {
                return "招标";
            } else if (position == 3) {
                return "直播";
            } else if (position == 4) {
                return "职位";
            }
            return null;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment is attached for the position; it
         * reuses the cached field or creates and caches a new instance.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return newsFragment != null ? newsFragment : (newsFragment = new FragmentFavoriteNews());
            } else if (position == 1) {
                return exhibitionFragment != null ? exhibitionFragment : (exhibitionFragment = new FragmentFavoriteExhibition());
            } else if (position == 2) {
                return bidFragment != null ? bidFragment : (bidFragment = new FragmentFavoriteBid());
            } else if (position == 3) {
                return livesFragment != null ? livesFragment : (livesFragment = new FragmentFavoriteLives());
            } else if (position == 4) {
                return resumeFragment != null ? resumeFragment : (resumeFragment = new FragmentFavoriteResume());
            }
            return null;
        }

        /**
         * Here "editing" is edit mode for pages 0 and 4 and isAllSelected for pages 1 to 3, and
         * the button's label and selected state follow these values.
         */
        public boolean isEditingAt(int position) {
            if (position == 0) {
                return newsFragment.isEditMode();
            } else if (position == 1) {
                return exhibitionFragment.isAllSelected();
            } else if (position == 2) {
                return bidFragment.isAllSelected();
            } else if (position == 3) {
                return livesFragment.isAllSelected();
            } else if (position == 4) {
                return resumeFragment.isEditMode();
            }
            return false;
        }

        /**
         * Returns each page's favorite or item count; updateEditButton shows the button only when
         * it is above zero.
         */
        public int getSelectedCountAt(int position) {
            if (position == 0) {
                return newsFragment.getFavoriteCount();
            } else if (position == 1) {
                return exhibitionFragment.getItemCount();
            } else if (position == 2) {
                return bidFragment.getItemCount();
            } else if (position == 3) {
                return livesFragment.getItemCount();
            } else if (position == 4) {
                return resumeFragment.getFavoriteCount();
            }
            return 0;
        }
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        // Only the data-change action is handled; it re-syncs the button to the current page, and
        // other actions are ignored.
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.mine.FavoriteActivity.ACTION_DATA_CHANGE"://数据改变
                updateEditButton(viewPager.getCurrentItem());
                break;
        }
    }
}
