/*
 * A full-screen bottom dialog that lists exhibition halls in a two-column grid. The constructor
 * inflates the layout, binds the recycler view and attaches a MapAdapter, which reads the list
 * held by the dialog. Each grid cell is tagged with its ExhibitionMapsResponse and uses the dialog
 * itself as its click listener. Tapping a cell broadcasts the hall id under a fixed action and
 * then closes the dialog. The close icon and the cancel text only close it.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionMapsResponse;
import com.galvinia.mobile.ui.adapter.exhibition.GridSpacingItemDecoration;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.List;

public class DialogHeaderExhibitionSquareMap extends Dialog implements View.OnClickListener {
    Context context;

    @BindView(R.id.rv_room)
    RecyclerView recyclerView;
    MapAdapter adapter;
    /**
     * This is the same list reference the caller passed in, so the adapter's count and rows follow
     * that list.
     */
    List<ExhibitionMapsResponse> maps;

    public DialogHeaderExhibitionSquareMap(Context context, List<ExhibitionMapsResponse> maps) {
        super(context, R.style.bottom_dialog);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.context = context;
        this.maps = maps;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_header_exhibition_square_map, null);
        setContentView(view);
        // Binding must come after setContentView, because rv_room is looked up in the dialog's own
        // content.
        ButterKnife.bind(this, this);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2,5,true);
        // The grid has two columns, so halls fill rows left to right in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        adapter = new MapAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_close,R.id.tv_cancel})
    public void onClickClose(View view){
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // onBindViewHolder sets this tag, so a bound cell always carries its current item. Any
        // view without the tag just closes the dialog.
        ExhibitionMapsResponse item = (ExhibitionMapsResponse) view.getTag(R.id.value);
        if (item != null) {
            Bundle bundle = new Bundle();
            // Receivers read the selected hall from the "hallId" key of the bundle.
            bundle.putString("hallId", item.id);
            // Receivers must register for exactly this action string to be told about the
            // selection.
            DalvoRoBroadcastManager.getInstance(context).sendBroadcast(
                    "com.galvinia.mobile.ui.activity.exhibition.DialogHeaderExhibitionSquareMap.SELECT_HALL", bundle);
        }
        // Dismissal happens whether or not an item was found.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The attributes are set after super.onCreate, which stretches the window to the full
        // display and anchors it at the bottom.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = getContext().getResources().getDisplayMetrics().heightPixels;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    class MapAdapter extends RecyclerView.Adapter<MapViewHolder>{

        LayoutInflater inflater;
        public MapAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(MapViewHolder holder, int position) {
            ExhibitionMapsResponse item = maps.get(position);
            holder.itemView.setTag(R.id.value, item);
            // item.color must be a string that Color.parseColor accepts, such as "#RRGGBB", or
            // this line throws IllegalArgumentException.
            holder.rootLayout.setBackgroundColor(Color.parseColor(item.color));
            holder.titleText.setText(item.hallName);
            holder.subtitleText.setText(item.zoneName);
        }

        @Override
        public int getItemCount() {
            return maps.size();
        }

        @Override
        public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder gets the dialog as its click listener, so all taps on cells end up in
            // onClick.
            return new MapViewHolder(DialogHeaderExhibitionSquareMap.this,inflater.inflate(R.layout.itme_dialog_header_exhibiton_square_map,null,false));
        }
    }

    class MapViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        TextView titleText;
        TextView subtitleText;

        public MapViewHolder(View.OnClickListener onClickListener, View itemView) {
            super(itemView);
            // The listener is set once per holder, and the tag that onBindViewHolder refreshes
            // tells which item a recycled cell currently shows.
            itemView.setOnClickListener(onClickListener);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_title_sub);
        }
    }

}
