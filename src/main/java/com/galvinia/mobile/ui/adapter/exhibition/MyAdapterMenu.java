/*
 * Shows products as menu rows, each with a cover image and a name, and marks one row as selected.
 * A tap only reports the row position to the OnItemClickListener. The highlight changes only
 * through setSelectedPosition, which rebinds every row. Every row's image is loaded through one
 * request builder that is created once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.exhibition.ProductsBean;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class MyAdapterMenu extends BaseListAdapter<ProductsBean> {
    RequestBuilder imageManager;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    public MyAdapterMenu(List<ProductsBean> items, Context context, OnItemClickListener listener) {
        super(items, context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int imgHeight = DensityUtils.dp2px(context, 30);
        // Uses a light grey placeholder for each cover image; the options are built into one
        // request that every row reuses.
        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.color.lightGreyColor;
        imageManager = ImageLoader.buildBitmapRequest(context, options);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ProductsBean> holder, final int position) {
        VHMenu vhMenu = (VHMenu) holder;
        // Each product's cover must be non-null, because its fileUrl is read without a check.
        ImageLoader.loadBitmapUrl(imageManager, vhMenu.iv, getItems().get(position).cover.fileUrl);
        vhMenu.tv.setText(getItems().get(position).name);
        // The listener is replaced on every bind and reports the position this row was bound at.
        vhMenu.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // Example: with selectedPosition 2, row 2 gets bg_brand_menu_selected and every other row
        // gets white. The background is set on every bind so that a recycled row does not keep the
        // highlight of the row it showed before.
        vhMenu.iv.setBackgroundResource(selectedPosition == position ? R.drawable.bg_brand_menu_selected : R.color.whiteColor);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously highlighted row and the new one
     * both update.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is the size of the item list, so that list must be non-null.
        return getItems().size();
    }

    @Override
    public BaseViewHolder<ProductsBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets layout params from the parent
        // and the RecyclerView attaches it itself.
        return new VHMenu(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_brand_explore_detail_menu, parent, false), context);
    }

    /**
     * Its three fields are assigned by MyAdapterMenu$VHMenu_ViewBinding.
     */
    class VHMenu extends BaseViewHolder<ProductsBean> {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.ll_main)
        LinearLayout mainLayout;
        @BindView(R.id.tv)
        TextView tv;

        public VHMenu(View itemView, Context context) {
            super(itemView, context);
        }
    }
}
