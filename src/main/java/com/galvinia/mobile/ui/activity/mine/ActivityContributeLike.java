/*
 * A static screen showing the activity_contribute_like layout under the we_like title; loadData
 * has nothing to fetch.
 */
package com.galvinia.mobile.ui.activity.mine;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.BaseActivity;

/**
 * 投稿 喜欢什么页面
 */
public class ActivityContributeLike extends BaseActivity {
  @Override
  public int getContentLayoutId() {
    return R.layout.activity_contribute_like;
  }

  @Override
  public int getTitleResId() {
    return R.string.we_like;
  }

  @Override
  public void loadData() {

  }
}
