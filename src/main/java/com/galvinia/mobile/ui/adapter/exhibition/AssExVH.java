/*
 * Declares a holder for an exhibition card and the views that AssExVH_ViewBinding fills in. These
 * are an image, a day block and a count block, titles in two languages, a description, a flag, two
 * exhibition labels, a date and a booking button. The class also implements the view attach-state
 * callbacks and the DalvoRoBroadcastManager receiver callback, and all of them have empty bodies.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class AssExVH extends VHExhibition implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.iv)
    ScaleImageView imageView;
    @BindView(R.id.ll_status_day)
    LinearLayout llDate;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.ll_status_count)
    LinearLayout llCount;
    @BindView(R.id.tv_count_day)
    TextView tvCountDay;
    @BindView(R.id.tv_count_h)
    TextView tvCountH;
    @BindView(R.id.tv_count_m)
    TextView tvCountM;
    @BindView(R.id.tv_count_s)
    TextView tvCountS;
    @BindView(R.id.tv_news_title)
    TextView tvTitle;
    @BindView(R.id.tv_news_title_eng)
    TextView tvTitleEng;
    @BindView(R.id.tv_news_desc)
    TextView tvDesc;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_new_exhibition)
    TextView tvCity;
    @BindView(R.id.tv_new_exhibition_eng)
    TextView tvCityEng;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.bBooking)
    Button bt;

    /**
     * Passes null for both VHExhibition constructor arguments. Being protected, it can only be
     * called from this package or from subclasses.
     */
    protected AssExVH() {
        super(null, null);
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

    /**
     * Ignores every broadcast, its intent and its payload.
     */
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {

    }
}
