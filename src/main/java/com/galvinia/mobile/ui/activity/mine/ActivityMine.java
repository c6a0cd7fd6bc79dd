/*
 * Hosts MineFragment in activity_mine_container and passes pause, restart and resume on to the
 * ShareAuthManager instance, each after the matching super call.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityMine extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment is added only on a fresh start. After recreation the FragmentManager restores
    // the fragment it already holds, so adding it again would put a second copy in the container.
    if (savedInstanceState == null) {
      MineFragment fragment = new MineFragment();
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.activity_mine_container, fragment);
      fragmentTransaction.commit();
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_mine;
  }

  @Override
  public int getTitleResId() {
    return R.string.mine;
  }

  @Override
  public void loadData() {

  }

  @Override
  protected void onPause() {
    super.onPause();


    // The instance is fetched with this activity on each callback rather than kept in a field.
    ShareAuthManager.getInstance(this).onActivityPause();
  }

  @Override
  protected void onRestart() {
    super.onRestart();


    ShareAuthManager.getInstance(this).onActivityRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();


    ShareAuthManager.getInstance(this).onActivityResume();
  }
}
