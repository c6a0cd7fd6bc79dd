/*
 * Connects a MapDialog to its views. Each of the four map rows is looked up once and stored both
 * as the dialog's TextView field and as the click target for its handler, while btn_empty is only
 * a field and btn_cancel only a click target. unbind clears the fields and listeners it set and
 * may run only once.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MapDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MapDialog target;
    private View viewGd;
    private View viewBd;
    private View viewTx;
    private View viewGoogle;
    private View viewCancel;

    public MapDialog_ViewBinding(final MapDialog target, View source) {
        this.target = target;

        // findRequiredView throws if tv_gd is absent, and castView throws if it is not a TextView.
        // The description string only feeds those error messages.
        View gdView = Utils.findRequiredView(source, R.id.tv_gd, "field 'tvGD' and method 'onClickMapGD'");
        target.tvGD = Utils.castView(gdView, R.id.tv_gd, "field 'tvGD'", TextView.class);
        viewGd = gdView;
        // The listener calls target.onClickMapGD through normal dispatch, so a subclass override
        // such as MapMarkDialog's runs instead of MapDialog's.
        gdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapGD(v);
            }
        });
        View bdView = Utils.findRequiredView(source, R.id.tv_bd, "field 'tvBD' and method 'onClickMapBD'");
        target.tvBD = Utils.castView(bdView, R.id.tv_bd, "field 'tvBD'", TextView.class);
        viewBd = bdView;
        bdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapBD(v);
            }
        });
        View txView = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTX' and method 'onClickMapTX'");
        target.tvTX = Utils.castView(txView, R.id.tv_tx, "field 'tvTX'", TextView.class);
        viewTx = txView;
        txView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapTX(v);
            }
        });
        View googleView = Utils.findRequiredView(source, R.id.tv_google, "field 'tvGG' and method 'onClickMapGoogle'");
        target.tvGG = Utils.castView(googleView, R.id.tv_google, "field 'tvGG'", TextView.class);
        viewGoogle = googleView;
        googleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapGoogle(v);
            }
        });
        // btn_empty gets no click handler; MapDialog only toggles its visibility.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'tvEmpty'", TextView.class);
        viewCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel(v);
            }
        });
    }

    @Override
    public void unbind() {
        MapDialog target = this.target;
        // Clearing twice throws, because this.target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGD = null;
        target.tvBD = null;
        target.tvTX = null;
        target.tvGG = null;
        target.tvEmpty = null;

        // Removing the listeners means the views no longer hold the dialog through the anonymous
        // listeners.
        viewGd.setOnClickListener(null);
        viewGd = null;
        viewBd.setOnClickListener(null);
        viewBd = null;
        viewTx.setOnClickListener(null);
        viewTx = null;
        viewGoogle.setOnClickListener(null);
        viewGoogle = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
