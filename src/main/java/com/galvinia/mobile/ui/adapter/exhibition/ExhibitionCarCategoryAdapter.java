/*
 * Shows exhibition tags as a grid of square cells and can highlight one selected tag.
 * selectByValue finds the first tag whose value matches and stores its index. When selection is
 * enabled, bindData colors that cell dark and the rest grey; otherwise every cell is dark. Taps go
 * to an optional OnTagClickListener with the bound tag, and the adapter itself never changes the
 * selection on a tap.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionTag;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class ExhibitionCarCategoryAdapter extends BaseListAdapter<ExhibitionTag> {


    /**
     * Index into getItems(); -1 means no tag is selected.
     */
    private int selectedPosition = -1;
    private boolean selectable;

    public ExhibitionCarCategoryAdapter(List<ExhibitionTag> items, Context context) {
        super(items, context);
    }

    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * An empty value or no match leaves the previous selection unchanged. This method does not
     * refresh the rows, so new colors appear only when rows are next bound.
     */
    public void selectByValue(String value){
        if(!ListUtils.isNotEmpty(value)){
            return;
        }
        if(ListUtils.isNotEmpty(getItems())){
            for(int i=0; i<getItems().size(); i++){
                if(value.equals(getItems().get(i).value)) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return new VH(inflater.inflate(R.layout.item_exhibition_car_category, null), context);
    }

    public class VH extends BaseViewHolder<ExhibitionTag> {

        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_count) TextView tvCount;
        @BindView(R.id.ll_content) RelativeLayout llContent;

        public VH(View itemView, Context context) {
            super(itemView, context);
            // The listener field is read at tap time, so a listener set after the holder is built
            // still receives taps. It gets whichever item the holder bound last.
            llContent.setOnClickListener(v-> {
                if(onTagClickListener != null){
                    onTagClickListener.onTagClick(item);
                }
            });
        }

        @Override
        public void bindData() {
            super.bindData();
            // Seven square cells per row
            int widthItem = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 19)) / 7;
            ViewGroup.LayoutParams params = llContent.getLayoutParams();
            params.width = widthItem;
            params.height = widthItem;
            llContent.setLayoutParams(params);
            tvName.setText(item.name);
            tvCount.setText(item.total);
            if (!selectable){
                tvName.setTextColor(Color.parseColor("#333333"));
                tvCount.setTextColor(Color.parseColor("#333333"));
            }else {
                // The item index is compared with the adapter position minus one, so
                // selectedPosition 0 highlights the row at adapter position 1.
                tvName.setTextColor(selectedPosition==getAdapterPosition() - 1 ? Color.parseColor("#333333") : Color.parseColor("#9F9F9F"));
                tvCount.setTextColor(selectedPosition==getAdapterPosition() - 1 ? Color.parseColor("#333333") : Color.parseColor("#9F9F9F"));
            }
        }
    }

    public interface OnTagClickListener{
        void onTagClick(ExhibitionTag data);
    }

}
