/*
 * Hosts a single BurstFragment on a screen without a toolbar: onViewBound creates the fragment,
 * gives it the activity's extras as its arguments and places it in fl_burst_content. onClickBack
 * simply closes the activity.
 */
package com.galvinia.mobile.ui.activity.burst;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.BaseActivity;

@Deprecated
public class BurstActivity extends BaseActivity {
    @Override
    public void loadData() {
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_burst;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        Fragment fragment = new BurstFragment();
        fragment.setArguments(extras);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_burst_content, fragment);
        // commit only schedules the replace, so the fragment's views exist after the transaction
        // runs, not when this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public int getTitleResId() {
        return -1;
    }
}
