/*
 * Specializes the design news list for the home tabs by giving it a HomeHeaderVM header with the
 * home type icon. initHeaderVM installs the header view. handleHeaderResponse keeps the header
 * only when the response has banners and otherwise removes it from the list and the adapter. A
 * date-change receiver, registered in onCreate and unregistered in onDestroy, refreshes the
 * header's date texts.
 */
package com.galvinia.mobile.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.receiver.DateChangeReceiver;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.ui.activity.design.DesignNewsFragment;

public class HomeNewsFragment extends DesignNewsFragment {

    private DateChangeReceiver dateReceiver;

    private HomeHeaderVM homeHeaderVM;


    @Override
    public void handleHeaderResponse(NewsResponse response) {
        // Only a non-empty banners list keeps the header; headlines alone do not.
        if (ListUtils.isNotEmpty(response.banners)) {
            ((AppRecyclerView) refreshRecyclerView.refreshableView).setHeaderView(homeHeaderVM.getView());
            // The header view is set again before setData rebinds it, restoring a header that an
            // earlier response without banners removed.
            homeHeaderVM.setData(response);
        } else {
            ((AppRecyclerView) refreshRecyclerView.refreshableView).setHeaderView(null);
            // The adapter may not exist yet when the first response arrives.
            if (newsAdapter != null) {
                newsAdapter.removeHeaderView();
            }
        }
    }

    @Override
    public void initHeaderVM() {
        homeHeaderVM = new HomeHeaderVM(getActivity(), R.mipmap.ic_news_type_home);
        ((AppRecyclerView) refreshRecyclerView.refreshableView).setHeaderView(homeHeaderVM.getView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // homeHeaderVM may still be null when the date changes, because it is created only in
        // initHeaderVM.
        dateReceiver = new DateChangeReceiver(() -> {
            if (homeHeaderVM != null) {
                homeHeaderVM.updateDate();
            }
        });
        DateChangeReceiver.register(getActivity(), dateReceiver);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This page asks for a transparent status bar, while the container asks for white in its
        // own onViewCreated.
        layoutHelper.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DateChangeReceiver.unregister(getActivity(), dateReceiver);
    }
}
