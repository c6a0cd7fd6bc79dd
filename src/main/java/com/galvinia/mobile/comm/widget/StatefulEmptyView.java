package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;

/**
 * Shows exactly one of the loading, empty or error panels, chosen by the current state.
 */
public class StatefulEmptyView extends EmptyView {

    private ImageView loadingIcon2;
    private TextView loadingTipText;
    private EmptyType state = EmptyType.LOADING;
    private View loadingView2;
    private View emptyView2;
    private View errorView2;
    private ImageView emptyIcon2;
    private TextView emptyTextView;
    private TextView errorTextView;
    private TextView reloadButton2;
    private String emptyMessage2;
    private String errorMessage2;

    public StatefulEmptyView(Context context) {
        super(context);
    }

    private void updateView() {
        switch (state) {
            case LOADING:
                loadingView2.setVisibility(VISIBLE);
                emptyView2.setVisibility(GONE);
                errorView2.setVisibility(GONE);
                break;
            case EMPTY:
                loadingView2.setVisibility(GONE);
                emptyView2.setVisibility(VISIBLE);
                errorView2.setVisibility(GONE);
                // A null message keeps whatever text the panel already shows.
                if (emptyMessage2 != null)
                    emptyTextView.setText(emptyMessage2);
                break;
            case ERROR:
                loadingView2.setVisibility(GONE);
                emptyView2.setVisibility(GONE);
                errorView2.setVisibility(VISIBLE);
                // Re-enables the button and restores its label, undoing the disabled "loading"
                // look a reload click leaves.
                reloadButton2.setEnabled(true);
                reloadButton2.setText(getResources().getString(R.string.reload));
                if (errorMessage2 != null)
                    errorTextView.setText(errorMessage2);
                break;
        }
    }


    @Override
    protected void initView() {
        FrameLayout.inflate(getContext(), R.layout.layout_empty, this);
        loadingView2 = findViewById(R.id.rl_loading);
        loadingTipText = findViewById(R.id.tv_loading_tip);
        emptyView2 = findViewById(R.id.rl_empty);
        errorView2 = findViewById(R.id.ll_load_error);
        loadingIcon2 = findViewById(R.id.iv_loading);
        errorTextView = errorView2.findViewById(R.id.tv_load_error);
        emptyIcon2 = emptyView2.findViewById(R.id.iv_empty_ic);
        emptyTextView = emptyView2.findViewById(R.id.tv_empty);
        reloadButton2 = findViewById(R.id.btnReload);
        // With no listener a click does nothing; otherwise the button stays disabled until the
        // next ERROR state.
        reloadButton2.setOnClickListener(v -> {
            if (reloadListener2 != null) {
                reloadListener2.onReload();
                v.setEnabled(false);
                ((TextView) v).setText(getResources().getString(R.string.loading));
            }
        });

        loadingTipText.setVisibility(VISIBLE);
        loadingIcon2.setImageResource(R.mipmap.ic_loading_point);
    }

    @Override
    public void setEmptyIc(int resourceId) {
        emptyIcon2.setImageResource(resourceId);
    }

    @Override
    public void setEmptyText(String text) {
        // The text is only stored here and appears on the next setEmptyType call.
        emptyMessage2 = text;
    }

    @Override
    public void setEmptyType(EmptyType state) {
        this.state = state;
        updateView();
    }

    @Override
    public void setErrorText(String text) {
        // The text is only stored here and appears on the next setEmptyType call.
        errorMessage2 = text;
    }

    private ReloadListener reloadListener2;

}
