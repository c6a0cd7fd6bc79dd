package com.galvinia.mobile.comm.update;

import android.app.Dialog;
import android.content.Context;

import com.jjrw.mobile.R;

public class BaseDialog extends Dialog {


    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    protected void initView(Context context){}

    public interface UpdateListener {

        void onUpdate();
    }
}
