/*
 * Shows news entries in four row layouts chosen by each entry's coverStyle, with an optional
 * header view before them and an optional footer view after them. getItemViewType maps an adapter
 * position to a view type, onCreateViewHolder turns the type into a holder, and onBindViewHolder
 * maps the position back to a list index before the holder fills itself. Each booking holder runs
 * its parent news binding first, then adds a category header row and a publish date formatted
 * against the server time from AppPreferences.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.adapter.news.NOImageVH;
import com.galvinia.mobile.ui.adapter.news.NewsGridVH;
import com.galvinia.mobile.ui.adapter.news.NewsHorizontalVH;
import com.galvinia.mobile.ui.adapter.news.NewsVerticalVH;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BookingAdapterNews extends BaseListAdapter<NewsEntity> {
    /**
     * Read by the no-image, horizontal and grid holders when they format publish dates. It is set
     * once in the constructor.
     */
    AppPreferences timeHelper;


    public BookingAdapterNews(List<NewsEntity> list, Context context) {
        super(list, context);
        timeHelper = AppPreferences.getInstance(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<NewsEntity> holder, int position) {
        // Header (type 1) and footer (type 2) rows have no entity, so they return before any list
        // lookup.
        if (BookingAdapterNews.this.getItemViewType(position) == 1 || BookingAdapterNews.this.getItemViewType(position) == 2)
            return;
        // With a header, the adapter position runs one ahead of the list index, so position 3
        // reads item 2. Without a header, position 3 reads item 3.
        holder.item = getItems().get(header != null ? position - 1 : position);
        holder.bindData();
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so position 0 never reaches the list lookup when a header
        // exists.
        if (header != null && position == 0) {
            return 1;
        }
        // The footer always takes the last position, getItemCount() - 1.
        if (footer != null && position == getItemCount() - 1) {
            return 2;
        }
        NewsEntity entity;
        if (header != null) {
            entity = getItems().get(position - 1);
        } else {
            entity = getItems().get(position);
        }
        // Other rows use the entity's coverStyle unchanged, so the cases 10, 11 and 30 matched in
        // onCreateViewHolder come straight from the data.
        return entity.coverStyle;
    }

    @Override
    public BaseViewHolder<NewsEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.log("viewType:" + viewType);
        // Types 1 and 2 wrap the header and footer views. 10 selects the horizontal layout, 11 the
        // vertical one and 30 the grid one.
        switch (viewType) {
            case 1:
                return new BaseViewHolder<>(header, context);
            case 2:
                return new BaseViewHolder<>(footer, context);
            case 10:
                return new VHBookingHorizontal(inflater.inflate(R.layout.item_news_horizontal_booking, null), context);
            case 11:
                return new VHBookingVertical(inflater.inflate(R.layout.item_news_vertical_booking, null), context);
            case 30:
                return new VHBookingGrid(inflater.inflate(R.layout.item_news_grid_booking, null), context);
        }
        // Any coverStyle not listed, for example 0 or 20, falls through to the no-image layout, so
        // unlisted styles still get a row.
        return new VHBookingNoImage(inflater.inflate(R.layout.item_news_no_image_booking, null), context);

    }

    /**
     * Row without a cover image. bindData lets the parent fill the base news fields, then sets the
     * date and hides the inherited news-total text.
     */
    class VHBookingNoImage extends NOImageVH {
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        VHBookingNoImage(View root, Context context) {
            super(root, context);
        }

        @Override
        public void bindData() {
            super.bindData();
            // The publish time is formatted against the server time held in AppPreferences.
            tvDate.setText(item.getFormatPublishTimes(timeHelper.getServerTime()));
            this.tvNewsTotal.setVisibility(View.GONE);
            // Without a category, the header row is hidden and binding stops. Holders are reused,
            // so the VISIBLE call below is needed to undo a GONE left by an earlier entry.
            if (item.category == null) {
                rlHeader.setVisibility(View.GONE);
                return;
            }

            rlHeader.setVisibility(View.VISIBLE);
            // When ListUtils.isNotEmpty rejects the icon, the small placeholder resource is loaded
            // instead, so a reused avatar does not keep the previous entry's picture.
            if (ListUtils.isNotEmpty(item.category.icon))
                ImageLoader.loadBitmapUrl(imageLoader, ivHeader, item.category.icon);
            else
                ImageLoader.loadResource(context, ivHeader, R.mipmap.ic_placeholder_small);

            tvName.setText(item.category.name);

        }
    }

    /**
     * Horizontal-cover row. Its bindData follows the same order as the no-image row: parent
     * binding, then date, then hiding news-total, then the category header.
     */
    class VHBookingHorizontal extends NewsHorizontalVH {
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        VHBookingHorizontal(View root, Context context) {
            super(root, context);
        }

        @Override
        public void bindData() {
            super.bindData();
            tvDate.setText(item.getFormatPublishTimes(timeHelper.getServerTime()));
            this.tvNewsTotal.setVisibility(View.GONE);
            // With no category, only the header row is hidden. The date set above still shows.
            if (item.category == null) {
                rlHeader.setVisibility(View.GONE);
                return;
            }

            rlHeader.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(item.category.icon))
                ImageLoader.loadBitmapUrl(imageLoader, ivHeader, item.category.icon);
            else
                ImageLoader.loadResource(context, ivHeader, R.mipmap.ic_placeholder_small);

            tvName.setText(item.category.name);

        }
    }

    /**
     * Vertical-cover row. Unlike the other holders, it keeps its own AppPreferences instance for
     * the server time, fetched in its constructor.
     */
    class VHBookingVertical extends NewsVerticalVH {
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        /**
         * This field hides the adapter's field of the same name, so bindData here reads this
         * holder's instance.
         */
        AppPreferences timeHelper;

        VHBookingVertical(View root, Context context) {
            super(root, context);
            timeHelper = AppPreferences.getInstance(context);
        }

        @Override
        public void bindData() {
            super.bindData();
            tvDate.setText(item.getFormatPublishTimes(timeHelper.getServerTime()));
            this.tvNewsTotal.setVisibility(View.GONE);
            // A null category hides the header row and ends binding before the icon and name are
            // touched.
            if (item.category == null) {
                rlHeader.setVisibility(View.GONE);
                return;
            }

            rlHeader.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(item.category.icon))
                ImageLoader.loadBitmapUrl(imageLoader, ivHeader, item.category.icon);
            else
                ImageLoader.loadResource(context, ivHeader, R.mipmap.ic_placeholder_small);

            tvName.setText(item.category.name);

        }
    }

    /**
     * Grid-cover row. It applies the same date, news-total and category-header steps after the
     * parent grid binding.
     */
    class VHBookingGrid extends NewsGridVH {
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        VHBookingGrid(View root, Context context) {
            super(root, context);
        }

        @Override
        public void bindData() {
            super.bindData();
            tvDate.setText(item.getFormatPublishTimes(timeHelper.getServerTime()));
            this.tvNewsTotal.setVisibility(View.GONE);
            if (item.category == null) {
                rlHeader.setVisibility(View.GONE);
                return;
            }

            rlHeader.setVisibility(View.VISIBLE);
            // The icon URL is loaded only when ListUtils.isNotEmpty accepts it. Otherwise the
            // placeholder replaces whatever the reused avatar showed before.
            if (ListUtils.isNotEmpty(item.category.icon))
                ImageLoader.loadBitmapUrl(imageLoader, ivHeader, item.category.icon);
            else
                ImageLoader.loadResource(context, ivHeader, R.mipmap.ic_placeholder_small);

            tvName.setText(item.category.name);

        }

    }

}
