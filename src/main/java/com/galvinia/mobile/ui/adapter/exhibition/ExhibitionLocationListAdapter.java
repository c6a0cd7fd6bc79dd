/*
 * Backs a classic list view of city or date entries, showing each entry's name in one reused row
 * layout. The selected row gets a white background and the others a grey one. setSelectedPosition
 * stores the choice and invalidates the list so that every visible row is redrawn.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.exhibition.DateEntity;

import java.util.List;

public class ExhibitionLocationListAdapter extends BaseAdapter {

    LayoutInflater inflater;

    List<Object> items;
    public int selectedPosition = -1;

    public ExhibitionLocationListAdapter(Context context, List<Object> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        super.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id belongs to a slot rather than to an entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exhibition_localtion, null, false);
        }

        TextView view = (TextView) convertView.findViewById(R.id.tv_title);
        Object item = items.get(position);
        // Entries that are not city entities are cast to date entities, so the list must hold only
        // those two types.
        view.setText(item instanceof CityEntity ? ((CityEntity) item).nameCn : ((DateEntity) item).name);
        // The background is set on every call, because convertView may come from a row that was
        // previously selected.
        view.setBackgroundResource(selectedPosition==position ? R.color.whiteColor : R.color.color_f0);

        return convertView;
    }
}
