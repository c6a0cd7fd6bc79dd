/*
 * Opens the brand explore detail screen when a row is tapped. It passes the brand id, the tab that
 * is current at tap time and the row index captured at bind time.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionBrandExploreDetail;

class ItemClickListener implements View.OnClickListener {
    final ExploreAdapter exploreAdapter;
    final int position;

    ItemClickListener(ExploreAdapter exploreAdapter, int position) {
        this.exploreAdapter = exploreAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", exploreAdapter.explore.item.id);
        bundle.putInt("type", exploreAdapter.explore.tabType);

        bundle.putInt("position", position);
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        ActivityNavigator.startActivity((Activity) exploreAdapter.context, ActivityExhibitionBrandExploreDetail.class, bundle);
    }
}
