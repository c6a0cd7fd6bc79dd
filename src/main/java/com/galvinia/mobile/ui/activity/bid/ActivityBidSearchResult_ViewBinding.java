package com.galvinia.mobile.ui.activity.bid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

/**
 * Binds ActivityBidSearchResult's views and click handlers from its inflated layout. Every lookup
 * is required, so a missing id or a wrong view type fails here rather than leaving a null field.
 */
public class ActivityBidSearchResult_ViewBinding implements Unbinder {
    private ActivityBidSearchResult target;

    /**
     * Kept apart from target.vHalf so unbind can still detach the listener after the activity's
     * fields are nulled.
     */
    private View halfView;

    private View searchView;

    public ActivityBidSearchResult_ViewBinding(final ActivityBidSearchResult target, View source) {
        this.target = target;

        View view;
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.v_half, "field 'vHalf' and method 'onClickBackground'");
        target.vHalf = view;
        halfView = view;
        // The listener calls the captured constructor parameter, not this.target, so it keeps
        // reaching the activity until unbind removes it. Debouncing turns a quick double tap into
        // one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackground(p0);
            }
        });
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvAre = Utils.findRequiredViewAsType(source, R.id.tv_are, "field 'tvAre'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // Only the click is bound; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityBidSearchResult target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
        target.llCategory = null;
        target.vHalf = null;
        target.etKey = null;
        target.llEmpty = null;
        target.tvType = null;
        target.tvCategory = null;
        target.tvAre = null;
        target.tvDate = null;
        target.tvMoney = null;

        halfView.setOnClickListener(null);
        halfView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
