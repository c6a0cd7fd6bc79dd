package com.galvinia.mobile.comm.update;

import android.app.Dialog;
import android.content.Context;

import com.jjrw.mobile.R;

public class BaseDialog extends Dialog {


    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    /**
     * Sets the layoutResultId layout as the content; subclasses that build their content in code
     * override this.
     */
    protected void initView(Context context){
        if (layoutResultId() != 0) {
            setContentView(layoutResultId());
        }
    }

    /**
     * Content layout of the dialog; 0 means none.
     */
    public int layoutResultId() {
        return 0;
    }

    public interface UpdateListener {

        void onUpdate();
    }
}
