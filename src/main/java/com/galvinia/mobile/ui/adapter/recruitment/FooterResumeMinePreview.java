/*
 * Footer view for the resume screen whose only action is the ll_add row, which opens
 * ActivityResumeMinePrivateCompany; it has no data to show.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityResumeMinePrivateCompany;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.UtilDateTime;

public class FooterResumeMinePreview extends BaseItemView<JobInfoEntity> {

    public FooterResumeMinePreview(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.footer_resume_mine_private;
    }

    @Override
    public void bindData() {

    }

    /**
     * UtilDateTime.isClickFast drops a tap that comes too soon after the previous one. The context
     * must be an Activity for the cast.
     */
    @OnClick(R.id.ll_add)
    public void onClickAdd(View view) {
        if (UtilDateTime.isClickFast()) return;
        ActivityResumeMinePrivateCompany.start((Activity) context);
    }
}
