/*
 * Lists the user's saved exhibitions from ExhibitionApiService in a paged pull-to-refresh view and
 * deletes either the checked ones or everything loaded. Setup is split in two: loadData creates
 * the adapter and loader, and onViewBound creates the confirmation dialog. Each must run before
 * the clicks or public methods that use these objects. The chosen mode lives in clearAll between
 * the button tap and the dialog confirmation. It drives both the ids sent to cancelFavorite and
 * the items that removeSelected takes out of the adapter after the response.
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
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.FavoriteAdapterExhibition;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavoriteExhibition extends BaseFragment {

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;

    @BindView(R.id.rl_handler)
    RelativeLayout rlHandler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Stays null until loadData runs, and every public method except getContentLayoutId reads it.
     */
    FavoriteAdapterExhibition adapter;
    /**
     * Shared between onViewClicked and onConfirm so that the request and the local removal use the
     * same mode. True covers every loaded item, and false covers only checked ones.
     */
    private boolean clearAll;

    private ConfirmDialog confirmDialog;

    /**
     * Builds a comma-separated id list in adapter order. For loaded ids 7, 8 and 9 with 7 and 9
     * checked, false returns "7,9" and true returns "7,8,9", ignoring the checks.
     */
    private String joinSelectedIds(boolean allChecked) {
        List<String> list = new ArrayList<>();
        for (ExhibitionEntity exhibition : adapter.getItems()) {
            if (allChecked || exhibition.isChecked) {
                list.add(exhibition.id);
            }
        }
        return StringUtils.join(list, ",");
    }

    /**
     * Returns true as soon as one checked item is found, and false for an empty list.
     */
    private boolean hasChecked() {
        for (ExhibitionEntity exhibition : adapter.getItems()) {
            if (exhibition.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from onData after the server responds. In clear-all mode the whole adapter is emptied
     * and the collected selection goes unused. Delete is then disabled since nothing checked
     * remains, and once the list is empty the action bar is hidden and edit mode ends.
     */
    private void removeSelected() {
        List<ExhibitionEntity> selected = new ArrayList<>();
        for (ExhibitionEntity exhibition : adapter.getItems()) {
            if (exhibition.isChecked) {
                selected.add(exhibition);
            }
        }
        if (clearAll) {
            adapter.clear();
        } else {
            adapter.removeAll(selected);
        }
        tvDelete.setEnabled(false);
        if (adapter.getItems().isEmpty()) {
            rlHandler.setVisibility(View.GONE);
            adapter.setEditMode(false);
        }
    }

    /**
     * Showing the action bar only in edit mode keeps delete and clear unreachable unless items can
     * be checked. The result is always true.
     */
    public boolean setEditable(boolean isEditable) {
        adapter.setEditMode(isEditable);
        rlHandler.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        return true;
    }

    public boolean isAllSelected() {
        return adapter.isEditMode();
    }

    @Override
    public void loadData() {
        adapter = new FavoriteAdapterExhibition(new ArrayList<>(), getActivity());
        // The delete button follows the check state and is enabled only while some item is
        // checked.
        adapter.setCheckListener(() -> tvDelete.setEnabled(hasChecked()));
        ListLoader.LoaderConfig config = new ListLoader.LoaderConfig<>();
        config.setTarget((Object) RetrofitManager.getInstance().create(ExhibitionApiService.class));
        config.setAdapter(adapter);
        config.setUsePageResult(true);
        config.setRefreshView(pullRefreshView);
        // The loader fetches each page through the ExhibitionApiService method with this name.
        config.setMethodName("favoriteList");
        ListLoader loader = config.build();
        loader.setShowNoMoreTip(true);
        loader.refresh();
        // Rows are separated by a 5dp white divider, scaled to device pixels.
        pullRefreshView.refreshableView.getRecyclerView()
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.whiteColor)
                        .size(DensityUtils.dp2px(getActivity(), 5))
                        .build());
        loader.setLoadListener(new ListLoader.LoadListener<PageResult<ExhibitionEntity>>() {
            @Override
            public void onBeforeLoad(int pageIndex, Response<PageResult<ExhibitionEntity>> response) {

            }

            @Override
            public void onAfterLoad(int pageIndex, Response response) {
                // Sent after every page load, so listeners for this action can refresh their view
                // of the favorites.
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.mine.FavoriteActivity.ACTION_DATA_CHANGE");
            }
        });
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    @OnClick({R.id.tv_empty_clear, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_clear:
                // The mode is stored before the dialog shows, because the dialog callback runs
                // later and reads it then.
                clearAll = true;
                confirmDialog.show();
                break;
            case R.id.tv_delete:
                clearAll = false;
                confirmDialog.show();
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_favorite_news;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setSureText("删除");
        confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                layoutHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                                .cancelFavorite(joinSelectedIds(clearAll)),
                        LoadingTransformer.LoadingType.LOADING)
                        .subscribe(new ResponseObserver<NewsFavoriteEntity>() {
                            @Override
                            protected void onData(NewsFavoriteEntity data) {
                                super.onData(data);
                                removeSelected();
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
