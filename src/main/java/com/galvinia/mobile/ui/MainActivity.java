/*
 * Hosts the app's main tabbed screen on a FragmentTabHost, starting on tab 2, and switches tabs on
 * touch, on selectTab calls, or on broadcasts routed through onReceiveDalvoRoBroadcast. A static
 * counter shared by all instances tracks how many are started: the first start runs startup tasks
 * and begins a one-second tick broadcast, and the stop that brings it back to zero announces the
 * background state and cancels the tick. Back presses go first to the exhibition fragment, then
 * return to tab 2, and only a second press on tab 2 within two seconds ends the process. Shared
 * singletons are released in onDestroy and in clearCachesOnExit.
 */
package com.galvinia.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.AppService;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.update.UpdateManager;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.bid.FragmentBid;
import com.galvinia.mobile.ui.activity.design.DesignFragmentContainer;
import com.galvinia.mobile.ui.activity.exhibition.FragmentExhibition;
import com.galvinia.mobile.ui.activity.home.HomeFragmentContainer;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityMine;
import com.galvinia.mobile.ui.activity.recruitment.RecruitmentFragment;
import com.galvinia.mobile.ui.view.ViewAudioProgress;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements MainTabListener, android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback, DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.view_audio_progress)
    ViewAudioProgress audioProgress;
    /**
     * Static so that the instance whose stop brings foregroundCount to zero can cancel the timer
     * started by whichever instance first reached one.
     */
    private static Timer tickTimer;
    /**
     * Never reassigned in this class, so getTabType always reports RECRUIT.
     */
    private AppPaths.PathType tabType = AppPaths.PathType.RECRUIT;
    private MediaPlayerManager audioPlayerManager;

    private DalvoRoBroadcastManager broadcastManager;

    /**
     * Indexed in step with tabFragments and the main_tab string arrays in onViewBound, so position
     * i supplies tab i's icon.
     */
    private final int[] tabIcons = {
            R.drawable.bg_tab_exhibition,
            R.drawable.bg_tab_design,
            R.mipmap.ic_tab_empty,
            R.drawable.bg_tab_home,
            R.drawable.bg_tab_mine,
    };

    /**
     * Index 4 shows the tender home FragmentBid; touching tab 4 also opens ActivityMine.
     */
    private final Class[] tabFragments = {
            FragmentExhibition.class,
            DesignFragmentContainer.class,
            RecruitmentFragment.class,
            HomeFragmentContainer.class,
            FragmentBid.class,
    };

    /**
     * Starts at -1, so the first back press on tab 2 is always far more than 2000 ms after it and
     * only arms the exit.
     */
    private long lastBackPressTime = -1;

    /**
     * Number of started instances; onStart and onStop use the transitions to one and to zero to
     * detect entering and leaving the foreground.
     */
    private static int foregroundCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareAuthManager.getInstance(this);
        audioPlayerManager = MediaPlayerManager.getInstance(this);
        audioProgress.setDelegate(audioPlayerManager);

        // The application context is used so the manager does not hold this activity; onDestroy
        // unregisters every action registered here in one call.
        broadcastManager = DalvoRoBroadcastManager.getInstance(getApplicationContext());
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_LAUNCH_SUCCESS");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.ACTION_SHOW_AUDIO_PROGRESS");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.ACTION_HIDE_AUDIO_PROGRESS");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.ACTION_MAIN_TO_TAB");

        broadcastManager.registerReceiver(this, "com.77.open.main_tab_0");
        broadcastManager.registerReceiver(this, "com.77.open.main_tab_1");
        broadcastManager.registerReceiver(this, "com.77.open.main_tab_2");
        broadcastManager.registerReceiver(this, "com.77.open.main_tab_3");
        broadcastManager.registerReceiver(this, "com.77.open.main_tab_4");
        // Posting through the view runs the request on the UI thread five seconds after creation.
        tabs.postDelayed(() -> requestLocationPermission(), 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases run before unregistering, so a broadcast that arrives in between can still
        // reach this activity.
        releaseManagers();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public String getPageName() {
        return "open_main";
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request code 2 is the only one that triggers anything extra here: it shows an update
        // that UpdateManager is holding.
        if (requestCode == 2) {
            UpdateManager.getInstance(this).showPendingUpdate();
        }
    }

    private void releaseManagers() {
        ShareAuthManager.getInstance(this).release();
        AppPreferences.getInstance(this).clearInstance();
        UpdateManager.getInstance(this).release();
        AppPaths.getInstance(this).release();
    }

    @Override
    public void openCompanyDetail(String companyId) {
        ActivityCompanyDetail.start(this, companyId, "1");
    }

    @Override
    public void onKeywordChanged(String keyword) {
    }

    @Override
    public void openJobDetail(String jobId) {
        ActivityJobDetail.start(this, jobId, "1");
    }

    /**
     * Part of MainTabListener, letting hosted pages switch tabs directly without a broadcast.
     */
    @Override
    public void selectTab(int index) {
        tabhost.setCurrentTab(index);
    }

    @Override
    public void finish() {
    }

    @Override
    public void finishPage() {
    }

    @Override
    public void loadData() {
        // After a 200 ms delay, asks for location permission only when no latitude has been stored
        // yet.
        new Handler().postDelayed(() -> {
            if (AppPreferences.getInstance(this).getValue("latitude", String.class).isEmpty()) {
                requestLocationPermission();
            }
        }, 200);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public AppPaths.PathType getTabType() {
        return tabType;
    }

    @Override
    public void onBackPressed() {
        // If the exhibition fragment consumes the press, nothing else happens.
        if (handleBackInExhibition()) {
            return;
        }

        if (tabhost.getCurrentTab() != 2) {
            tabhost.setCurrentTab(2);
        } else {
            // Example: a press at 10000 ms stores that time; a press at 11500 ms is 1500 ms later
            // and exits, while one at 12500 ms just stores the new time and shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                clearCachesOnExit();
                // super.finish() is called because this class overrides finish() with an empty
                // body; System.exit then ends the whole process.
                super.finish();
                System.exit(0);
            } else {
                swipeBackHelper.showToast("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * @return true for handled, false for ignored
     */
    private boolean handleBackInExhibition() {
        // FragmentTabHost adds each tab's fragment under its tab tag, so the current tag finds the
        // visible page.
        Fragment fragment =
                getSupportFragmentManager()
                        .findFragmentByTag(tabhost.getCurrentTabTag());
        if (fragment instanceof FragmentExhibition) {
            return ((FragmentExhibition) fragment).handleBackPressed();
        } else {
            return false;
        }
    }

    private void clearCachesOnExit() {
        RetrofitManager.getInstance().reset();
        ShareAuthManager.getInstance(this).release();
        AppPaths.getInstance(this).release();
        MediaPlayerManager.getInstance(this).release();
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object userData) {
        // The main_tab actions select their tab directly; the remaining cases handle launch
        // success, audio bar visibility and the typed tab request.
        switch (intent.getAction()) {
            case "com.77.open.main_tab_0":
                tabhost.setCurrentTab(0);
                break;
            case "com.77.open.main_tab_1":
                tabhost.setCurrentTab(1);
                break;
            case "com.77.open.main_tab_3":
                tabhost.setCurrentTab(3);
                break;
            case "com.77.open.main_tab_2":
                tabhost.setCurrentTab(2);
                break;
            case "com.77.open.main_tab_4":
                tabhost.setCurrentTab(4);
                break;
            case "com.galvinia.mobile.comm.constant.ACTION_LAUNCH_SUCCESS":
                JJRWAApplication.onMainActivityReady(this);
                break;
            case "com.galvinia.mobile.ui.ACTION_SHOW_AUDIO_PROGRESS":
                // The visibility checks keep show and hide from running again when the bar is
                // already in that state.
                if (audioProgress.getVisibility() != View.VISIBLE) {
                    audioProgress.show();
                }
                break;
            case "com.galvinia.mobile.ui.ACTION_HIDE_AUDIO_PROGRESS":
                if (audioProgress.getVisibility() == View.VISIBLE) {
                    audioProgress.hide();
                }
                break;
            case "com.galvinia.mobile.ui.ACTION_MAIN_TO_TAB":
                // The type extra defaults to -1 when absent, and -1 selects nothing.
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 0:
                        tabhost.setCurrentTab(type);
                        break;
                    case 1:
                        tabhost.setCurrentTab(type);
                        break;
                    case 2:
                        tabhost.setCurrentTab(type);
                        break;
                    // Types 3 and 4 both select tab 3; for example, type 4 lands on tab 3 rather
                    // than tab 4.
                    case 3:
                    case 4:
                        tabhost.setCurrentTab(3);
                        break;
                    default:
                        // Any other value is passed straight to setCurrentTab.
                        if (type != -1) {
                            tabhost.setCurrentTab(type);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the application is told again each time
        // this screen returns.
        JJRWAApplication.onMainActivityReady(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the transition from zero to one started instances runs the startup work, so a
        // second started instance does not restart tasks or create another timer.
        if (++foregroundCount == 1) {
            LogUtils.log("主页 进去前台");
            AppService.startStartupTasks(getApplicationContext());
            requestLocationPermission();
            broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_ENTER_FOREGROUND");
            // A daemon timer, first firing after one second and then every second; the broadcast
            // is sent from the timer's thread, not the UI thread.
            tickTimer = new Timer(true);
            tickTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
                }

            }, 1000, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded so the count never goes below zero.
        if (foregroundCount > 0) {
            --foregroundCount;
        }
        // At zero the process is treated as backgrounded: other components are told, and the tick
        // timer stops until the next first start.
        if (foregroundCount == 0) {
            LogUtils.log("主页 进入后台");
            broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_ENTER_BACKGROUND");
            JJRWAApplication.onEnterBackground();
            tickTimer.cancel();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getTitleResId() {
        // -1 means no title resource; isToolbarVisible also returns false.
        return -1;
    }

    @Override
    public void onViewBound() {
        // Swipe-back is turned off because this screen is the root of the app.
        swipeBackHelper.setSwipeEnabled(false);
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabs.setDividerDrawable(null);

        String[] titles = getResources().getStringArray(R.array.main_tab);
        String[] tags = getResources().getStringArray(R.array.main_tab_tag);
        // Titles set the count, so tags needs at least as many entries as titles and the code
        // arrays at most as many, or indexing throws.
        for (int i = 0; i < titles.length; i++) {
            TabHost.TabSpec tab = createTabSpec(tags[i], titles[i], tabIcons[i]);
            tabhost.addTab(tab, tabFragments[i], null);
        }
        int count = tabhost.getTabWidget().getChildCount();
        for (int i = 0; i < count; i++) {
            View v = tabhost.getTabWidget().getChildAt(i);
            // The position is stored on the view so the shared-shape listener can read which tab
            // was touched.
            v.setTag(R.id.position, i);
            v.setOnTouchListener((view, event) -> {
                // Only the finger lifting counts; down and move events pass through untouched.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Integer position = (Integer) view.getTag(R.id.position);
                    // Tab 4 opens ActivityMine with an empty bundle; every other tab announces its
                    // index in the type extra of ACTION_TAB_SELECTED.
                    if (position == 4) {
                        Bundle bundle = new Bundle();
                        asBaseActivity();
                        ActivityNavigator.startActivity(this, ActivityMine.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", position);
                        broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_TAB_SELECTED", bundle);
                    }
                }
                // Returning false leaves the event unconsumed, so the tab host still performs its
                // normal tab switch.
                return false;
            });
        }
        // Tab 2 is the start tab, matching the tab that onBackPressed returns to before allowing
        // exit.
        tabhost.setCurrentTab(2);
    }

    private TabHost.TabSpec createTabSpec(String tag, String title, int iconResId) {
        TabHost.TabSpec tabSpec = tabhost.newTabSpec(tag);
        // The inflated layout's first child is cast to TextView, so item_home_tab must put its
        // label there.
        ViewGroup tabView = (ViewGroup) inflater.inflate(R.layout.item_home_tab, null);
        tabSpec.setIndicator(tabView);
        TextView label = (TextView) tabView.getChildAt(0);
        label.setText(title);
        Drawable icon = ContextCompat.getDrawable(this, iconResId);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first or the icon would have no size; it sits above the text.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        label.setCompoundDrawables(null, icon, null, null);
        return tabSpec;
    }
}
