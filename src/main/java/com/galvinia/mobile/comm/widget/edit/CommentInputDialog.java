/*
 * A bottom-anchored input bar built in code: a rounded grey EditText and a send label in a
 * horizontal LinearLayout. A TextWatcher enables the label only while the trimmed text is
 * non-empty. The window spans the full width at the bottom, asks for the keyboard and resizes for
 * it. send takes the trimmed text, clears the box, dismisses the dialog and then hands the text to
 * the listener.
 */
package com.galvinia.mobile.comm.widget.edit;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;

/**
 * 评论输入框: a bar at the bottom of the screen with a text box and a send button, shown with the
 * keyboard up. Send hands the trimmed text to the listener, clears the box and closes the dialog;
 * the button is disabled while the box is blank.
 */
public class CommentInputDialog extends Dialog {

    public interface OnSendListener {
        void onSend(String content);
    }

    /**
     * Kept as fields, so the watcher and send can read and change them after construction.
     */
    private final EditText editText;
    private final TextView sendButton;
    private OnSendListener onSendListener;

    public CommentInputDialog(Activity activity) {
        // Window theme from the app's bottom_dialog style.
        super(activity, R.style.bottom_dialog);
        int padding = DensityUtils.dp2px(activity, 10);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.whiteColor));
        layout.setPadding(padding, padding, padding, padding);

        editText = new EditText(activity);
        editText.setHint("写评论...");
        editText.setTextSize(14);
        editText.setMaxLines(4);
        editText.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable box = new GradientDrawable();
        box.setColor(ContextCompat.getColor(activity, R.color.lightGreyColor));
        box.setCornerRadius(DensityUtils.dp2px(activity, 4));
        editText.setBackground(box);
        // Width 0 with weight 1 lets the box take all the width the send button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        sendButton = new TextView(activity);
        sendButton.setText("发送");
        sendButton.setTextSize(15);
        sendButton.setTextColor(ContextCompat.getColor(activity, R.color.orangeColor));
        sendButton.setPadding(padding, padding / 2, 0, padding / 2);
        // Starts disabled and faded, because the box starts empty.
        sendButton.setEnabled(false);
        sendButton.setAlpha(0.4f);
        sendButton.setOnClickListener(v -> send());
        layout.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only text count as empty: "   " keeps the button
                // disabled.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                sendButton.setEnabled(hasText);
                sendButton.setAlpha(hasText ? 1f : 0.4f);
            }
        });

        setContentView(layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Full width and as tall as the bar, applied after setContentView so the content's window
        // is sized.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // ALWAYS_VISIBLE opens the keyboard when the window takes focus; ADJUST_RESIZE shrinks the
        // window so the bar sits above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show, so typing goes to the text box once the window is
        // up.
        editText.requestFocus();
    }

    private void send() {
        String content = editText.getText().toString().trim();
        // A second guard besides the disabled button, so blank text never reaches the listener.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Clearing triggers the watcher, so a reopened dialog starts empty with its button
        // disabled again.
        editText.setText("");
        dismiss();
        if (onSendListener != null) {
            // The listener runs after dismiss and receives the trimmed copy, not the box's text.
            onSendListener.onSend(content);
        }
    }
}
