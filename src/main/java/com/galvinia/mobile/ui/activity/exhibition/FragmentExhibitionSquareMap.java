/*
 * Shows an exhibition's square maps. One request fetches the list of halls; a horizontal strip
 * shows every hall, and the pull-to-refresh list shows the selected hall's brands under a header.
 * onViewBound wires the views, listeners and broadcast receivers, and loadData starts the first
 * request. Each response stores the halls in maps, which getBrands, the header and the broadcast
 * handler then read together with hallId. Scrolling the list past a threshold reveals a menu and
 * broadcasts the accumulated offset, while hall selections and tab changes arrive as local
 * broadcasts that switch the shown brands or re-send the offset.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.StatefulEmptyView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.entity.exhibition.ExhibitionMapsResponse;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.comment.VMEmpty;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 展馆详情 广场地图
 */

public class FragmentExhibitionSquareMap extends BaseFragment implements DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    /**
     * One footer instance serves as both the paging helper's footer and the list's footer view,
     * and it can show a no-more tip.
     */
    GIFLoadingView              loadingView;
    LoadMoreHelper              pageHelper;
    @BindView(R.id.rv_map_content)
    RecyclerView recyclerView;

    /**
     * Hall list from the latest response; it is null until the first response arrives and is
     * replaced wholesale on every response.
     */
    List<ExhibitionMapsResponse> maps;

    MerchantAdapter      merchantAdapter;
    MapAdapter mapAdapter;
    /**
     * Selected hall id: it starts from the "hallId" argument, getBrands fills it with the first
     * hall when it is null, and selection broadcasts overwrite it.
     */
    String       hallId;
    VMEmpty      emptyView;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    /**
     * Kept in a field so that onResponse can remove and re-add the same listener instance.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Running sum of every vertical scroll delta; only onScrolled changes it, so it is never reset
     * by a refresh.
     */
    private float scrollOffset = 0;
    DalvoRoBroadcastManager broadcastManager;
    HeaderExhibitionSquareMap headerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition_square_map;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // All five actions are delivered to onReceiveDalvoRoBroadcast, and onDestroy unregisters
        // this receiver.
        broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
        // 广播注册
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.DialogHeaderExhibitionSquareMap.SELECT_HALL");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ItemExhibitonDetailAboutPageRoom.SELECTED_HALL");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ItemFragmentExhibitionSquareMapRoom.SELECTED_HALL");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE_MAP");

        pageHelper = new LoadMoreHelper(pullRefreshView);

        loadingView = new GIFLoadingView(getActivity());
        loadingView.setNeedDisplayNoMoreTip(true);
        pageHelper.setFooter(loadingView);

        pullRefreshView.refreshableView.setFooterView(loadingView);

        // Pull-down uses DOWN, which resets paging, and load-more uses UP. Both refetch the whole
        // map list, because the request carries no page parameter.
        pullRefreshView.setOnRefreshListener(refreshView -> requestMaps(RefreshMode.DOWN));
        pageHelper.setLoadMoreListener(() -> requestMaps(RefreshMode.UP));


        // 设置分割线
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.whiteColor)
                        .size(DensityUtils.dp2px(getActivity(), 8))
                        .visibilityProvider((itemPosition, parent) -> itemPosition == 0)
                        .build()
        );


        // 设置滚动监听
        pullRefreshView.refreshableView.getRecyclerView().addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            // 180 dp converted to pixels; scrollOffset above this value shows the menu.
            private int scrollThreshold = DensityUtils.dp2px(getActivity(), 180);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling down. For example, at density 2 the threshold is
                // 360 px: two scrolls of 200 give 400 and show the menu, and a later -50 gives 350
                // and hides it.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    // 弹出菜单
                    if (llMenu.getVisibility() == View.GONE) {
                        AlphaAnimation animation = new AlphaAnimation(0, 1);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(300);
                        llMenu.startAnimation(animation);
                        llMenu.setVisibility(View.VISIBLE);

                        // 发送菜单显示的广播
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("gone", false);
                        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_MENU_GONE", bundle);
                    }
                } else {
                    // Hides the menu without animation; the "gone" extra tells receivers whether
                    // the menu is hidden.
                    if (llMenu.getVisibility() != View.GONE) {
                        llMenu.setVisibility(View.GONE);

                        // 发送菜单隐藏的广播
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("gone", true);
                        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_MENU_GONE", bundle);
                    }
                }

                // 广播移动距离
                Bundle bundle = new Bundle();
                // Sent on every scroll event, whether or not the menu changed, so listeners can
                // track the offset.
                bundle.putFloat("dy", scrollOffset);
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE", bundle);
            }
        });

        // A GridLayoutManager with one span is a LinearLayoutManager; the horizontal orientation
        // makes the hall strip scroll sideways.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        // 设置分割线
        recyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.lightGreyColor)
                        .size(DensityUtils.dp2px(getActivity(), 5))
                        .visibilityProvider((itemPosition, parent) -> false)
                        .build()
        );
        recyclerView.setFocusable(false);

        // Built once and reused by getBrands as the merchant list footer whenever the selected
        // hall has no brands.
        emptyView = new VMEmpty(getActivity());
        emptyView.setIconResource(R.mipmap.bg_empty_merchant);
        emptyView.setData("资料暂缺，稍后奉上");

        headerView = new HeaderExhibitionSquareMap(getActivity());
        pullRefreshView.refreshableView.setHeaderView(headerView.getView());

        // Null when the argument is absent, in which case getBrands later picks the first hall.
        hallId = getArguments().getString("hallId", null);
    }

    @Override
    public void loadData() {
        layoutHelper.setEmptyView(new StatefulEmptyView(getActivity()));
        // The retry uses NORMAL, so an empty result after a retry shows the empty state again.
        layoutHelper.getEmptyView().setReloadListener(() -> {
            requestMaps(RefreshMode.NORMAL);
        });
        requestMaps(RefreshMode.NORMAL);
    }

    /**
     * Every mode fetches the full map list for the "exhibitionId" argument; the mode only controls
     * the paging reset, the empty-result handling and which listener finished.
     */
    private void requestMaps(final RefreshMode refreshMode) {
        if (refreshMode == RefreshMode.DOWN) {
            // Resetting before the request lets load-more fire again after a pull-down.
            pageHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }

        String exhibitionId = getArguments().getString("exhibitionId");
        layoutHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getExhibitionMaps(exhibitionId), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionMapsResponse>() {
                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        // On error, stops any spinner and switches the empty view to its error
                        // state, where its reload listener can retry.
                        stopRefreshing();
                        layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override
                    protected void onResponse(Response<ExhibitionMapsResponse> response) {
                        super.onResponse(response);
                        stopRefreshing();
                        maps = response.list;

                        // Both adapters are created lazily with empty lists on the first response
                        // and then reused; getBrands depends on merchantAdapter existing.
                        if (merchantAdapter == null) {
                            merchantAdapter = new MerchantAdapter(new ArrayList<>(), getActivity());
                            pullRefreshView.refreshableView.setAdapter(merchantAdapter);
                        }
                        if (mapAdapter == null) {
                            mapAdapter = new MapAdapter(new ArrayList<>(), getActivity());
                            recyclerView.setAdapter(mapAdapter);
                        }

                        if (ListUtils.isNotEmpty(maps)) {
                            pageHelper.showLoadingFooter();
                            // Every mode, including DOWN through default, replaces the items
                            // rather than appending to them.
                            switch (refreshMode) {
                                case UP:
                                case NORMAL:
                                default:
                                    merchantAdapter.setItems(getBrands());
                                    mapAdapter.setItems(maps);
                                    break;
                            }
                            pageHelper.onLoadComplete();
                        } else {
                            // An empty first load shows the empty state and returns early,
                            // skipping the header and removeEmptyView(). An empty refresh or load-more
                            // only ends paging.
                            if (refreshMode == RefreshMode.NORMAL) {
                                // 没有数据
                                layoutHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                                // This return skips the header update, removeEmptyView and the
                                // listener re-registration below.
                                return;
                            }
                            pageHelper.onLoadComplete();
                        }

                        // The header gets the whole hall list plus the current selection, so it
                        // can mark the selected hall.
                        headerView.setData(maps, hallId);

                        layoutHelper.removeEmptyView();

                        // Removing the listener before adding it keeps exactly one registration;
                        // adding it on its own would stack a duplicate on every response.
                        pullRefreshView.refreshableView.getRecyclerView().removeOnScrollListener(scrollListener);
                        pullRefreshView.refreshableView.getRecyclerView().addOnScrollListener(scrollListener);
                    }
                });
    }

    private void stopRefreshing() {
        // Ends whichever of load-more or pull-down is in progress; either may be idle.
        if (pageHelper.isLoading()) {
            pageHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * 获取店家信息
     */
    List<ContentBean> getBrands() {
        // With no halls it returns a new empty list without touching the footer. Otherwise it
        // returns the selected hall's brands, and the footer becomes the empty view when there are
        // none.
        if (!ListUtils.isNotEmpty(maps)) {
            return new ArrayList<>();
        }
        if (hallId == null) {
            // With no selection, the first hall becomes the selection, so later calls look up the
            // same hall by id.
            ExhibitionMapsResponse response = maps.get(0);
            hallId = response.id;
            List<ContentBean> brands = response.brands;
            if (brands == null) {
                brands = new ArrayList<>();
            }
            if (!ListUtils.isNotEmpty(brands)) {
                merchantAdapter.setFooter(emptyView.getView());
            } else {
                merchantAdapter.setFooter(null);
            }
            return brands;
        } else {
            List<ContentBean> brands = null;
            // The loop does not break, so if ids repeat the last match wins; every id must be
            // non-null, since equals is called on it.
            for (ExhibitionMapsResponse response : maps) {
                if (response.id.equals(hallId)) {
                    brands = response.brands;
                }
            }
            // An id that matches no hall, or a hall with null brands, yields an empty list and the
            // empty footer.
            if (brands == null) {
                brands = new ArrayList<>();
            }
            if (!ListUtils.isNotEmpty(brands)) {
                merchantAdapter.setFooter(emptyView.getView());
                LogUtils.log("无数据");
            } else {
                merchantAdapter.setFooter(null);
            }
            return brands;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewBound.
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object token) {
        String action = intent.getAction();
        switch (action) {
            case "com.galvinia.mobile.ui.activity.exhibition.DialogHeaderExhibitionSquareMap.SELECT_HALL":
            case "com.galvinia.mobile.ui.activity.exhibition.ItemExhibitonDetailAboutPageRoom.SELECTED_HALL":
            case "com.galvinia.mobile.ui.activity.exhibition.ItemFragmentExhibitionSquareMapRoom.SELECTED_HALL":
                RecyclerView content = pullRefreshView.getRefreshableView().getRecyclerView();
                // 滚动中不做处理
                if (content.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                // 切换馆
                hallId = intent.getStringExtra("hallId");
                // Before the first load the new hallId is only stored; onResponse uses it.
                if (merchantAdapter != null) {
                    merchantAdapter.setItems(getBrands());
                    headerView.setData(maps, hallId);
                }
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE":
                // Only tab position 1 re-sends the current offset; -1 is the default when the
                // extra is missing.
                int position = intent.getIntExtra("position", -1);

                if (position != 1) {
                    // 不在当前标签，不处理
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putFloat("dy", scrollOffset);
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE", bundle);
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE_MAP":
                // MapAdapter sends this action with type 0, so the fragment ignores its own
                // broadcasts; a missing extra also reads as 0.
                int type = intent.getIntExtra("type", 0);
                if (type == 0) {
                    // 来源于地图列表, 不做处理
                    return;
                }

                // Posting defers the scroll until the strip's pending layout pass; the position
                // defaults to 0 when the extra is absent.
                recyclerView.post(() -> {
                    recyclerView.smoothScrollToPosition(intent.getIntExtra("position", 0));
                });
                break;
        }
    }

    /**
     * Renders the selected hall's brands in the pull-to-refresh list.
     */
    class MerchantAdapter extends BaseListAdapter<ContentBean> {

        public MerchantAdapter(List<ContentBean> items, Context context) {
            super(items, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflates with no parent and no attach, passing 1 as the holder's extra argument.
            return new ItemFragmentExhibitionSquareMerchant(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_square_merchant, null, false), context, 1);
        }
    }

    /**
     * Renders the hall strip and reports each bound position while the menu is showing.
     */
    class MapAdapter extends BaseListAdapter<ExhibitionMapsResponse> {

        public MapAdapter(List<ExhibitionMapsResponse> items, Context context) {
            super(items, context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ExhibitionMapsResponse> holder, int position) {
            super.onBindViewHolder(holder, position);
            // While the menu is hidden, binding sends nothing, so the strip's own binds do not
            // drive other listeners.
            if (llMenu.getVisibility() == View.GONE) {
                // 菜单还没出，暂不广播
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("type", 0);
            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE_MAP", bundle);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return new ItemFragmentExhibitionSquareMapRoom(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_square_room_small, null, false), context);
        }
    }
}
