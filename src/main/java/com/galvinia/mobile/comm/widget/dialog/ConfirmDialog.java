/*
 * A two-button confirmation dialog that inflates its layout in the constructor, so the text
 * setters and setCallback can be called before show(). Either button dismisses the dialog first
 * and then, if a ConfirmCallback was set, reports which button was pressed.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jjrw.mobile.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton, sureButton;
    private TextView contentText;
    private ConfirmCallback callback;

    /**
     * Views are inflated and bound here rather than in onCreate, because the setters below write
     * to them and would hit null fields if called before the dialog is first shown.
     */
    public ConfirmDialog(Context context) {
        super(context,R.style.dialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_layout , null);
        bindViews(contentView);
        setContentView(contentView);
    }

    private void bindViews(View contentView) {
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        sureButton = contentView.findViewById(R.id.btn_sure);
        contentText = contentView.findViewById(R.id.tv_content);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    public void setCallback(ConfirmCallback callback){
        this.callback = callback;
    }
    public void setCancelText(String btnText){
        cancelButton.setText(btnText);
    }
    public void setSureText(String btnText){
        sureButton.setText(btnText);
    }
    public void setContentText(String text){
        contentText.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes before the switch, so the dialog closes on either button even when no
        // callback is set.
        dismiss();
        switch (view.getId()){
            case R.id.btn_cancel:
                if (null!=callback)
                    callback.cancel();
                break;
            case R.id.btn_sure:
                if (null!=callback)
                    callback.onConfirm();
                break;
        }
    }

    public interface ConfirmCallback{
        void onConfirm();
        void cancel();
    }
}
