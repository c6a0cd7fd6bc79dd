/*
 * Looks up FragmentBookingCategory's pull-refresh list, empty-state layout and booking label in
 * the fragment's view, and clears them in unbind so the fragment drops its view references.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentBookingCategory_ViewBinding implements Unbinder {
    private FragmentBookingCategory fragment;

    public FragmentBookingCategory_ViewBinding(FragmentBookingCategory fragment, View source) {
        this.fragment = fragment;

        // Each required lookup throws if the id is missing or the view has another type, and names
        // the field in the message.
        fragment.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        fragment.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        fragment.tvBooking = Utils.findRequiredViewAsType(source, R.id.tv_booking, "field 'tvBooking'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentBookingCategory target = fragment;
        // Calling unbind twice throws, because the fragment reference is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.pullRefreshView = null;
        target.llEmpty = null;
        target.tvBooking = null;
    }
}
