/*
 * Shows up to three of a company's courses in fixed rows of a recycler item. Tapping the "more"
 * view or any row opens the company development screen. The constructor wires three CourseRow
 * objects to their view ids. bindData reads item.companyInfo.companyCourses, shows one row per
 * course up to three, hides the rest and flags the last shown row so its connecting line is
 * hidden. Both click paths return early on a fast repeat click or a failed company check, then
 * start ActivityCompanyDevelopment with the company id.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.recruitment.CompanyCoursesEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDevelopment;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

import java.util.List;

class VHCompanyDetailDevelopment extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {

    /**
     * Fixed length three; index i matches the layout ids ending in i.
     */
    CourseRow[] rows;

    public VHCompanyDetailDevelopment(View view, Context context) {
        super(view, context);
        rows = new CourseRow[3];
        rows[0] = new CourseRow(view, R.id.rl_row0, R.id.tv_month0, R.id.tv_year0, R.id.tv_name0, R.id.tv_desc0, R.id.v_line0);
        rows[1] = new CourseRow(view, R.id.rl_row1, R.id.tv_month1, R.id.tv_year1, R.id.tv_name1, R.id.tv_desc1, R.id.v_line1);
        rows[2] = new CourseRow(view, R.id.rl_row2, R.id.tv_month2, R.id.tv_year2, R.id.tv_name2, R.id.tv_desc2, R.id.v_line2);
    }

    @Override
    public void bindData() {
        // size() is called directly, so the course list must be non-null.
        List<CompanyCoursesEntity> courses = item.companyInfo.companyCourses;
        // With five courses, rows 0 to 2 show courses 0 to 2 and row 2 is marked last; courses
        // beyond the third are never shown.
        if (courses.size() > 2) {
            rows[0].rowLayout.setVisibility(View.VISIBLE);
            rows[1].rowLayout.setVisibility(View.VISIBLE);
            rows[2].rowLayout.setVisibility(View.VISIBLE);
            rows[0].bindCourse(courses.get(0), false);
            rows[1].bindCourse(courses.get(1), false);
            rows[2].bindCourse(courses.get(2), true);
        } else if (courses.size() > 1) {
            rows[0].rowLayout.setVisibility(View.VISIBLE);
            rows[1].rowLayout.setVisibility(View.VISIBLE);
            rows[2].rowLayout.setVisibility(View.GONE);
            rows[0].bindCourse(courses.get(0), false);
            rows[1].bindCourse(courses.get(1), true);
        } else if (courses.size() > 0) {
            rows[0].rowLayout.setVisibility(View.VISIBLE);
            rows[1].rowLayout.setVisibility(View.GONE);
            rows[2].rowLayout.setVisibility(View.GONE);
            rows[0].bindCourse(courses.get(0), true);
        } else {
            rows[0].rowLayout.setVisibility(View.GONE);
            rows[1].rowLayout.setVisibility(View.GONE);
            rows[2].rowLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_more)
    public void onClickMore(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (!ListUtils.isNotEmpty(item.companyInfo)) {
            return;
        }
        if (!ListUtils.isNotEmpty(item.companyInfo.company)) {
            return;
        }
        // The cast requires the holder's context to be an Activity; any other context throws
        // ClassCastException.
        ActivityCompanyDevelopment.start((Activity) context, item.companyInfo.company.id);
    }

    /**
     * Holds one row's views and is its own click listener, so the whole row is tappable.
     */
    class CourseRow implements View.OnClickListener {

        RelativeLayout rowLayout;
        TextView monthView;
        TextView yearView;
        TextView titleView;
        TextView descView;
        View lineView;

        /**
         * rowLayout must exist in root because a listener is set on it at once; lineView may be
         * missing and is null-checked later.
         */
        CourseRow(View root, int layout, int month, int year, int title, int desc, int line) {
            rowLayout = root.findViewById(layout);
            monthView = root.findViewById(month);
            yearView = root.findViewById(year);
            titleView = root.findViewById(title);
            descView = root.findViewById(desc);
            lineView = root.findViewById(line);
            rowLayout.setOnClickListener(this);
        }

        void bindCourse(CompanyCoursesEntity entity, boolean isLast) {
            // courseDate must be non-null. "2018-06" splits into ["2018","06"], giving month "06月"
            // and year "2018"; a value with no '-' gives one part and takes the else branch.
            String[] parts = entity.courseDate.split("-");
            if (ListUtils.isNotEmpty(parts) && parts.length > 1) {
                monthView.setText(String.format("%1$s月", parts[1]));
                yearView.setText(parts[0]);
            } else {
                monthView.setText("01");
                yearView.setText("2019");
            }
            titleView.setText(entity.courseTitle);
            descView.setText(entity.courseDesc);

            // The line view is hidden under the last shown row and visible under the others.
            if (lineView != null) {
                lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Every row opens the same screen for the company, whichever course was tapped.
            if (UtilDateTime.isClickFast()) {
                return;
            }
            if (!ListUtils.isNotEmpty(item.companyInfo)) {
                return;
            }
            if (!ListUtils.isNotEmpty(item.companyInfo.company)) {
                return;
            }
            ActivityCompanyDevelopment.start((Activity) context, item.companyInfo.company.id);
        }
    }

}
