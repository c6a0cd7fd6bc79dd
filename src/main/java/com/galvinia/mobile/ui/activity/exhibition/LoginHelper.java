package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;

import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;

/**
 * Asks a logged-out user to log in: a confirm dialog with the caller's message, and on confirm the
 * phone login screen. Cancel only closes the dialog.
 */
public class LoginHelper {

    private static LoginHelper instance;

    private LoginHelper() {
    }

    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    /**
     * context must be able to show a dialog, so an Activity. The dialog is built per call and
     * holds no reference after it closes.
     */
    public void showLoginDialog(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContentText(message);
        dialog.setSureText("去登录");
        dialog.setCancelText("取消");
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, LoginByPhoneActivity.class);
                // SINGLE_TOP keeps a second login screen from stacking on one already in front.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }
}
