/*
 * Lets the user type a company name, shows matching names from the server while typing, and
 * submits the typed name as a masked company. Each text change restarts an 800 ms delayed message,
 * and the handler then runs a NORMAL loadCompanies with the current input. The response fills
 * MyAdapter, which builds each row's text from the name and the keyword. Tapping a row copies the
 * name into the input, which starts the delay again. The footer's commit button sends the trimmed
 * input, and loadData only installs an empty adapter, so nothing is fetched until the user types.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer.LoadingType;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.UtilTextSpan;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ActivityResumeMinePrivateCompany extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    /**
     * Ignores the message contents; any delivered message runs a NORMAL, non-blocking search with
     * the current input. afterTextChanged schedules it and onDestroy cancels it.
     */
    private Handler handler = new Handler(msg -> {
        loadCompanies(RefreshMode.NORMAL, false);
        return true;
    });

    private MyAdapter adapter;
    private LoadMoreHelper pageHelper;
    private GIFLoadingView loadingView;

    public static void start(Activity context) {
        Bundle bundle = new Bundle();
        // The bundle is empty; request code 1 lets the caller match the result.
        ActivityNavigator.startActivityForResult(context, ActivityResumeMinePrivateCompany.class, bundle, 1);
    }

    @Override
    public int getTitleResId() {
        return R.string.private_setting_company;
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadCompanies(RefreshMode.NORMAL, false));
        // Sets up an empty list and drops the loading mask at once, because no search is sent
        // until text is entered.
        adapter = new MyAdapter(new ArrayList<String>(), asBaseActivity());
        pullRefreshView.refreshableView.setAdapter(adapter);
        swipeBackHelper.removeEmptyView();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_private_company;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        pageHelper = new LoadMoreHelper<>(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(false);
        pageHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);
        pullRefreshView.setOnRefreshListener(base -> loadCompanies(RefreshMode.DOWN, false));
        pageHelper.setLoadMoreListener(() -> loadCompanies(RefreshMode.UP, false));
        // Returning true from the visibility provider hides every divider in this list.
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(asBaseActivity())
                .colorResId(R.color.driver_line_color)
                .size(DensityUtils.dp2px(asBaseActivity(), 1))
                .visibilityProvider((position, parent) -> true)
                .build());
        // This view is added as a list footer after the loading view. Its commit button sends the
        // trimmed input; input that is empty after trimming, such as "   ", only shows a toast.
        View headerView = LayoutInflater.from(this).inflate(R.layout.footer_resume_mine_private_company, null, false);
        headerView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            String key = etKey.getText().toString().trim();
            if (!ListUtils.isNotEmpty(key)) {
                toast("请输入企业名称");
                return;
            }
            // Blocking progress is shown; the result is handled by PrivateCompanySubmitCallback,
            // which is given this activity.
            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                    .resumeAddMinePrivateMask(key), LoadingType.LOADING)
                    .subscribe(new PrivateCompanySubmitCallback(ActivityResumeMinePrivateCompany.this));
        });
        pullRefreshView.refreshableView.setFooterView(headerView);
        etKey.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        // isClickFast makes a quick repeated tap do nothing instead of finishing the activity.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        finish();
    }

    /**
     * 结束加载更多和下拉刷新状态
     */
    private void finishLoading() {
        if (pageHelper.isLoading()) {
            pageHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * 加载列表
     *
     * @param loadmode     刷新模式
     * @param showLoadding 是否显示进度
     */
    private void loadCompanies(final RefreshMode loadmode, boolean showLoadding) {
        // The key is captured when the request is made, so the keyword set on the adapter matches
        // the query that produced the results, even if the input changed since.
        final String key = etKey.getText().toString().trim();
        if (loadmode != RefreshMode.UP) {
            pageHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                .resumeMinePrivateMaskCompanyHint(key, "company"), showLoadding ? LoadingType.LOADING : LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        finishLoading();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        finishLoading();
                        if (null == adapter) {
                            adapter = new MyAdapter(new ArrayList<>(), asBaseActivity());
                            pullRefreshView.refreshableView.setAdapter(adapter);
                        }
                        adapter.setKeyword(key);
                        pageHelper.onLoadComplete();
                        // The same cases as the other list: non-empty results replace the rows, or
                        // append them for UP; an empty NORMAL result clears the list; an empty
                        // DOWN or UP result keeps the current rows.
                        if (ListUtils.isNotEmpty(response) && ListUtils.isNotEmpty(response.list)) {
                            if (loadmode != RefreshMode.UP) {
                                adapter.setItems(response.list);
                            } else {
                                adapter.addAll(response.list);
                            }
                        } else if (loadmode == RefreshMode.NORMAL) {
                            adapter.setItems(null);
                        }
                        pageHelper.onLoadComplete();
                        swipeBackHelper.removeEmptyView();
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed search so none is started after the activity is destroyed.
        handler.removeMessages(0x4409);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit cancels the pending search and schedules a new one. Example: three keystrokes
        // 200 ms apart send a single request, 800 ms after the last one.
        handler.removeMessages(0x4409);
        handler.sendEmptyMessageDelayed(0x4409, 800);
    }

    static class MyAdapter extends BaseListAdapter<String> {
        /**
         * keyword is used to build each row's text; selected is the last tapped suggestion,
         * matched by equals to choose the row's check icon.
         */
        String keyword;
        String selected;

        public MyAdapter(List<String> items, Context context) {
            super(items, context);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new VH(inflater.inflate(R.layout.item_resume_mine_private_company, null), context) {
                @Override
                public void bindData() {
                    // A row counts as selected only when selected is non-empty and equals this
                    // row's name.
                    boolean isSelected = ListUtils.isNotEmpty(selected) && selected.equals(item);
                    tvName.setText(UtilTextSpan.genForegroundColorSpan(item, keyword, color));
                    tvName.setCompoundDrawablesWithIntrinsicBounds(isSelected ? R.mipmap.ic_resume_ck_selected : R.mipmap.ic_resume_ck_normal, 0, 0, 0);
                }

                @Override
                public void onClick(View v) {
                    // selected is updated before the redraw so every row refreshes its icon.
                    // setText is skipped when the input already holds this name; otherwise the new
                    // text starts a debounced search for it.
                    selected = item;
                    notifyDataSetChanged();
                    if (context instanceof ActivityResumeMinePrivateCompany) {
                        EditText etKey = ((ActivityResumeMinePrivateCompany) context).etKey;
                        if (selected.equals(etKey.getText().toString())) {
                            return;
                        }
                        etKey.setText(selected);
                    }
                }
            };
        }

        @Override
        public int getItemCount() {
            // Counts the items, plus 1 for a header and 1 for a footer whenever each is set, even
            // with no items. getItems() must be non-null here.
            int defCount = getItems().size();
            defCount += header != null ? 1 : 0;
            if (null != footer) {
                defCount += 1;
            }
            return defCount;
        }

        /**
         * The whole row is the click target, and the highlight color is resolved once per holder;
         * bindData and onClick come from the anonymous subclass in createViewHolder.
         */
        static abstract class VH extends BaseViewHolder<String> implements View.OnClickListener {
            @BindView(R.id.tv_name)
            TextView tvName;
            int color;

            public VH(View itemView, Context context) {
                super(itemView, context);
                itemView.setOnClickListener(this);
                color = ContextCompat.getColor(context, R.color.redColor);
            }
        }
    }

}
