/*
 * Search entry screen: a list of section rows (visitor link, hot keywords, history header)
 * followed by a tag cloud of past searches. onViewBound must run first: it creates
 * hotKeywordNames, loads searchHistory from AppPreferences, builds the adapter and registers the
 * hot-key broadcast that onDestroy unregisters. loadData fetches hot keywords, keeping full
 * entries in hotKeywords and names in hotKeywordNames, then refreshItems adds the hot-keyword row.
 * Enter in etKey or a history tag tap opens ActivityHomeSearchResult; a hot-key broadcast opens
 * ActivityHomeSearchCategory.
 */
package com.galvinia.mobile.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.news.NewsHotKeywords;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.home.VHHomeSearchCategory;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityHomeSearch extends BaseActivity implements View.OnKeyListener, DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    private SearchAdapter adapter;
    /**
     * Past keywords, read from historyStore in onViewBound and written back whenever Enter adds
     * one; the history TagAdapter is built from this list.
     */
    List<String> searchHistory;
    /**
     * Names taken from the hot-keyword response; when non-empty, refreshItems adds the hot-keyword
     * row (type 2) and that row receives this list.
     */
    List<String> hotKeywordNames;
    AppPreferences historyStore;
    DalvoRoBroadcastManager broadcastManager;
    /**
     * Full hot-keyword entries, kept so that a broadcast tap, which carries only the name, can be
     * mapped back to an id.
     */
    private List<NewsHotKeywords> hotKeywords;

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.header_layout_home_search;
    }

    @Override
    public void loadData() {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(NewsApiService.class).loadHotKeywords(), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsHotKeywords>() {
            @Override
            protected void showToast(String message) {
                super.showToast(message);
            }

            @Override
            protected void onResponse(Response<NewsHotKeywords> response) {
                super.onResponse(response);
                // hotKeywords may be null here; the broadcast loop checks for that before reading
                // it.
                hotKeywords = response.list;
                List<NewsHotKeywords> list = response.list;
                if (list != null) {
                    for (NewsHotKeywords newsHotKeywords : list) {
                        hotKeywordNames.add(newsHotKeywords.name);
                    }
                }
                // refreshItems runs even for a null or empty list; it rebuilds the section rows so
                // the hot-keyword row appears only once names exist.
                adapter.refreshItems();
            }
        });
    }

    public void onClickCancel(View view) {
        finish();
    }

    /**
     * Clears history in memory and in storage, then notifies; rebinding the history row calls
     * notifyDataChanged on its TagAdapter, which redraws the tags from the now-empty list.
     */
    public void onClickClean(View view) {
        searchHistory.clear();
        historyStore.saveHomeHotKeywords(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of onViewBound.
        broadcastManager.unregisterReceiver(this);
    }

    /**
     * Only the Enter press (KEYCODE_ENTER with ACTION_DOWN) is handled. Enter
     * is consumed even when the text is blank.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Read without the negation: the key is Enter, the event is present and it is a key-down;
        // the key-up of the same press returns false.
        if (!(keyCode != KeyEvent.KEYCODE_ENTER || keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
            asBaseActivity();
            KeyboardUtils.hideKeyboard(this, etKey);
            // Trimming makes "  sofa " and "sofa" the same history entry.
            String keyword = etKey.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // An existing keyword is not added twice, so history keeps first-use order;
                // results still open for it.
                if (!searchHistory.contains(keyword)) {
                    searchHistory.add(keyword);
                    // The full list is written each time, to the store that getHomeHotKeywords
                    // reads in onViewBound.
                    historyStore.saveHomeHotKeywords(searchHistory);
                    adapter.refreshItems();
                }
                asBaseActivity();
                ActivityHomeSearchResult.start(this, keyword, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object keywordName) {
        // c stays at its initial value unless the action matches below, which sends the second
        // switch to its default branch.
        char c = 65535;
        String action = intent.getAction();
        switch (action.hashCode()) {
            // The hash case only narrows the candidates; equals confirms the exact action before c
            // is set to 0.
            case -576801041:
                if (action.equals("com.galvinia.mobile.ui.adapter.home.ACTION_ONCLICK_HOTKEY")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // keywordName is the tapped keyword name. If several entries share it, the id of the last
                // match wins. With no match the id stays null and the category screen still opens.
                String keywordId = null;
                // Before loadData has answered, hotKeywords is null and the loop runs zero times.
                for (int i = 0; hotKeywords != null && i < hotKeywords.size(); i += 1) {
                    NewsHotKeywords newsHotKeywords = hotKeywords.get(i);
                    if (keywordName.equals(newsHotKeywords.name)) {
                        keywordId = newsHotKeywords.id;
                    }
                }
                asBaseActivity();
                // keywordName is cast to String here, so the broadcast payload must be a String.
                ActivityHomeSearchCategory.start(this, (String) keywordName, keywordId);
                return;
            default:
                return;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_search;
    }

    /**
     * Order matters: hotKeywordNames, searchHistory and broadcastManager must exist before the
     * adapter and the receiver use them.
     */
    @Override
    public void onViewBound() {
        super.onViewBound();
        hotKeywordNames = new ArrayList();
        historyStore = new AppPreferences(this);
        searchHistory = historyStore.getHomeHotKeywords();
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        asBaseActivity();
        asBaseActivity();
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(this, 5)).visibilityProvider((position, parent) -> true).build());
        // Enter presses in the search box go to onKey.
        etKey.setOnKeyListener(this);
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().setHasFixedSize(true);
        RecyclerView recyclerView2 = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // The adapter gets an empty String list because its rows come from sectionItems, not from
        // that list.
        adapter = new SearchAdapter(new ArrayList(), this);
        recyclerView2.setAdapter(this.adapter);
        // Hot-key taps are expected as this action and handled in onReceiveDalvoRoBroadcast.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.home.ACTION_ONCLICK_HOTKEY");
    }

    /**
     * One section row; itemType is the view type: 1 visitor link, 2 hot keywords, 3 history
     * header.
     */
    class SearchItem {
        public int itemType;

        public SearchItem(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * Rows come from sectionItems plus one trailing history-tag row of type 4, not from the String list
     * passed in.
     */
    class SearchAdapter extends BaseListAdapter<String> {
        List<SearchItem> sectionItems = new ArrayList();

        /**
         * Starts with types 1 and 3 only; the hot-keyword row is added later by refreshItems.
         */
        public SearchAdapter(List<String> list, Context context) {
            super(list, context);
            this.sectionItems.add(new SearchItem(1));
            this.sectionItems.add(new SearchItem(3));
        }

        /**
         * Only the history row needs work on bind; the other rows are fully set up in
         * onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder<String> baseViewHolder, int position) {
            if (getItemViewType(position) == 4) {
                TagAdapter adapter = ((TagFlowLayout) baseViewHolder.itemView.findViewById(R.id.tagFlowLayout)).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
            }
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return null;
        }

        /**
         * With names loaded, the rows are 1, 2, 3 and then history, so getItemCount is 4; without
         * names they are 1, 3 and history, giving 3.
         */
        public void refreshItems() {
            this.sectionItems.clear();
            this.sectionItems.add(new SearchItem(1));
            if (ListUtils.isNotEmpty(hotKeywordNames)) {
                this.sectionItems.add(new SearchItem(2));
            }
            this.sectionItems.add(new SearchItem(3));
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The extra row is the trailing history tag row.
            return this.sectionItems.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past sectionItems is the history row.
            return position < this.sectionItems.size() ? this.sectionItems.get(position).itemType : 4;
        }

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Type 2 receives hotKeywordNames only when its holder is created; onBindViewHolder
            // never updates it.
            switch (viewType) {
                case 1:
                    View visitorView = inflater.inflate(R.layout.header_home_search_visitor, null);
                    visitorView.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        asBaseActivity();
                        // The visitor row opens ActivityHomeSearchBrowse with an empty bundle.
                        ActivityNavigator.startActivity(ActivityHomeSearch.this, ActivityHomeSearchBrowse.class, bundle);
                    });
                    return new BaseViewHolder(visitorView, this.context);
                case 2:
                    VHHomeSearchCategory vHHomeSearchCategory = new VHHomeSearchCategory(inflater.inflate(R.layout.header_home_search_category, null), this.context);
                    vHHomeSearchCategory.updateHotKeys(hotKeywordNames);
                    return vHHomeSearchCategory;
                case 3:
                    View nearHeaderView = inflater.inflate(R.layout.header_home_search_near, null);
                    nearHeaderView.findViewById(R.id.iv_close).setOnClickListener(view -> {
                        // The close icon on the history header clears all history through
                        // onClickClean.
                        ActivityHomeSearch.this.onClickClean(view);
                    });
                    return new BaseViewHolder(nearHeaderView, this.context);
                // Any other type, which in practice is 4, builds the history tag cloud over
                // searchHistory.
                default:
                    View historyView = inflater.inflate(R.layout.item_home_search_near, null);
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) historyView.findViewById(R.id.tagFlowLayout);
                    tagFlowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
                        @Override
                        public View getView(FlowLayout flowLayout, int position, String keyword) {
                            TextView textView = (TextView) inflater.inflate(R.layout.item_home_label_search, flowLayout, false);
                            // The keyword is stored under R.id.value so the tag click listener can
                            // read it back.
                            textView.setTag(R.id.value, keyword);
                            keyword.length();
                            textView.setText(keyword);
                            return textView;
                        }
                    });
                    tagFlowLayout.setOnTagClickListener((view, position, flowLayout) -> {
                        // Rapid repeat taps are dropped, but returning true still consumes them.
                        if (UtilDateTime.isClickFast()) {
                            return true;
                        }
                        ActivityHomeSearch.this.asBaseActivity();
                        KeyboardUtils.hideKeyboard(ActivityHomeSearch.this, etKey);
                        // The keyword is read from the R.id.value tag of the R.id.tv view inside
                        // the tapped tag, the tag that getView set.
                        String keyword = (String) view.findViewById(R.id.tv).getTag(R.id.value);
                        asBaseActivity();
                        ActivityHomeSearchResult.start(ActivityHomeSearch.this, keyword, null);
                        return true;
                    });
                    historyView.setOnClickListener(view -> {
                        // Opens results only when the row carries an R.id.value tag and the tap is
                        // not a rapid repeat.
                        if (view.getTag(R.id.value) != null && !UtilDateTime.isClickFast()) {
                            ActivityHomeSearch.this.asBaseActivity();
                            ActivityHomeSearchResult.start(ActivityHomeSearch.this, (String) view.getTag(R.id.value), null);
                        }
                    });
                    return new BaseViewHolder(historyView, this.context);
            }
        }
    }
}
