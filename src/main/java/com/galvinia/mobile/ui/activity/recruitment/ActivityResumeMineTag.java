/*
 * Shows the user's resume tags in a pull-to-refresh list, lets the user add and remove tags
 * locally, and posts the whole list back on save. onViewBound wires the pull-down and load-more
 * listeners to loadTags, and loadData triggers the first fetch. Each response builds TagAdapter if
 * it does not exist yet and hands it the fetched list. Additions return through onActivityResult
 * from the input screen launched with request code 65. Deletions and saves come from click
 * handlers that TagAdapter attaches to its rows, and a successful save returns RESULT_OK and
 * finishes the activity.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.recruitment.RecruitmentTag;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class ActivityResumeMineTag extends BaseActivity {

    /**
     * Assigned by ActivityResumeMineTag_ViewBinding; its refreshableView is cast to
     * AppRecyclerView wherever the adapter, footer or RecyclerView is needed.
     */
    @BindView(R.id.prrv) PullRefreshRecyclerView pullRefreshView;

    private GIFLoadingView loadingView;
    private LoadMoreHelper loadMoreHelper;
    private TagAdapter tagAdapter;
    /**
     * Used as the prefilled text when the input screen opens, but only if it is non-empty; cleared
     * after each accepted addition.
     */
    private String newTagName;

    /**
     * Ends whichever indicator is active, load-more or pull-down, so neither keeps spinning. Both
     * the success path and the error path of loadTags call it.
     */
    private void completeRefresh() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Opens this screen with an empty bundle and request code 1, so the caller receives RESULT_OK
     * after a successful save.
     */
    public static void start(Activity activity, List<RecruitmentTag> tags) {
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineTag.class, new Bundle(), 1);
    }

    /**
     * Every call fetches the full tag list from the server. Both NORMAL and DOWN reset the
     * load-more state and hide the no-more tip. needLoading chooses between the LOADING and NORMAL
     * loading type; every caller shown passes false.
     */
    private void loadTags(RefreshMode mode, boolean needLoading) {
        if(mode != RefreshMode.UP){ // 上拉加载，不需要重置加载更多状态, loadData, 下拉加载，需要重置加载更多
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeTags(), needLoading ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<RecruitmentTag>() {

                    // Error path: stops the refresh indicators and switches the empty view to
                    // ERROR, where the reload listener set in loadData can start a new NORMAL
                    // fetch.
                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);

                        completeRefresh();
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override protected void onResponse(Response<RecruitmentTag> data) {
                        super.onResponse(data);

                        completeRefresh();

                        // The adapter is created on the first successful response, starting empty,
                        // and is attached to the AppRecyclerView only once.
                        if (null == tagAdapter) {
                            tagAdapter = new TagAdapter(new ArrayList<>(), asBaseActivity());
                            ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(tagAdapter);
                        }

                        loadMoreHelper.onLoadComplete();
                        // A non-empty list goes to the adapter; an empty or missing list sets the
                        // empty view to ERROR.
                        if (ListUtils.isNotEmpty(data.list)) {
                            tagAdapter.setItems(data.list);
                        } else {
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                        }
                        swipeBackHelper.removeEmptyView();
                    }
                });
    }

    /**
     * Shows the loading state and registers the retry action before starting the first NORMAL
     * fetch, so a failure can be retried from the empty view.
     */
    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadTags(RefreshMode.NORMAL, false));

        loadTags(RefreshMode.NORMAL, false);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must carry both request code 65, used by onClickAdd, and RESULT_OK;
        // cancelling the input screen leaves the list unchanged.
        if (requestCode != 65 || resultCode != RESULT_OK) {
            return;
        }

        // The new tag is added only to the adapter. Nothing reaches the server until onClickSave
        // sends the whole list.
        newTagName = null;
        String tag = data.getStringExtra("value");
        RecruitmentTag item = new RecruitmentTag();
        item.tag = tag;
        tagAdapter.add(item);
    }

    /**
     * Returns early while UtilDateTime.isClickFast() reports true, so repeated taps do not open
     * several input screens. Otherwise it launches the input screen with request code 65, which is
     * the code onActivityResult checks for.
     */
    public void onClickAdd(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        ActivityResumeMineBaseInfoInput.launch(asBaseActivity(), ListUtils.isNotEmpty(newTagName) ? newTagName : null, "简历标签", "请输入标签名称", 50, 65);
    }

    public void onClickDelete(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        // The tag object is read from the view tag that onBindViewHolder stores on the delete
        // icon. Because it is refreshed on every bind, it stays correct for recycled rows. Removal
        // is local until the next save.
        RecruitmentTag item = (RecruitmentTag) v.getTag(R.id.value);
        tagAdapter.remove(item);
    }

    /**
     * Sends every item currently in the adapter, including local additions and deletions, as one
     * request.
     */
    public void onClickSave(View v) {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeSaveTag(tagAdapter.getItems()), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    // On failure only the base toast appears, and the screen stays open with its
                    // edits intact.
                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);

                    }

                    @Override protected void onResponse(Response<String> data) {
                        super.onResponse(data);

                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_resume_mine_tag;
    }

    /**
     * Runs after view binding, so pullRefreshView is available here. loadingView is both the
     * load-more footer and the AppRecyclerView footer.
     */
    @Override public void onViewBound() {
        super.onViewBound();

        loadMoreHelper = new LoadMoreHelper(pullRefreshView);

        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(false);

        loadMoreHelper.setFooter(loadingView);
        ((AppRecyclerView) pullRefreshView.refreshableView).setFooterView(loadingView);

        // A pull-down refresh fetches in DOWN mode, which resets the load-more state. Reaching the
        // end fetches in UP mode, which keeps that state.
        pullRefreshView.setOnRefreshListener(refreshView -> loadTags(RefreshMode.DOWN, false));
        loadMoreHelper.setLoadMoreListener(() -> loadTags(RefreshMode.UP, false));

        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // Adds 1dp horizontal dividers. The visibility provider returns false for every position,
        // so no divider is hidden.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity()).colorResId(R.color.driver_line_color).size(DensityUtils.dp2px(asBaseActivity(), 1)).visibilityProvider((position, parent) -> false).build());
    }

    @Override public int getTitleResId() {
        return R.string.title_edit_tag;
    }

    /**
     * Rows are laid out as one row per tag, then one add row, then one save row. For example, with
     * 3 tags getItemCount gives 5, positions 0 to 2 are type 0, position 3 is type 1 and position
     * 4 is type 2.
     */
    class TagAdapter extends BaseListAdapter<RecruitmentTag> {

        public TagAdapter(List<RecruitmentTag> items, Context context) {
            super(items, context);
        }

        @Override public int getItemCount() {
            return this.getItems().size() + 2;
        }

        /**
         * Maps a position to a type by comparing it with the tag count. With no tags, position 0
         * is the add row and position 1 is the save row.
         */
        @Override public int getItemViewType(int position) {
            int size = this.getItems().size();
            if (position < size) {
                return 0;
            } else if (position < size + 1) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Only tag rows bind data. The add and save rows are configured once in
         * onCreateViewHolder.
         */
        @Override public void onBindViewHolder(BaseViewHolder<RecruitmentTag> holder, int position) {
            if (getItemViewType(position) == 0) {
                RecruitmentTag item = getItems().get(position);

                TextView tvName = holder.itemView.findViewById(R.id.tv_name);
                tvName.setText(item.tag);

                ImageView ivDelete = holder.itemView.findViewById(R.id.iv_delete);
                ivDelete.setTag(R.id.position, position);
                ivDelete.setTag(R.id.value, item);
            }
        }

        /**
         * Each click listener is attached once per holder and delegates to the activity's
         * handlers. The delete handler finds its item through the view tag, not through a captured
         * position.
         */
        @Override public BaseViewHolder<RecruitmentTag> onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder<RecruitmentTag> holder;
            switch (viewType) {
                case 0: {
                    holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_resume_mine_tag, parent, false), context);
                    holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(ActivityResumeMineTag.this::onClickDelete);
                    break;
                }

                case 1: {
                    holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_resume_new, parent, false), context);
                    // Hides v_top and v_bottom in item_resume_new for the add row.
                    holder.itemView.findViewById(R.id.v_top).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.v_bottom).setVisibility(View.GONE);
                    TextView tvAdd = holder.itemView.findViewById(R.id.tv_add);
                    tvAdd.setText("添加新标签");
                    holder.itemView.setOnClickListener(ActivityResumeMineTag.this::onClickAdd);
                    break;
                }

                case 2: {
                    // The footer layout is inflated without a parent. The margin code then casts
                    // ll_commit's layout params to RelativeLayout.LayoutParams, which assumes a
                    // RelativeLayout parent in that layout, and sets a 50dp top margin.
                    View footerView = inflater.inflate(R.layout.footer_resume_mine_private_company, null, false);
                    holder = new BaseViewHolder<>(footerView, context);
                    LinearLayout llCommit = holder.itemView.findViewById(R.id.ll_commit);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llCommit.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dp2px(context, 50), 0, 0);
                    llCommit.setLayoutParams(layoutParams);
                    TextView tvCommit = holder.itemView.findViewById(R.id.tv_commit);
                    tvCommit.setText("保存");
                    tvCommit.setOnClickListener(ActivityResumeMineTag.this::onClickSave);
                    break;
                }

                default: {
                    holder = null;
                }
            }
            return holder;
        }

        @Override protected BaseViewHolder createViewHolder() {
            return null;
        }
    }
}
