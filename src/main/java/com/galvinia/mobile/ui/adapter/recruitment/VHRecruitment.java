package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

/**
 * A job row of the recruitment lists: company logo, title, salary, requirements, company and
 * publish time, and a source tag. Tapping the row opens the job's detail.
 */
public class VHRecruitment extends BaseViewHolder<JobInfoEntity> implements View.OnClickListener {
    TextView tvSalary;
    TextView tvName;
    TextView tvDate;
    TextView tvAddress;
    TextView tvInfo;
    ImageView iv;
    public TextView tvType;

    public VHRecruitment(View itemView, Context context) {
        super(itemView, context);
        tvSalary = itemView.findViewById(R.id.tv_salary);
        tvName = itemView.findViewById(R.id.tv_name);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvInfo = itemView.findViewById(R.id.tv_info);
        iv = itemView.findViewById(R.id.iv);
        tvType = itemView.findViewById(R.id.tv_type);
        itemView.setOnClickListener(this);
    }

    @Override
    protected int getErrorResId() {
        return R.mipmap.ic_placeholder_horizontal;
    }

    @Override
    protected int getPlaceholderResId() {
        return R.mipmap.ic_placeholder_horizontal;
    }

    @Override
    public void bindData() {
        // Source "2" and "3" show a tag; any other source hides it but keeps its space.
        String source = item.source == null ? "" : item.source;
        switch (source) {
            case "2":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("爆破");
                break;
            case "3":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("猎头");
                break;
            default:
                tvType.setVisibility(View.INVISIBLE);
                break;
        }

        tvName.setText(ListUtils.isNotEmpty(item.title) ? item.title : "");
        tvSalary.setText(item.salaryRange);
        tvDate.setText(item.publishTimes);
        tvAddress.setText(item.companyName);
        ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, StringUtils.toPrimaryStaticUrl(item.logo));
        //education/experience/city
        tvInfo.setText(StringUtils.join(" | ", item.degreeStr, item.workYearStr, item.cityName));
    }

    @Override
    public void onClick(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // item is read at tap time, so a recycled row opens the job bound to it now. The context
        // must be an Activity.
        ActivityJobDetail.start((Activity) context, item.id, item.source);
    }
}
