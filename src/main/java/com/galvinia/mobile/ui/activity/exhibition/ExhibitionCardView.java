/*
 * A card showing a building's name and address, each in two lines. The text comes from the entity
 * passed to the constructor. showFullScreen lays the card over the whole activity window, sets the
 * window to full screen and switches a portrait screen to landscape. The close icon calls hide,
 * which undoes those steps and always asks for portrait. hide relies on the activity that
 * showFullScreen stores.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;

public class ExhibitionCardView extends RelativeLayout{

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_name_en)
    TextView tvNameEn;

    @BindView(R.id.tv_address_en)
    TextView tvAddressEn;

    Context context;
    /**
     * This is set only in showFullScreen, and only when the context is an Activity, and hide uses
     * it.
     */
    Activity activity;

    public ExhibitionCardView(Context context, ExhibitionDetailEntity entity) {
        super(context);
        this.context = context;
        // The layout is attached to this view, so ButterKnife.bind(this) can find the child views
        // right after.
        LayoutInflater.from(context).inflate(R.layout.exhibition_card_view, this, true);
        ButterKnife.bind(this);
        tvName.setText(entity.buildingName);
        tvNameEn.setText(entity.subBuildingName);
        tvAddress.setText(entity.buildingAddress);
        tvAddressEn.setText(entity.subBuildingAddress);
    }

    public void showFullScreen(){
        if (context instanceof Activity){
            activity = (Activity) context;
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            // The card is added on top of the decor view with MATCH_PARENT in both directions, so
            // it covers the activity's content.
            decorView.addView(this,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Orientation changes only if the screen is currently portrait.
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void hide(View view){
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The parent is the decor view that showFullScreen added this card to.
        FrameLayout decorView = (FrameLayout) getParent();
        decorView.removeView(this);
        // Portrait is requested on every close, whatever the orientation was before
        // showFullScreen.
        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
