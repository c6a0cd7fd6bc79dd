/*
 * Shows either a vertical list or a three-column grid of location choices, where each entry is a
 * city or a date entity, and reports taps by adapter position. The adapter owns the recycler's
 * layout: setItems changes the layout manager and the grid spacing only when the requested mode
 * differs from the current one, then replaces the contents. showSubItems fills the adapter from a
 * parent entry, using grid mode for a city whose child display style is "2" and list mode
 * otherwise. Every row reports the current mode as its view type, so getItemViewType and
 * onCreateViewHolder agree on the layout.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.exhibition.DateEntity;

import java.util.List;

public class ExhibitionLocationAdapter extends RecyclerView.Adapter<ExhibitionLocationAdapter.LocationViewHolder> implements View.OnClickListener {

    Context context;
    LayoutInflater inflater;
    RecyclerView recyclerView;
    List<Object> items;
    GridSpacingItemDecoration itemDecoration;
    /**
     * Current display mode, 1 for list and 2 for grid; it starts at -1, so the first setItems call
     * with mode 1 or 2 installs a layout manager.
     */
    int viewType = -1;
    /**
     * Image request built once in the constructor with a small placeholder and reused for every
     * flag image in grid mode.
     */
    RequestBuilder<Bitmap> bitmapRequest;

    AdapterView.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Position drawn in the highlight colour, where -1 highlights nothing; callers set it
     * directly, and showSubItems resets it.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(final LocationViewHolder holder, int position) {
        Object o = items.get(position);

        // The value and position are stored on the row view so that onClick can read the tapped
        // position from the view alone.
        holder.itemView.setTag(R.id.value, o);
        holder.itemView.setTag(R.id.position, position);

        // The colour is set on every bind, because a recycled row may still carry the highlight
        // from another position.
        holder.titleView.setTextColor(ContextCompat.getColor(context, selectedPosition==position ? R.color.orangeColor : R.color.darkGreyColor));

        switch (viewType) {
            case 1:
                // Any entry that is not a CityEntity is cast to DateEntity, so the items must be
                // one of those two types.
                holder.titleView.setText(o instanceof CityEntity ? ((CityEntity) o).nameCn : ((DateEntity) o).name);
                break;

            case 2:
                if (o instanceof CityEntity) {
                    holder.titleView.setText(((CityEntity) o).nameCn);
                    // The load is posted to the flag view's queue, so it runs later on the UI
                    // thread rather than during the bind call.
                    holder.flagView.post(() -> ImageLoader.loadCroppedBitmapUrl(bitmapRequest, holder.flagView, ((CityEntity) o).icon));
                } else {
                    holder.titleView.setText(((DateEntity) o).name);
                }
                break;
        }
    }

    public<T> void setItems(List<T> items, int viewType) {
        // The layout is rebuilt only on a mode change, so repeated calls in the same mode just
        // swap the data. Entering grid mode creates and adds a new spacing decoration of 3 columns
        // with 20 px spacing, and entering list mode removes the current one.
        if (this.viewType != viewType) {
            switch (viewType) {
                case 1:
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    recyclerView.removeItemDecoration(itemDecoration);
                    break;

                case 2:
                    itemDecoration = new GridSpacingItemDecoration(3, 20, true);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.addItemDecoration(itemDecoration);
                    break;

            }

            this.viewType = viewType;
        }

        // The list given to the constructor is cleared and refilled in place, so the caller's list
        // changes too; null data leaves it empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        super.notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public ExhibitionLocationAdapter(Context context, RecyclerView recyclerView, List<Object> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;

        this.inflater = LayoutInflater.from(context);

        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.drawable.bg_placeholder_small;
        bitmapRequest = ImageLoader.buildBitmapRequest(context, options);
    }

    @Override
    public ExhibitionLocationAdapter.LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Both layouts produce the same holder type; only the inflated row layout differs
                // by mode.
                return new LocationViewHolder(this, this.inflater.inflate(R.layout.item_exhibition_localtion, null, false));
            case 2:
                return new LocationViewHolder(this, this.inflater.inflate(R.layout.item_exhibition_localtion_hot, null, false));
        }

        return null;
    }

    /**
     * A null parent empties the list. A city shows its items in grid mode when its child display
     * style is "2" and in list mode otherwise. Any other parent is cast to a date and shows its
     * months in list mode.
     */
    public void showSubItems(Object parent) {
        selectedPosition = -1;
        if (parent == null) {
            items.clear();
            super.notifyDataSetChanged();
        } else {
            List subItems;
            if (parent instanceof CityEntity) {
                CityEntity entity = (CityEntity) parent;
                boolean showTile = "2".equals(entity.childDisplayStyle);
                subItems = entity.items;
                if (showTile) {
                    setItems(subItems, 2);
                    return;
                }
            } else {
                subItems = ((DateEntity) parent).months;
            }

            setItems(subItems, 1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tapped position comes from the tag set in bind; the listener gets no AdapterView
            // and an id of 0.
            onItemClickListener.onItemClick(null, v, (Integer) v.getTag(R.id.position), 0);
        }
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView flagView;

        /**
         * Every row forwards its clicks to the adapter. flagView is looked up in both layouts but
         * is used only by grid-mode binds.
         */
        public LocationViewHolder(View.OnClickListener listener, View itemView) {
            super(itemView);
            itemView.setOnClickListener(listener);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // A background colour of 0 is fully transparent.
            titleView.setBackgroundColor(0);
            flagView = (ImageView) itemView.findViewById(R.id.iv_flag);
        }

    }
}
