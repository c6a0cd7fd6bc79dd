/*
 * Binds an ExhibitionCardView to its inflated layout. The constructor stores the four text views
 * found by id, failing if any is missing or of another type. It also sends debounced taps on the
 * close icon to hide. unbind nulls the text fields and detaches the close listener, and calling it
 * twice throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ExhibitionCardView_ViewBinding implements Unbinder {
    private ExhibitionCardView target;
    /**
     * The close icon is kept so that unbind can remove its listener after the target has been
     * cleared.
     */
    private View viewClose;

    public ExhibitionCardView_ViewBinding(final ExhibitionCardView target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvNameEn = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'tvNameEn'", TextView.class);
        target.tvAddressEn = Utils.findRequiredViewAsType(source, R.id.tv_address_en, "field 'tvAddressEn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'hide'");
        viewClose = view;
        // Debouncing keeps a quick double tap from calling hide twice on a card that was already
        // removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.hide(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExhibitionCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check above.
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.tvNameEn = null;
        target.tvAddressEn = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
