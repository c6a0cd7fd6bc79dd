/*
 * List footer implementing LoadingFooter. It shows a spinning icon while more items load, an
 * optional no-more-items row when loading completes, and a tappable error text for retrying.
 * ButterKnife fills the annotated fields from the inflated layout in initView. After that, the
 * show methods switch the visibility of contentView, loadView, tvLoadError and noMore and start or
 * stop the rotation.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.recyclerView.LoadingFooter;

public class GIFLoadingView extends FrameLayout implements LoadingFooter {

    @BindView(R.id.loadingIcon)
    ImageView loadingIcon;
    @BindView(R.id.loadText)
    TextView  loadText;
    @BindView(R.id.ll_no_more)
    View      noMore;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.tv_load_error)
    TextView       tvLoadError;
    @BindView(R.id.rl_load_view)
    RelativeLayout loadView;

    /**
     * Read by showLoadComplete to choose between showing the no-more row and hiding the footer
     * content.
     */
    boolean               needDisplayNoMoreTip;
    LoadingFooter.ReloadListener reLoadListener;
    private RotateAnimation rotateAnimation;

    private static final Interpolator INTERPOLATOR = new LinearInterpolator();

    public GIFLoadingView(Context context) {
        super(context);
        initView();
    }

    public GIFLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_gif_loading, this);
        // Fills the @BindView fields; the click listener and visibility call below rely on these
        // being bound first.
        ButterKnife.bind(this, this);
        contentView.setVisibility(GONE);
        // A tap swaps the error text for the loading section even when no listener is set.
        tvLoadError.setOnClickListener((view) -> {
            if (reLoadListener != null) {
                reLoadListener.onReload();
            }
            tvLoadError.setVisibility(GONE);
            loadView.setVisibility(VISIBLE);
        });

        // Two full turns, 0 to 720 degrees, about the icon's centre every 1200 ms at constant
        // speed, so one turn per 600 ms, repeating until clearAnimation.
        rotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(INTERPOLATOR);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
    }

    @Override
    public void showReloadButton() {
        tvLoadError.setVisibility(VISIBLE);
        loadView.setVisibility(GONE);
    }

    @Override
    public void showLoadComplete() {
        loadingIcon.clearAnimation();
        if (needDisplayNoMoreTip) {
            contentView.setVisibility(VISIBLE);
            loadView.setVisibility(GONE);
            noMore.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    @Override
    public void showLoading() {
        loadView.setVisibility(VISIBLE);
        tvLoadError.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps contentView's space in the layout while hiding it and
        // its children.
        contentView.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        noMore.setVisibility(GONE);
    }

    @Override
    public void showLoadingMore() {
        contentView.setVisibility(VISIBLE);
        // Clearing first makes each call restart the spin from 0 degrees.
        loadingIcon.clearAnimation();
        loadingIcon.startAnimation(rotateAnimation);
    }


    @Override
    public void dismissLoading() {
        tvLoadError.setVisibility(GONE);
        loadView.setVisibility(VISIBLE);
        contentView.setVisibility(INVISIBLE);
        loadingIcon.clearAnimation();
    }

    public View getView() {
        return this;
    }

    @Override
    public void setNeedDisplayNoMoreTip(boolean needDisplayNoMoreTip) {
        this.needDisplayNoMoreTip = needDisplayNoMoreTip;
    }

    @Override
    public void setReLoadListener(LoadingFooter.ReloadListener reLoadListener) {
        this.reLoadListener = reLoadListener;
    }
}
