/*
 * Connects FragmentBookingNews to its layout. The constructor finds each required view in source,
 * assigns it to the fragment's fields, and attaches debounced click listeners that call
 * onClickAddComplete and onClickAddCategory. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentBookingNews_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private FragmentBookingNews target;

    /**
     * The clicked views are kept here so unbind can remove their listeners after the fragment's
     * own fields are cleared.
     */
    private View viewIvBooking;

    private View viewTvCategoryComplete;

    public FragmentBookingNews_ViewBinding(final FragmentBookingNews target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes the lookup fail, and the description
        // string names the field in that error.
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvBooking = Utils.findRequiredViewAsType(source, R.id.tv_booking, "field 'tvBooking'", TextView.class);
        // This view and iv_booking need both a field and a click handler, so each is looked up
        // once as a View and then cast.
        view = Utils.findRequiredView(source, R.id.tv_category_complete, "field 'tvBookingComplete' and method 'onClickAddComplete'");
        target.tvBookingComplete = Utils.castView(view, R.id.tv_category_complete, "field 'tvBookingComplete'", TextView.class);
        viewTvCategoryComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddComplete(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_booking, "field 'ivBooking' and method 'onClickAddCategory'");
        target.ivBooking = Utils.castView(view, R.id.iv_booking, "field 'ivBooking'", ImageView.class);
        viewIvBooking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddCategory(v);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentBookingNews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
        target.llEmpty = null;
        target.tvBooking = null;
        target.tvBookingComplete = null;
        target.ivBooking = null;

        viewTvCategoryComplete.setOnClickListener(null);
        viewTvCategoryComplete = null;
        viewIvBooking.setOnClickListener(null);
        viewIvBooking = null;
    }
}
