/*
 * Connects VHNewsCategoryItem's nine view fields to views found by id in its item layout, and
 * releases them again. The constructor must run before bindData touches any field; unbind nulls
 * each field and the stored target, and a second call throws IllegalStateException because the
 * target is already gone. The ids used here must match both the layout and the @BindView
 * annotations on the holder.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

import pl.droidsonroids.gif.GifImageView;

public class VHNewsCategoryItem_ViewBinding implements Unbinder {
    private VHNewsCategoryItem target;

    public VHNewsCategoryItem_ViewBinding(VHNewsCategoryItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the named class, so
        // changing a view's type in the layout means changing the class argument here and the
        // field type.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ScaleImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
        target.llQuestionnaire = Utils.findRequiredViewAsType(source, R.id.ll_questionnaire, "field 'llQuestionnaire'", LinearLayout.class);
        target.tvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire, "field 'tvQuestionnaire'", TextView.class);
        target.tvQuestionnaireHint = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_hint, "field 'tvQuestionnaireHint'", TextView.class);
        target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
        target.gifLive = Utils.findRequiredViewAsType(source, R.id.giv_live, "field 'gifLive'", GifImageView.class);
    }

    @Override
    public void unbind() {
        VHNewsCategoryItem target = this.target;
        // This null check is what makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvDesc = null;
        target.ivType = null;
        target.tvVideoTime = null;
        target.llQuestionnaire = null;
        target.tvQuestionnaire = null;
        target.tvQuestionnaireHint = null;
        target.rlLive = null;
        target.gifLive = null;
    }
}
