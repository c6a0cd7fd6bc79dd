/*
 * A recruitment search screen: the user types a keyword and presses Enter, or taps a tag, and the
 * search result screen opens with that text. Typed keywords that are non-empty and new go into a
 * persisted history list. The list view shows one section per tag group: history, hot positions
 * and hot keywords. SearchTagAdapter rebuilds that section list whenever history changes or
 * loadData brings in hot keywords. onViewBound creates the lists, the history store and the
 * adapter, so loadData and onKey rely on it having run first.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.content.Context;
import android.content.Intent;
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
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.recruitment.RecruitmentSearchKeyResponseEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecruitmentSearch extends BaseActivity implements View.OnKeyListener, DalvoRoBroadcastManager.Receiver<Object> {
    /**
     * Its key listener is this activity, so onKey sees every key press in the field.
     */
    @BindView(R.id.et_key)
    EditText etKey;

    /**
     * 历史关健字
     */
    List<String> historyKeywords;

    /**
     * 热门关健字
     */
    List<String> hotKeywords;

    /**
     * 热门职位
     */
    List<String> hotPositions;


    /**
     * Wraps an AppRecyclerView; the inner RecyclerView is reached by casting refreshableView.
     */
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    /**
     * Created in onViewBound and refreshed from loadData, onKey and onClickClean.
     */
    private SearchTagAdapter searchAdapter;

    DalvoRoBroadcastManager broadcastManager;

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.header_activity_recruitment_search;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recruitment_search;
    }

    @Override
    public void loadData() {
        // On success only hotKeywords is touched. It is appended to rather than replaced, and then
        // the sections are rebuilt so the hot-search section appears once that list is non-empty.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).getSearchKey(), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<RecruitmentSearchKeyResponseEntity>() {
                    @Override
                    protected void onData(RecruitmentSearchKeyResponseEntity data) {
                        super.onData(data);
                        hotKeywords.addAll(data.hotKeywords);

                        searchAdapter.refreshSections();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                    }
                });
    }

    /**
     * Read once in onViewBound, written on each new typed keyword, and given null when history is
     * cleared.
     */
    AppPreferences searchHistoryStore;

    @Override
    public void onViewBound() {
        super.onViewBound();

        // Each tag adapter keeps a reference to one of these list objects, so later adds and
        // clears are seen without building new views.
        hotKeywords = new ArrayList<>();
        hotPositions = new ArrayList<>();

        searchHistoryStore = new AppPreferences(this);
        historyKeywords = searchHistoryStore.getRecruitHotKeywords();

        broadcastManager = DalvoRoBroadcastManager.getInstance(this);

        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity());
        dividerBuilder.colorResId(R.color.lightGreyColor);
        dividerBuilder.size(DensityUtils.dp2px(asBaseActivity(), 5));
        // Returning true for every position draws a 5dp light grey divider under each section.
        dividerBuilder.visibilityProvider((position, parent) -> true);
        recyclerView.addItemDecoration(dividerBuilder.build());

        etKey.setOnKeyListener(this);
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().setHasFixedSize(true);
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().setAdapter(searchAdapter = new SearchTagAdapter(new ArrayList<>(), this));

        // Matched by unregisterReceiver in onDestroy.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.home.ACTION_ONCLICK_HOTKEY");
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    public void onClickCancel(View view) {
        finish();
    }

    public void onClickClean(View view) {
        // The history tag adapter shares this list, so clearing it empties the visible tags once
        // notifyDataSetChanged rebinds. The history section itself stays, because refreshSections
        // always keeps it.
        historyKeywords.clear();

        searchHistoryStore.saveRecruitHotKeywords(null);

        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of Enter is handled, so one press, which sends a down and an up event,
        // starts one search; a null event is ignored.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {//是否是回车键
            KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);

            final String text = etKey.getText().toString().trim();
            // Example: "  java " trims to "java"; if history already holds "java" nothing is
            // added, but the result screen still opens. Empty text skips history yet still opens
            // the result screen with "".
            if (!TextUtils.isEmpty(text) && !historyKeywords.contains(text)) {
                historyKeywords.add(text);

                searchHistoryStore.saveRecruitHotKeywords(historyKeywords);

                searchAdapter.refreshSections();
            }

            ActivityRecruitmentSearchResult.startWithText(asBaseActivity(), text);
            // Returning true consumes the Enter so the field does not process it further.
            return true;
        }

        return false;
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object result) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.adapter.home.ACTION_ONCLICK_HOTKEY":
                break;
        }
    }

    /**
     * View type 1 is history, 2 is hot positions and 3 is hot keywords, matching the cases in
     * onCreateViewHolder.
     */
    class SectionItem {
        public int viewType;

        public SectionItem(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Rows come from sections, not from the String list given to BaseListAdapter; that list is
     * passed in empty.
     */
    class SearchTagAdapter extends BaseListAdapter<String> {
        List<SectionItem> sections;

        public SearchTagAdapter(List<String> data, Context context) {
            super(data, context);

            sections = new ArrayList<>();
            // The history section is present from the start, even with no history, so its clear
            // icon is always reachable.
            sections.add(new SectionItem(1));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
            ((TagFlowLayout) holder.itemView.findViewById(R.id.tagFlowLayout)).getAdapter().notifyDataChanged();
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Views for this adapter are built in onCreateViewHolder below.
            return null;
        }

        /**
         * Order is fixed: history, then hot positions if non-empty, then hot keywords if
         * non-empty. Example: no positions and three hot keywords give types [1, 3], so
         * getItemCount is 2 and position 1 has type 3.
         */
        public void refreshSections() {
            sections.clear();
            sections.add(new SectionItem(1));
            if (ListUtils.isNotEmpty(hotPositions))
                sections.add(new SectionItem(2));
            if (ListUtils.isNotEmpty(hotKeywords))
                sections.add(new SectionItem(3));

            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        @Override
        public int getItemViewType(int position) {
            return sections.get(position).viewType;
        }

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout's root layout params are not applied.
            View itemView = inflater.inflate(R.layout.header_recruitment_search_visitor, null);

            List<String> data = null;
            String text = null;
            TextView textView = itemView.findViewById(R.id.tv_flow_title);
            switch (viewType) {
                case 1:
                    text = "搜索历史";
                    data = historyKeywords;

                    textView.setText(text);
                    // Only the history header gets a working close icon. The others are made
                    // INVISIBLE, which keeps their space so the headers line up.
                    itemView.findViewById(R.id.iv_close).setOnClickListener(v -> onClickClean(v));
                    break;
                case 2:
                    text = "热门职位";
                    data = hotPositions;

                    textView.setText(text);

                    itemView.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    text = "热门搜索";
                    data = hotKeywords;

                    textView.setText(text);

                    itemView.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
                    break;
            }

            TagFlowLayout rfl_keyword = itemView.findViewById(R.id.tagFlowLayout);
            // The tag adapter is built over the chosen list object; the view type decides which
            // list.
            rfl_keyword.setAdapter(new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) inflater.inflate(R.layout.item_bid_label_hot, parent, false);
                    textView.setTag(R.id.value, s);
                    // Labels longer than 10 characters are cut: "abcdefghijkl" (12) shows as
                    // "abcdefghij...". The full text is kept in the R.id.value tag.
                    textView.setText(s.length() > 10 ? s.substring(0, 10).concat("...") : s);
                    return textView;
                }
            });
            rfl_keyword.setOnTagClickListener((view, position, flowLayout) -> {
                KeyboardUtils.hideKeyboard(asBaseActivity(), etKey);
                // Reads the untruncated keyword back from the label's tag (found by id tv inside
                // the clicked view). Tapping a tag does not add it to history.
                String keyword = (String) view.findViewById(R.id.tv).getTag(R.id.value);
                ActivityRecruitmentSearchResult.startWithText(asBaseActivity(), keyword);
                return true;
            });
            return new BaseViewHolder<>(itemView, context);
        }
    }
}
