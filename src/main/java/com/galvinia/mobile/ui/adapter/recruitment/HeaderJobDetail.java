/*
 * Header of a job detail screen that renders a RecruitmentJobDetailResponseEntity. bindData reads
 * the job, company and publisher parts of the bound data and fills the text views, the company
 * logo and two tag flow layouts, hiding each section whose source fields are empty. What the
 * contact section shows depends on the login flag: logged-in users see whichever of mobile, tel
 * and email are present, and other users see a login prompt whose click asks the hosting
 * ActivityJobDetail to start login. Separate click handlers open the company detail page and a
 * map-marker dialog for the job location.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.MapDialog;
import com.galvinia.mobile.comm.widget.dialog.MapMarkDialog;
import com.galvinia.mobile.entity.comment.NavigationEntity;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.JobManagerEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentJobDetailResponseEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HeaderJobDetail extends BaseItemView<RecruitmentJobDetailResponseEntity> {
    @BindView(R.id.tv_name_company)
    TextView tvCompanyName;
    @BindView(R.id.tv_type_company)
    TextView tvCompanyType;

    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_job_info)
    TextView tvJobInfo;
    @BindView(R.id.iv)
    ImageView ivCompany;

    @BindView(R.id.ll_job_temptation)
    LinearLayout llJobTemptation;
    @BindView(R.id.tfl_job_temptation)
    TagFlowLayout tagJobTemptation;

    @BindView(R.id.ll_job_description)
    LinearLayout llJobDescription;
    @BindView(R.id.ll_job_address)
    LinearLayout llJobAddress;
    @BindView(R.id.ll_job_publisher)
    LinearLayout llJobPublisher;

    @BindView(R.id.tfl_job_tag)
    TagFlowLayout tagJobTag;
    @BindView(R.id.tv_job_des)
    TextView tvJobDesc;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_name_flag)
    TextView tvManagerFirstName;
    @BindView(R.id.tv_name_manager)
    TextView tvManagerFullName;
    @BindView(R.id.tv_job_manager_percent)
    TextView tvManagerPercent;
    @BindView(R.id.tv_job_manager_day)
    TextView tvManagerDay;

    @BindView(R.id.ll_connection)
    LinearLayout llConnection;
    @BindView(R.id.cd_connection)
    CardView cdConnection;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_connection_name_flag)
    TextView tvConnectionName;
    @BindView(R.id.tv_connection_name)
    TextView tvConnectionFullName;
    @BindView(R.id.tv_connection_phone)
    TextView tvConnectionPhone;
    @BindView(R.id.tv_connection_tel)
    TextView tvConnectionTel;
    @BindView(R.id.tv_connection_email)
    TextView tvConnectionEmail;
    @BindView(R.id.ivAD)
    ImageView ivAD;
    @BindView(R.id.iv_title_job)
    ImageView ivTitleJob;

    LayoutInflater inflater;
    MapDialog mapDialog;

    public HeaderJobDetail(Context context) {
        super(context);
        // Cached so that the tag adapters created in bindData can inflate their label views.
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_job_detail;
    }
    @Override
    protected int getPlaceholderResId() {
        return R.mipmap.ic_placeholder_horizontal;
    }
    @Override
    protected int getErrorResId() {
        return R.mipmap.ic_placeholder_horizontal;
    }
    @Override
    public void bindData() {
        // Precondition: data, data.job and data.company must be non-null, because their fields are
        // read below without checks.
        JobInfoEntity job = data.job;
        CompanyInfoEntity company = data.company;

        // An empty department name is replaced with "", so the label prefix still shows with
        // nothing after it.
        tvDepartment.setText(String.format("所属部门: %1$s", ListUtils.isNotEmpty(job.departmentName) ? job.departmentName : ""));
        tvDate.setText(job.publishTimes);
        tvJob.setText(job.title);
        tvSalary.setText(job.salaryRange);
        // Joins degree, work years, type name and age range in that order, with " | " as the
        // separator.
        tvJobInfo.setText(StringUtils.join(" | ", job.degreeStr, job.workYearStr, job.typeName, job.ageRange));
        // The logo path goes through toPrimaryStaticUrl before the cropped load, using the
        // imageLoader inherited from BaseItemView.
        ImageLoader.loadCroppedBitmapUrl(imageLoader, ivCompany, StringUtils.toPrimaryStaticUrl(company.logo));
        tvCompanyName.setText(company.name);
        tvCompanyType.setText(StringUtils.join(" | ", company.industryNames, company.natureStr, company.scaleStr));

        if (ListUtils.isNotEmpty(job.highlights)) {
            llJobTemptation.setVisibility(View.VISIBLE);
            // A new adapter is set on each bind and replaces the previous list. Because each label
            // is inflated with a null parent, its layout params come from the flow layout.
            tagJobTemptation.setAdapter(new TagAdapter<String>(job.highlights) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_job_label_temptation, null, false);
                    tv.setText(t);
                    return tv;
                }
            });
        } else {
            llJobTemptation.setVisibility(View.GONE);
        }

        // The section is shown when either tags or the intro text exists, so one of the two may be
        // empty inside it.
        if (ListUtils.isNotEmpty(job.tags) || ListUtils.isNotEmpty(job.intro)) {
            llJobDescription.setVisibility(View.VISIBLE);
            tagJobTag.setAdapter(new TagAdapter<String>(job.tags) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_job_label_tag, null, false);
                    tv.setText(t);
                    return tv;
                }
            });
            tvJobDesc.setText(job.intro);
        } else {
            llJobDescription.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(job.address)) {
            llJobAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(job.address);
        } else {
            llJobAddress.setVisibility(View.GONE);
        }

        JobManagerEntity manager = data.publisher;
        if (manager != null) {
            llJobPublisher.setVisibility(View.VISIBLE);
            // The emptiness check guards substring(0, 1). For example, the name "Lee" gives the
            // initial "L".
            tvManagerFirstName.setText(ListUtils.isNotEmpty(manager.name) ? manager.name.substring(0, 1) : "");
            tvManagerFullName.setText(ListUtils.isNotEmpty(manager.name) ? manager.name : "");
            // The doubled %% is the format escape for a literal percent sign, so a processRate of
            // "85" is shown as "85%".
            tvManagerPercent.setText(ListUtils.isNotEmpty(manager.processRate) ? String.format("%1$s%%", manager.processRate) : "");
            // A processTime of "3" is shown as "3" followed by the unit suffix. An empty value
            // leaves the view blank.
            tvManagerDay.setText(ListUtils.isNotEmpty(manager.processTime) ? String.format("%1$s天", manager.processTime) : "");
        } else {
            llJobPublisher.setVisibility(View.GONE);
        }

        if (data.login) {
            LogUtils.log("已登录");
            // If the user is logged in but the job has no mobile, tel or email, the whole contact
            // section is hidden.
            if (ListUtils.isNotEmpty(job.mobile) || ListUtils.isNotEmpty(job.tel) || ListUtils.isNotEmpty(job.email)) {
                llConnection.setVisibility(View.VISIBLE);
                cdConnection.setVisibility(View.VISIBLE);
                rlNoLogin.setVisibility(View.GONE);
                // If linkman is empty, the two name views keep whatever text they had before.
                if (ListUtils.isNotEmpty(job.linkman)) {
                    // The first character serves as the initial, as with the publisher name above.
                    tvConnectionName.setText(job.linkman.substring(0, 1));
                    tvConnectionFullName.setText(job.linkman);
                }

                if (ListUtils.isNotEmpty(job.mobile)) {
                    tvConnectionPhone.setText(job.mobile);
                    tvConnectionPhone.setVisibility(View.VISIBLE);
                } else {
                    tvConnectionPhone.setVisibility(View.GONE);
                }

                if (ListUtils.isNotEmpty(job.tel)) {
                    tvConnectionTel.setText(job.tel);
                    tvConnectionTel.setVisibility(View.VISIBLE);
                } else {
                    tvConnectionTel.setVisibility(View.GONE);
                }

                if (ListUtils.isNotEmpty(job.email)) {
                    tvConnectionEmail.setText(job.email);
                    tvConnectionEmail.setVisibility(View.VISIBLE);
                } else {
                    tvConnectionEmail.setVisibility(View.GONE);
                }
            } else {
                llConnection.setVisibility(View.GONE);
            }
        } else {
            LogUtils.log("未登录");
            // Logged-out users always see the section, with the contact card hidden and the login
            // prompt shown, whatever contacts exist.
            llConnection.setVisibility(View.VISIBLE);
            cdConnection.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }


    }

    @OnClick(R.id.rl_company)
    public void onClickCompany(View view) {
        // Guards against a tap before data is bound. The cast requires the context to be an
        // Activity.
        if (data != null && data.company != null && data.job != null) {
            ActivityCompanyDetail.start((Activity) context, data.company.id, data.job.source);
        }
    }

    @OnClick(R.id.tv_address_map)
    public void onClickAddress(View view) {

        // The job's dimension field is used as the latitude below. Both coordinates must be
        // non-empty, or a toast is shown instead.
        if (ListUtils.isNotEmpty(data.job.longitude) && ListUtils.isNotEmpty(data.job.dimension)) {
            if (mapDialog == null)
                mapDialog = new MapMarkDialog(context);
            NavigationEntity entity = new NavigationEntity();
            // The job address is used as both the building name and the building address.
            entity.buildingName = data.job.address;
            entity.buildingAddress = data.job.address;
            entity.longitude = data.job.longitude;
            entity.latitude = data.job.dimension;
            mapDialog.setEntity(entity);
            // The entity is updated on every tap, and show is skipped when the dialog is already
            // visible.
            if (!mapDialog.isShowing())
                mapDialog.show();
        } else Toast.makeText(context, "地址未完善 请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_login)
    public void onClickLogin(View view) {
        // Login is delegated only when the host is ActivityJobDetail. In any other context the tap
        // does nothing.
        if (context instanceof ActivityJobDetail)
            ((ActivityJobDetail) context).goToLogin();
    }
}
