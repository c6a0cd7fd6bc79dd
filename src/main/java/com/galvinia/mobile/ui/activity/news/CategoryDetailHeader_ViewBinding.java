/*
 * Connects CategoryDetailHeader's view fields to the views of its inflated layout, and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type;
 * unbind sets every field back to null.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class CategoryDetailHeader_ViewBinding implements Unbinder {

    private CategoryDetailHeader target;

    public CategoryDetailHeader_ViewBinding(CategoryDetailHeader target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is missing or
        // the view has another type, so a layout mismatch shows up at bind time rather than as a
        // later null.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.ivConver = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivConver'", ImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDescription'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_expandable, "field 'tvIntro'", TextView.class);
        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscript, "field 'tvSubscribe'", TextView.class);
        target.rlSubscript = Utils.findRequiredViewAsType(source, R.id.rl_subscript, "field 'rlSubscript'", RelativeLayout.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_shere, "field 'rlShare'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CategoryDetailHeader target = this.target;
        // target is cleared before the fields, so a second unbind call finds null and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.ivConver = null;
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.tvIntro = null;
        target.tvSubscribe = null;
        target.rlSubscript = null;
        target.rlShare = null;
    }
}
