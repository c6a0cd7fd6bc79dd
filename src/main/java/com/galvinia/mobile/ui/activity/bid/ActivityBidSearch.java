/*
 * Drives a bid search screen with a keyword field, a list and a dropdown of five filter pages. The
 * list shows a visitor header, hot keywords loaded from the server, and the locally saved search
 * history as tags. A typed keyword is added to the history (no duplicates) through AppPreferences,
 * and then the result screen is opened with the keyword and a tag string. Each filter tab opens
 * the shared BidSearchPopup on its page and broadcasts a load request for that page. A chosen
 * filter comes back as an ACTION_ONCLICK_ITEM broadcast and is turned into a Bundle of filter
 * extras plus the current keyword.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.bid.VHBidSearchHot;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBidSearch extends BaseActivity implements TextWatcher, View.OnKeyListener,
        DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.v_half)
    View vHalf;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_are)
    TextView tvAre;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_filter)
    LinearLayout llCategory;
    @BindView(R.id.ll_key_container)
    LinearLayout llTipKey;

    @BindView(R.id.rl)
    RecyclerView rlTip;

    /**
     * Filled by the hot keyword request in loadData and handed to the type 2 row's view holder;
     * whether it is empty decides whether that row exists.
     */
    List<String> hotKeywords;
    /**
     * Loaded from historyStore in onCreate and written back after every change; the history row's
     * TagAdapter wraps this same list, so it must be changed in place, not replaced.
     */
    List<String> searchHistory;
    /**
     * Created on the first filter tab click and reused afterwards; it is null until then, which is
     * why every use checks for null.
     */
    BidSearchPopup popup;

    SearchAdapter adapter;
    AppPreferences historyStore;
    DalvoRoBroadcastManager broadcastManager;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bid_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotKeywords = new ArrayList<>();
        historyStore = new AppPreferences(this);
        searchHistory = historyStore.getBidHotKeywords();
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        // Both actions are handled in onReceiveDalvoRoBroadcast; onDestroy undoes the
        // registration.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.bid.ACTION_ONCLICK_HOTKEY");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.bid.ACTION_ONCLICK_ITEM");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        etKey.setOnKeyListener(this);
        etKey.addTextChangedListener(this);
        // Any focus change of the keyword field, gained or lost, resets every tab arrow and closes
        // an open filter popup.
        etKey.setOnFocusChangeListener((v, hasFocus) -> {
            selectTab(-1);
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        });
        rlTip.setLayoutManager(manager);
        rlTip.setHasFixedSize(true);
        // The list passed to the base adapter stays empty; the rows come from SearchAdapter's own
        // row types instead.
        rlTip.setAdapter(adapter = new SearchAdapter(new ArrayList<>(), this));
    }

    /**
     * vHalf is only visible while the popup shows (see BidSearchPopup), so a click on it closes
     * the popup and clears the tab highlight.
     */
    @OnClick(R.id.v_half)
    public void onClickBackground(View v) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            selectTab(-1);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Opens the filter popup on page 0 and highlights its tab; the four methods below do the same
     * for pages 1 to 4. If the field had focus, clearing it runs the focus listener, which
     * dismisses a showing popup and resets the tabs. That is why the popup is shown again when not
     * showing, and why selectTab runs last, so its highlight is not wiped.
     */
    public void onClickCategory(View v) {
        if (popup == null) {
            popup = new BidSearchPopup(this);
        }
        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
        etKey.clearFocus();
        if (!popup.isShowing()) {
            popup.showAsDropDown(llCategory, 0, 1);
        }
        popup.showPage(0);
        selectTab(0);
    }

    public void onClickBid(View v) {
        if (popup == null) {
            popup = new BidSearchPopup(this);
        }
        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
        etKey.clearFocus();
        if (!popup.isShowing()) {
            popup.showAsDropDown(llCategory, 0, 1);
        }
        popup.showPage(1);
        selectTab(1);
    }

    public void onClickAre(View v) {
        if (popup == null) {
            popup = new BidSearchPopup(this);
        }
        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
        etKey.clearFocus();
        if (!popup.isShowing()) {
            popup.showAsDropDown(llCategory, 0, 1);
        }
        popup.showPage(2);
        selectTab(2);
    }

    public void onClickDate(View v) {
        if (popup == null) {
            popup = new BidSearchPopup(this);
        }
        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
        etKey.clearFocus();
        if (!popup.isShowing()) {
            popup.showAsDropDown(llCategory, 0, 1);
        }
        popup.showPage(3);
        selectTab(3);
    }

    public void onClickMoney(View v) {
        if (popup == null) {
            popup = new BidSearchPopup(this);
        }
        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
        etKey.clearFocus();
        if (!popup.isShowing()) {
            popup.showAsDropDown(llCategory, 0, 1);
        }
        popup.showPage(4);
        selectTab(4);
    }

    /**
     * Trims the keyword, so typing "  road " searches "road", and refuses an empty keyword with a
     * toast. A new keyword is appended to the history, saved and redrawn; a repeat leaves the
     * history as it is. The result screen gets the keyword and the passed view's tag cast to
     * String, so when onKey calls this, the tag comes from the keyword field.
     */
    @OnClick(R.id.tv_search)
    public void onClickSearch(View v) {
        asBaseActivity();
        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
        String key = etKey.getText().toString().trim();
        if (key.equals("")) {
            ToastUtils.showToast(ActivityBidSearch.this, "搜索关键字不能为空");
            return;
        }
        boolean contains = false;
        for (String s : searchHistory) {
            if (key.equals(s)) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            searchHistory.add(key);
            historyStore.saveBidHotKeywords(searchHistory);
            adapter.notifyDataSetChanged();
        }
        asBaseActivity();
        ActivityBidSearchResult.startWithKey(this, key, (String) v.getTag());
    }

    /**
     * Empties the shared history list in place and saves null; the tag row then redraws with no
     * tags.
     */
    public void onClickClean(View v) {
        searchHistory.clear();
        historyStore.saveBidHotKeywords(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter starts a search and is consumed; its key-up and all other
        // keys fall through to the field's default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            onClickSearch(view);
            return true;
        }
        return false;
    }

    /**
     * Adds the "keyword" value of each returned map to hotKeywords, then refresh rebuilds the row
     * types so the hot keyword row appears once the list has items. A null list still refreshes,
     * leaving rows 1 and 3.
     */
    @Override
    public void loadData() {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class).loadHotKeywords(),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<HashMap<String, String>>() {
                    @Override
                    protected void onResponse(Response<HashMap<String, String>> response) {
                        super.onResponse(response);
                        List<HashMap<String, String>> list = response.list;
                        if (list != null) {
                            for (HashMap<String, String> map : list) {
                                hotKeywords.add(map.get("keyword"));
                            }
                        }
                        adapter.refresh();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                    }
                });
    }

    /**
     * Holds one row type code for SearchAdapter. Only codes 1, 2 and 3 are ever stored; code 4 is
     * derived for the last position.
     */
    class ItemType {
        public int type;

        public ItemType(int type) {
            this.type = type;
        }
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Rows: 1 visitor header, 2 hot keywords (only when loaded), 3 history header, then the history tags.
     */
    class SearchAdapter extends BaseListAdapter<String> {

        /**
         * Starts as [1, 3] until hot keywords load, which puts the headers at positions 0 and 1
         * and the tag row at 2.
         */
        List<ItemType> rowTypes = new ArrayList<>();

        public SearchAdapter(List<String> items, Context context) {
            super(items, context);
            rowTypes.add(new ItemType(1));
            rowTypes.add(new ItemType(3));
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return null;
        }

        /**
         * Only the history tag row is rebound. notifyDataChanged makes the TagFlowLayout rebuild
         * its tags from searchHistory, so history changes appear after notifyDataSetChanged.
         * Header rows are set up once in onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
            if (getItemViewType(position) == 4) {
                TagFlowLayout tagFlowLayout = holder.itemView.findViewById(R.id.tagFlowLayout);
                tagFlowLayout.getAdapter().notifyDataChanged();
            }
        }

        /**
         * Rebuilds the header rows from scratch, so repeated calls never duplicate them; the hot
         * keyword row is included only while hotKeywords has items.
         */
        public void refresh() {
            rowTypes.clear();
            rowTypes.add(new ItemType(1));
            if (ListUtils.isNotEmpty(hotKeywords)) rowTypes.add(new ItemType(2));
            rowTypes.add(new ItemType(3));
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One row more than the header list: the last position is always the history tag row
            // (type 4). With hot keywords loaded, rowTypes is [1, 2, 3], so the count is 4 and
            // position 3 is the tag row.
            return rowTypes.size() + 1;
        }

        /**
         * Positions inside rowTypes map to their stored code, and any later position is the tag
         * row; for example, position 2 with rowTypes [1, 3] returns 4.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < rowTypes.size()) {
                return rowTypes.get(position).type;
            } else {
                return 4;
            }
        }

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    // A tap anywhere on the header opens the visitor screen with an empty Bundle.
                    View view = inflater.inflate(R.layout.header_bid_search_visitor, null);
                    view.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        asBaseActivity();
                        ActivityNavigator.startActivity(ActivityBidSearch.this, ActivityBidVisitor.class, bundle);
                    });
                    return new BaseViewHolder<>(view, context);
                case 2:
                    // The holder gets the hotKeywords list itself; this case is only reached once
                    // refresh has added a type 2 row, which means keywords have arrived.
                    VHBidSearchHot vh = new VHBidSearchHot(inflater.inflate(R.layout.header_bid_search_hot, null), context);
                    vh.setTags(hotKeywords);
                    return vh;
                case 3:
                    View v = inflater.inflate(R.layout.header_bid_search_near, null);
                    // The close icon on the history header clears the whole history.
                    v.findViewById(R.id.iv_close).setOnClickListener(ActivityBidSearch.this::onClickClean);
                    return new BaseViewHolder<>(v, context);

                default:
                    View tagRowView = inflater.inflate(R.layout.item_bid_search_near, null);
                    TagFlowLayout tagFlowLayout = tagRowView.findViewById(R.id.tagFlowLayout);
                    // Wraps searchHistory itself, so in-place changes show after
                    // notifyDataChanged.
                    tagFlowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            TextView tv = (TextView) inflater.inflate(R.layout.item_bid_label_search,
                                    parent, false);
                            // The keyword is stored on the label under R.id.value; the click
                            // listener below reads it back from there, not from the text.
                            tv.setTag(R.id.value, t);
                            t.length();
                            tv.setText(t);
                            return tv;
                        }
                    });
                    // Tapping a history tag searches that keyword at once with tag "3". It does
                    // not put the keyword into the field or change the history. Returning true
                    // marks the click as handled.
                    tagFlowLayout.setOnTagClickListener((tagView, position, flowLayout) -> {
                        asBaseActivity();
                        KeyboardUtils.hideKeyboard(ActivityBidSearch.this, etKey);
                        tagView = tagView.findViewById(R.id.tv);
                        String tag = (String) tagView.getTag(R.id.value);
                        asBaseActivity();
                        ActivityBidSearchResult.startWithKey(ActivityBidSearch.this, tag, "3");
                        return true;
                    });
                    return new BaseViewHolder<>(tagRowView, context);
            }
        }
    }

    /**
     * Turns the arrow of tab which (0 to 4) orange and all others black; any other value, such as
     * -1, turns them all black.
     */
    private void selectTab(int which) {
        tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, which == 0 ? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, which == 1 ? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvAre.setCompoundDrawablesWithIntrinsicBounds(0, 0, which == 2 ? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, which == 3 ? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
        tvMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, which == 4 ? R.mipmap.ic_combo_orange : R.mipmap.ic_combo_black, 0);
    }

    /**
     * On ACTION_ONCLICK_ITEM, the popup is closed first, and only broadcasts whose "key" extra is
     * "search" go on. The "type" extra chooses which filter extras are copied: "left" as the value
     * and "text" as its label, plus "right" and "text_right" as the city for type 2. An unknown
     * type adds no filter. The field's keyword is added to the history if new and sent along with
     * tag "3".
     */
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object model) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.bid.ACTION_ONCLICK_ITEM": {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                String pageKey = intent.getStringExtra("key");
                if (!"search".equals(pageKey)) return;
                Bundle b = new Bundle();
                switch (intent.getIntExtra("type", -1)) {
                    case 0:
                        b.putString("industry", intent.getStringExtra("left"));
                        b.putString("industry_text", intent.getStringExtra("text"));
                        break;
                    case 1:
                        b.putString("type", intent.getStringExtra("left"));
                        b.putString("type_text", intent.getStringExtra("text"));
                        break;
                    case 2:
                        b.putString("province", intent.getStringExtra("left"));
                        b.putString("province_text", intent.getStringExtra("text"));
                        b.putString("city", intent.getStringExtra("right"));
                        b.putString("city_text", intent.getStringExtra("text_right"));
                        break;
                    case 3:
                        b.putString("timeRange", intent.getStringExtra("left"));
                        b.putString("timeRange_text", intent.getStringExtra("text"));
                        break;
                    case 4:
                        b.putString("amountSort", intent.getStringExtra("left"));
                        b.putString("amountSort_text", intent.getStringExtra("text"));
                        break;
                    default:
                        break;
                }
                String key = etKey.getText().toString().trim();
                if (!TextUtils.isEmpty(key) && !searchHistory.contains(key)) {
                    searchHistory.add(key);
                    historyStore.saveBidHotKeywords(searchHistory);
                    adapter.notifyDataSetChanged();
                }
                b.putString("key", key);
                b.putString("tag", "3");
                asBaseActivity();
                ActivityNavigator.startActivity(this, ActivityBidSearchResult.class, b);
                selectTab(-1);
                break;
            }
            // A tapped hot keyword arrives as the broadcast model and is searched directly with
            // tag "3"; the field and the history are left unchanged.
            case "com.galvinia.mobile.ui.adapter.bid.ACTION_ONCLICK_HOTKEY": {
                asBaseActivity();
                ActivityBidSearchResult.startWithKey(this, (String) model, "3");
                break;
            }
        }


    }

    /**
     * Dropdown holding the five filter pages in one pager. Showing it reveals vHalf and disables
     * swipe-back, and dismissing it restores both, whichever path closes it.
     */
    class BidSearchPopup extends PopupWindow {
        HackyViewPager viewPager;

        BidSearchPopup(Context context) {
            super(context, null, 0, R.style.PopWindow);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            broadcastManager = DalvoRoBroadcastManager.getInstance(context);
            View content = LayoutInflater.from(context).inflate(R.layout.popwindow_bid_search, null, false);
            setContentView(content);

            viewPager = (HackyViewPager) content.findViewById(R.id.hvp);
            viewPager.setLocked(true);
            // With five pages, a limit of 5 keeps every page attached once it is created. The
            // adapter does not override destroyItem, whose PagerAdapter default throws, so this
            // limit must stay at 4 or above.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setAdapter(new FilterPagerAdapter(context));
        }

        /**
         * Jumps to the page without animation, then posts the load broadcast with the page index
         * as its model, so the broadcast goes out on a later pass of the main thread's queue,
         * after the page switch.
         */
        void showPage(int which) {
            viewPager.setCurrentItem(which, false);
            viewPager.post(() -> {
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_LOAD_DATA", which);

            });
        }

        class FilterPagerAdapter extends PagerAdapter {
            ViewBidSearchPage[] pages;
            public FilterPagerAdapter(Context context) {
                // Each page is built with its index and the "search" key, which is the key
                // onReceiveDalvoRoBroadcast checks on ACTION_ONCLICK_ITEM.
                pages = new ViewBidSearchPage[5];
                pages[0] = new ViewBidSearchPage(context, 0, "search");
                pages[1] = new ViewBidSearchPage(context, 1, "search");
                pages[2] = new ViewBidSearchPage(context, 2, "search");
                pages[3] = new ViewBidSearchPage(context, 3, "search");
                pages[4] = new ViewBidSearchPage(context, 4, "search");
            }

            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built in advance, so this only attaches the existing view and returns
                // it as its own key, which isViewFromObject compares by identity.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        }

        @Override
        public void dismiss() {
            super.dismiss();
            vHalf.setVisibility(View.GONE);
            swipeBackHelper.setSwipeEnabled(true);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            super.showAsDropDown(anchor, xoff, yoff);
            vHalf.setVisibility(View.VISIBLE);
            swipeBackHelper.setSwipeEnabled(false);
        }
    }
}
