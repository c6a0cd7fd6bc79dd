package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionJourney;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * Journey row with a time line, flag, title, address, date and edit and delete actions. The views
 * are assigned by VHExhibitionJourneyAre_ViewBinding, so the fields stay non-private.
 */
public class VHExhibitionJourneyAre extends BaseViewHolder<ExhibitionJourney> {
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    public VHExhibitionJourneyAre(View itemView, Context context) {
        super(itemView, context);
    }
}
