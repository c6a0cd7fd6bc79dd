/*
 * Lists the user's favorited jobs with the same check-and-delete flow as the news favorites. It
 * works against RecruitmentApiService, using favoriteAll to load and cancelFavorite to delete, and
 * loads only for a personal login. onViewBound, not loadData, builds the adapter and the
 * ListLoader, then either refreshes or shows the login panel based on login state and the
 * isCompanyLogin preference. onLoginReady refreshes later once a personal login exists. While
 * adapter is null, the methods that read it return "", false or 0, or do nothing. A deletion goes
 * from tap to confirm dialog to request to removeCheckedItems, with clearAll setting the scope at
 * both ends.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.FavoriteAdapterResume;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavoriteResume extends BaseFragment {
    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_handler)
    RelativeLayout rlHandler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * This panel replaces the list when nobody is logged in or the login is a company account.
     */
    @BindView(R.id.ll_empty_login)
    LinearLayout llEmptyLogin;
    @BindView(R.id.tv_empty_login)
    TextView tvLoginBtn;
    FavoriteAdapterResume adapter;
    private ConfirmDialog confirmDialog;
    private boolean clearAll;
    /**
     * Kept as a field so onLoginReady can refresh the loader that onViewBound built.
     */
    private ListLoader listLoader;

    /**
     * Casts each item to JobInfoEntity and joins the jobId values. For example, if jobs 7 and 9
     * are checked among 7, 8 and 9, the result is "7,9"; with isAll it is "7,8,9". Returns "" when
     * there is no adapter.
     */
    private String joinSelectedIds(boolean isAll) {
        if (adapter == null) return "";
        List<String> ids = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItems().size(); i++) {
            JobInfoEntity entity = (JobInfoEntity) adapter.getItems().get(i);
            if (isAll || entity.isChecked) {
                ids.add(entity.jobId);
            }
        }
        return StringUtils.join(ids, ",");
    }

    private boolean hasCheckedItems() {
        if (adapter == null) return false;
        for (int i = 0; adapter != null && i < adapter.getItems().size(); i++) {
            JobInfoEntity entity = (JobInfoEntity) adapter.getItems().get(i);
            if (entity.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers the checked jobs before clearing the list or removing only those jobs. An emptied
     * list then hides the handler bar and leaves edit mode.
     */
    private void removeCheckedItems() {
        if (adapter == null) return;
        List<JobInfoEntity> checked = new ArrayList<>();
        for (JobInfoEntity entity : (List<JobInfoEntity>) adapter.getItems()) {
            if (entity.isChecked) {
                checked.add(entity);
            }
        }
        if (clearAll) {
            adapter.clear();
        } else {
            adapter.removeAll(checked);
        }
        tvDelete.setEnabled(false);
        if (adapter.getItems().isEmpty()) {
            rlHandler.setVisibility(View.GONE);
            adapter.setEditMode(false);
        }
    }

    public boolean setHandlerVisible(boolean visible) {
        if (adapter != null) {
            adapter.setEditMode(visible);
        }
        rlHandler.setVisibility(visible ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        if (!AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class)) {
            llEmptyLogin.setVisibility(View.GONE);
            listLoader.refresh();
        }
    }

    /**
     * Empty override, so this fragment takes no action in finishPage.
     */
    @Override
    public void finishPage() {
    }

    public boolean isEditMode() {
        if (adapter == null) return false;
        return adapter.isEditMode();
    }

    @Override
    public void loadData() {
        LogUtils.log("setDataToView");
    }

    public int getFavoriteCount() {
        if (adapter == null) return 0;
        return adapter.getItemCount();
    }

    @OnClick(R.id.tv_empty_login)
    public void onClickLogin(View v) {
        // Opens phone login when nobody is logged in, or when the login is a company account so
        // the user can switch. A personal login tapping here does nothing.
        if (!layoutHelper.isLoggedIn() || AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class)) {
            layoutHelper.goToPhoneLogin();
        }

    }

    @OnClick({R.id.tv_delete, R.id.tv_empty_clear})
    public void onViewClicked(View v) {
        // A second guard on top of the debouncing listener: the method returns early when
        // UtilDateTime.isClickFast reports the tap as too quick.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_empty_clear:
                clearAll = true;
                break;
            case R.id.tv_delete:
                clearAll = false;
                break;
            default:
                return;
        }
        confirmDialog.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_favorite_resume;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // The adapter and loader are built here, not in loadData, so the login checks below can
        // refresh the list as soon as the views exist.
        adapter = new FavoriteAdapterResume(new ArrayList<>(), getActivity());
        adapter.setCheckListener(() -> {
            tvDelete.setEnabled(hasCheckedItems());
        });
        ListLoader.LoaderConfig config = new ListLoader.LoaderConfig();
        config.setTarget(RetrofitManager.getInstance().create(RecruitmentApiService.class));
        config.setAdapter(adapter).setUsePageResult(true)
                .setRefreshView(pullRefreshView).setMethodName("favoriteAll");
        listLoader = config.build();
        listLoader.setShowNoMoreTip(true);

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(getActivity(), 5)).build());
        listLoader.setLoadListener(new ListLoader.LoadListener<PageResult<NewsEntity>>() {
            @Override
            public void onBeforeLoad(int pageIndex, Response<PageResult<NewsEntity>> response) {
            }

            @Override
            public void onAfterLoad(int pageIndex, Response response) {
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.mine.FavoriteActivity.ACTION_DATA_CHANGE");
            }
        });
        // Favorites are only loaded for a personal account; a company login is asked to switch
        if (layoutHelper.isLoggedIn()) {
            if (!AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class)) {
                listLoader.refresh();
            } else {
                // The button text asks for a personal account, and onClickLogin still opens phone
                // login for company users.
                tvLoginBtn.setText("请登录个人账户");
                llEmptyLogin.setVisibility(View.VISIBLE);
            }
        } else {
            llEmptyLogin.setVisibility(View.VISIBLE);
        }
        // The dialog is built once per view binding. Its confirm callback reads clearAll at the
        // moment of confirmation.
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setSureText("删除");
        confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // joinSelectedIds runs when the user confirms, so its ids reflect the checks at
                // that time. removeCheckedItems runs only when onData delivers a response.
                layoutHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).cancelFavorite(joinSelectedIds(clearAll)), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<NewsFavoriteEntity>() {
                    @Override
                    protected void onData(NewsFavoriteEntity data) {
                        super.onData(data);
                        removeCheckedItems();
                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
        confirmDialog.setContentText("确定删除记录吗？");

    }

}
