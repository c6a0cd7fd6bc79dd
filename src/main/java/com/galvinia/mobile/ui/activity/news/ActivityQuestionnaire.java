/*
 * Questionnaire screen that only gives BaseActivity its content layout and a title id of 0;
 * loadData is empty, so no data is fetched.
 */
package com.galvinia.mobile.ui.activity.news;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.BaseActivity;

/**
 * description：问卷调查
 */
public class ActivityQuestionnaire extends BaseActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void loadData() {

    }
}
