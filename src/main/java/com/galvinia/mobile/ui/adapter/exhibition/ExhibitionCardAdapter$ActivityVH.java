/*
 * Holds the views of a card row that shows a list of exhibition activities: a content container, a
 * grid and a "more" text, all filled in by ExhibitionCardAdapter$ActivityVH_ViewBinding.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.grid.GridLayout;
import com.galvinia.mobile.entity.exhibition.ExhibitionActivity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class ExhibitionCardAdapter$ActivityVH extends BaseViewHolder<List<ExhibitionActivity>> {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.tv_more_activity)
    TextView tvMore;

    /**
     * Passes a null view and context to the base class, so the fields stay null until a binding
     * assigns them.
     */
    protected ExhibitionCardAdapter$ActivityVH() {
        super(null, null);
    }
}
