/*
 * Lists favorite job postings with a check button for edit mode and a status label that can send
 * an application. Each holder wires its clicks once in the constructor and fills the views from
 * the current entity in bindData, which also stores that entity on the status label for the click
 * handler to read. Login checks and the network call go through the favorites screen's helper,
 * reached through the activity field. Turning edit mode on rebinds all rows, shows the check
 * buttons and makes the status label and row taps do nothing.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.activity.mine.FavoriteActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class FavoriteAdapterResume extends BaseListAdapter<JobInfoEntity> {
    // 编辑模式
    private boolean editMode;
    /**
     * Optional; only called when set.
     */
    private ResumeCheckListener checkListener;
    /**
     * Set from the constructor context, so this adapter can only be built with a FavoriteActivity,
     * or the cast throws ClassCastException.
     */
    FavoriteActivity activity;

    public FavoriteAdapterResume(List<JobInfoEntity> entityList, Context context) {
        super(entityList, context);
        activity = (FavoriteActivity) context;
    }

    public void setCheckListener(ResumeCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // One row layout serves every entry.
        return new VH(inflater.inflate(R.layout.item_resume_favorite, null), context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so the check buttons appear or hide and the click handlers see the new
        // mode.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public class VH extends BaseViewHolder<JobInfoEntity> {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        // The adapter that made this holder, read by ResumeDeliverSubscriber.
        final FavoriteAdapterResume adapter = FavoriteAdapterResume.this;

        public VH(View convertView, Context context) {
            super(convertView, context);
            // Keeps the button and item.isChecked in step, then tells the listener so it can
            // update the selection.
            btnCheck.setOnClickListener(v -> {
                btnCheck.setSelected(!btnCheck.isSelected());
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null) {
                    checkListener.onCheckChanged();
                }
            });
            tvStatus.setOnClickListener(v -> {
                if (editMode) {
                    return;
                }
                // Reads the entity that bindData stored as the tag, so the click acts on the row's
                // current job even after the holder is reused.
                JobInfoEntity jobInfoEntity = (JobInfoEntity) v.getTag(R.id.value);
                // Only status 2 sends a request; bindData colors just this status orange, so the
                // clickable state is the highlighted one.
                if (jobInfoEntity.status == 2) {
                    // A user who is not logged in is sent to phone login and no request is made.
                    if (!activity.swipeBackHelper.isLoggedIn()) {
                        activity.swipeBackHelper.goToPhoneLogin();
                        return;
                    }

                    // Sends the job id and source with a loading indicator and passes this holder,
                    // the context and the job to the subscriber that handles the reply.
                    activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).sendJobRequest(
                            jobInfoEntity.jobId, jobInfoEntity.source), LoadingTransformer.LoadingType.LOADING)
                            .subscribe(new ResumeDeliverSubscriber(this, context, jobInfoEntity));
                }
            });
            // Outside edit mode a row tap opens the job detail screen for this item's job id and
            // source, which needs the context to be an Activity.
            convertView.setOnClickListener(v -> {
                if (editMode) {
                    return;
                }
                ActivityJobDetail.start((Activity) context, item.jobId, item.source);
            });
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.bg_placeholder;
        }

        @Override
        public void bindData() {
            super.bindData();
            tvName.setText(item.jobName);
            tvSalary.setText(item.salary);
            // When salary is empty but both bounds are present, the range replaces it: minSalary 8
            // and maxSalary 15 show as 【8K-15K】.
            if (!ListUtils.isNotEmpty(item.salary) && ListUtils.isNotEmpty(item.minSalary) && ListUtils.isNotEmpty(item.maxSalary)) {
                tvSalary.setText(String.format("【%1$sK-%2$sK】", item.minSalary, item.maxSalary));
            }

            tvDate.setText(item.publishTimes);
            // The buffer stays null until the first non-empty part, so the " | " separator only
            // goes between parts: city A and degree C with no work years give "A | C".
            StringBuffer stringBuffer = null;
            if (ListUtils.isNotEmpty(item.jobCityName)) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(item.jobCityName);
            }

            if (ListUtils.isNotEmpty(item.workYearStr)) {
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                } else {
                    stringBuffer.append(" | ");
                }
                stringBuffer.append(item.workYearStr);
            }

            if (ListUtils.isNotEmpty(item.degreeStr)) {
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                } else {
                    stringBuffer.append(" | ");
                }
                stringBuffer.append(item.degreeStr);
            }
            // A newline always separates the summary from the company name; with no parts at all
            // the text is a newline followed by the company name.
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer("\n");
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(item.companyName);
            tvInfo.setText(stringBuffer.toString());
            ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, item.logo);
            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            btnCheck.setSelected(item.isChecked);

            // Tagging the label with the entity hands the current job to the status click handler,
            // which reads it back through the same key.
            tvStatus.setText(item.getStatusName());
            tvStatus.setTag(R.id.value, item);

            // The color is reset on every bind, so a reused holder does not keep the previous
            // row's orange.
            tvStatus.setTextColor(ContextCompat.getColor(activity, item.status == 2 ? R.color.orangeColor : R.color.darkGreyColor));
        }
    }

    /**
     * Fired with no arguments after each toggle, so the receiver has to re-read the entities'
     * isChecked flags.
     */
    public interface ResumeCheckListener {
        void onCheckChanged();
    }
}
