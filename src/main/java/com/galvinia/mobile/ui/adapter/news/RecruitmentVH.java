/*
 * Shows a recruitment card for the job recommendation inside a NewsEntity: a company logo, name, a
 * city-and-industry line, and a grid of job cells. Clicks go to the context when it implements
 * MainTabListener; otherwise they are ignored. bindData pads an odd job list with a see-more
 * entry, and the grid's click positions index into that same padded list. A see-more cell opens
 * the company, and any other cell opens its job.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.grid.GridLayout;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.MainTabListener;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class RecruitmentVH extends BaseViewHolder<NewsEntity> {
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.gl_recruitment_info)
    GridLayout glRecruitmentInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Null when the context does not implement MainTabListener. Every click handler checks it
     * first.
     */
    private MainTabListener listener;

    public RecruitmentVH(View itemView, Context context) {
        super(itemView, context);
        if (context instanceof MainTabListener) {
            listener = (MainTabListener) context;
        }
        // Cell width is (screen width in px minus 20dp) divided by the column count, using integer
        // division. For example, with a 1080px screen, 60px for 20dp and two columns: (1080 − 60)
        // / 2 = 510.
        int width = (context.getResources().getDisplayMetrics().widthPixels -
                DensityUtils.dp2px(context, 20)) / glRecruitmentInfo.getColumnCount();
        glRecruitmentInfo.setItemWidth(width);
        // Each handler reads item when the click happens, so it always uses the entity bound most
        // recently.
        glRecruitmentInfo.setItemClickListener(position -> {
            if (listener != null) {
                JobInfoEntity jie = item.jobRmdEntity.jobs.get(position);
                if (jie.seeMore) {
                    listener.openCompanyDetail(item.jobRmdEntity.companyId);
                } else {
                    listener.openJobDetail(jie.jobId);
                }
            }
        });
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.openCompanyDetail(item.jobRmdEntity.companyId);
            }
        });
    }

    @Override
    protected int getPlaceholderResId() {
        // Supplies the small placeholder drawable as this holder's placeholder resource.
        return R.drawable.bg_placeholder_small;
    }

    @Override
    public void bindData() {
        super.bindData();
        if (ListUtils.isNotEmpty(item.jobRmdEntity.logo)) {
            ImageLoader.loadBitmapUrl(imageLoader, ivCompany, item.jobRmdEntity.logo.fileUrl);
        } else {
            ivCompany.setImageResource(R.drawable.bg_placeholder_small);
        }
        tvCompanyName.setText(item.jobRmdEntity.companyName);
        // With a city, the line reads "city | industry", for example "X | Y". Without a city, only
        // the industry is shown.
        if (ListUtils.isNotEmpty(item.jobRmdEntity.city)) {
            tvInfo.setText(String.format("%s | %s", item.jobRmdEntity.city, item.jobRmdEntity.industry));
        } else {
            tvInfo.setText(item.jobRmdEntity.industry);
        }

        // pad an odd job list with a "see more" cell so the two-column grid stays even
        List<JobInfoEntity> jobs = item.jobRmdEntity.jobs;
        // This appends to the entity's own list. After padding the size is even, so binding the
        // same item again adds nothing: for example, 3 jobs become 4 cells, and 4 stay 4. An empty
        // list stays empty.
        if (jobs.size() % 2 > 0) {
            JobInfoEntity jie = new JobInfoEntity();
            jie.seeMore = true;
            jobs.add(jie);
        }
        JobAdapter adapter = new JobAdapter(item.jobRmdEntity.jobs, context);
        glRecruitmentInfo.setAdapter(adapter);
    }

    /**
     * Builds one inflated cell per job entry for the custom GridLayout.
     */
    private static class JobAdapter extends GridLayout.GridAdapter<JobInfoEntity> {
        private LayoutInflater inflater;

        public JobAdapter(List<JobInfoEntity> list, Context context) {
            super(list, context);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View createView(int position) {
            // Inflated without a parent, so the GridLayout handles placement. Salary reads
            // "%sK-%sK", for example 10 and 20 give "10K-20K".
            View view = inflater.inflate(R.layout.item_recruitment, null);
            TextView tvSalary = view.findViewById(R.id.tv_salary);
            TextView tvJob = view.findViewById(R.id.tv_job);
            TextView tvSeeMore = view.findViewById(R.id.tv_see_more);
            JobInfoEntity jie = items.get(position);
            tvSalary.setText(String.format("%sK-%sK", jie.salaryMin, jie.salaryMax));
            tvJob.setText(jie.jobName);
            // For the see-more entry, the ll_info block is made INVISIBLE, which keeps the cell's
            // height, and only the see-more label is shown. Other entries show ll_info and remove
            // the label.
            tvSeeMore.setVisibility(jie.seeMore ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.ll_info).setVisibility(jie.seeMore ? View.INVISIBLE : View.VISIBLE);
            return view;
        }
    }
}
