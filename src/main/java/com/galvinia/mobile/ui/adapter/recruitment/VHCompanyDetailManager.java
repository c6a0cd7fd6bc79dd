/*
 * Shows a company's managers as a horizontally scrolling strip inside the company detail list. The
 * holder configures its RecyclerView once in the constructor and creates the inner ManagerAdapter
 * on the first bindData; later binds only refresh it. The adapter reads its count and rows
 * straight from the enclosing holder's item.companyInfo.companyManagers, so the list passed to its
 * constructor is not what it shows. Tapping a card opens ActivityCompanyManager for the company,
 * with the tapped index.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionActivity;
import com.galvinia.mobile.entity.recruitment.JobManagerEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyManager;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

class VHCompanyDetailManager extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ManagerAdapter adapter;

    public VHCompanyDetailManager(View itemView, Context context) {
        super(itemView, context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that content changes do not alter its own dimensions.
        recyclerView.setHasFixedSize(true);
        // white 6dp gap between items
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(context, 6)).build());
    }

    @Override
    protected int getPlaceholderResId() {
        // The placeholder and error images are the same grid placeholder.
        return R.mipmap.ic_placeholder_grid;
    }

    @Override
    protected int getErrorResId() {
        return R.mipmap.ic_placeholder_grid;
    }

    @Override
    public void bindData() {
        // Only the first bind attaches an adapter. Because the adapter reads item live,
        // notifyDataSetChanged is enough afterwards to show a new company's managers.
        if (adapter == null) {
            adapter = new ManagerAdapter(new ArrayList<ExhibitionActivity>(), context);
            recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    class ManagerAdapter extends BaseListAdapter<ExhibitionActivity> implements View.OnClickListener {

        public ManagerAdapter(List<ExhibitionActivity> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            View v = LayoutInflater.from(context).inflate(R.layout.item_company_detial_manager, null);
            v.setOnClickListener(this);
            return new BaseViewHolder(v, context);
        }

        @Override
        public int getItemCount() {
            return item.companyInfo.companyManagers.size();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ExhibitionActivity> holder, int position) {
            // The position is stored on the view so onClick can tell which manager was tapped. It
            // is rewritten on each bind because views are recycled.
            holder.itemView.setTag(R.id.position, position);
            ImageView iv = holder.itemView.findViewById(R.id.iv);
            TextView tvName = holder.itemView.findViewById(R.id.tv_name);
            TextView tvPos = holder.itemView.findViewById(R.id.tv_note);
            TextView tvInfo = holder.itemView.findViewById(R.id.tv_desc);
            JobManagerEntity manager = item.companyInfo.companyManagers.get(position);
            // The logo path goes through StringUtils.toPrimaryStaticUrl before the cropped image
            // load.
            ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, StringUtils.toPrimaryStaticUrl(manager.logo));
            tvName.setText(manager.name);
            tvPos.setText(manager.position);
            tvInfo.setText(manager.intro);
        }

        @Override
        public void onClick(View v) {
            // Drops taps that UtilDateTime.isClickFast reports as too quick. Missing company data
            // ends the click before company.id is read.
            if (UtilDateTime.isClickFast()) return;
            if (!ListUtils.isNotEmpty(item.companyInfo)) return;
            if (!ListUtils.isNotEmpty(item.companyInfo.company)) return;
            // The context is cast to Activity, so this holder must be created with an Activity
            // context.
            ActivityCompanyManager.start((Activity) context, item.companyInfo.company.id, (int) v.getTag(R.id.position));
        }
    }
}
