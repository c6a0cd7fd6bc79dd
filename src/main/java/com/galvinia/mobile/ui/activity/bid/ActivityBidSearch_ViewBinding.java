package com.galvinia.mobile.ui.activity.bid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

/**
 * Same pattern as the search-result binding: ten required fields and three click handlers, all
 * resolved once in the constructor.
 */
public class ActivityBidSearch_ViewBinding implements Unbinder {
    private ActivityBidSearch target;

    private View halfView;

    private View cancelView;

    private View searchView;

    public ActivityBidSearch_ViewBinding(final ActivityBidSearch target, View source) {
        this.target = target;

        View view;
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        // Field names do not follow the ids here (rl to rlTip, ll_key_container to llTipKey,
        // ll_filter to llCategory). The id is what must match the layout; the field name only has
        // to match the activity.
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rlTip'", RecyclerView.class);
        target.llTipKey = Utils.findRequiredViewAsType(source, R.id.ll_key_container, "field 'llTipKey'", LinearLayout.class);
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llCategory'", LinearLayout.class);
        // vHalf is both a field and a click target, so the view is held twice: once on the
        // activity and once here for unbinding.
        view = Utils.findRequiredView(source, R.id.v_half, "field 'vHalf' and method 'onClickBackground'");
        target.vHalf = view;
        halfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackground(p0);
            }
        });
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAre = Utils.findRequiredViewAsType(source, R.id.tv_are, "field 'tvAre'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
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
        ActivityBidSearch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before anything else makes every later unbind call throw.
        this.target = null;

        target.etKey = null;
        target.rlTip = null;
        target.llTipKey = null;
        target.llCategory = null;
        target.vHalf = null;
        target.tvCategory = null;
        target.tvType = null;
        target.tvAre = null;
        target.tvDate = null;
        target.tvMoney = null;

        // The listeners reach the activity through the captured constructor parameter, so they
        // must be removed explicitly or they keep it reachable from the views.
        halfView.setOnClickListener(null);
        halfView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
