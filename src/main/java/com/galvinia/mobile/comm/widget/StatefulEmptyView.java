/*
 * Shows one of three stacked panels inside an inflated layout: a loading panel, an empty panel, or
 * an error panel with a reload button. Callers store messages with setEmptyText and setErrorText,
 * then pick a panel with setEmptyType, which records the state and calls updateView to switch
 * visibility and apply the stored text. initView must run before any of these, because the panel
 * and text fields are only assigned there.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;

public class StatefulEmptyView extends EmptyView {

    private ImageView loadingIcon;
    private TextView loadingTipText;
    /**
     * Starts as LOADING, but no panel is made visible until setEmptyType runs updateView.
     */
    private EmptyType state = EmptyType.LOADING;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ImageView emptyIcon;
    private TextView emptyTextView;
    private TextView errorTextView;
    private TextView reloadButton;
    private String emptyMessage;
    private String errorMessage;

    public StatefulEmptyView(Context context) {
        super(context);
    }

    /**
     * Exactly one panel becomes VISIBLE and the other two GONE, depending on state; a null stored
     * message leaves whatever text the view already had.
     */
    private void updateView() {
        switch (state) {
            case LOADING:
                loadingView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
            case EMPTY:
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                if (emptyMessage != null)
                    emptyTextView.setText(emptyMessage);
                break;
            case ERROR:
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                // Undoes the disabled state and loading label that the click handler leaves, so
                // each ERROR display offers a fresh reload.
                reloadButton.setEnabled(true);
                reloadButton.setText(getResources().getString(R.string.reload));
                if (errorMessage != null)
                    errorTextView.setText(errorMessage);
                break;
        }
    }


    @Override
    protected void initView() {
        FrameLayout.inflate(getContext(), R.layout.layout_empty, this);
        loadingView = findViewById(R.id.rl_loading);
        loadingTipText = findViewById(R.id.tv_loading_tip);
        emptyView = findViewById(R.id.rl_empty);
        errorView = findViewById(R.id.ll_load_error);
        loadingIcon = findViewById(R.id.iv_loading);
        errorTextView = errorView.findViewById(R.id.tv_load_error);
        emptyIcon = emptyView.findViewById(R.id.iv_empty_ic);
        emptyTextView = emptyView.findViewById(R.id.tv_empty);
        reloadButton = findViewById(R.id.btnReload);
        // A click does nothing when no listener is set. Otherwise it fires onReload, disables the
        // button and swaps its label to the loading string, which blocks repeat clicks until ERROR
        // is shown again.
        reloadButton.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onReload();
                v.setEnabled(false);
                ((TextView) v).setText(getResources().getString(R.string.loading));
            }
        });

        loadingTipText.setVisibility(VISIBLE);
        loadingIcon.setImageResource(R.mipmap.ic_loading_point);
    }

    @Override
    public void setEmptyIc(int resourceId) {
        emptyIcon.setImageResource(resourceId);
    }

    @Override
    public void setEmptyText(String text) {
        // Only stored here; the text reaches the screen the next time setEmptyType selects EMPTY.
        emptyMessage = text;
    }

    @Override
    public void setEmptyType(EmptyType state) {
        this.state = state;
        updateView();
    }

    @Override
    public void setErrorText(String text) {
        errorMessage = text;
    }

    @Override
    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    private ReloadListener reloadListener;

}
