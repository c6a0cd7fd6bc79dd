/*
 * Shows an exhibition's related activities as a horizontal list of cards, with a link to the full
 * list. The caller passes the detail entity to bindDetail, which sets up the RecyclerView and
 * hands the entity's activitys list to the nested adapter. Each card's view holder fills its views
 * from one ExhibitionActivity and opens the activity details screen when tapped. The more button
 * reads the stored detail's id, so bindDetail must run before that button is tapped.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.exhibition.ExhibitionActivity;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

import java.util.List;

public class ItemExhibitionDetailActivity extends BaseItemView<Object> {
    /**
     * Set only by bindDetail. onClickMore reads its id.
     */
    ExhibitionDetailEntity detail;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.elv_activity)
    RecyclerView recyclerView;

    public ItemExhibitionDetailActivity(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_activity;
    }

    /**
     * All RecyclerView setup happens here rather than in the constructor. Each call builds a new
     * layout manager and adapter from d.activitys, so rebinding replaces the whole list shown.
     */
    public void bindDetail(ExhibitionDetailEntity d) {
        this.detail = d;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // White dividers 6 dp wide separate the horizontally laid-out cards. dp2px converts the
        // width to pixels for the current screen density.
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .colorResId(R.color.whiteColor)
                .size(DensityUtils.dp2px(context, 6))
                .build()
        );
        recyclerView.setAdapter(new MyAdapter(d.activitys, this.context));
    }

    @OnClick(R.id.same_time_more)
    public void onClickMore(View view) {
        // When isClickFast reports true, the tap returns before building the bundle, so nothing
        // opens.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        Bundle b = new Bundle();
        // The exhibition detail's own id is passed under the key activityId, whereas a card tap
        // passes the tapped activity's id under the same key.
        b.putString("activityId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionActivity.class, b);
    }

    @Override
    public void bindData() {

    }

    class MyAdapter extends BaseListAdapter<ExhibitionActivity> {

        public MyAdapter(List<ExhibitionActivity> items, Context context) {
            super(items, context);
        }

        @Override
        protected MyRecycleViewVH createViewHolder() {
            // With a null parent, the layout params on the card's root in the XML are not applied
            // against the RecyclerView.
            View v = LayoutInflater.from(context).inflate(R.layout.item_exhibiton_detail_activity_v, null);
            return new MyRecycleViewVH(v, context);
        }

        class MyRecycleViewVH extends BaseViewHolder<ExhibitionActivity> {

            @BindView(R.id.detail_activity_cardview)
            CardView daCardView;

            @BindView(R.id.iv)
            ScaleImageView iv;

            @BindView(R.id.tv_news_title)
            TextView tvTitle;

            @BindView(R.id.tv_news_detail)
            TextView tvDetail;

            @BindView(R.id.tv_new_exhibition)
            TextView tvCity;

            @BindView(R.id.tv_date)
            TextView tvDate;

            public MyRecycleViewVH(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void bindData() {
                // Only the first cover is shown. With no covers, the image view is cleared through
                // ImageLoader and given the large placeholder, because a recycled holder may still
                // show the previous item's cover.
                if (null != item.covers && !item.covers.isEmpty()) {
                    ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
                } else {
                    ImageLoader.clearImage(context, iv);
                    iv.setImageResource(R.drawable.bg_placeholder_large);
                }
                tvTitle.setText(item.title);
                // The organizer line is hidden entirely when ListUtils reports organizer empty,
                // instead of showing its label with no value.
                if (ListUtils.isNotEmpty(item.organizer)) {
                    tvDetail.setVisibility(View.VISIBLE);
                    tvDetail.setText(String.format("举办单位:%1$s", item.organizer));
                } else {
                    tvDetail.setVisibility(View.GONE);
                }
                tvCity.setText(item.address);
                tvDate.setText(item.holdTime);

                // The listener is replaced on every bind, and the lambda reads the holder's item
                // field when clicked. It therefore opens the details of whichever item is bound at
                // that moment, passing that item's id as activityId.
                daCardView.setOnClickListener(v -> {
                    Bundle b = new Bundle();
                    b.putString("activityId", item.id);
                    ActivityNavigator.startActivity((Activity) context, ActivityExhibitionActivityDetails.class, b);
                });
            }
        }
    }
}
