/*
 * A filter panel that shows one of five option lists chosen by mode, with a second right-hand list
 * of sub-areas in mode 2. While attached to a window it listens for a load broadcast carrying a
 * mode number, and a matching one fetches that list once from the bid API. The fetch then
 * preselects the entry matching the ids from setInitialIds and refreshes the adapters. Row taps
 * store the choice in selectedItem or selectedChild and send a click broadcast whose Bundle holds
 * the mode, key, chosen ids and names. MenuAdapter, CityChildAdapter and sendSelection all read
 * the same mode and selection fields.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.entity.bid.BidCity;
import com.galvinia.mobile.entity.bid.BidDate;
import com.galvinia.mobile.entity.bid.BidType;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class ViewBidSearchPage extends LinearLayout implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Integer> {

    @BindView(R.id.rl_left) RelativeLayout rlLeft;
    @BindView(R.id.lv_menu) ListView lvMenu;

    @BindView(R.id.rl_right) RelativeLayout rlRight;
    @BindView(R.id.lv_data) ListView lvData;

    @BindView(R.id.iv_loading) ImageView ivLoading;

    //初始标签
    String initTypeId;
    String initGroupId;
    String initCityId;
    String initChildCityId;
    String initDateId;
    String initMoneyId;

    //标签数据
    List<BidType> groups = new ArrayList<>();
    /**
     * Each list is filled at most once, and a non-empty list is what tells loadData that its mode
     * is already loaded.
     */
    List<BidType> types = new ArrayList<>();
    List<BidCity> cities = new ArrayList<>();
    List<BidDate> dates = new ArrayList<>();
    List<BidType> moneyTypes = new ArrayList<>();

    //选中的标签
    Object selectedItem, selectedChild;

    /**
     * Copied unchanged into every outgoing bundle under "key".
     */
    String key;
    /**
     * 0：标签
     * 1：分类
     * 2：地区
     * 3：日期
     * 4：金额
     */
    int mode;
    /**
     * Wraps each API observable with NORMAL loading behaviour before it is subscribed.
     */
    LoadingTransformer requester;

    protected DalvoRoBroadcastManager broadcastManager;

    LayoutInflater inflater;
    MenuAdapter menuAdapter;
    /**
     * Created only when mode is 2 and null otherwise, so it is notified only on mode-2 paths.
     */
    CityChildAdapter dataAdapter;
    AnimationDrawable loadingAnimation;

    /**
     * Inflates and binds the layout and attaches the menu adapter. Mode 2 narrows the left column
     * to 112dp, greys it and shows the right list. The loading image must hold an
     * AnimationDrawable or the cast throws ClassCastException. Receiver registration waits until
     * the view is attached.
     */
    public ViewBidSearchPage(Context context, int mode, String key) {
        super(context);
        this.key = key;
        this.mode = mode;

        requester = LoadingTransformer.create(context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);

        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.pager_bid_search_pop, null, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, root);

        lvMenu.setAdapter(menuAdapter = new MenuAdapter());
        if (mode == 2) {
            LayoutParams params = (LayoutParams) rlLeft.getLayoutParams();
            params.width = DensityUtils.dp2px(context, 112);
            rlLeft.setLayoutParams(params);
            rlLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreyColor));

            rlRight.setVisibility(VISIBLE);
            lvData.setAdapter(dataAdapter = new CityChildAdapter());
        }
        loadingAnimation = (AnimationDrawable) ivLoading.getDrawable();

        addOnAttachStateChangeListener(this);
    }

    /**
     * Each case returns at once if its list is already filled, so repeated load broadcasts cost no
     * request. Otherwise it starts the spinner and subscribes. On response it stops and hides the
     * spinner, then appends only when the response has entries and the list is still empty, so a
     * second overlapping response cannot add duplicates.
     */
    void loadData() {
        switch (mode) {
            case 0: {
                if (ListUtils.isNotEmpty(groups)) return;
                if (!loadingAnimation.isRunning()) loadingAnimation.start();
                requester.applyLoading(LoadingTransformer.LoadingType.NORMAL, RetrofitManager.getInstance().create(BidApiService.class).loadBidGroup())
                        .subscribe(new ResponseObserver<BidType>() {
                            @Override
                            protected void onResponse(Response<BidType> response) {
                                loadingAnimation.stop();
                                ivLoading.setVisibility(GONE);
                                if (ListUtils.isNotEmpty(response.list) && !ListUtils.isNotEmpty(groups)) {
                                    groups.addAll(response.list);

                                    // With an initial id set, the first entry whose id equals it
                                    // becomes selectedItem. With no match, selectedItem stays as
                                    // it was.
                                    if (ListUtils.isNotEmpty(initGroupId)) for (BidType type : groups)
                                        if (initGroupId.equals(type.id)) {
                                            selectedItem = type;
                                            break;
                                        }
                                }
                                menuAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case 1: {
                if (ListUtils.isNotEmpty(types)) return;
                if (!loadingAnimation.isRunning()) loadingAnimation.start();
                requester.applyLoading(LoadingTransformer.LoadingType.NORMAL, RetrofitManager.getInstance().create(BidApiService.class).loadBidType())
                        .subscribe(new ResponseObserver<BidType>() {
                            @Override
                            protected void onResponse(Response<BidType> response) {
                                loadingAnimation.stop();
                                ivLoading.setVisibility(GONE);
                                if (ListUtils.isNotEmpty(response.list) && !ListUtils.isNotEmpty(types)) {
                                    types.addAll(response.list);

                                    LogUtils.log("initTypeId:" + initTypeId);
                                    if (ListUtils.isNotEmpty(initTypeId)) for (BidType type : types)
                                        if (initTypeId.equals(type.id)) {
                                            selectedItem = type;
                                            break;
                                        }
                                }
                                menuAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case 2: {
                if (ListUtils.isNotEmpty(cities)) return;
                if (!loadingAnimation.isRunning()) loadingAnimation.start();
                requester.applyLoading(LoadingTransformer.LoadingType.NORMAL, RetrofitManager.getInstance().create(BidApiService.class).loadBidAre())
                        .subscribe(new ResponseObserver<BidCity>() {
                            @Override
                            protected void onResponse(Response<BidCity> response) {
                                loadingAnimation.stop();
                                ivLoading.setVisibility(GONE);
                                if (ListUtils.isNotEmpty(response.list) && !ListUtils.isNotEmpty(cities)) {
                                    cities.addAll(response.list);

                                    // Areas match on sn, not id. Once an area matches, its
                                    // children are searched for initChildCityId, and the outer
                                    // loop stops after that first area whether or not a child
                                    // matched.
                                    if (ListUtils.isNotEmpty(initCityId)) for (BidCity area : cities)
                                        if (initCityId.equals(area.sn)) {
                                            selectedItem = area;
                                            for (int i = 0; ListUtils.isNotEmpty(area.childs) && i < area.childs.size(); i++) {
                                                BidCity child = area.childs.get(i);
                                                if (ListUtils.isNotEmpty(initChildCityId) && initChildCityId.equals(child.sn)) {
                                                    selectedChild = child;
                                                    break;
                                                }
                                            }
                                            break;
                                        }

                                    //默认选中第一个有下级的地区
                                    for (int i = 0; selectedItem == null && i < cities.size(); i++)
                                        if (ListUtils.isNotEmpty(cities.get(i).childs)) selectedItem = cities.get(i);
                                }
                                // By now selectedItem is the matched area or the fallback above.
                                // For example, with [A with no children, B with children, C with
                                // children] and no match, it is B. Notifying dataAdapter makes the
                                // right list show that area's children.
                                menuAdapter.notifyDataSetChanged();
                                dataAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case 3: {
                if (ListUtils.isNotEmpty(dates)) return;
                if (!loadingAnimation.isRunning()) loadingAnimation.start();
                requester.applyLoading(LoadingTransformer.LoadingType.NORMAL, RetrofitManager.getInstance().create(BidApiService.class).loadBidDate())
                        .subscribe(new ResponseObserver<BidDate>() {
                            @Override
                            protected void onResponse(Response<BidDate> response) {
                                loadingAnimation.stop();
                                ivLoading.setVisibility(GONE);
                                if (ListUtils.isNotEmpty(response.list) && !ListUtils.isNotEmpty(dates)) {
                                    dates.addAll(response.list);

                                    if (ListUtils.isNotEmpty(initDateId)) for (BidDate type : dates)
                                        if (initDateId.equals(type.id)) {
                                            selectedItem = type;
                                            break;
                                        }
                                }
                                menuAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case 4: {
                if (ListUtils.isNotEmpty(moneyTypes)) return;
                if (!loadingAnimation.isRunning()) loadingAnimation.start();
                requester.applyLoading(LoadingTransformer.LoadingType.NORMAL, RetrofitManager.getInstance().create(BidApiService.class).loadBidMoney())
                        .subscribe(new ResponseObserver<BidType>() {
                            @Override
                            protected void onResponse(Response<BidType> response) {
                                loadingAnimation.stop();
                                ivLoading.setVisibility(GONE);
                                if (ListUtils.isNotEmpty(response.list) && !ListUtils.isNotEmpty(moneyTypes)) {
                                    moneyTypes.addAll(response.list);

                                    if (ListUtils.isNotEmpty(initMoneyId)) for (BidType type : moneyTypes)
                                        if (initMoneyId.equals(type.id)) {
                                            selectedItem = type;
                                            break;
                                        }

                                    //末尾的提示行（id 为空）
                                    moneyTypes.add(new BidType());
                                }
                                // The blank entry is appended inside the same guard as the data,
                                // so it is added only on the first successful load. Rows with a
                                // null id use the hint layout and are ignored by sendSelection.
                                menuAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
        }
    }

    /**
     * Receives the mode number from the load broadcast; only a matching mode triggers loadData.
     */
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Integer requestedMode) {
        // The null check must come first, because requestedMode != mode unboxes and a null would throw
        // NullPointerException. Broadcasts meant for other modes are ignored.
        if (requestedMode == null || requestedMode != mode) return;

        loadData();
    }

    /**
     * These ids are read only when a list's response arrives, so they must be set before that
     * load. Changing them afterwards does not alter the selection.
     */
    public void setInitialIds(String typeId, String groupId, String cityId, String childId, String dateId, String moneyId) {
        this.initTypeId = typeId;
        this.initGroupId = groupId;
        this.initCityId = cityId;
        this.initChildCityId = childId;
        this.initDateId = dateId;
        this.initMoneyId = moneyId;
    }

    /**
     * Left-hand list. Its count comes from the list chosen by mode, and any mode other than 0 to 3
     * falls through to moneyTypes. getItem returns null, so each row carries its entry as the
     * R.id.value tag, which onClick reads back.
     */
    class MenuAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return (mode == 0 ? groups : mode == 1 ? types : mode == 2 ? cities : mode == 3 ? dates : moneyTypes).size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 occurs only in mode 4 for null-id rows. getViewTypeCount reports 2 there, so
            // ListView keeps a separate recycling pool for each type and a recycled view always
            // matches its layout.
            return mode == 4 && moneyTypes.get(position).id == null ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return mode == 4 ? 2 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 0) {
                // The click listener is attached once, when a view is inflated. Rebinding a
                // recycled view only replaces its tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_bind_search, parent, false);
                    convertView.setOnClickListener(this);
                }
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_bind_search_hint, parent, false);
                    convertView.setOnClickListener(this);
                }
            }

            TextView tvKey = (TextView) convertView.findViewById(R.id.tv);

            // Highlighting compares by reference, so a selection shows only when it is the very
            // object held in the current list.
            if (mode == 0) {
                BidType item = groups.get(position);
                convertView.setTag(R.id.value, item);
                tvKey.setBackgroundColor(selectedItem == item ? Color.WHITE : Color.TRANSPARENT);
                tvKey.setText(item.name);
                tvKey.setTextColor(ContextCompat.getColor(getContext(), selectedItem == item ? R.color.orangeColor : R.color.blackColor));
            } else if (mode == 1) {
                BidType item = types.get(position);
                convertView.setTag(R.id.value, item);
                tvKey.setBackgroundColor(selectedItem == item ? Color.WHITE : Color.TRANSPARENT);
                tvKey.setText(item.name);
                tvKey.setTextColor(ContextCompat.getColor(getContext(), selectedItem == item ? R.color.orangeColor : R.color.blackColor));
            } else if (mode == 2) {
                BidCity item = cities.get(position);
                convertView.setTag(R.id.value, item);
                tvKey.setBackgroundColor(selectedItem == item ? Color.WHITE : Color.TRANSPARENT);
                tvKey.setText(item.name);
            } else if (mode == 3) {
                BidDate item = dates.get(position);
                convertView.setTag(R.id.value, item);
                tvKey.setBackgroundColor(selectedItem == item ? Color.WHITE : Color.TRANSPARENT);
                tvKey.setText(item.name);
                tvKey.setTextColor(ContextCompat.getColor(getContext(), selectedItem == item ? R.color.orangeColor : R.color.blackColor));
            } else {
                BidType item = moneyTypes.get(position);
                convertView.setTag(R.id.value, item);
                // Hint rows keep the text from their own layout. They are still tagged first, so a
                // tap on them records the entry.
                if (item.id == null) return convertView;
                tvKey.setBackgroundColor(selectedItem == item ? Color.WHITE : Color.TRANSPARENT);
                tvKey.setText(item.name);
                tvKey.setTextColor(ContextCompat.getColor(getContext(), selectedItem == item ? R.color.orangeColor : R.color.blackColor));
            }

            return convertView;
        }

        /**
         * In mode 2 a tapped area clears the child. An area with children just redraws so the
         * right list shows them. An area without children is sent at once and then deselected,
         * which clears the highlight and empties the right list. Other modes send immediately. In
         * mode 4, a tap on the hint row selects its null-id entry and sendSelection sends nothing.
         */
        @Override
        public void onClick(View v) {
            selectedItem = v.getTag(R.id.value);

            if (mode == 2) {
                selectedChild = null;

                if (ListUtils.isNotEmpty(((BidCity) selectedItem).childs)) {
                    menuAdapter.notifyDataSetChanged();
                    dataAdapter.notifyDataSetChanged();
                } else {
                    sendSelection();
                    selectedItem = null;
                    menuAdapter.notifyDataSetChanged();
                    dataAdapter.notifyDataSetChanged();
                }
            } else sendSelection();
        }

    }

    /**
     * Right-hand list of the selected area's children. Its count is 0 when no area is selected or
     * the area has none, so getView's cast of selectedItem runs only when there are rows.
     */
    class CityChildAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return selectedItem == null ? 0 : !ListUtils.isNotEmpty(((BidCity) selectedItem).childs) ? 0 : ((BidCity) selectedItem).childs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bind_search, parent, false);
                convertView.setOnClickListener(this);

                // Hidden once at inflation, which is enough because recycled views keep that
                // visibility.
                convertView.findViewById(R.id.v_bottom).setVisibility(INVISIBLE);
            }

            TextView tvKey = (TextView) convertView.findViewById(R.id.tv);

            BidCity item = ((BidCity) selectedItem).childs.get(position);
            convertView.setTag(R.id.value, item);
            tvKey.setBackgroundColor(selectedChild == item ? Color.WHITE : Color.TRANSPARENT);
            tvKey.setTextColor(ContextCompat.getColor(getContext(), selectedChild == item ? R.color.orangeColor : R.color.blackColor));
            tvKey.setText(item.name);

            return convertView;
        }

        /**
         * selectedItem still holds the area, so the bundle carries both the area as left and the
         * child as right.
         */
        @Override
        public void onClick(View v) {
            selectedChild = v.getTag(R.id.value);
            sendSelection();
        }

    }

    /**
     * Always sets type to mode and key. A non-null selectedItem adds left (its id, or sn for
     * areas) and text (its name). In mode 2 a selected child adds right and text_right. With
     * nothing selected, only type and key go out. A mode-4 selection with a null id returns
     * without broadcasting.
     */
    void sendSelection() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", mode);
        bundle.putString("key", key);
        if (mode == 0) {
            if (selectedItem != null) {
                bundle.putString("left", ((BidType) selectedItem).id);
                bundle.putString("text", ((BidType) selectedItem).name);
            }
        } else if (mode == 1) {
            if (selectedItem != null) {
                bundle.putString("left", ((BidType) selectedItem).id);
                bundle.putString("text", ((BidType) selectedItem).name);
            }
        } else if (mode == 2) {
            if (selectedItem != null) {
                bundle.putString("left", ((BidCity) selectedItem).sn);
                bundle.putString("text", ((BidCity) selectedItem).name);
            }
            if (selectedChild != null) {
                bundle.putString("right", ((BidCity) selectedChild).sn);
                bundle.putString("text_right", ((BidCity) selectedChild).name);
            }
        } else if (mode == 3) {
            if (selectedItem != null) {
                bundle.putString("left", ((BidDate) selectedItem).id);
                bundle.putString("text", ((BidDate) selectedItem).name);
            }
        } else {
            if (selectedItem != null) {
                if (((BidType) selectedItem).id == null) return;
                bundle.putString("left", ((BidType) selectedItem).id);
                bundle.putString("text", ((BidType) selectedItem).name);
            }
        }
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_ONCLICK_ITEM", bundle);
    }

    /**
     * Registering on attach and unregistering on detach means only pages currently attached to a
     * window react to load broadcasts.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.bid.ACTION_LOAD_DATA");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        broadcastManager.unregisterReceiver(this);
    }

}
