/*
 * Declares the bound view fields of a journey company row with no binding logic of its own, and
 * its only constructor passes null for both view and context to BaseViewHolder.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionJourney;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHExhibitionJourneyCompany extends BaseViewHolder<ExhibitionJourney> implements View.OnClickListener {
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sub)
    TextView tvTitleSub;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_style)
    TextView tvStyle;

    /**
     * Protected, so only subclasses and classes in this package can call it.
     */
    protected VHExhibitionJourneyCompany() {
        super(null, null);
    }

    /**
     * Nothing sets this shell as a click listener, so a click has nothing to do.
     */
    @Override
    public void onClick(View v) {

    }
}
