/*
 * Search screen with a hot-search list and a history list, only one of which is visible at a time.
 * onViewBound() inflates the header and footer views and installs the text and editor listeners.
 * loadData() attaches those views, so they must exist before it runs, and gives each list an
 * adapter over a fixed pair of sample strings. Typing text shows the history list and hides the
 * hot list; emptying the field or pressing cancel swaps them back.
 */
package com.galvinia.mobile.ui.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.textView.CleanableEditText;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.search.HistorySearchAdapter;
import com.galvinia.mobile.ui.adapter.search.HotSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * These three views are inflated in onViewBound() with a null parent and attached to the lists
     * in loadData().
     */
    private View hotHeaderView;
    private View hotFooterView;
    private View historyFooterView;

    @BindView(R.id.et_search)
    CleanableEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.hotSearchList)
    AppRecyclerView hotSearchList;
    @BindView(R.id.historySearchList)
    AppRecyclerView historySearchList;

    // Fixed sample terms shown in both the hot and the history list
    private List<String> sampleTerms() {
        List<String> data = new ArrayList<>();
        data.add("冯提莫、阿冷呗曝陪土豪");
        data.add("马化腾辞职腾讯董事长职务");
        return data;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.layout_search_header;
    }

    @Override
    public void loadData() {
        // Each adapter gets its own new list from sampleTerms(), so changes to one list do not
        // show in the other.
        HotSearchAdapter adapter = new HotSearchAdapter(sampleTerms(), this);
        hotSearchList.setHeaderView(hotHeaderView);
        hotSearchList.setFooterView(hotFooterView);
        hotSearchList.setAdapter(adapter);

        HistorySearchAdapter historyAdapter = new HistorySearchAdapter(sampleTerms(), this);
        historySearchList.setFooterView(historyFooterView);
        historySearchList.setAdapter(historyAdapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // With a null root, the layout's root layout params are not resolved against a parent at
        // inflate time.
        hotHeaderView = inflater.inflate(R.layout.item_hot_search_header, null);
        hotFooterView = inflater.inflate(R.layout.item_hot_search_footer, null);
        hotFooterView.findViewById(R.id.tv_hot_refresh).setOnClickListener((it) -> {
        });
        historyFooterView = inflater.inflate(R.layout.item_history_footer, null);
        historyFooterView.findViewById(R.id.tv_clear_history).setOnClickListener((it) -> {
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check reads the field's current text rather than s. Each branch switches the
                // lists only when the opposite state is showing. Example: typing "a" into an empty
                // field makes history VISIBLE and hot GONE; typing "b" next finds history already
                // VISIBLE and changes nothing.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    if (historySearchList.getVisibility() == View.VISIBLE) {
                        historySearchList.setVisibility(View.GONE);
                        hotSearchList.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (View.GONE == historySearchList.getVisibility()) {
                        historySearchList.setVisibility(View.VISIBLE);
                        hotSearchList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returns false in every case, so the editor action is never consumed and the default IME
        // handling still runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    && event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {

            }
            return false;
        });
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Hides the soft keyboard and restores the hot list, but does not clear the typed text.
        KeyboardUtils.hideKeyboard(this, etSearch);
        historySearchList.setVisibility(View.GONE);
        hotSearchList.setVisibility(View.VISIBLE);
    }
}
