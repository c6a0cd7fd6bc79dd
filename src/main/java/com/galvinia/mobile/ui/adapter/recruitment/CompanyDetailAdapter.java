/*
 * Feeds a company detail screen's list, where each row is a CompanyDetailItem whose type picks a
 * layout, with an optional header view first and footer view last. getItemViewType maps a list
 * position to 0 for the header, 2 for the footer or else the item's own type, shifting item
 * indices by one when a header exists. onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder hands the item to it and calls bindData.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentCompanyDetailResponseEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

/**
 * 企业详情页 企业介绍
 */
public class CompanyDetailAdapter extends BaseListAdapter<CompanyDetailAdapter.CompanyDetailItem> {

    public CompanyDetailAdapter(List<CompanyDetailItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Holders are built in the onCreateViewHolder override below, keyed by view type.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer take positions 0 and getItemCount() - 1 only when those views are set;
        // item types should avoid 0 and 2 so they are not read as header or footer.
        if (header != null && position == 0) {
            return 0;
        }
        if (footer != null && position == getItemCount() - 1) {
            return 2;
        }
        // With a header, adapter position 3 reads item index 2; without one it reads index 3.
        return getItems().get(header != null ? position - 1 : position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<CompanyDetailItem> holder, int position) {
        // Header and footer holders wrap ready-made views and get no item or bindData call.
        if (getItemViewType(position) == 0) {
        } else if (getItemViewType(position) == 2) {
        } else {
            holder.item = getItems().get(header != null ? position - 1 : position);
            holder.bindData();
        }
    }

    @Override
    public BaseViewHolder<CompanyDetailItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cases 3 to 12 are the item types; 1 has no case, and any unmatched type falls to the job
        // row.
        switch (viewType) {
            case 0: //头部
                return new BaseViewHolder<>(header, context);
            case 2: //尾部
                return new BaseViewHolder<>(footer, context);
            case 3:  //招聘职位item
                return new VHCompanyDetailJob(inflater.inflate(R.layout.item_company_detail_job, parent, false), context);
            case 4:  //招聘职位头部item
                return new VHCompanyDetailJobHeader(inflater.inflate(R.layout.item_company_detail_job_header, parent, false), context);
            case 5: //基本信息item
                return new VHCompanyDetailInfo(inflater.inflate(R.layout.item_company_detail_info, parent, false), context);
            case 6: //照片墙
                return new VHCompanyDetailPhoto(inflater.inflate(R.layout.item_company_detail_photo, parent, false), context);
            case 7:// 发展历程
                return new VHCompanyDetailDevelopment(inflater.inflate(R.layout.item_company_detail_development, parent, false), context);
            case 8://管理团队
                return new VHCompanyDetailManager(inflater.inflate(R.layout.item_company_detail_manager, parent, false), context);
            case 9: //联系方式
                return new VHCompanyDetailConnection(inflater.inflate(R.layout.item_company_detail_connection, parent, false), context);
            case 10: //地址信息
                return new VHCompanyDetailAddress(inflater.inflate(R.layout.item_company_detail_address, parent, false), context);
            case 11: //无职位
                return new BaseViewHolder<>(inflater.inflate(R.layout.item_empty_job, parent, false), context);
            case 12: //企业动态
                return new VHCompanyDetailDynamic(inflater.inflate(R.layout.item_company_detail_dynamic, parent, false), context);
            default:
                return new VHCompanyDetailJob(inflater.inflate(R.layout.item_company_detail_job, parent, false), context);
        }
    }


    /**
     * One row of the detail list; companyInfo or jobInfo carries its data, and the constructor
     * stores all three values without checks.
     */
    public static class CompanyDetailItem {

        public int type;

        public RecruitmentCompanyDetailResponseEntity companyInfo;

        public JobInfoEntity jobInfo;

        public CompanyDetailItem(int type, RecruitmentCompanyDetailResponseEntity companyInfo, JobInfoEntity jobInfo) {
            this.jobInfo = jobInfo;
            this.type = type;
            this.companyInfo = companyInfo;
        }
    }


}
