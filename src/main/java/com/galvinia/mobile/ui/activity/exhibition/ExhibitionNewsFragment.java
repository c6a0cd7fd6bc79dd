/*
 * Exhibition variant of the design news list: it shows a banner header above the list when the
 * news response has banners and removes the header otherwise. initHeaderVM builds the header with
 * the exhibition icon and registers this fragment for a broadcast action, and onDestroy
 * unregisters it.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.activity.design.DesignNewsFragment;
import com.galvinia.mobile.ui.activity.home.HomeHeaderVM;
import com.dalvoro.util.DalvoRoBroadcastManager;

/**
 * 展会文章
 */
public class ExhibitionNewsFragment extends DesignNewsFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    private HomeHeaderVM headerVm;

    @Override
    public void handleHeaderResponse(NewsResponse newsResponse) {
        // headerVm is only assigned in initHeaderVM, so that hook must have run before a response
        // with banners arrives here.
        if (ListUtils.isNotEmpty(newsResponse.banners)) {
            refreshRecyclerView.refreshableView.setHeaderView(headerVm.getView());
            headerVm.setData(newsResponse);
        } else {
            refreshRecyclerView.refreshableView.setHeaderView(null);
            // The adapter may not exist yet; in that case only the recycler view's header is
            // cleared.
            if (newsAdapter != null) {
                newsAdapter.removeHeaderView();
            }
        }
    }

    @Override
    public void initHeaderVM() {
        headerVm = new HomeHeaderVM(getActivity(), R.mipmap.ic_news_type_exhibition);
        refreshRecyclerView.refreshableView.setHeaderView(headerVm.getView());
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.DesignFragment");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // SDK 21 and 22 get color_half; every other level, such as 19 or 23, gets white.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            layoutHelper.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.color_half));
        } else {
            layoutHelper.setStatusBarColor(Color.WHITE);
        }
    }
}
