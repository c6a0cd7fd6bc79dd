/*
 * Shows a fixed web page in the app's AppWebView under the about_me title, loading it in loadData.
 * The activity's pause and resume are passed on to the web view's own onPause and onResume.
 */
package com.galvinia.mobile.ui.activity.mine;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.lang.reflect.Method;

public class ActivityAbout extends BaseActivity {

	@BindView(R.id.appWebView)
	protected AppWebView appWebView;

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public int getTitleResId() {
		return R.string.about_me;
	}

	@Override
	public void loadData() {
		appWebView.loadUrl("https://www.home-site.example/about");
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The method is looked up by name at run time. Any failure is caught and only printed,
			// so pausing the activity never throws from here; onResume below works the same way.
			Method onPause = appWebView.getClass().getMethod("onPause");
			onPause.invoke(appWebView, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Method onResume = appWebView.getClass().getMethod("onResume");
			onResume.invoke(appWebView, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
