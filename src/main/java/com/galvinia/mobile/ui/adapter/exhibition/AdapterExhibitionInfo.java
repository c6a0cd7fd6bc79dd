/*
 * A list of BoothsBean rows, each showing a booth number on a colored background. Each holder
 * saves the constant state of the number view's original background when it is built. On bind, a
 * non-empty color string is parsed and applied, and an empty one restores a fresh copy of that
 * saved background. Holders are created in onCreateViewHolder; createViewHolder returns null.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.BoothsBean;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class AdapterExhibitionInfo extends BaseListAdapter<BoothsBean> {

    public AdapterExhibitionInfo(List<BoothsBean> items, Context context) {
        super(items, context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BoothsBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ExhibiVH)holder).tvNumber.setText(getItems().get(position).booth);
        // The color must be a value Color.parseColor accepts, such as "#FF0000" or "#80FF0000".
        // Any other non-empty value throws IllegalArgumentException. When empty, the view's
        // default background is restored.
        if(!TextUtils.isEmpty(getItems().get(position).color)) {
            ((ExhibiVH)holder).tvNumber.setBackgroundColor(Color.parseColor(getItems().get(position).color));
        } else {
            // Each restore makes a new drawable from the saved constant state, so rows do not
            // share one drawable instance and its bounds or state.
            Drawable.ConstantState state = ((ExhibiVH)holder).defaultBackground;
            ((ExhibiVH)holder).tvNumber.setBackground(state == null ? null : state.newDrawable());
        }
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Returns null because holders are built in onCreateViewHolder.
        return null;
    }

    @Override
    public BaseViewHolder<BoothsBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        return new ExhibiVH(LayoutInflater.from(context).inflate(R.layout.item_exhibition_info, null),context);
    }

    class ExhibiVH extends BaseViewHolder<BoothsBean> {

        @BindView(R.id.tv_number)
        TextView tvNumber;

        Drawable.ConstantState defaultBackground;

        public ExhibiVH(View itemView, Context context) {
            super(itemView, context);
            // tvNumber is read here, so it must already be bound when super returns, or this line
            // throws NullPointerException.
            Drawable background = tvNumber.getBackground();
            // The constant state is saved instead of the drawable, so each later restore can make
            // its own copy; a view with no background stores null.
            defaultBackground = background == null ? null : background.getConstantState();
        }
    }
}
