/*
 * Builds the content of one recruitment search popup, chosen by type: 0, 1 and 3 show a category
 * list on the left and its options on the right, and 2 shows a salary range seekbar. For the list
 * kinds, FilterMenuAdapter holds the active category in selectedPosition and FilterDataAdapter
 * reads it to pick which options to show, storing chosen option indices per category in one
 * SparseArray; each adapter refreshes the other after a tap. The caller reads results through
 * getValueRange, getSelectedData and getSelectedMenu, and while attached the view listens for a
 * load broadcast.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentFilterKeyResponseEntity;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘筛选View
 */
public class RecruitmentFilterView extends LinearLayout implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Integer> {

    /**
     * Selects both the layout built in the constructor and which group of filterData (areas,
     * industrys or more) the adapters read.
     */
    int type; //0:地区,1:行业,2:薪资,3:更多

    LayoutInflater inflater;
    /**
     * May be null; both adapters then report zero rows.
     */
    RecruitmentFilterKeyResponseEntity filterData;
    FilterMenuAdapter menuAdapter;
    FilterDataAdapter dataAdapter;
    /**
     * Set only for types 0, 1 and 3, while seekbar and valueText are set only for type 2, so each
     * getter below fits only its own kind of panel.
     */
    ListView menuList, dataList;
    ImageView loadingView;
    TextView valueText;

    CrystalRangeSeekbar seekbar;

    /**
     * Starts false and is set by the confirm or reset button; getValueRange returns null until
     * then.
     */
    private boolean confirmed;
    protected DalvoRoBroadcastManager broadcastManager;


    /**
     * popupWindow is used only inside click listeners, to close the popup on confirm or on a tap
     * of the cover.
     */
    public RecruitmentFilterView(PopupWindow popupWindow, Context context, int type, RecruitmentFilterKeyResponseEntity filterData) {
        super(context);
        confirmed = false;
        this.type = type;
        this.filterData = filterData;
        LoadingTransformer.create(context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        inflater = LayoutInflater.from(context);

        switch (type) {
            case 0:
            case 1:
            case 3:
                //地区，行业，更多,一列表二列表结构
                View pager = inflater.inflate(R.layout.pager_recruitment_search_pop, null, false);
                this.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                menuList = (ListView) pager .findViewById(R.id.lv_menu);
                dataList = (ListView) pager.findViewById(R.id.lv_data);
                loadingView = (ImageView) pager.findViewById(R.id.iv_loading);
                menuList.setAdapter(menuAdapter = new FilterMenuAdapter());
                dataList.setAdapter(dataAdapter = new FilterDataAdapter());
                AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
                pager.findViewById(R.id.tv_positive).setOnClickListener(v -> {
                    confirmed = true;
                    popupWindow.dismiss();
                });

                // Reset wipes the choices of every category, not just the visible one, and
                // refreshes the menu so industry count badges go away; the popup stays open.
                pager.findViewById(R.id.tv_reset).setOnClickListener(v -> {
                    confirmed = true;
                    dataAdapter.clearSelection();
                    menuAdapter.notifyDataSetChanged();
                });
                if (type == 0) {
                    pager.findViewById(R.id.tv_reset).setVisibility(GONE);
                }
                break;
            case 2:
                //薪资弹出界面
                View pager2 = inflater.inflate(R.layout.pager_recruitment_search_pop_selector, null, false);
                this.addView(pager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // Tapping the cover closes the popup without setting confirmed, so getValueRange
                // then returns null.
                pager2.findViewById(R.id.v_cover).setOnClickListener(view -> popupWindow.dismiss());
                valueText = (TextView) pager2.findViewById(R.id.tv_seekbar_value);
                seekbar = (CrystalRangeSeekbar) pager2.findViewById(R.id.seekbar);
                seekbar.setDataType(2);
                // Range 0 to 100 in steps of 1 with a gap of 1, starting at 1 to 50; apply runs
                // after all the setters.
                seekbar.setMinValue(0f);
                seekbar.setMinStartValue(1f);
                seekbar.setGap(1f);
                seekbar.setMaxValue(100f);
                seekbar.setSteps(1f);
                seekbar.setMaxStartValue(50f);
                seekbar.apply();
                // Shows the live range in thousands, e.g. thumbs at 5 and 20 read "5K － 20K".
                seekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> valueText.setText(String.format("%1$dK － %2$dK", minValue.intValue(), maxValue.intValue())));
                pager2.findViewById(R.id.tv_positive).setOnClickListener(view -> {
                    confirmed = true;
                    popupWindow.dismiss();
                });
                break;
        }

        this.addOnAttachStateChangeListener(this);

    }


    /**
     * Formats the seekbar thumbs as "min-max", e.g. "1-50" for the start values, once confirmed is
     * true.
     */
    public String getValueRange() {
        if (confirmed == false) {
            return null;
        }
        return String.format("%1$d-%2$d", seekbar.getSelectedMinValue(), seekbar.getSelectedMaxValue());
    }


    /**
     * Returns the adapter's own SparseArray, keyed by category position, each value the list of
     * chosen option indices; keys may hold empty lists because getSelectionFor adds entries on
     * read.
     */
    public SparseArray<List<Integer>> getSelectedData() {
        return dataAdapter.selectedItems;
    }

    public Integer getSelectedMenu() {
        return menuAdapter.selectedPosition;
    }


    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Integer type) {
        // The payload must equal this panel's type; null or other values are ignored.
        if (type != null && type.intValue() == this.type) {
            refresh();
        }
    }

