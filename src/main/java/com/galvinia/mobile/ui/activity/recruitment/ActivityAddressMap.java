/*
 * Declares a BaseActivity subclass with an empty loadData that returns zero for both its content
 * layout id and its title resource id.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityAddressMap extends BaseActivity {
    @Override
    public void loadData() {

    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }
}
