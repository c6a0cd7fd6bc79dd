/*
 * A bottom-aligned, full-width dialog that wraps a ShareView. The constructor inflates the layout
 * and gives the view a callback that dismisses the dialog, setShareEntity passes the content
 * through, and onCreate sizes the window.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.ShareView;
import com.galvinia.mobile.entity.ShareEntity;

/**
 * 分享弹窗
 */

public class ShareDialog extends Dialog {
    private ShareView shareView;

    public ShareDialog(Context context) {
        super(context, R.style.bottom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share,null);
        setContentView(view);
        // The lookup and the callback happen in the constructor, so setShareEntity can be called
        // before show().
        shareView = view.findViewById(R.id.shareView);
        shareView.setCallBack(()-> dismiss());
    }

    public void setShareEntity(ShareEntity entity) {
        shareView.setShareEntity(entity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // The width equals the screen's pixel width and the gravity is BOTTOM, which places the
        // dialog along the bottom edge.
        lp.width = screenWidth;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }
}