    void refresh() {

    }

    /**
     * Left list of categories; a tap moves selectedPosition and both lists redraw, the right one
     * then showing that category's options.
     */
    class FilterMenuAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Starts at 0, so the first category and its options show when the panel opens.
         */
        int selectedPosition = 0;

        @Override
        public int getCount() {
            if (filterData == null) {
                return 0;
            }

            // Each group is counted only when ListUtils.isNotEmpty accepts it; type 2 and any
            // other value give 0.
            switch (type) {
                case 0:
                    return ListUtils.isNotEmpty(filterData.areas) ? filterData.areas.items.size() : 0;
                case 1:
                    return ListUtils.isNotEmpty(filterData.industrys) ? filterData.industrys.items.size() : 0;
                case 3:
                    return ListUtils.isNotEmpty(filterData.more) ? filterData.more.items.size() : 0;
            }

            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_recruitment_search, parent, false);
                // The listener is set once per new row view, while the position tag is rewritten
                // on every bind, so a recycled view reports its current row.
                convertView.setOnClickListener(this);
                // The selected-count badge exists only on the industry panel.
                if (type != 1) {
                    convertView.findViewById(R.id.tv_selected).setVisibility(View.GONE);
                }

            }

            convertView.setTag(R.id.position, position);
            RelativeLayout rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            View viewFlag = convertView.findViewById(R.id.v_flag);


            if (selectedPosition == position) {
                rlRoot.setBackgroundColor(Color.WHITE);
                viewFlag.setVisibility(VISIBLE);
            } else {
                rlRoot.setBackgroundColor(Color.TRANSPARENT);
                viewFlag.setVisibility(GONE);
            }

            switch (type) {
                case 0:
                    tv.setText(filterData.areas.items.get(position).name);
                    break;
                case 1:
                    // getSelectionFor also creates an empty entry for this category if none
                    // exists; with 3 chosen options the badge reads "3", and with none it is
                    // INVISIBLE so the row keeps its space.
                    int selectedCount = dataAdapter.getSelectionFor(position).size();
                    tv.setText(filterData.industrys.items.get(position).name);
                    TextView textView = (TextView) convertView.findViewById(R.id.tv_selected);
                    textView.setText(String.valueOf(selectedCount));
                    textView.setVisibility(selectedCount > 0 ? VISIBLE : View.INVISIBLE);

                    break;
                case 3:
                    tv.setText(filterData.more.items.get(position).name);
                    break;
            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Relies on the tag set in getView to know which row was tapped.
            selectedPosition = (Integer) v.getTag(R.id.position);
            notifyDataSetChanged();
            dataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Right list of options for the active category; selectedItems maps each category position to
     * the indices of its chosen options, so picks stay stored while another category is shown
     * unless onClick clears them.
     */
    class FilterDataAdapter extends BaseAdapter implements View.OnClickListener {

        SparseArray<List<Integer>> selectedItems = new SparseArray<>();

        public List<Integer> getCurrentSelection() {
            return getSelectionFor(menuAdapter.selectedPosition);
        }

        /**
         * Lazily creates and stores an empty list, so callers can change the returned list in
         * place and the change sticks.
         */
        public List<Integer> getSelectionFor(int index) {
            List<Integer> selectedData = selectedItems.get(index);
            if (selectedData == null) {
                selectedData = new ArrayList<>();
                selectedItems.append(index, selectedData);
            }
            return selectedData;
        }

        void clearSelection() {
            selectedItems.clear();
            // Refreshes this same adapter, since dataAdapter points to it.
            dataAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (filterData == null) {
                return 0;
            }

            if (menuAdapter.selectedPosition == -1) {
                return 0;
            }

            switch (type) {
                case 0:
                    return ListUtils.isNotEmpty(filterData.areas) ? filterData.areas.items.get(menuAdapter.selectedPosition).items.size() : 0;
                case 1:
                    // Industries show two options per row, so rows are the option count halved and
                    // rounded up; 5 options give 3 rows, the last with only a left cell.
                    return ListUtils.isNotEmpty(filterData.industrys) ? (int) Math.ceil(filterData.industrys.items.get(menuAdapter.selectedPosition).items.size() / 2f) : 0;
                case 3:
                    return ListUtils.isNotEmpty(filterData.more) ? filterData.more.items.get(menuAdapter.selectedPosition).items.size() : 0;
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            switch (type) {
                case 0:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_recruitment_search_data, parent, false);
                        convertView.setOnClickListener(this);
                    }
                    TextView tv0 = (TextView) convertView.findViewById(R.id.tv);
                    tv0.setText(filterData.areas.items.get(menuAdapter.selectedPosition).items.get(position).name);
                    tv0.setTextColor(ContextCompat.getColor(getContext(), getCurrentSelection().contains(position) ? R.color.orangeColor : R.color.blackColor));
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_recruitment_search_data_two, parent, false);
                        convertView.findViewById(R.id.tv_left).setOnClickListener(this);
                        convertView.findViewById(R.id.tv_right).setOnClickListener(this);
                    }
                    CityEntity data = filterData.industrys.items.get(menuAdapter.selectedPosition);
                    // Row r holds option indices 2r and 2r+1, e.g. row 2 shows options 4 and 5.
                    int position0 = position * 2;
                    int position1 = position * 2 + 1;
                    TextView tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
                    TextView tvRight = (TextView) convertView.findViewById(R.id.tv_right);
                    // With ceil(n / 2) rows, 2r is below n on every row, so the left cell is
                    // always filled.
                    if (position0 < data.items.size()) {
                        tvLeft.setTag(R.id.position, position0);
                        tvLeft.setText(data.items.get(position0).name);
                        tvLeft.setBackgroundResource(getCurrentSelection().contains(position0) ? R.color.orangeColor : R.drawable.bg_border_recruitment_icon);
                    }
                    // Only the last row of an odd count lacks a right option; INVISIBLE keeps the
                    // hidden cell's space.
                    if (position1 < data.items.size()) {
                        tvRight.setVisibility(VISIBLE);
                        tvRight.setTag(R.id.position, position1);
                        tvRight.setText(data.items.get(position1).name);
                        tvRight.setBackgroundResource(getCurrentSelection().contains(position1) ? R.color.orangeColor : R.drawable.bg_border_recruitment_icon);
                    } else {
                        tvRight.setVisibility(View.INVISIBLE);
                    }
                    convertView.findViewById(R.id.v_bottom).setVisibility(position < getCount() - 1 ? GONE : VISIBLE);
                    // Returns here because the position tags sit on the two cells, which take the
                    // clicks, rather than on the row.
                    return convertView;
                case 3:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_recruitment_search_data, parent, false);
                        convertView.setOnClickListener(this);
                    }
                    TextView tv3 = (TextView) convertView.findViewById(R.id.tv);
                    tv3.setText(filterData.more.items.get(menuAdapter.selectedPosition).items.get(position).name);
                    tv3.setTextColor(ContextCompat.getColor(getContext(), getCurrentSelection().contains(position) ? R.color.orangeColor : R.color.blackColor));
                    break;
                // Type 2 never attaches these adapters, so other types pass the view back
                // untouched.
                default:
                    return convertView;
            }
            convertView.setTag(R.id.position, position);
            return convertView;
        }

        @Override
        public void onClick(View v) {

            // Types 0 and 3 read the row's tag, type 1 the cell's; both hold an option index in
            // the active category.
            int index = (Integer) v.getTag(R.id.position);

            List<Integer> selectedData = null;
            // Areas allow one choice across all categories, so the whole map is cleared; the more
            // panel allows one per category, so only the active list is cleared; industries toggle
            // freely. As the clear runs before the check below, tapping an already chosen area or
            // more option leaves it chosen.
            switch (type) {
                case 0:
                    selectedItems.clear();
                    selectedData = getCurrentSelection();
                    break;
                case 3:
                    selectedData = getCurrentSelection();
                    selectedData.clear();
                    break;
                default:
                    selectedData = getCurrentSelection();
                    break;
            }

            if (selectedData.contains(index)) {
                // The Integer cast makes List.remove drop the value rather than the element at
                // that index.
                selectedData.remove((Integer) index);
            } else {

                selectedData.add((Integer) index);
            }

            notifyDataSetChanged();
            // The menu redraws too, so the industry badge counts follow the change.
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Registered while attached and dropped on detach, so the manager holds no reference once
        // the view leaves the window.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.bid.ACTION_LOAD_DATA");
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        broadcastManager.unregisterReceiver(this);
    }
}
