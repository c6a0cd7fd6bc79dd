/*
 * Provides a fragment with a pull-to-refresh list bound from its layout, plus a callback interface
 * for reporting a selected key and value.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.ui.activity.BaseFragment;

public class FragmentExhibitionCar extends BaseFragment {

    @BindView(R.id.pull_recycleView)
    PullRefreshRecyclerView pullRefreshRecyclerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition_car;
    }

    /**
     * Nothing is requested yet: the list has no adapter or data source.
     */
    @Override
    public void loadData() {

    }

    /**
     * Having one method, it can be supplied as a lambda taking the key and the value.
     */
    public interface ExhibitionCarCallback {
        void onSelected(String key, String value);
    }
}
