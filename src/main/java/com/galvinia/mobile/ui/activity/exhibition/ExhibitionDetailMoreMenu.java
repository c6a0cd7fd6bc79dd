/*
 * Shows a full-screen overlay menu for one exhibition and routes each menu entry to another
 * screen. The constructor inflates the layout into this view and binds it, then hides the news,
 * activity and photo rows when the exhibition's matching lists are empty. show() attaches the menu
 * over the activity's decor view. Each entry handler first detaches the menu through hide(), then
 * opens its target screen with a Bundle built from the exhibition's fields. show() must run before
 * any click, because hide() reads the activity field that only show() sets.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.activity.H5Activity;

/**
 * 展会更多菜单
 */
public class ExhibitionDetailMoreMenu extends RelativeLayout {
    /**
     * Set only in show(), and only when the context is an Activity; hide() dereferences it.
     */
    Activity activity;
    ExhibitionDetailEntity exhibition;
    Context context;

    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    /**
     * The exhibition must be non-null, since its lists are read at once. When ListUtils does not
     * report a list as non-empty, that row is set to GONE. The note, journey and sign rows have no
     * fields and are never hidden here.
     */
    public ExhibitionDetailMoreMenu(Context context, ExhibitionDetailEntity exhibition) {
        super(context);
        this.exhibition = exhibition;
        this.context = context;
        // attachToRoot is true, so the layout's children become children of this RelativeLayout;
        // ButterKnife.bind(this) must come after, or the fields would find no views.
        LayoutInflater.from(context).inflate(R.layout.exhibition_detail_more_menu, this, true);
        ButterKnife.bind(this);
        if (!ListUtils.isNotEmpty(exhibition.news)) {
            llNews.setVisibility(GONE);
        }
        if (!ListUtils.isNotEmpty(exhibition.activitys)) {
            llActivity.setVisibility(GONE);
        }
        if (!ListUtils.isNotEmpty(exhibition.images)) {
            llPhoto.setVisibility(GONE);
        }
    }

    public void show() {
        // With a non-Activity context nothing is attached and activity stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            decorView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @OnClick(R.id.iv_close)
    public void hide(View view) {
        // Needs the menu to be currently attached: getParent() is cast to FrameLayout, which holds
        // only when show() added it to the decor view.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout parent = ((FrameLayout) getParent());
        parent.removeView(this);
    }

    @OnClick(R.id.ll_news)
    public void onClickNews(View view) {
        hide(view);

        Bundle bundle = new Bundle();
        bundle.putString("exhibitionId", exhibition.id);
        // mainImage must be non-null here, or building the Bundle throws before navigation.
        bundle.putString("exhibitionImage", exhibition.mainImage.fileUrl);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionNews.class, bundle);
    }

    @OnClick(R.id.ll_activity)
    public void onClickActivity(View view) {
        hide(view);

        Bundle bundle = new Bundle();
        // The exhibition id is passed under the key "activityId" here, while the other entries use
        // "exhibitionId".
        bundle.putString("activityId", exhibition.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionActivity.class, bundle);
    }

    @OnClick(R.id.ll_photo)
    public void onClickPhoto(View view) {
        hide(view);
        Bundle bundle = new Bundle();
        bundle.putString("exhibitionId", exhibition.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionPhoto.class, bundle);
    }

    @OnClick(R.id.ll_note)
    public void onClickNote(View view) {
        // Note and journey only proceed when checkLogin() returns true; otherwise the
        // menu stays open. The context must be an ActivityExhibitionDetail.
        if (((ActivityExhibitionDetail) context).checkLogin()) {
            hide(view);
            Bundle bundle = new Bundle();
            bundle.putString("exhibitionId", exhibition.id);
            // The new screen's result comes back to the context activity with request code 200.
            ActivityNavigator.startActivityForResult((Activity) context, ActivityExhibitionNoteAdd.class, bundle, 200);
        }
    }

    @OnClick(R.id.ll_journey)
    public void onClickJourney(View view) {
        if (((ActivityExhibitionDetail) context).checkLogin()) {
            hide(view);
            Bundle bundle = new Bundle();
            bundle.putString("exhibitionId", exhibition.id);
            ActivityNavigator.startActivity((Activity) context, ActivityExhibitionJourneySearch.class, bundle);
        }
    }

    @OnClick(R.id.ll_sign)
    public void onClickSign(View view) {
        hide(view);
        Bundle bundle = new Bundle();
        bundle.putString("h5Url", exhibition.subscribeUrl);
        // Along with the URL, an image resource and a fixed message text are handed to H5Activity
        // for display.
        bundle.putInt("imageRes", R.mipmap.bg_empty_explore);
        bundle.putString("text", "展会举办方暂未提供资料，请稍后再试");
        ActivityNavigator.startActivity((Activity) context, H5Activity.class, bundle);
    }
}
