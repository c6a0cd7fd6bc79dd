/*
 * Shows a brand's about text in an expandable text view when the bound brand has one.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.ExpandableTextView;

public class VHExhibitionAbout extends BaseViewHolder<ExhibitionBrand> {
    @BindView(R.id.tv_expandable)
    ExpandableTextView aboutBrandTv;

    public VHExhibitionAbout(View itemView, Context context) {
        super(itemView, context);

    }

    public void bindData(ExhibitionBrand item) {
        this.item = item;
        // item.brand is read without a null check, so a non-null item must carry a brand. When
        // aboutUs is null, the view keeps whatever text it already had.
        if (item != null && item.brand.aboutUs != null) {
            aboutBrandTv.setText(item.brand.aboutUs);
        }

    }
}
