/*
 * Connects the view fields of VHExhibitionNormal to children of the card view by resource id, and
 * clears them again. The constructor fills all eighteen fields through ButterKnife's required
 * lookups, which throw when an id is missing from the layout. unbind nulls the same eighteen
 * fields and throws if it is called a second time. Several field names differ from their ids, so
 * the pairing must be read here rather than assumed from the names.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

public class VHExhibitionNormal_ViewBinding implements Unbinder {
    private VHExhibitionNormal target;

    /**
     * source is the inflated card view whose children are looked up; target receives the found
     * views.
     */
    public VHExhibitionNormal_ViewBinding(VHExhibitionNormal target, View source) {
        this.target = target;

        // The cover field is requested as ScaleImageView, so the layout's iv view must be of that
        // type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ScaleImageView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_status_day, "field 'llDate'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_status_count, "field 'llCount'", LinearLayout.class);
        target.tvCountDay = Utils.findRequiredViewAsType(source, R.id.tv_count_day, "field 'tvCountDay'", TextView.class);
        target.tvCountH = Utils.findRequiredViewAsType(source, R.id.tv_count_h, "field 'tvCountH'", TextView.class);
        target.tvCountM = Utils.findRequiredViewAsType(source, R.id.tv_count_m, "field 'tvCountM'", TextView.class);
        target.tvCountS = Utils.findRequiredViewAsType(source, R.id.tv_count_s, "field 'tvCountS'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvTitle'", TextView.class);
        target.tvTitleEng = Utils.findRequiredViewAsType(source, R.id.tv_news_title_eng, "field 'tvTitleEng'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_news_desc, "field 'tvDesc'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        // tvCity and tvCityEng are filled from the tv_new_exhibition ids, and llDate and llCount
        // from the ll_status ids, not from ids matching their names.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_new_exhibition, "field 'tvCity'", TextView.class);
        target.tvCityEng = Utils.findRequiredViewAsType(source, R.id.tv_new_exhibition_eng, "field 'tvCityEng'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDateOut = Utils.findRequiredViewAsType(source, R.id.tv_date_out, "field 'tvDateOut'", TextView.class);
        // The booking field bt comes from bBooking; VHExhibitionNormal's constructor attaches the
        // detail-screen click listener to it right after this binding.
        target.bt = Utils.findRequiredViewAsType(source, R.id.bBooking, "field 'bt'", Button.class);
    }

    @Override
    public void unbind() {
        VHExhibitionNormal target = this.target;
        // A repeated unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so the check above rejects any later call.
        this.target = null;

        // Every field set in the constructor is nulled here in the same order.
        target.imageView = null;
        target.ivHot = null;
        target.llDate = null;
        target.tvDay = null;
        target.llCount = null;
        target.tvCountDay = null;
        target.tvCountH = null;
        target.tvCountM = null;
        target.tvCountS = null;
        target.tvTitle = null;
        target.tvTitleEng = null;
        target.tvDesc = null;
        target.ivFlag = null;
        target.tvCity = null;
        target.tvCityEng = null;
        target.tvDate = null;
        target.tvDateOut = null;
        target.bt = null;
    }
}
