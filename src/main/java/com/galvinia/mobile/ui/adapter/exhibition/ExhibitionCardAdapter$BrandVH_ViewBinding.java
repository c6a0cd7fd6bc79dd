/*
 * Looks up the seven brand item views and the content container of an
 * ExhibitionCardAdapter$BrandVH by id and stores them in the holder. unbind nulls them again and
 * can run only once per instance.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ExhibitionBrandItemView;

public class ExhibitionCardAdapter$BrandVH_ViewBinding implements Unbinder {
    /**
     * Remains non-null while bindings are live; null means unbind has already run.
     */
    private ExhibitionCardAdapter$BrandVH target;

    public ExhibitionCardAdapter$BrandVH_ViewBinding(ExhibitionCardAdapter$BrandVH target, View source) {
        this.target = target;

        // Each lookup pairs one id with one field, for example view_brand_3 goes to iv3; a missing
        // id or a wrong view type throws at construction.
        target.iv = Utils.findRequiredViewAsType(source, R.id.view_brand_0, "field 'iv'", ExhibitionBrandItemView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.view_brand_1, "field 'iv1'", ExhibitionBrandItemView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.view_brand_2, "field 'iv2'", ExhibitionBrandItemView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.view_brand_3, "field 'iv3'", ExhibitionBrandItemView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.view_brand_4, "field 'iv4'", ExhibitionBrandItemView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.view_brand_5, "field 'iv5'", ExhibitionBrandItemView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.view_brand_6, "field 'iv6'", ExhibitionBrandItemView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExhibitionCardAdapter$BrandVH target = this.target;
        // A second unbind throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all eight fields leaves the holder with no references to the layout's views.
        target.iv = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;
        target.llContent = null;
    }
}
