/*
 * Company picker screen whose list is filled by loadCompanies. onViewBound wires the search
 * field's Enter key and text watcher, sets up the pull-refresh list with a load-more footer and a
 * divider, and routes pull-down and load-more to loadCompanies. loadCompanies fills a new
 * JobInfoAdapter with ten default JobInfoEntity objects on every call, replacing the previous
 * adapter. The text-watcher callbacks and loadData have empty bodies, so typing by itself triggers
 * nothing.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityResumeMineSelectCompany extends BaseActivity implements TextWatcher,
        View.OnKeyListener {

    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    /**
     * Replaced, not appended to, on each load.
     */
    JobInfoAdapter adapter;
    /**
     * Created in onViewBound; loadCompanies resets it on pull-down only.
     */
    private LoadMoreHelper pageHelper;
    private GIFLoadingView loadingView;

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of Enter, so the matching key-up falls through and returns
        // false. The key-down is consumed after the keyboard is hidden.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.log("onKey (View v, int keyCode, KeyEvent event)");
            asBaseActivity();
            // 按下回车键时收起键盘
            KeyboardUtils.hideKeyboard(this, etKey);
            etKey.getText().toString().trim();
            return true;
        }

        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_selector_company;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_select_company;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        etKey.setOnKeyListener(this);
        etKey.addTextChangedListener(this);

        // Must run before the listeners below, since both loadCompanies paths use pageHelper and
        // loadingView.
        pageHelper = new LoadMoreHelper(pullRefreshView);
        asBaseActivity();
        loadingView = new GIFLoadingView(this);
        loadingView.setNeedDisplayNoMoreTip(true);

        // The same GIFLoadingView serves as the load-more helper's footer and the list's footer
        // view.
        pageHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);

        // Pull-down passes RefreshMode.DOWN and load-more passes UP. loadCompanies is private and
        // is reached only from these two listeners.
        pullRefreshView.setOnRefreshListener(pullToRefreshBase -> loadCompanies(RefreshMode.DOWN, false));

        pageHelper.setLoadMoreListener(() -> loadCompanies(RefreshMode.UP, false));

        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        asBaseActivity();
        com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.Builder<com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder> dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this);
        dividerBuilder.colorResId(R.color.driver_line_color);
        asBaseActivity();
        // Divider height is 5dp converted to pixels for the screen density.
        dividerBuilder.size(DensityUtils.dp2px(this, 5));
        dividerBuilder.visibilityProvider((position, parent) -> true);
        recyclerView.addItemDecoration(((com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder) dividerBuilder).build());
    }

    private void loadCompanies(RefreshMode rMode, boolean showLoading) {
        // Any mode other than UP counts as a fresh load: the paging state is reset and the no-more
        // tip hidden. UP keeps both as they are.
        if (rMode != RefreshMode.UP) {
            pageHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }
        List<JobInfoEntity> items = new ArrayList<>();

        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());

        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());
        items.add(new JobInfoEntity());

        asBaseActivity();

        // A fresh adapter with the same ten items is set each time, so load-more also shows ten
        // rows, not twenty.
        adapter = new JobInfoAdapter(items, this);
        ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(adapter);
        swipeBackHelper.removeEmptyView();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    class JobInfoAdapter extends BaseListAdapter<JobInfoEntity> {

        public JobInfoAdapter(List<JobInfoEntity> data, Context context) {
            super(data, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflated with a null parent, so the item root's layout_ attributes are not applied
            // from a parent. The holder binds no data.
            View view = inflater.inflate(R.layout.item_resume_mine_company, null);
            return new JobInfoViewHolder(view, context);
        }

        class JobInfoViewHolder extends BaseViewHolder<JobInfoEntity> {

            public JobInfoViewHolder(View itemView, Context context) {
                super(itemView, context);
            }
        }
    }
}
