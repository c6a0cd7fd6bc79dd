/*
 * Holds the single content frame of a card header, assigned by
 * ExhibitionCardAdapter$HeaderVH_ViewBinding.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.ExhibitionCardResponse;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class ExhibitionCardAdapter$HeaderVH extends BaseViewHolder<ExhibitionCardResponse> {
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Passes a null view and context to the base class, so flContent stays null until bound.
     */
    protected ExhibitionCardAdapter$HeaderVH() {
        super(null, null);
    }
}
