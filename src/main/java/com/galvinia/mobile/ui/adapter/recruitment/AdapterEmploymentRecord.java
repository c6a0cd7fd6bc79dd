/*
 * Shows a user's job application records, one row per JobInfoEntity. Each VH shows the title,
 * salary, time and city, company, a status label and an optional source badge, and can expand a
 * description box with interview or weedout details. Tapping a row opens the job detail screen.
 * Tapping the status label goes to the adapter's onClick, which finds the item through the view
 * tag set in bindData. It then either toggles the item's isExpanded flag and redraws every row, or
 * hands the item to OnRecordClickListener.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class AdapterEmploymentRecord extends BaseListAdapter<JobInfoEntity>implements View.OnClickListener{

    /**
     * Receives status-label taps on rows that have nothing to expand.
     */
    public interface OnRecordClickListener {
        void onRecordClick(JobInfoEntity item);
    }
    OnRecordClickListener listener;
    /**
     * Copied into each holder; only the value 2 shows the invitation label.
     */
    int mode;

    public AdapterEmploymentRecord(List<JobInfoEntity> items, Context context, OnRecordClickListener listener,int mode) {
        super(items, context);
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * The adapter itself is passed in as the status-label click listener.
     */
    @Override
    protected BaseViewHolder createViewHolder() {
        return new VH(inflater.inflate(R.layout.item_employment_record, null, false),context, this,mode);
    }

    static class VH extends BaseViewHolder<JobInfoEntity> {
        int mode;

        public VH(View itemView, Context context, View.OnClickListener listener,int mode) {
            super(itemView, context);
            this.mode = mode;
            // Opens job detail only when both jobId and source are non-empty, and shows a toast
            // otherwise. item is read at tap time, so it reflects the last bind. The context must
            // be an Activity for the cast.
            itemView.setOnClickListener(v -> {
                if (ListUtils.isNotEmpty(item.jobId) && ListUtils.isNotEmpty(item.source)) {
                    ActivityJobDetail.start((Activity) context, item.jobId, item.source);
                }else{
                    ToastUtils.showToast(context,"职位无效 请稍后重试");
                }
            });

            // Uses tvStatus inside the constructor, so the view fields must already be bound when
            // super returns.
            tvStatus.setOnClickListener(listener);
        }

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.tv_job_type)
        TextView tvJobType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_name_company)
        TextView tvNameCompany;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_desc)
        LinearLayout llDesc;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @Override
        public void bindData() {
            tvName.setText(item.jobTitle);
            tvSalary.setText(item.salary);
            // Applied records always hide the type label; invitations show it only in mode 2.
            if(item.apply){
                tvJobType.setText("个人投递");
                tvJobType.setVisibility(View.GONE);
            }else {
                tvJobType.setText("企业邀请");
                tvJobType.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            }
            // Builds "time | city" from whichever parts are non-empty. Both parts give "A | B" and
            // one gives just that part. With neither, the builder stays null and the TextView
            // shows nothing.
            StringBuffer builder = null;
            if (ListUtils.isNotEmpty(item.createTime)){
                builder = new StringBuffer();
                builder.append(item.createTime);
            }
            if(ListUtils.isNotEmpty(item.cityName)){
                if(builder == null){
                    builder = new StringBuffer();
                }else {
                    builder.append(" | ");
                }
                builder.append(item.cityName);
            }
            tvDate.setText(builder);
            tvNameCompany.setText(item.companyName);
            tvStatus.setText(item.getStatusNameRecord());
            // the adapter's onClick reads the item back from this tag
            tvStatus.setTag(R.id.value, item);
            // Sources "2" and "3" each get their own badge text. Any other source, or an empty
            // one, hides the badge with INVISIBLE, which keeps its space in the layout.
            if(ListUtils.isNotEmpty(item.source)){
                switch (item.source) {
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
            }else {
                tvType.setVisibility(View.INVISIBLE);
            }
            // Only statuses 4 and 5 get an arrow, pointing up or down to match isExpanded. A value
            // of 0 removes any drawable left over from a recycled row.
            boolean expandable = item.status == 4 || item.status == 5;
            int drawerRight = 0;
            if (expandable) {
                drawerRight = item.isExpanded ? R.mipmap.ic_arrow_up_gray : R.mipmap.ic_arrow_down_gray;
            }
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0, drawerRight, 0);
            // An expanded row shows interview details when present, otherwise the weedout text,
            // otherwise only an empty title.
            if(item.isExpanded){
                llDesc.setVisibility(View.VISIBLE);
                StringBuffer buffer = null;
                String title = "";
                // Each String.format fills its single placeholder with the field as it is, so a
                // null field prints "null".
                if(item.interview != null){
                    title = String.format("%1$s给您发来面试通知:", item.interview.linkman);
                    buffer = new StringBuffer();
                    buffer.append("　　").append(item.interview.intro).append("\n");
                    buffer.append(String.format("联 系 人 ：%1$s\n", item.interview.linkman));
                    buffer.append(String.format("面试时间 ：%1$s\n", item.interview.interviewTime));
                    buffer.append(String.format("面试地址 ：%1$s\n", item.interview.address));
                    buffer.append(String.format("联系电话 ：%1$s\n", item.interview.tel));
                }else if(item.weedout != null){
                    title = item.weedout.companyName;
                    buffer = new StringBuffer();
                    buffer.append(item.weedout.intro);
                }
                // Title and body are joined by a newline; for example, an empty title with a null
                // buffer gives just "\n".
                SpannableString spString = new SpannableString(String.format("%1$s\n%2$s",title,buffer != null ? buffer.toString() : ""));
                // Both spans cover only the first title.length() characters, making the title 1.1
                // times larger and black. With an empty title the spans have zero length.
                spString.setSpan(new RelativeSizeSpan(1.1f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blackColor)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDesc.setText(spString);
            }else {
                llDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the item from the R.id.value tag. A row that is expanded, or that has interview or
     * weedout data, toggles isExpanded and refreshes all rows. Any other row is passed to the
     * listener, if one was given.
     */
    @Override
    public void onClick(View v) {
        JobInfoEntity item = (JobInfoEntity) v.getTag(R.id.value);
        if (item.isExpanded || item.interview != null || item.weedout != null) {
            item.isExpanded = !item.isExpanded;
            notifyDataSetChanged();
        } else {
            if (listener != null) {
                listener.onRecordClick(item);
            }
        }
    }
}
