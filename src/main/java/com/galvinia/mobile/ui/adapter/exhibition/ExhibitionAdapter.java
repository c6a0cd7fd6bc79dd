/*
 * Adapts a list of exhibition entities to a recycler, with an optional header view first and an
 * optional footer view last, each wrapped in a plain holder. View types are 1 for the header, 2
 * for the footer, 3 for a normal row and 4 for a booking row. getItemViewType picks the type for
 * each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder gives the
 * entity to the holder. Item positions are shifted down by one whenever a header is set.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class ExhibitionAdapter extends BaseListAdapter<ExhibitionEntity> {

    public ExhibitionAdapter(List<ExhibitionEntity> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder<ExhibitionEntity> createViewHolder() {
        return null;
    }

    @Override
    public int getItemCount() {
        // The header and the footer each add one slot, and a null or empty item list adds zero, so
        // with both set and three items the count is 5.
        int size = 0;
        if (header != null) {
            size++;
        }
        if (footer != null) {
            size++;
        }
        return size + (ListUtils.isNotEmpty(getItems()) ? getItems().size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return 1;
        }

        // The footer check uses the total count, so the footer always takes the slot after every
        // item.
        if (footer != null && position == getItemCount() - 1) {
            return 2;
        }

        // only cover style "10" uses the booking layout
        switch (getItems().get(header != null ? (position - 1) : position).coverStyle) {
            case "10":
                return 4;

            default:
                return 3;
        }
    }

    @Override
    public BaseViewHolder<ExhibitionEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new BaseViewHolder<>(header, context);

            case 4:
                return new VHExhibitionBooking(inflater.inflate(R.layout.item_exhibition_booking, null), context);

            case 3:
                return new VHExhibitionNormal(inflater.inflate(R.layout.item_exhibition_normal, null), context);


            case 2:
                return new BaseViewHolder<>(footer, context);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ExhibitionEntity> holder, int position) {

        // Header and footer holders wrap fixed views and get no entity; for item rows with a
        // header set, position 3 maps to list index 2.
        if (getItemViewType(position) != 1 && getItemViewType(position) != 2) {
            holder.item = getItems().get(header != null ? (position - 1) : position);
            holder.bindData();
        }
    }
}
