/*
 * Shows the user's favorited news as a paged pull-to-refresh list and lets the user delete either
 * the checked items or all of them. loadData builds the adapter and a ListLoader that calls
 * favoriteList on MineApiService, and it broadcasts a change after each page load. onViewBound
 * builds confirmDialog. onViewClicked records the scope in clearAll and shows that dialog.
 * Confirming sends the joined ids to cancelFavorite, and on data removeCheckedItems trims the list
 * using the same flag. setHandlerVisible, called from outside, turns edit mode and the handler bar
 * on and off together.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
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
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.FavoriteAdapterNews;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavoriteNews extends BaseFragment {
    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.rl_handler)
    RelativeLayout rlHandler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Created in loadData, and none of this class's readers check it for null. isEditMode,
     * getFavoriteCount and the id helpers therefore need loadData to have run first.
     */
    FavoriteAdapterNews adapter;
    private ConfirmDialog confirmDialog;
    /**
     * Set by the tapped button and read twice: once when the ids are joined for the request and
     * once when the list is trimmed after success. This keeps the request and the local removal in
     * agreement.
     */
    private boolean clearAll;

    /**
     * With isAll, every item the adapter currently holds is included; otherwise only the checked
     * items are. For example, items a (checked), b and c (checked) give "a,c", and give "a,b,c"
     * when isAll is true.
     */
    private String joinSelectedIds(boolean isAll) {
        List<String> ids = new ArrayList<>();
        for (NewsEntity entity : adapter.getItems()) {
            if (isAll || entity.isChecked) {
                ids.add(entity.id);
            }
        }
        return StringUtils.join(ids, ",");
    }

    private boolean hasCheckedItems() {
        for (NewsEntity entity : adapter.getItems()) {
            if (entity.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * The checked items are collected before the adapter changes, so the removal does not walk the
     * list it is editing. The delete button is disabled because no checks remain. An emptied list
     * also leaves edit mode and hides the bar.
     */
    private void removeCheckedItems() {
        List<NewsEntity> checked = new ArrayList<>();
        for (NewsEntity entity : adapter.getItems()) {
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

    /**
     * Always returns true. It changes the adapter's edit mode and the bar's visibility together so
     * the two stay in step.
     */
    public boolean setHandlerVisible(boolean visible) {
        adapter.setEditMode(visible);
        rlHandler.setVisibility(visible ? View.VISIBLE : View.GONE);
        return true;
    }

    public boolean isEditMode() {
        return adapter.isEditMode();
    }

    @Override
    public void loadData() {
        adapter = new FavoriteAdapterNews(new ArrayList<>(), getActivity());
        // Runs on every check change and enables the delete button only while at least one item is
        // checked.
        adapter.setCheckListener(() -> {
            tvDelete.setEnabled(hasCheckedItems());
        });
        ListLoader.LoaderConfig config = new ListLoader.LoaderConfig();
        config.setTarget(RetrofitManager.getInstance().create(MineApiService.class));
        config.setAdapter(adapter).setUsePageResult(true)
                .setRefreshView(pullRefreshView).setMethodName("favoriteList");
        ListLoader listLoader = config.build();
        listLoader.setShowNoMoreTip(true);
        listLoader.refresh();

        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lightGreyColor).size(DensityUtils.dp2px(getActivity(), 5)).build());
        listLoader.setLoadListener(new ListLoader.LoadListener<PageResult<NewsEntity>>() {
            @Override
            public void onBeforeLoad(int pageIndex, Response<PageResult<NewsEntity>> response) {
            }

            @Override
            public void onAfterLoad(int pageIndex, Response response) {
                // Sent after every page load, whatever its page index, with no payload, so
                // receivers learn only that the list changed.
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.mine.FavoriteActivity.ACTION_DATA_CHANGE");
            }
        });
    }

    public int getFavoriteCount() {
        return adapter.getItemCount();
    }

    @OnClick({R.id.tv_delete, R.id.tv_empty_clear})
    public void onViewClicked(View v) {
        // The default branch returns without showing the dialog, so only the two bound buttons can
        // start a deletion.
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
        return R.layout.fragment_favorite_news;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // One dialog is built per view binding and reused. Its callback reads clearAll at confirm
        // time, which gives the value set by whichever button last opened it.
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setSureText("删除");
        confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The request runs through layoutHelper with a loading indicator. The local list
                // changes only inside onData, so items and their checks stay as they are unless
                // the response delivers data.
                layoutHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class).cancelFavorite(joinSelectedIds(clearAll)), LoadingTransformer.LoadingType.LOADING)
                        .subscribe(new ResponseObserver<NewsFavoriteEntity>() {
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
