/*
 * Holds the views of a card row with seven brand item views and a content container, assigned by
 * ExhibitionCardAdapter$BrandVH_ViewBinding.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.ExhibitionCardResponse;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.ExhibitionBrandItemView;

import java.util.List;

public class ExhibitionCardAdapter$BrandVH extends BaseViewHolder<List<ExhibitionCardResponse.ExhibitionBrand>> implements View.OnClickListener {
    /**
     * iv through iv6 correspond in order to view_brand_0 through view_brand_6.
     */
    @BindView(R.id.view_brand_0)
    public ExhibitionBrandItemView iv;
    @BindView(R.id.view_brand_1)
    public ExhibitionBrandItemView iv1;
    @BindView(R.id.view_brand_2)
    public ExhibitionBrandItemView iv2;
    @BindView(R.id.view_brand_3)
    public ExhibitionBrandItemView iv3;
    @BindView(R.id.view_brand_4)
    public ExhibitionBrandItemView iv4;
    @BindView(R.id.view_brand_5)
    public ExhibitionBrandItemView iv5;
    @BindView(R.id.view_brand_6)
    public ExhibitionBrandItemView iv6;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Passes a null view and context to the base class, so every field stays null until the
     * binding runs.
     */
    protected ExhibitionCardAdapter$BrandVH() {
        super(null, null);
    }

    /**
     * The body is empty, so registering this holder as a click listener has no visible effect.
     */
    @Override
    public void onClick(View view) {
    }
}
