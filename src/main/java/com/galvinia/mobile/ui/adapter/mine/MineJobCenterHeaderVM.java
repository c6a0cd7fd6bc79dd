/*
 * Header row of the job centre that shows three counters from a JobCountEntity and an optional
 * company block. bindData writes the interview, viewed and uncontacted counts from the data field.
 * bindCompanyInfo fills or hides rlCompanyRemark. The two methods touch disjoint views.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DateUtils;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.mine.JobCountEntity;
import com.galvinia.mobile.ui.activity.mine.MineTabListener;
import com.galvinia.mobile.ui.item.BaseItemView;

public class MineJobCenterHeaderVM extends BaseItemView<JobCountEntity> {
    @BindView(R.id.tv_wait_view)
    TextView tvWaitView;
    @BindView(R.id.tv_wait_communication)
    TextView tvWaitCommunication;
    @BindView(R.id.tv_interview)
    TextView tvInterview;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_login_time)
    TextView tvCompanyLoginTime;
    @BindView(R.id.rl_company_remark)
    RelativeLayout rlCompanyRemark;

    public MineJobCenterHeaderVM(Context context,MineTabListener listener) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_job_center_header_view;
    }

    /**
     * Independent of bindData. A null info hides the whole company block; otherwise the block
     * is shown and both lines are filled.
     */
    public void bindCompanyInfo(CompanyInfoEntity info){
        if (info==null){
            rlCompanyRemark.setVisibility(View.GONE);
        }else {
            rlCompanyRemark.setVisibility(View.VISIBLE);
            tvCompanyName.setText(info.name);
            // The login time goes through DateUtils.formatDateTime and fills the single %s slot of
            // the welcome text.
            tvCompanyLoginTime.setText(String.format("欢迎回来，上次登录时间：%s", DateUtils.formatDateTime(info.loginTime)));
        }
    }

    @Override
    public void bindData() {
        // data must already be set when this runs. String.valueOf keeps setText on its text
        // overload, because an int passed directly would be read as a string resource id.
        tvInterview.setText(String.valueOf(data.interviewNum));
        tvWaitView.setText(String.valueOf(data.viewedNum));
        tvWaitCommunication.setText(String.valueOf(data.unContactNum));
    }
}
