/*
 * Manages the user's favorite live entries: it shows them in a paged pull-to-refresh list from
 * MineApiService and lets the user delete the checked entries or all of them. The entries are
 * NewsEntity items shown through FavoriteAdapterNews, and a subclass override stamps a fixed type
 * on every item before it is stored. loadData sets up the adapter and loader, and onViewBound
 * builds the confirmation dialog. The click handlers need both to have run. The delete mode chosen
 * by the tapped button is held in clearAll until the dialog is confirmed. cancelFavorite then
 * receives the matching ids, and removeSelected updates the list after the response.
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
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.FavoriteAdapterNews;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavoriteLives extends BaseFragment {

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;

    @BindView(R.id.rl_handler)
    RelativeLayout rlHandler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Assigned in loadData to an anonymous subclass, so calls before loadData find it null.
     */
    FavoriteAdapterNews adapter;
    /**
     * Carries the delete mode from the button tap to the dialog confirmation. True means all
     * loaded entries and false means only checked ones, for both the request and the local
     * removal.
     */
    private boolean clearAll;

    private ConfirmDialog confirmDialog;

    /**
     * With loaded ids 3, 4 and 5 where 4 is checked, false returns "4" and true returns "3,4,5".
     * Entries on pages not yet loaded are never included.
     */
    private String joinSelectedIds(boolean allChecked) {
        List<String> list = new ArrayList<>();
        for (NewsEntity news : adapter.getItems()) {
            if (allChecked || news.isChecked) {
                list.add(news.id);
            }
        }
        return StringUtils.join(list, ",");
    }

    /**
     * Returns on the first checked entry, so an empty list gives false.
     */
    private boolean hasChecked() {
        for (NewsEntity news : adapter.getItems()) {
            if (news.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only reached from onData after cancelFavorite responds. Clear-all empties the adapter
     * outright, while otherwise only the checked entries are removed. Delete is then disabled, and
     * an empty list hides the action bar and turns edit mode off.
     */
    private void removeSelected() {
        List<NewsEntity> selected = new ArrayList<>();
        for (NewsEntity news : adapter.getItems()) {
            if (news.isChecked) {
                selected.add(news);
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
     * Keeps the action bar visible only while the adapter is in edit mode. Always returns true.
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
        // Every item loaded into this list gets the fixed type 8 before it reaches the adapter
        adapter = new FavoriteAdapterNews(new ArrayList<>(), getActivity()) {
            // Overriding both addAll and setItems means items get the type whichever of the two is
            // used to add them. Null or empty input skips the loop and is passed straight to the
            // superclass.
            @Override
            public void addAll(List<NewsEntity> data) {
                if (ListUtils.isNotEmpty(data)) {
                    for (NewsEntity item : data) {
                        item.type = 8;
                    }
                }
                super.addAll(data);
            }

            @Override
            public void setItems(List<NewsEntity> data) {
                if (ListUtils.isNotEmpty(data)) {
                    for (NewsEntity item : data) {
                        item.type = 8;
                    }
                }
                super.setItems(data);
            }
        };
        // The delete button is re-checked on each selection change and is enabled only while
        // something is checked.
        adapter.setCheckListener(() -> tvDelete.setEnabled(hasChecked()));
        ListLoader.LoaderConfig config = new ListLoader.LoaderConfig<>();
        config.setTarget((Object) RetrofitManager.getInstance().create(MineApiService.class));
        config.setAdapter(adapter);
        config.setUsePageResult(true);
        config.setRefreshView(pullRefreshView);
        // The loader is pointed at this MineApiService method by name, so the name must match a
        // method on that service.
        config.setMethodName("favoriteLiveList");
        ListLoader loader = config.build();
        loader.setShowNoMoreTip(true);
        loader.refresh();
        // Uses a 5dp light-grey divider between rows, converted to pixels.
        pullRefreshView.refreshableView.getRecyclerView()
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.lightGreyColor)
                        .size(DensityUtils.dp2px(getActivity(), 5))
                        .build());
        loader.setLoadListener(new ListLoader.LoadListener<PageResult<NewsEntity>>() {
            @Override
            public void onBeforeLoad(int pageIndex, Response<PageResult<NewsEntity>> response) {

            }

            @Override
            public void onAfterLoad(int pageIndex, Response response) {
                // Each completed page load broadcasts this action so that listeners can react to
                // the changed favorites.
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
                // clearAll is fixed before showing the dialog, because onConfirm uses the value
                // current at confirmation.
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
                // The ids are computed when the user confirms, from the checks at that moment and
                // the stored mode.
                layoutHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class)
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
