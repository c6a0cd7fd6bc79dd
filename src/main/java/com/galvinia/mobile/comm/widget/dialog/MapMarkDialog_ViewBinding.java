/*
 * Extends the MapDialog binding. The superclass constructor binds every field and listener first,
 * and then this constructor puts new listeners on the four map rows that call the MapMarkDialog
 * handlers. unbind clears its own listeners before handing off to the superclass.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MapMarkDialog_ViewBinding extends MapDialog_ViewBinding {
    /**
     * Kept separate from the superclass target, so each level can detect its own double unbind.
     */
    private MapMarkDialog target2;
    private View viewGd;
    private View viewBd;
    private View viewTx;
    private View viewGoogle;

    public MapMarkDialog_ViewBinding(final MapMarkDialog target, View source) {
        super(target, source);
        this.target2 = target;

        // These listeners replace the ones the superclass put on the same views. Both sets call
        // the overridden handlers, since target is a MapMarkDialog.
        viewGd = Utils.findRequiredView(source, R.id.tv_gd, "method 'onClickMapGD'");
        viewGd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapGD(v);
            }
        });
        viewBd = Utils.findRequiredView(source, R.id.tv_bd, "method 'onClickMapBD'");
        viewBd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapBD(v);
            }
        });
        viewTx = Utils.findRequiredView(source, R.id.tv_tx, "method 'onClickMapTX'");
        viewTx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapTX(v);
            }
        });
        viewGoogle = Utils.findRequiredView(source, R.id.tv_google, "method 'onClickMapGoogle'");
        viewGoogle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMapGoogle(v);
            }
        });
    }

    @Override
    public void unbind() {
        MapMarkDialog target2 = this.target2;
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        viewGd.setOnClickListener(null);
        viewGd = null;
        viewBd.setOnClickListener(null);
        viewBd = null;
        viewTx.setOnClickListener(null);
        viewTx = null;
        viewGoogle.setOnClickListener(null);
        viewGoogle = null;

        // Called last, so the superclass clears the fields and the cancel listener and nulls the
        // listeners on the same four views again.
        super.unbind();
    }
}
