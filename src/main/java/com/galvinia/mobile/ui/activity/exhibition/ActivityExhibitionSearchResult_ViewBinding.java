/*
 * Binds eight view fields of the search-result screen to views found by id under `source`, and
 * clears them again in `unbind`. Each lookup uses `findRequiredView` or `findRequiredViewAsType`,
 * which throw with the quoted field description if the id is absent or the view has another type.
 * The layout holding these ids must already be in `source` when the constructor runs. `unbind`
 * works once; a second call finds `target` null and throws.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityExhibitionSearchResult_ViewBinding implements Unbinder {
    private ActivityExhibitionSearchResult target;

    public ActivityExhibitionSearchResult_ViewBinding(ActivityExhibitionSearchResult target, View source) {
        this.target = target;

        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        target.tvLocaltion = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocaltion'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.llLocationDate = Utils.findRequiredViewAsType(source, R.id.ll_location_date, "field 'llLocationDate'", LinearLayout.class);
        // `vHalf` is stored as a plain `View`, so it is looked up without a type cast.
        target.vHalf = Utils.findRequiredView(source, R.id.v_half, "field 'vHalf'");
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeOut'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityExhibitionSearchResult target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing `target` before the fields is what makes a repeated `unbind` throw rather than
        // silently nulling fields again.
        this.target = null;

        target.etKey = null;
        target.tvLocaltion = null;
        target.tvDate = null;
        target.pullRefreshView = null;
        target.llLocationDate = null;
        target.vHalf = null;
        target.tvStart = null;
        target.tvTimeOut = null;
    }
}
