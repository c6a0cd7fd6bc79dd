/*
 * Shows the user's bid favorites in a pull-to-refresh list and lets them delete checked items or
 * clear them all. loadData builds the adapter and a ListLoader that pages results from
 * BidApiService, and onViewBound builds the confirmation dialog. The click handlers and public
 * methods dereference adapter, tvDelete and confirmDialog, so both setup methods must have run
 * first. A tap records the delete mode in clearAll and opens the dialog; confirming sends the
 * matching ids to cancelFavorite, and the success callback then removes the same items locally.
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
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.FavoriteAdapterBid;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavoriteBid extends BaseFragment {

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;

    @BindView(R.id.rl_handler)
    RelativeLayout rlHandler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Created in loadData rather than at construction, so setEditable, getItemCount and
     * isAllSelected need loadData to have run first.
     */
    FavoriteAdapterBid adapter;
    /**
     * Written by onViewClicked and read later by the dialog callback. True makes joinSelectedIds
     * send every loaded id and removeSelected clear the adapter; false limits both to checked
     * items, so the request and the local removal match.
     */
    private boolean clearAll;

    private ConfirmDialog confirmDialog;

    /**
     * Keeps adapter order. With items 11, 12 and 13 where only 12 is checked, false gives "12" and
     * true gives "11,12,13". Only items already paged into the adapter are included.
     */
    private String joinSelectedIds(boolean allChecked) {
        List<String> list = new ArrayList<>();
        for (BidEntity bid : adapter.getItems()) {
            if (allChecked || bid.isChecked) {
                list.add(bid.id);
            }
        }
        return StringUtils.join(list, ",");
    }

    /**
     * Stops at the first checked item it finds.
     */
    private boolean hasChecked() {
        for (BidEntity bid : adapter.getItems()) {
            if (bid.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called only from onData after cancelFavorite responds, so the list changes only once the
     * server has accepted the deletion. Delete is disabled because no checked item is left, and an
     * emptied list also hides the action bar and leaves edit mode.
     */
    private void removeSelected() {
        List<BidEntity> selected = new ArrayList<>();
        for (BidEntity bid : adapter.getItems()) {
            if (bid.isChecked) {
                selected.add(bid);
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
     * Switches edit mode and the action bar together, so the bar shows only while the adapter is
     * in edit mode. Always returns true.
     */
    public boolean setEditable(boolean isEditable) {
        adapter.setEditMode(isEditable);
        rlHandler.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        return true;
    }

    public boolean isAllSelected() {
        return adapter.getEditMode();
    }

    @Override
    public void loadData() {
        adapter = new FavoriteAdapterBid(new ArrayList<>(), getActivity());
        // Runs on every check change, so delete is enabled only while at least one item is
        // checked.
        adapter.setCheckListener(() -> tvDelete.setEnabled(hasChecked()));
        ListLoader.LoaderConfig config = new ListLoader.LoaderConfig<>();
        config.setTarget((Object) RetrofitManager.getInstance().create(BidApiService.class));
        config.setAdapter(adapter);
        config.setUsePageResult(true);
        config.setRefreshView(pullRefreshView);
        config.setShowEmptyView(true);
        // Names the BidApiService method that the loader uses to fetch pages of favorites.
        config.setMethodName("favoriteList");
        ListLoader loader = config.build();
        loader.setShowNoMoreTip(true);
        loader.refresh();
        // Adds a 3dp white gap between rows, converted to pixels for the screen density.
        pullRefreshView.refreshableView.getRecyclerView()
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.whiteColor)
                        .size(DensityUtils.dp2px(getActivity(), 3))
                        .build());
        loader.setLoadListener(new ListLoader.LoadListener<PageResult<BidEntity>>() {
            @Override
            public void onBeforeLoad(int pageIndex, Response<PageResult<BidEntity>> response) {

            }

            @Override
            public void onAfterLoad(int pageIndex, Response response) {
                // After each page load, this broadcast tells listeners that the favorites data has
                // changed.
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
                clearAll = true;
                // clearAll must be set before the dialog opens, because onConfirm reads it only
                // when the user confirms.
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
                layoutHelper.bindRequest(RetrofitManager.getInstance().create(BidApiService.class)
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
