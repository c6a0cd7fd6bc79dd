/*
 * Holds a nested RecyclerView found at rv_photo inside a live-list row. It adds no binding logic
 * of its own, and its protected constructor limits creation to this package and subclasses.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHNewsLiveStaggered extends BaseViewHolder<ActivityNewsLive.LiveItem> {
    @BindView(R.id.rv_photo)
    RecyclerView recyclerView;

    /**
     * It does not override bindData, so binding uses only the base holder's behavior.
     */
    protected VHNewsLiveStaggered(View itemView, Context context) {
        super(itemView, context);
    }
}
