/*
 * Builds the top of the bid list screen from one BidResponseEntity. bindData() turns the entity
 * into a banner pager, a list of rows in a RecyclerView and a highlighted period tab. The rows are
 * HeaderItem values that BidHeaderAdapter maps to a VHStatement (type 0) or a VHOperation (type 1)
 * holder. The search entry and the row cells start activities through the context, which must be
 * an Activity, while the period tabs send a local broadcast instead of changing the view. The
 * bound views are shared by bindData() and the click handlers.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.entity.bid.BidResponseEntity;
import com.galvinia.mobile.entity.bid.BidStatementBid;
import com.galvinia.mobile.entity.bid.BidStatementType;
import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Header for the bid list: a banner pager, a search entry, three period tabs and a list of
 * statement and operation rows, all filled from data in bindData().
 */
public class HeaderBid extends BaseItemView<BidResponseEntity> {

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.v_today)
    View vToday;
    @BindView(R.id.tv_30_day)
    TextView tv30day;
    @BindView(R.id.v_30_day)
    View v30Today;
    @BindView(R.id.tv_2020)
    TextView tv2020;
    @BindView(R.id.v_2020)
    View v2020;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Created on the first bindData() call and reused after that; null until then.
     */
    BidHeaderAdapter listAdapter;
    BannerPagerAdapter bannerAdapter;
    /**
     * Used by the three tab handlers to send their broadcasts.
     */
    DalvoRoBroadcastManager broadcastManager;

    public HeaderBid(Context context) {
        super(context);
        LayoutInflater.from(context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        // recyclerView is used right after super(context), so the base constructor must already
        // have bound the @BindView fields; otherwise this line throws NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_bid;
    }

    @Override
    public void bindData() {
        List<String> bannerUrls = new ArrayList<>();
        List<BannerEntity> shownBanners = new ArrayList<>();
        // Banners without any cover are skipped, and the first cover's file URL, turned into a
        // static URL, is the pager image. For banners [A without covers, B, C] the lists become
        // the URLs of B and C and [B, C], so pager position 1 opens C. A null banner list leaves
        // both lists empty.
        for (int i = 0; data.banners != null && i < data.banners.size(); i++) {
            if (ListUtils.isNotEmpty(data.banners.get(i).covers)) {
                bannerUrls.add(StringUtils.toPrimaryStaticUrl(data.banners.get(i).covers.get(0).fileUrl));
                shownBanners.add(data.banners.get(i));
            }
        }
        bannerAdapter = new BannerPagerAdapter(context, viewPager, bannerUrls);
        // The pager position indexes shownBanners, which lines up with the URL list.
        bannerAdapter.setOnBannerClickListener(position -> NavigationHelper.openBanner((Activity) context, shownBanners.get(position)));
        viewPager.setAdapter(bannerAdapter);

        List<HeaderItem> operations = new ArrayList<>();
        // With no stat block the adapter receives an empty item list.
        if (data.stat != null) {
            // Each quick stat becomes one statement row, in list order, before any operation row.
            for (int i = 0; data.stat.quickStat != null && i < data.stat.quickStat.size(); i++) {
                operations.add(new HeaderItem(data.stat.quickStat.get(i)));
            }
            // Industry stats are packed three per operation row; dividing by 3d keeps the
            // fraction, so ceil adds a row for a partial group. With 7 stats, 7 / 3d is about 2.33
            // and ceil gives 3 rows with offsets 0, 3 and 6, the last row filling only its first
            // cell. Plain int division would give 2 and drop the seventh stat.
            int sectorOverall = 0;
            if (ListUtils.isNotEmpty(data.stat.industryStat)) {
                sectorOverall = (int) Math.ceil(data.stat.industryStat.size() / 3d);
            }
            for (int i = 0; i < sectorOverall; i++) {
                // Every operation row holds the same industryStat list and reads its own window of
                // it through the offset.
                operations.add(new HeaderItem(i * 3,
                        data.stat.industryStat));
            }
        }

        // The adapter is created once and kept, so later bindData() calls only swap its items.
        if (listAdapter == null) {
            listAdapter = new BidHeaderAdapter(new ArrayList<>(), context);
            recyclerView.setAdapter(listAdapter);
        }
        listAdapter.setItems(operations);
        // dataType 1, 2 and 3 select the today, 30-day and 2020 tabs. The chosen tab turns orange
        // and bold with its underline visible, and the other two turn dark grey and normal with
        // their underlines INVISIBLE, which keeps their layout space. Any other value leaves the
        // tabs as the last call set them.
        if (data.dataType == 1) {
            tvToday.setTextColor(ContextCompat.getColor(context, R.color.orangeColor));
            tvToday.setTypeface(null, Typeface.BOLD);
            vToday.setVisibility(View.VISIBLE);

            tv30day.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tv30day.setTypeface(null, Typeface.NORMAL);
            v30Today.setVisibility(View.INVISIBLE);

            tv2020.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tv2020.setTypeface(null, Typeface.NORMAL);
            v2020.setVisibility(View.INVISIBLE);
        } else if (data.dataType == 2) {
            tvToday.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tvToday.setTypeface(null, Typeface.NORMAL);
            vToday.setVisibility(View.INVISIBLE);

            tv30day.setTextColor(ContextCompat.getColor(context, R.color.orangeColor));
            tv30day.setTypeface(null, Typeface.BOLD);
            v30Today.setVisibility(View.VISIBLE);

            tv2020.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tv2020.setTypeface(null, Typeface.NORMAL);
            v2020.setVisibility(View.INVISIBLE);
        } else if (data.dataType == 3) {
            tvToday.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tvToday.setTypeface(null, Typeface.NORMAL);
            vToday.setVisibility(View.INVISIBLE);

            tv30day.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tv30day.setTypeface(null, Typeface.NORMAL);
            v30Today.setVisibility(View.INVISIBLE);

            tv2020.setTextColor(ContextCompat.getColor(context, R.color.orangeColor));
            tv2020.setTypeface(null, Typeface.BOLD);
            v2020.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.cd_search)
    public void onClickSearch(View v) {
        // The bundle is empty, so the search screen opens with no arguments; the cast requires
        // context to be an Activity.
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity((Activity) context, ActivityBidSearch.class, bundle);
    }

    /**
     * Tab clicks only broadcast type 1, 2 or 3 under this action. The highlight changes only when
     * bindData() runs again with a new dataType.
     */
    @OnClick(R.id.tv_today)
    public void onClickToday(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_HEADER_BID_ONCLICK", bundle);
    }

    @OnClick(R.id.tv_30_day)
    public void onClick30day(View v) {
        Bundle bundle = new Bundle();
        // Type 2 matches the dataType value that bindData() highlights as the 30-day tab.
        bundle.putInt("type", 2);
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_HEADER_BID_ONCLICK", bundle);
    }

    @OnClick(R.id.tv_2020)
    public void onClick2020(View v) {
        Bundle bundle = new Bundle();
        // Type 3 matches the dataType value that bindData() highlights as the 2020 tab.
        bundle.putInt("type", 3);
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.bid.ACTION_HEADER_BID_ONCLICK", bundle);
    }

    public int getViewPagerHeight() {
        // Falls back to 44 dp converted to pixels when the pager is not bound. Once bound it
        // returns the measured height, which is 0 until the view has been laid out.
        return viewPager == null ? DensityUtils.dp2px(context, 44) : viewPager.getHeight();
    }

    public int getSearchBarHeight() {
        // Same fallback as getViewPagerHeight(), applied to the search bar.
        return rlSearch == null ? DensityUtils.dp2px(context, 44) : rlSearch.getHeight();
    }

    /**
     * Feeds HeaderItem rows to the RecyclerView; each item's viewType decides which holder is
     * inflated for it.
     */
    class BidHeaderAdapter extends BaseListAdapter<HeaderItem> {

        public BidHeaderAdapter(List<HeaderItem> items, Context context) {
            super(items, context);
        }

        /**
         * Holders are made by view type in onCreateViewHolder() instead, so this factory returns
         * null.
         */
        @Override
        protected BaseViewHolder createViewHolder() {
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return getItems().get(position).viewType;
        }

        @Override
        public int getItemCount() {
            return getItems().size();
        }

        @Override
        public BaseViewHolder<HeaderItem> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates a statement row and type 1 an operation row, the only two values
            // HeaderItem's constructors set.
            switch (viewType) {
                case 0:
                    return new VHStatement(inflater.inflate(R.layout.item_header_bid_statement, parent, false), context);
                case 1:
                    return new VHOperation(inflater.inflate(R.layout.item_header_bid_operation, parent, false), context);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<HeaderItem> holder, int position) {
            // The item must be set before bindData(), because both holders read only item while
            // binding.
            holder.item = getItems().get(position);
            holder.bindData();
        }
    }

    /**
     * One list row: either a single statement (bid set, viewType 0) or a window of industry stats
     * (types and offset set, viewType 1). The fields of the other kind stay null or 0.
     */
    static class HeaderItem {
        BidStatementBid bid;
        // An operation row shows up to three entries of types, starting at offset.
        List<BidStatementType> types;
        int offset;
        int viewType;

        public HeaderItem(BidStatementBid bid) {
            this.viewType = 0;
            this.bid = bid;
        }

        public HeaderItem(int offset, List<BidStatementType> types) {
            this.viewType = 1;
            this.offset = offset;
            this.types = types;
        }
    }

    /**
     * Statement row: shows one BidStatementBid and opens search results for its open or won bids.
     */
    class VHStatement extends BaseViewHolder<HeaderItem> implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_name)
        ImageView ivName;
        @BindView(R.id.tv_bid)
        TextView tvBid;
        @BindView(R.id.tv_bid_success)
        TextView tvBided;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public VHStatement(View v, Context context) {
            super(v, context);
            // Clicks on the two count blocks, ll_bid and ll_bided, both reach onClick below.
            v.findViewById(R.id.ll_bid).setOnClickListener(this);
            v.findViewById(R.id.ll_bided).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // ll_bid opens results titled with the bid name plus the label 招标 and uses unbidSn.
            // Every other clicked view, here ll_bided, uses the label 中标 and bidedSn. For the name
            // "X" the first title is "X-招标".
            if (v.getId() == R.id.ll_bid) {
                ActivityBidSearchResult.startWithType((Activity) context,
                        String.format("%1$s-%2$s", item.bid.name, "招标"), item.bid.unbidSn);
            } else {
                ActivityBidSearchResult.startWithType((Activity) context,
                        String.format("%1$s-%2$s", item.bid.name, "中标"), item.bid.bidedSn);
            }
        }

        @Override
        public void bindData() {
            // With no bid the method returns and leaves the row's views as they were.
            if (item.bid == null) return;
            ImageLoader.loadCroppedBitmapUrl(imageLoader, ivName, item.bid.icon);
            tvName.setText(item.bid.name);
            tvBid.setText(item.bid.unbidNum);
            tvBided.setText(item.bid.bidedNum);
            tvMoney.setText(item.bid.bidedAmount);
        }
    }

    class VHOperation extends BaseViewHolder<HeaderItem> implements View.OnClickListener {

        @BindView(R.id.rl_0)
        RelativeLayout rl0;
        @BindView(R.id.tv_name0)
        TextView tvName0;
        @BindView(R.id.tv_value0)
        TextView tvValue0;
        @BindView(R.id.iv_0)
        ImageView iv0;

        @BindView(R.id.rl_1)
        RelativeLayout rl1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_value1)
        TextView tvValue1;
        @BindView(R.id.iv_1)
        ImageView iv1;

        @BindView(R.id.rl_2)
        RelativeLayout rl2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_value2)
        TextView tvValue2;
        @BindView(R.id.iv_2)
        ImageView iv2;

        public VHOperation(View v, Context context) {
            super(v, context);
            // All three cells share this holder as their listener; onClick tells them apart only
            // by their tags.
            rl0.setOnClickListener(this);
            rl1.setOnClickListener(this);
            rl2.setOnClickListener(this);
        }

        @Override
        public void bindData() {
            // Without a list nothing is changed. Cell i shows types[offset + i] only when that
            // index lies inside the list, and cells past the end become INVISIBLE. With 7 types
            // and offset 6 only cell 0 is shown.
            if (item.types == null) return;
            if (item.offset < item.types.size()) {
                rl0.setVisibility(View.VISIBLE);
                BidStatementType type = item.types.get(item.offset);
                // The entry is stored as the cell's tag under R.id.value, so onClick() can find it
                // without knowing the cell's index.
                rl0.setTag(R.id.value, type);
                tvName0.setText(type.name);
                tvValue0.setText(type.result);
                ImageLoader.loadCroppedBitmapUrl(imageLoader, iv0, type.icon);
            } else {
                rl0.setVisibility(View.INVISIBLE);
            }
            if (item.offset + 1 < item.types.size()) {
                rl1.setVisibility(View.VISIBLE);
                BidStatementType type = item.types.get(item.offset + 1);
                rl1.setTag(R.id.value, type);
                tvName1.setText(type.name);
                tvValue1.setText(type.result);
                ImageLoader.loadCroppedBitmapUrl(imageLoader, iv1, type.icon);
            } else {
                rl1.setVisibility(View.INVISIBLE);
            }
            if (item.offset + 2 < item.types.size()) {
                rl2.setVisibility(View.VISIBLE);
                BidStatementType type = item.types.get(item.offset + 2);
                rl2.setTag(R.id.value, type);
                tvName2.setText(type.name);
                tvValue2.setText(type.result);
                ImageLoader.loadCroppedBitmapUrl(imageLoader, iv2, type.icon);
            } else {
                rl2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // A cell that was never bound has no tag, and the click does nothing.
            BidStatementType bidStatementType = (BidStatementType) v.getTag(R.id.value);
            if (bidStatementType != null) {
                ActivityBidSearchResult.startWithIndustry((Activity) context, bidStatementType);
            }
        }
    }
}
