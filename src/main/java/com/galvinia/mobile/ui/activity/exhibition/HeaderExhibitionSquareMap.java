package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionMapsResponse;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Header above the merchant list of FragmentExhibitionSquareMap: the hall shown now, a row of all
 * halls, and "all halls", which asks ActivityExhibitionSquare to open DialogHeaderExhibitionSquareMap
 * with the same list. Tapping a hall in the row sends the hall's SELECTED_HALL broadcast.
 */
public class HeaderExhibitionSquareMap extends BaseItemView<List<ExhibitionMapsResponse>> implements View.OnClickListener {

    View vColor;
    TextView tvHall;
    TextView tvZone;
    RecyclerView rvHalls;

    private List<ExhibitionMapsResponse> maps;
    private HallAdapter hallAdapter;

    public HeaderExhibitionSquareMap(Context context) {
        super(context);
        View view = getView();
        vColor = view.findViewById(R.id.v_color);
        tvHall = view.findViewById(R.id.tv_hall);
        tvZone = view.findViewById(R.id.tv_zone);
        rvHalls = view.findViewById(R.id.rv_halls);
        view.findViewById(R.id.tv_all).setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvHalls.setLayoutManager(layoutManager);
        rvHalls.setAdapter(hallAdapter = new HallAdapter(new ArrayList<>(), context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_exhibition_square_map;
    }

    /**
     * Shows the hall whose id is hallId, or nothing in the hall line when no hall matches. The row
     * scrolls to that hall, and its position is broadcast with type 1 so the fragment's pinned hall
     * menu scrolls to the same place.
     */
    public void setData(List<ExhibitionMapsResponse> maps, String hallId) {
        this.maps = maps;
        hallAdapter.setItems(maps == null ? new ArrayList<>() : new ArrayList<>(maps));

        int position = -1;
        for (int i = 0; maps != null && i < maps.size(); i++) {
            if (maps.get(i).id != null && maps.get(i).id.equals(hallId)) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            tvHall.setText("");
            tvZone.setText("");
            vColor.setVisibility(View.INVISIBLE);
            return;
        }
        ExhibitionMapsResponse hall = maps.get(position);
        tvHall.setText(hall.hallName);
        tvZone.setText(hall.zoneName);
        // A color Color.parseColor cannot read, or none, leaves the strip hidden.
        try {
            vColor.setBackgroundColor(Color.parseColor(hall.color));
            vColor.setVisibility(View.VISIBLE);
        } catch (RuntimeException e) {
            vColor.setVisibility(View.INVISIBLE);
        }
        rvHalls.scrollToPosition(position);

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", 1);
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE_MAP", bundle);
    }

    /**
     * "All halls": the activity shows the hall dialog built from this list. Nothing is sent before
     * the halls have loaded.
     */
    @Override
    public void onClick(View v) {
        if (!ListUtils.isNotEmpty(maps)) {
            return;
        }
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.SELECT_ALL_HALL", maps);
    }

    class HallAdapter extends BaseListAdapter<ExhibitionMapsResponse> {

        HallAdapter(List<ExhibitionMapsResponse> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new ItemFragmentExhibitionSquareMapRoom(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_square_room_small, null, false), context);
        }
    }
}
