/*
 * Inflates fragment_booking_news and binds its pull-refresh list, empty-state layout and booking
 * label; the views are only bound, with no adapter, listener or visibility change set here.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.ui.activity.BaseFragment;

public class FragmentBookingCategory extends BaseFragment{


    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_booking)
    TextView tvBooking;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_booking_news;
    }

    /**
     * Nothing is requested yet: the list has no adapter or data source.
     */
    @Override
    public void loadData() {

    }

}
