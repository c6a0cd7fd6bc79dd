/*
 * Placeholder panel that shows one of three inflated sections according to the current EmptyType:
 * a loading animation, an empty message, or a load error with a reload button. setEmptyType stores
 * the type and redraws; until it is first called, the sections show as the layout declares them.
 * Text set through setEmptyText or setErrorText appears only at the next setEmptyType call. The
 * reload button is disabled on click and re-enabled by the next switch to ERROR.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;

public class EmptyView extends FrameLayout {


    private View loadingView, emptyView, errorView;
    private ImageView loadingIcon, emptyIcon;
    private TextView    emptyText, errorText, reloadButton;
    private AnimationDrawable loadingAnimation;
    private EmptyType   emptyType  = EmptyType.LOADING;
    private String      emptyMessage, errorMessage;

    private ReloadListener reloadListener;

    public enum EmptyType {
        LOADING,
        EMPTY,
        ERROR
    }

    public interface ReloadListener {
        void onReload();
    }

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void updateView() {
        switch (emptyType) {
            case LOADING:
                loadingAnimation.start();
                loadingView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
            case EMPTY:
                loadingAnimation.stop();
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                // A null message keeps whatever text the section already shows.
                if (emptyMessage != null) {
                    emptyText.setText(emptyMessage);
                }
                break;
            case ERROR:
                loadingAnimation.stop();
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                // Undoes the disabled state and loading label that a reload click leaves behind.
                reloadButton.setEnabled(true);
                reloadButton.setText(getResources().getString(R.string.reload));
                if (errorMessage != null) {
                    errorText.setText(errorMessage);
                }
                break;
        }
    }

    protected void initView() {
        inflate(getContext(), R.layout.layout_empty, this);

        loadingView = findViewById(R.id.rl_loading);
        emptyView = findViewById(R.id.rl_empty);
        errorView = findViewById(R.id.ll_load_error);

        loadingIcon = (ImageView) findViewById(R.id.iv_loading);
        // The iv_loading image must hold an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        errorText = (TextView) errorView.findViewById(R.id.tv_load_error);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_ic);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        reloadButton = (TextView) findViewById(R.id.btnReload);
        // Clicks do nothing until setReloadListener has supplied a listener.
        reloadButton.setOnClickListener(view -> {
            if (reloadListener != null) {
                reloadListener.onReload();
                view.setEnabled(false);
                ((TextView) view).setText(getResources().getString(R.string.loading));
            }
        });
    }

    public EmptyView.EmptyType getEmptyType() {
        return emptyType;
    }

    /**
     * Changes the empty-state icon at once, unlike the message setters, which wait for
     * setEmptyType.
     */
    public void setEmptyIc(int resourceId) {
        emptyIcon.setImageResource(resourceId);
    }

    public void setEmptyText(String emptyText) {
        this.emptyMessage = emptyText;
    }

    /**
     * Every call reapplies the state even when the type is unchanged, restarting or stopping the
     * animation and resetting the reload button.
     */
    public void setEmptyType(EmptyView.EmptyType emptyType) {
        this.emptyType = emptyType;
        updateView();
    }

    public void setErrorText(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }
}
