/*
 * A non-cancelable loading dialog whose image animation runs only while the dialog is visible.
 * onCreate inflates the view and grabs its AnimationDrawable, onStart starts the animation and
 * onStop stops it.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jjrw.mobile.R;

public class LoadingDialog extends Dialog {
    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    private void setNotCancelable() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotCancelable();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        ImageView loadingImg = contentView.findViewById(R.id.iv_img);
        // The cast requires the iv_img drawable in dialog_loading to be an AnimationDrawable.
        // onStart relies on this field, which is set here because onCreate runs before the first
        // onStart.
        animation = (AnimationDrawable)(loadingImg.getDrawable());
        setContentView(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        animation.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        animation.stop();
    }
}
