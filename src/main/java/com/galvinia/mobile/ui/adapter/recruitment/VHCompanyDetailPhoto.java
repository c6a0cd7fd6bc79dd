/*
 * Shows a company's photos as a horizontal strip and opens a full-screen preview when one is
 * tapped. The RecyclerView is configured once in the constructor, and the inner PhotoAdapter is
 * attached on the first bindData and only notified afterwards. The adapter takes its count and
 * rows from the enclosing holder's item.companyInfo.companyImages rather than from its own list. A
 * tap collects every image URL and hands them, with the tapped index, to ImagePreviewActivity.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionActivity;
import com.galvinia.mobile.entity.recruitment.CompanyImageEntity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class VHCompanyDetailPhoto extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PhotoAdapter adapter;

    public VHCompanyDetailPhoto(View itemView, Context context) {
        super(itemView, context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // white 6dp gap between items
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(context, 6)).build());
    }

    @Override
    protected int getPlaceholderResId() {
        return R.mipmap.ic_placeholder_grid;
    }

    @Override
    protected int getErrorResId() {
        return R.mipmap.ic_placeholder_grid;
    }

    @Override
    public void bindData() {
        // The adapter reads item directly, so refreshing it after a rebind is enough to show the
        // new company's images.
        if (adapter == null) {
            adapter = new PhotoAdapter(new ArrayList<ExhibitionActivity>(), context);
            recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    class PhotoAdapter extends BaseListAdapter<ExhibitionActivity> implements View.OnClickListener {

        public PhotoAdapter(List<ExhibitionActivity> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            View v = LayoutInflater.from(context).inflate(R.layout.item_company_detial_photo, null);
            v.setOnClickListener(this);
            return new BaseViewHolder(v, context);
        }

        @Override
        public int getItemCount() {
            return item.companyInfo.companyImages.size();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ExhibitionActivity> holder, int position) {
            // The tag holds the current position for onClick, and rebinding a recycled view
            // overwrites it.
            holder.itemView.setTag(R.id.position, position);
            ImageView iv = holder.itemView.findViewById(R.id.iv);
            CompanyImageEntity entity = item.companyInfo.companyImages.get(position);
            ImageLoader.loadBitmapUrlWithDefaults(imageLoader, iv, StringUtils.toPrimaryStaticUrl(entity.image));
        }

        @Override
        public void onClick(View v) {
            // Reads the tag set in onBindViewHolder, so a click on the third photo yields 2.
            int position = (int) v.getTag(R.id.position);
            ArrayList<String> images = new ArrayList<>();
            // Every image is converted the same way as in onBindViewHolder, so preview index i
            // matches strip index i. With three photos, the bundle holds three URLs plus the
            // tapped index.
            for (int i = 0; i < item.companyInfo.companyImages.size(); i++)
                images.add(StringUtils.toPrimaryStaticUrl(item.companyInfo.companyImages.get(i).image));
            Bundle bundle = new Bundle();
            // ImagePreviewActivity receives the start index under the key position and the URL
            // list under images.
            bundle.putInt("position", position);
            bundle.putStringArrayList("images", images);
            // The cast requires the holder to have been created with an Activity context.
            ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
        }
    }
}
