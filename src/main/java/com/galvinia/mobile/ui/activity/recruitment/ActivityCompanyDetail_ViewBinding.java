/*
 * Connects ActivityCompanyDetail to its layout. The constructor resolves each required view by id,
 * assigns views to the activity's fields, and attaches debounced click listeners that forward to
 * onClickFinish, onClickShare, onClickCompany or onClickJobs. Two pairs of views share a handler:
 * btn_nav and btn_back both go to onClickFinish, and ib_right_c and ib_right both go to
 * onClickShare. Clickable views are also kept in this object's fields, so unbind, which may be
 * called only once, can remove their listeners after clearing the activity's fields.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityCompanyDetail_ViewBinding implements Unbinder {
    private ActivityCompanyDetail target;

    /**
     * There is one entry per view that received a listener; btn_back and ib_right appear only here
     * and not on the activity.
     */
    private View viewBtnNav;
    private View viewIbRightC;
    private View viewRlCompany;
    private View viewRlJobs;
    private View viewBtnBack;
    private View viewIbRight;

    /**
     * A missing id makes a lookup throw, and the quoted description naming the field or method
     * appears in the error.
     */
    public ActivityCompanyDetail_ViewBinding(final ActivityCompanyDetail target, View source) {
        this.target = target;

        View view;
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickFinish'");
        target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
        viewBtnNav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFinish(clickedView);
            }
        });
        // The activity's ibRight field receives the ib_right_c view; the separate ib_right view
        // found later gets only a listener.
        view = Utils.findRequiredView(source, R.id.ib_right_c, "field 'ibRight' and method 'onClickShare'");
        target.ibRight = Utils.castView(view, R.id.ib_right_c, "field 'ibRight'", ImageButton.class);
        viewIbRightC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShare(clickedView);
            }
        });
        target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        // rl_company and rl_jobs are both stored as fields and made clickable, each with its own
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onClickCompany'");
        target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
        viewRlCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCompany(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jobs, "field 'rlJobs' and method 'onClickJobs'");
        target.rlJobs = Utils.castView(view, R.id.rl_jobs, "field 'rlJobs'", RelativeLayout.class);
        viewRlJobs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickJobs(clickedView);
            }
        });
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // vCompany and vJobs are taken as plain View with no cast, unlike the typed lookups around
        // them.
        target.vCompany = Utils.findRequiredView(source, R.id.v_company, "field 'vCompany'");
        target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
        target.vJobs = Utils.findRequiredView(source, R.id.v_jobs, "field 'vJobs'");
        // This is a second entry point to onClickFinish besides btn_nav, so either view closes
        // through the same handler.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickFinish'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFinish(clickedView);
            }
        });
        // This is a second entry point to onClickShare besides ib_right_c.
        view = Utils.findRequiredView(source, R.id.ib_right, "method 'onClickShare'");
        viewIbRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShare(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCompanyDetail target = this.target;
        // target is nulled first, so a repeated unbind throws here rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets all eleven activity fields assigned in the constructor.
        target.pullRefreshView = null;
        target.btnNav = null;
        target.ibRight = null;
        target.rlHeaderView = null;
        target.llTitleBar = null;
        target.rlCompany = null;
        target.rlJobs = null;
        target.tvCompany = null;
        target.vCompany = null;
        target.tvJobs = null;
        target.vJobs = null;

        // Each anonymous listener captures the activity, so listeners are detached before the view
        // references are dropped.
        viewBtnNav.setOnClickListener(null);
        viewBtnNav = null;
        viewIbRightC.setOnClickListener(null);
        viewIbRightC = null;
        viewRlCompany.setOnClickListener(null);
        viewRlCompany = null;
        viewRlJobs.setOnClickListener(null);
        viewRlJobs = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewIbRight.setOnClickListener(null);
        viewIbRight = null;
    }
}
