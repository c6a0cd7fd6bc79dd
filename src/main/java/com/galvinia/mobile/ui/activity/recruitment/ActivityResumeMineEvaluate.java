/*
 * Declares a BaseActivity subclass that returns 0 for its layout and title ids and loads no data.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityResumeMineEvaluate extends BaseActivity {

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public int getTitleResId() {
		return 0;
	}

	@Override
	public void loadData() {

	}

}
