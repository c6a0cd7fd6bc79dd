/*
 * Connects VHNewsCategoryHeader's view fields to views inside its item layout and later releases
 * them. The constructor looks up each of the eight view ids in the source view and stores the
 * result in the target's package-visible field; unbind sets the same fields back to null and drops
 * the target, so a second unbind call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHNewsCategoryHeader_ViewBinding implements Unbinder {
    private VHNewsCategoryHeader target;

    public VHNewsCategoryHeader_ViewBinding(VHNewsCategoryHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or the view has
        // another class, so layout ids, view classes and field types must stay in step.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ScaleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscript, "field 'tvSubscribe'", TextView.class);
        target.rlSubscript = Utils.findRequiredViewAsType(source, R.id.rl_subscript, "field 'rlSubscript'", RelativeLayout.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_shere, "field 'rlShare'", RelativeLayout.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VHNewsCategoryHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first is what makes any later unbind call fail the null check
        // above.
        this.target = null;

        target.iv = null;
        target.tvName = null;
        target.tvDesc = null;
        target.ivHeader = null;
        target.tvSubscribe = null;
        target.rlSubscript = null;
        target.rlShare = null;
        target.rlMore = null;
    }
}
