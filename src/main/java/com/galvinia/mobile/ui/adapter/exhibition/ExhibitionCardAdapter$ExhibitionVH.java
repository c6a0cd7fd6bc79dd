/*
 * Holds the grid and the "more" text of a card row that lists exhibitions;
 * ExhibitionCardAdapter$ExhibitionVH_ViewBinding assigns both fields.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.grid.GridLayout;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class ExhibitionCardAdapter$ExhibitionVH extends BaseViewHolder<List<ExhibitionEntity>> {
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.tv_more_exhibition)
    TextView tvMore;

    /**
     * Passes a null view and context to the base class, so the fields stay null until a binding
     * assigns them.
     */
    protected ExhibitionCardAdapter$ExhibitionVH() {
        super(null, null);
    }
}
