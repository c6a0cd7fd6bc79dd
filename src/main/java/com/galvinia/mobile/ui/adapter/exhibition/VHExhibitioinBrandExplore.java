/*
 * Shows a brand's explore section as four tabs, each with an underline view and title text, above
 * a horizontal list, a conditions text block and an empty placeholder. bindData picks the starting
 * tab from which of the brand's lists are empty, and onClickTitle switches tabs; both keep items,
 * itemCount, tabType and the adapter in step. The inner MyAdapter takes its size from itemCount
 * while ExploreAdapter reads rows from items, so the two must be set together. Taps on the whole
 * card or on the read-all text open the detail screen for the current tabType.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.ProductsBean;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionBrandExploreDetail;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VHExhibitioinBrandExplore extends BaseViewHolder<ExhibitionBrand> implements View.OnClickListener {
    @BindView(R.id.product_rl)
    RelativeLayout productRl;
    @BindView(R.id.store_rl)
    RelativeLayout storeRl;
    @BindView(R.id.factory_rl)
    RelativeLayout factoryRl;
    @BindView(R.id.support_rl)
    RelativeLayout supportRl;
    @BindView(R.id.tv_title_0)
    TextView tv0;
    @BindView(R.id.v_title_0)
    View v0;
    @BindView(R.id.tv_title_1)
    TextView tv1;
    @BindView(R.id.v_title_1)
    View v1;
    @BindView(R.id.tv_title_2)
    TextView tv2;
    @BindView(R.id.v_title_2)
    View v2;
    @BindView(R.id.tv_title_3)
    TextView tv3;
    @BindView(R.id.v_title_3)
    View v3;
    @BindView(R.id.rv)
    RecyclerView rv;
    private LinearLayoutManager layoutManager;
    /**
     * The list currently shown. bindData and onClickTitle replace it by reference, and it becomes
     * null whenever the chosen list on the brand is null.
     */
    List<ProductsBean> items = new ArrayList<>();
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_text_tv)
    TextView llTextTv;
    @BindView(R.id.ll_text_read_all)
    TextView llTextReadAll;
    @BindView(R.id.bg_empty_explore)
    TextView bgEmpty;
    private MyAdapter adapter;
    /**
     * Selected tab: 0 products, 1 store images, 2 factory images, 3 join conditions. onClick and
     * ItemClickListener read it at click time, not at bind time.
     */
    int tabType;
    /**
     * Row count reported by MyAdapter. It must not exceed items.size(), because each row indexes
     * into items; it is 0 when the chosen list is empty.
     */
    private int itemCount;

    public VHExhibitioinBrandExplore(View itemView, Context context) {
        // The bound view fields are used just below, so they must already be filled in by the time
        // super returns, or these calls fail on null.
        super(itemView, context);
        // Both the whole card and the read-all text route to onClick.
        itemView.setOnClickListener(this);
        llTextReadAll.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        // Puts an 8 dp white divider between the horizontal items.
        rv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(context, 8)).build());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findFirstVisibleItemPosition();
                View firstViewItem = rv.getChildAt(0);
                if (firstViewItem != null) {
                    firstViewItem.getLeft();
                }
            }
        });
        // Starts with an empty list; rows appear once bindData sets items and itemCount.
        adapter = new ExploreAdapter(this, new ArrayList<>(), context);
        rv.setAdapter(adapter);
    }

    /**
     * Three checks run in order and a later match overrides an earlier one. The final tab is 3
     * when factoryImages is empty, else 2 when storeImages is empty, else 1 when products is
     * empty, else 0. For example, 5 products, no store images and 2 factory images end on tab 2
     * with itemCount 2 and the factory images.
     */
    public void bindData(ExhibitionBrand item) {
        this.item = item;
        // Resets to the list view first; only the conditions branch below hides the list again.
        rv.setVisibility(View.VISIBLE);
        llText.setVisibility(View.INVISIBLE);
        bgEmpty.setVisibility(View.GONE);
        if (!ListUtils.isNotEmpty(item.products)) {
            v1.setVisibility(View.VISIBLE);
            tv1.setTextColor(Color.BLACK);
            v0.setVisibility(View.GONE);
            tv0.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v2.setVisibility(View.GONE);
            tv2.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v3.setVisibility(View.GONE);
            tv3.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            tabType = 1;
            // Zero when there are no store images, so the adapter shows no rows even if items ends
            // up null.
            itemCount = ListUtils.isNotEmpty(item.storeImages) ? item.storeImages.size() : 0;
            items = item.storeImages;
            adapter.setItems(items);
        } else {
            tabType = 0;
            v0.setVisibility(View.VISIBLE);
            tv0.setTextColor(Color.BLACK);
            v1.setVisibility(View.GONE);
            tv1.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v2.setVisibility(View.GONE);
            tv2.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v3.setVisibility(View.GONE);
            tv3.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            itemCount = ListUtils.isNotEmpty(item.products) ? item.products.size() : 0;
            items = item.products;
            adapter.setItems(items);
        }
        if (!ListUtils.isNotEmpty(item.storeImages)) {
            tabType = 2;
            v2.setVisibility(View.VISIBLE);
            tv2.setTextColor(Color.BLACK);
            v0.setVisibility(View.GONE);
            tv0.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v1.setVisibility(View.GONE);
            tv1.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v3.setVisibility(View.GONE);
            tv3.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            itemCount = ListUtils.isNotEmpty(item.factoryImages) ? item.factoryImages.size() : 0;
            items = item.factoryImages;
            adapter.setItems(items);
        }
        // Items and the adapter keep whatever the earlier step set; only the highlight, tabType,
        // condition text and the shown view change.
        if (!ListUtils.isNotEmpty(item.factoryImages)) {
            //申请条件
            tabType = 3;
            v3.setVisibility(View.VISIBLE);
            tv3.setTextColor(Color.BLACK);
            v0.setVisibility(View.GONE);
            tv0.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v2.setVisibility(View.GONE);
            tv2.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            v1.setVisibility(View.GONE);
            tv1.setTextColor(ContextCompat.getColor(context,R.color.darkGreyColor));
            llTextTv.setText(item.brand.joinConditions);
            rv.setVisibility(View.INVISIBLE);
            // Null or empty conditions hide the text block and show the empty placeholder instead.
            llText.setVisibility(TextUtils.isEmpty(item.brand.joinConditions) ? View.INVISIBLE : View.VISIBLE);
            bgEmpty.setVisibility(TextUtils.isEmpty(item.brand.joinConditions) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Opens the detail screen for the whole brand at the current tab; unlike ItemClickListener it
     * passes no position. context must be an Activity for the cast.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", item.id);
        bundle.putInt("type", tabType);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionBrandExploreDetail.class, bundle);
    }


    /**
     * Highlights the tapped title in black with its underline visible and greys the other three.
     * It then shows either the conditions text for tab 3 or the list that matches the tapped
     * title.
     */
    @OnClick({R.id.tv_title_0, R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3})
    public void onClickTitle(View view) {
        LogUtils.log(item);
        v0.setVisibility(view == tv0?View.VISIBLE:View.INVISIBLE);
        v1.setVisibility(view == tv1?View.VISIBLE:View.INVISIBLE);
        v2.setVisibility(view == tv2?View.VISIBLE:View.INVISIBLE);
        v3.setVisibility(view == tv3?View.VISIBLE:View.INVISIBLE);
        tv0.setTextColor(view == tv0 ? Color.BLACK : ContextCompat.getColor(context,R.color.darkGreyColor));
        tv1.setTextColor(view == tv1 ? Color.BLACK : ContextCompat.getColor(context,R.color.darkGreyColor));
        tv2.setTextColor(view == tv2 ? Color.BLACK : ContextCompat.getColor(context,R.color.darkGreyColor));
        tv3.setTextColor(view == tv3 ? Color.BLACK : ContextCompat.getColor(context,R.color.darkGreyColor));
        // Tab 3 leaves items, itemCount and the adapter as they were; the list is only hidden.
        if (view == tv3) {
            tabType=3;
            //判断申请条件
            rv.setVisibility(View.INVISIBLE);
            llText.setVisibility(View.VISIBLE);
            bgEmpty.setVisibility(View.GONE);
            llTextTv.setText(item.brand.joinConditions);
            if (TextUtils.isEmpty(item.brand.joinConditions)) {
                rv.setVisibility(View.INVISIBLE);
                llText.setVisibility(View.INVISIBLE);
                bgEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Defaults to the list view; each branch below switches to the empty placeholder when
            // its own list is empty.
            rv.setVisibility(View.VISIBLE);
            llText.setVisibility(View.INVISIBLE);
            bgEmpty.setVisibility(View.GONE);
            if (view == tv0) {
                tabType=0;
                itemCount = ListUtils.isNotEmpty(item.products) ? item.products.size() : 0;
                items = item.products;
                rv.setVisibility(ListUtils.isNotEmpty(item.products)?View.VISIBLE:View.INVISIBLE);
                llText.setVisibility(ListUtils.isNotEmpty(item.products)?View.INVISIBLE:View.INVISIBLE);
                bgEmpty.setVisibility(ListUtils.isNotEmpty(item.products)?View.GONE:View.VISIBLE);

            } else if (view == tv1) {
                tabType=1;
                // Tapping tv1 with 3 store images sets tabType 1 and itemCount 3, shows the list
                // and hides the placeholder. With none, itemCount is 0 and bgEmpty shows.
                itemCount = ListUtils.isNotEmpty(item.storeImages) ? item.storeImages.size() : 0;
                items = item.storeImages;
                rv.setVisibility(ListUtils.isNotEmpty(item.storeImages)?View.VISIBLE:View.INVISIBLE);
                llText.setVisibility(ListUtils.isNotEmpty(item.storeImages)?View.INVISIBLE:View.INVISIBLE);
                bgEmpty.setVisibility(ListUtils.isNotEmpty(item.storeImages)?View.GONE:View.VISIBLE);
            } else if (view == tv2) {
                tabType=2;
                itemCount = ListUtils.isNotEmpty(item.factoryImages) ? item.factoryImages.size() : 0;
                items = item.factoryImages;
                rv.setVisibility(ListUtils.isNotEmpty(item.factoryImages)?View.VISIBLE:View.INVISIBLE);
                llText.setVisibility(ListUtils.isNotEmpty(item.factoryImages)?View.INVISIBLE:View.INVISIBLE);
                bgEmpty.setVisibility(ListUtils.isNotEmpty(item.factoryImages)?View.GONE:View.VISIBLE);
            }
            // Runs after itemCount and items are updated, so the adapter sees the new count
            // together with the new list.
            adapter.setItems(items);
        }

    }

    /**
     * Horizontal list adapter whose size comes from the outer holder's itemCount, not from the
     * list passed to setItems; ExploreAdapter supplies the row binding.
     */
    class MyAdapter extends BaseListAdapter<ProductsBean> {
        @Override
        public int getItemCount() {
            return itemCount;
        }

        public MyAdapter(List<ProductsBean> items, Context context) {
            super(items, context);
        }

        /**
         * Row holder with a clickable layout, a cover image and a name text, filled in by its view
         * binding.
         */
        class VHExhibitionBrandF extends BaseViewHolder<ProductsBean> {
            @BindView(R.id.explore_detail_ll)
            LinearLayout exploreDetailLayout;

            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.tv)
            TextView tv;

            public VHExhibitionBrandF(View itemView, Context context) {
                super(itemView, context);
            }
        }


        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflates with a null parent, so the row root's layout attributes are not resolved
            // against the RecyclerView.
            return new VHExhibitionBrandF(inflater.inflate(R.layout.item_exhibition_brand_explore_detail, null), context);
        }
    }
}
