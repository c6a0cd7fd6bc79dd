/*
 * Renders a read-only preview of the user's resume from a RecruitmentMineResponse: avatar, name,
 * intended position, a personal-details line, a location line and contact fields. Null resume or
 * intention objects are replaced with empty instances, so missing data shows as blank text instead
 * of skipping the bind. The two composite lines join only the parts that are present, with " | "
 * between them.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentDetail;
import com.galvinia.mobile.entity.recruitment.RecruitmentIntension;
import com.galvinia.mobile.entity.recruitment.RecruitmentMineResponse;
import com.galvinia.mobile.ui.item.BaseItemView;

public class HeaderResumeMinePreview extends BaseItemView<RecruitmentMineResponse> {

	@BindView(R.id.iv_header)
	ImageView ivHeader;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_work)
	TextView tvWork;
	@BindView(R.id.ll_place)
	LinearLayout llPlace;
	@BindView(R.id.tv_place)
	TextView tvPlace;
	@BindView(R.id.ll_height)
	LinearLayout llHeight;
	@BindView(R.id.tv_height)
	TextView tvHeight;
	@BindView(R.id.tv_job)
	TextView tvJob;
	@BindView(R.id.ll_phone)
	LinearLayout llPhone;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.ll_email)
	LinearLayout llEmail;
	@BindView(R.id.tv_email)
	TextView tvEmail;
	@BindView(R.id.ll_qq)
	LinearLayout llQQ;
	@BindView(R.id.tv_qq)
	TextView tvQQ;
	@BindView(R.id.ll_desc)
	LinearLayout llDesc;
	@BindView(R.id.tv_desc)
	TextView tvDesc;

	public HeaderResumeMinePreview(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.header_resume_mine_preview;
	}

	@Override
	public void bindData() {
		// Only a null response stops the bind; null children are handled below.
		if (data == null)return;
		RecruitmentDetail resume = data.resume;
		RecruitmentIntension resumeIntension  = data.resumeIntension;
		if (resume == null) resume = new RecruitmentDetail();
		if (resumeIntension == null) resumeIntension = new RecruitmentIntension();
		ImageLoader.loadCroppedBitmapUrl(imageLoader, ivHeader, resume.headimg);
		tvName.setText(resume.name == null ? "" : resume.name);
		tvJob.setText(resumeIntension.positionTitle == null ? "" : resumeIntension.positionTitle);
		// tvWork shows selfDescribe, while tvDesc at the end shows selfInfo.
		tvWork.setText(resume.selfDescribe == null ? "" : resume.selfDescribe);
		// The buffer is created on the first present part, and later parts add " | " before their
		// text, so there is no leading separator; with only age "25" and height "170" the line is
		// "25岁 | 170cm".
		StringBuffer sb = null;
		if (ListUtils.isNotEmpty(resume.sexName)) {
			sb = new StringBuffer();
			sb.append(resume.sexName);
		}
		if (ListUtils.isNotEmpty(resume.age)) {
			if(sb==null)sb= new StringBuffer();
			else sb.append(" | ");
			sb.append(resume.age);
			sb.append("岁");
		}
		if (ListUtils.isNotEmpty(resume.degreeName)) {
			if(sb==null)sb= new StringBuffer();
			else sb.append(" | ");
			sb.append(resume.degreeName);
		}
		if (ListUtils.isNotEmpty(resume.workYear)) {
			if(sb==null)sb= new StringBuffer();
			else sb.append(" | ");
			sb.append(resume.workYear);
			sb.append("年");
		}
		if (ListUtils.isNotEmpty(resume.height)) {
			if(sb==null)sb= new StringBuffer();
			else sb.append(" | ");
			sb.append(resume.height);
			sb.append("cm");
		}
		if (ListUtils.isNotEmpty(resume.marriageName)) {
			if(sb==null)sb= new StringBuffer();
			else sb.append(" | ");
			sb.append(resume.marriageName);
		}
		// If no part is present, sb stays null and the line is empty.
		tvHeight.setText(sb==null?"":sb.toString());

		// The buffer is reset so the location line builds from scratch with the same
		// lazy-separator rule.
		sb = null;
		if(ListUtils.isNotEmpty(resume.birthCityName)){
			sb = new StringBuffer();
			// Birth city and current city each get their own fixed label before the city name.
			sb.append("籍贯");
			sb.append(resume.birthCityName);
		}
		if(ListUtils.isNotEmpty(resume.nowCityName)){
			if(sb==null)sb= new StringBuffer();
			else sb.append(" | ");
			sb.append("现居");
			sb.append(resume.nowCityName);
		}

		tvPlace.setText(sb==null?"":sb.toString());

		// Each contact field shows an empty string for null, without any label or formatting.
		tvPhone.setText(resume.mobile==null?"":resume.mobile);
		tvEmail.setText(resume.email==null?"":resume.email);
		tvQQ.setText(resume.qq==null?"":resume.qq);
		tvDesc.setText(resume.selfInfo==null?"":resume.selfInfo);
	}

}
