/*
 * Shows the signed-in user's own resume summary from a RecruitmentMineResponse: public or private
 * status, a completion bar, avatar, name, an info line, intention and self description. Taps on
 * four regions are handed to an OnResumeActionListener, which is the constructor's context when
 * that context implements the interface; otherwise taps do nothing. bindData returns early when
 * resume is null and then leaves every view unchanged.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentMineResponse;
import com.galvinia.mobile.ui.item.BaseItemView;

public class HeaderResumeMine extends BaseItemView<RecruitmentMineResponse> {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_info)
    TextView tvNameInfo;
    @BindView(R.id.tv_intention)
    TextView tvIntention;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.v_percentage)
    View vPercentage;
    @BindView(R.id.v_percentage_de)
    View vPercentageDe;

    @BindView(R.id.tv_title_intention)
    TextView tvTitleIntention;

    /**
     * Stays null when the host context does not implement OnResumeActionListener; every click
     * handler checks for null.
     */
    OnResumeActionListener listener;

    public HeaderResumeMine(Context context) {
        super(context);
        if (context instanceof OnResumeActionListener) {
            listener = (OnResumeActionListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_resume_mine;
    }

    /**
     * The placeholder and error resources return the same avatar image.
     */
    @Override
    protected int getPlaceholderResId() {
        return R.mipmap.ic_mine_user_normal;
    }

    @Override
    protected int getErrorResId() {
        return R.mipmap.ic_mine_user_normal;
    }

    @Override
    public void bindData() {
        if (data.resume == null) return;
        // Picks one of two fixed status labels from resume.open.
        tvStatus.setText(data.resume.open ? "已公开" : "已保密");
        // ratio is a percentage string: "75" gives weight 0.75 for the filled bar and 0.25 for the
        // rest; an empty ratio gives 0 and 1. Non-numeric text makes parseFloat throw
        // NumberFormatException.
        float weight = ListUtils.isNotEmpty(data.ratio) ? Float.parseFloat(data.ratio) / 100 : 0f;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vPercentage.getLayoutParams();
        params.weight = weight;
        params = (LinearLayout.LayoutParams) vPercentageDe.getLayoutParams();
        // The remainder view's weight is set so that the two weights together equal 1.
        params.weight = 1 - weight;

        // The %% in the format outputs a literal percent sign, and "0" is shown when ratio is
        // empty.
        tvPercentage.setText(String.format("%1$s%%完成度", ListUtils.isNotEmpty(data.ratio)?data.ratio:"0"));
        ImageLoader.loadCroppedBitmapUrl(imageLoader, ivHeader, data.resume.headimg);
        tvName.setText(data.resume.name);
        // Every part that is present is prefixed with " | ", so the line starts with a separator;
        // with sex and degree only, it reads " | sex | degree".
        StringBuffer sb = new StringBuffer();
        if (ListUtils.isNotEmpty(data.resume.sexName)) {
            sb.append(" | ");
            sb.append(data.resume.sexName);
        }
        if (ListUtils.isNotEmpty(data.resume.degreeName)) {
            sb.append(" | ");
            sb.append(data.resume.degreeName);
        }
        if (ListUtils.isNotEmpty(data.resume.workYear)) {
            sb.append(" | ");
            sb.append(data.resume.workYear);
            // workYear is followed by a years-of-experience suffix.
            sb.append("年经验");
        }
        tvNameInfo.setText(sb);

        // Shows empty text when the intention object is missing or its positionNames are empty.
        tvIntention.setText(data.resumeIntension != null && ListUtils.isNotEmpty(data.resumeIntension.positionNames) ? data.resumeIntension.positionNames : "");
        tvDescription.setText(ListUtils.isNotEmpty(data.resume.selfDescribe) ? data.resume.selfDescribe : "");
    }

    @OnClick(R.id.rcy_desc)
    public void onClickEvaluate(View view) {
        if (listener != null) listener.onClickSummary(view);
    }

    @OnClick(R.id.rl_private)
    public void onClickPrivate(View view) {
        if (listener != null) listener.onClickPrivate(view);
    }

    @OnClick(R.id.rl_info)
    public void onClickInfo(View view) {
        if (listener != null) listener.onClickInfo(view);
    }

    /**
     * The intention row is reported through onClickJob.
     */
    @OnClick(R.id.rl_intention)
    public void onClickIntention(View view) {
        if (listener != null) listener.onClickJob(view);
    }

    /**
     * Implemented by the host context to handle the four tappable regions; this view only forwards
     * the tapped View.
     */
    public interface OnResumeActionListener {
        void onClickSummary(View view);

        void onClickPrivate(View view);

        void onClickInfo(View view);

        void onClickJob(View view);
    }
}
