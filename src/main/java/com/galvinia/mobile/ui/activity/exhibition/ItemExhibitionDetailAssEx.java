/*
 * Shows exhibitions related to the current one as a vertical, non-scrolling list with a more link.
 * The constructor builds the RecyclerView and an adapter that starts empty and opens
 * ActivityExhibitionDetail for a tapped row. bindDetail later replaces the adapter's items with
 * the entity's relations and stores the entity. The more link uses that stored entity to open the
 * full related list with the same exhibition id.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.adapter.exhibition.AdapterExhibitionDetailAssEx;
import com.galvinia.mobile.ui.item.BaseItemView;

import java.util.ArrayList;

public class ItemExhibitionDetailAssEx extends BaseItemView<Object> {
    @BindView(R.id.good_view_recyclerView)
    RecyclerView recyclerView;
    private ExhibitionDetailEntity detail;
    private AdapterExhibitionDetailAssEx adapter;

    public ItemExhibitionDetailAssEx(Context context) {
        // The bound recyclerView field is used right after super, so this relies on the base
        // constructor having already inflated the layout and bound the views.
        super(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 5)));
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEnabled(false);
        // The callback receives only a position and looks the row up in the adapter's current
        // items, so it follows whichever list bindDetail set last.
        adapter = new AdapterExhibitionDetailAssEx(new ArrayList<>(), context, pos -> {
            Bundle b = new Bundle();
            b.putString("exhibitionId", adapter.getItems().get(pos).id);
            ActivityNavigator.startActivity((Activity) context, ActivityExhibitionDetail.class, b);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibition_detail_ass_ex;
    }

    public void bindDetail(ExhibitionDetailEntity exhibitionDetail) {
        this.detail = exhibitionDetail;
        // An empty or missing relations list leaves the adapter's previous items in place.
        if (ListUtils.isNotEmpty(exhibitionDetail.relations)) {
            adapter.setItems(exhibitionDetail.relations);
        }
    }


    @Override
    public void bindData() {

    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int space) {
            // Half the pixel space goes on each side of every item and on the parent's padding. At
            // 3x density, 5 dp is 15 px and spacing is 7. Two neighbours are then 14 px apart, and
            // an outer edge gets 7 padding plus 7 offset, also 14 px.
            this.spacing = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The parent's padding is set lazily here when item offsets are first requested, and
            // the left-padding check stops it being reset on every call. Turning clip-to-padding
            // off lets items draw into that padding.
            if (parent.getPaddingLeft() != spacing) {
                parent.setPadding(spacing, spacing, spacing, spacing);
                parent.setClipToPadding(false);
            }
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    @OnClick(R.id.good_view_more)
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityDetailAssExMore.class, b);
    }
}
