/*
 * Declares a list item for ExhibitionResponse data that holds five view fields, which
 * HomeGlobalVM_ViewBinding fills from a layout and clears again. The item supplies no layout of
 * its own and reacts to no attach, detach or broadcast event.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;
import com.galvinia.mobile.entity.exhibition.ExhibitionResponse;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class HomeGlobalVM extends BaseItemView<ExhibitionResponse> implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;
    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator bannerIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_banner)
    ScaleLayout flBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        // Throws AbstractMethodError instead of returning a resource id, so any code that asks
        // this item for its layout fails at run time.
        throw new AbstractMethodError();
    }

    /**
     * Protected and passing a null context to the base, so only subclasses or classes in this
     * package can create one.
     */
    protected HomeGlobalVM() {
        super(null);
    }

    /**
     * Nothing registers this shell as a listener or receiver, so the callbacks have nothing to do.
     */
    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {

    }
}
