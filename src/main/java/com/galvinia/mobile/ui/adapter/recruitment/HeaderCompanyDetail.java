/*
 * Header for the company detail page that shows the company's background, logo, names and summary
 * line, plus two tabs for company details and the job list. Tab taps are forwarded to the hosting
 * context when it implements OnHeaderClickListener and are ignored otherwise. updateTabs restyles
 * the tabs for a given data type. bindData calls it with data.dataType after filling in the
 * company fields.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentCompanyDetailResponseEntity;
import com.galvinia.mobile.ui.item.BaseItemView;

public class HeaderCompanyDetail extends BaseItemView<RecruitmentCompanyDetailResponseEntity> {

    /**
     * Callbacks for the two tab rows. They are looked up on the context, not set on this view.
     */
    public interface OnHeaderClickListener {
        void onClickCompany(View view);

        void onClickJobs(View view);
    }

    public HeaderCompanyDetail(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_company_detail;
    }

    @BindView(R.id.iv)
    ImageView ivLogo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sub_name)
    TextView tvNameSub;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.v_company)
    View vCompany;

    @BindView(R.id.tv_jobs)
    TextView tvJobs;
    @BindView(R.id.v_jobs)
    View vJobs;

    @OnClick(R.id.rl_company)
    public void onClickCompany(View view){
        if(context instanceof OnHeaderClickListener){
            ((OnHeaderClickListener) context).onClickCompany(view);
        }
    }

    @OnClick(R.id.rl_jobs)
    public void onClickJobs(View view){
        if(context instanceof OnHeaderClickListener){
            ((OnHeaderClickListener) context).onClickJobs(view);
        }
    }

    /**
     * DATA_DETAIL highlights the company tab, giving it black text and a visible underline, while
     * the jobs tab turns grey with its underline INVISIBLE. Any other value highlights the jobs
     * tab instead.
     */
    public void updateTabs(int dataType){
        boolean isCompany = dataType == RecruitmentCompanyDetailResponseEntity.DATA_DETAIL;
        tvCompany.setTextColor(ContextCompat.getColor(context, isCompany ? R.color.blackColor : R.color.darkGreyColor));
        tvJobs.setTextColor(ContextCompat.getColor(context, isCompany ? R.color.darkGreyColor : R.color.blackColor));
        vCompany.setVisibility(isCompany ? View.VISIBLE : View.INVISIBLE);
        vJobs.setVisibility(isCompany ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void bindData() {
        CompanyInfoEntity company = data.company;
        // Without company data the method returns before touching any view, so the previous
        // content and tab state stay as they were.
        if(company == null) return;
        // bgRandom is used as a drawable resource id.
        ivBg.setImageResource(data.bgRandom);
        ImageLoader.loadCroppedBitmapUrl(imageLoader, ivLogo, StringUtils.toPrimaryStaticUrl(company.logo));
        tvName.setText(company.name);
        // The sub-name line shows the license name with a prefix, or is cleared when the name is
        // empty.
        tvNameSub.setText(ListUtils.isNotEmpty(company.companyLicenseName) ? String.format("营业执照名称: %1$s", company.companyLicenseName) : "");
        // Nature, scale and industry are joined with " | " into one line.
        tvInfo.setText(StringUtils.join(" | ", company.natureStr, company.scaleStr, company.industryNames));
        updateTabs(data.dataType);
    }
}
