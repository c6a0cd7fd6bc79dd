/*
 * Shows one hall of the exhibition map as a coloured tile with its hall and zone names, and turns
 * a tap anywhere on the tile into a broadcast carrying that hall's id. The click listener is
 * installed once in the constructor while bindData runs on every reuse, so onClick sends the id of
 * whichever item was bound most recently.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionMapsResponse;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class ItemFragmentExhibitionSquareMapRoom extends BaseViewHolder<ExhibitionMapsResponse> implements View.OnClickListener {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sub)
    TextView tvTitleSub;

    public ItemFragmentExhibitionSquareMapRoom(View itemView, Context vcontext) {
        super(itemView, vcontext);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // item.color must be a string Color.parseColor accepts, or binding throws.
        rl.setBackgroundColor(Color.parseColor(item.color));
        tvTitle.setText(item.hallName);
        tvTitleSub.setText(item.zoneName);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hallId", item.id);
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ItemFragmentExhibitionSquareMapRoom.SELECTED_HALL", bundle);
    }
}
